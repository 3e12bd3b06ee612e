// Stand-in for ZXing's writer interface as the app's barcode writers implement it (renamed
// writers.BarcodeWriter): formats are numbered from 1.
package writers;

import java.util.EnumMap;

import matrix.BitMatrix;

public interface BarcodeWriter {
  BitMatrix encode(String contents, int format, EnumMap<?, ?> hints);
}
