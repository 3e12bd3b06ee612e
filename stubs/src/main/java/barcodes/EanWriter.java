// Stand-in for ZXing's EAN-13 writer (renamed barcodes.EanWriter); formats are numbered from 1
// (8 is EAN-13). Barcode drawing is not part of this build: the matrix has the code's 95 modules,
// none set.
package barcodes;

import java.util.EnumMap;

import formats.FormatNames;
import matrix.BitMatrix;
import writers.BarcodeWriter;

public final class EanWriter implements BarcodeWriter {
  public final int kind;

  public EanWriter(int kind) {
    this.kind = kind;
  }

  @Override
  public BitMatrix encode(String contents, int format, EnumMap<?, ?> hints) {
    if (format != 8) {
      throw new IllegalArgumentException("Can only encode EAN_13, but got " + FormatNames.nameOf(format));
    }
    return new BitMatrix(95, 1);
  }
}
