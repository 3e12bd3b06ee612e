// Stand-in for react-native-incall-manager's proximity manager (minified as M6.q_2).
package M6;

public class q_2 {
  public N6.e_2 d;
}
