// Stand-in for react-native-device-info's referrer connection listener (renamed
// installreferrer.ReferrerConnection): the store it fills.
package installreferrer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ReferrerConnection implements InvocationHandler {
  public final Object referrerStore;

  public ReferrerConnection(Object referrerStore) {
    this.referrerStore = referrerStore;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    return null;
  }
}
