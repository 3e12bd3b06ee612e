package F9;

/** An ASN.1 encodable: anything with a primitive form. */
public interface d_2 {
  q_2 toASN1Primitive();
}
