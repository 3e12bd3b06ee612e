package H7;

/** An ASN.1 encodable: anything with a primitive form. */
public interface d_2 {
  o_2 toASN1Primitive();
}
