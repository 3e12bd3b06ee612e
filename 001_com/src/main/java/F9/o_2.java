package F9;

import app.encoding.TypedHolder;

import java.io.ByteArrayOutputStream;

/** The nested ASN.1 writer; x marks it as writing inside another structure. */
public class o_2 extends TypedHolder {
  public boolean x;

  public o_2(ByteArrayOutputStream out, int kind) {
    super(out, kind);
  }
}
