package F9;

import app.encoding.TypedHolder;

import java.io.IOException;

/** An ASN.1 primitive that writes itself to an ASN.1 writer. */
public abstract class q_2 implements d_2 {
  public abstract void k(TypedHolder out) throws IOException;

  @Override
  public q_2 toASN1Primitive() {
    return this;
  }
}
