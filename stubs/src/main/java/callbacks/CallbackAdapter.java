// Stand-in for Firebase Realtime Database's request result callback adapter (renamed
// callbacks.CallbackAdapter): passes a listen's status to its completion callback.
package callbacks;

public final class CallbackAdapter {
  public final Object owner;
  public final Object onComplete;
  public final int kind;
  public final boolean flag;

  public CallbackAdapter(Object owner, Object onComplete, int kind, boolean flag) {
    this.owner = owner;
    this.onComplete = onComplete;
    this.kind = kind;
    this.flag = flag;
  }
}
