package H7;

import app.encoding.TypedHolder;

import java.io.IOException;

/** An ASN.1 primitive that encodes itself, with or without its tag. */
public abstract class o_2 implements d_2 {
  public abstract void i(TypedHolder out, boolean withTag) throws IOException;

  @Override
  public o_2 toASN1Primitive() {
    return this;
  }
}
