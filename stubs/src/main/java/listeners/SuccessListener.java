// Stand-in for a Firebase success listener without a result (renamed listeners.SuccessListener).
package listeners;

public interface SuccessListener {
  void onSuccess();
}
