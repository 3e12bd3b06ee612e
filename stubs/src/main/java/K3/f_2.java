// Stand-in for a byte encoder interface of the Firebase data transport (minified as K3.f_2).
package K3;

public interface f_2 {
  int d(int index, byte[] bytes);

  void e(byte[] bytes, int offset, int length);

  void h(byte value);

  int j();

  void reset();
}
