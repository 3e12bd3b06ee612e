// Stand-in for PdfiumAndroid's page size (the PDFium renderer is native and can't run here).
package io.legere.pdfiumandroid.util;

public final class Size {
  private final int width;
  private final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
