// Stand-in for a captured pair of a Retrofit callback runnable (renamed callholder.CallHolder):
// its second value is the call.
package callholder;

public class CallHolder {
  public final Object first;
  public final Object second;

  public CallHolder(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
