// Stand-in for Firebase Performance's event message (renamed perfmetrics.EventMessage): its user,
// device and app parts, set through a copy-on-write builder.
package perfmetrics;

public class EventMessage {
  /** Builds one message; copyOnWrite gives it its own instance before a part is set. */
  public static final class Builder {
    public EventMessage instance = new EventMessage();

    public void copyOnWrite() {
      EventMessage copy = new EventMessage();
      copy.user = instance.user;
      copy.device = instance.device;
      copy.app = instance.app;
      instance = copy;
    }
  }

  public UserInfo user;
  public DeviceInfo device;
  public AppInfo app;

  public static Builder newBuilder() {
    return new Builder();
  }

  public static void setUser(EventMessage message, UserInfo user) {
    message.user = user;
  }

  public static void setDevice(EventMessage message, DeviceInfo device) {
    message.device = device;
  }

  public static void setApp(EventMessage message, AppInfo app) {
    message.app = app;
  }
}
