package F9;

import app.encoding.TypedHolder;

import java.io.ByteArrayOutputStream;

/** The DER writer: an ASN.1 output stream over a byte buffer. */
public class W_2 extends TypedHolder {
  public W_2(ByteArrayOutputStream out, int kind) {
    super(out, kind);
  }
}
