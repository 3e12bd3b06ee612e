// Stand-in for react-native-device-info's install-referrer state listener (minified as C5.d_2).
package C5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class d_2 implements InvocationHandler {
  public final e_2 client;
  public final int kind;

  public d_2(e_2 client, int kind) {
    this.client = client;
    this.kind = kind;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    return null;
  }
}
