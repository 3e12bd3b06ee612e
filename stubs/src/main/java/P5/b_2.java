// Stand-in for the Osano consent SDK's consent recorder (minified as P5.b_2): its service (a) whose
// call (a) records a customer's consent; Osano's service can't be reached here, so calls are kept.
package P5;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
  /** A queued call to the consent service. */
  public static final class Call {
    public final String customerId;
    public final Object config;
    public Object callback;

    Call(String customerId, Object config) {
      this.customerId = customerId;
      this.config = config;
    }

    public void Y(Object callback) {
      this.callback = callback;
    }
  }

  /** The consent service. */
  public static final class Service {
    public final List<Call> calls = new ArrayList<>();

    public Call a(String customerId, Object config) {
      Call call = new Call(customerId, config);
      calls.add(call);
      return call;
    }
  }

  public final Service a = new Service();
}
