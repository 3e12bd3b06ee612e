// Stand-in for ZXing's bit matrix as the app's barcode writer returns it (renamed matrix.BitMatrix).
package matrix;

public final class BitMatrix {
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
