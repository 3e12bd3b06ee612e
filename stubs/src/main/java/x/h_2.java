// Stand-in for a settable future (minified as x.h_2): the value or failure it was given.
package x;

public class h_2 {
  public volatile Object value;
  public volatile Throwable failure;

  public boolean j(Object value) {
    this.value = value;
    return true;
  }

  public boolean k(Throwable failure) {
    this.failure = failure;
    return true;
  }
}
