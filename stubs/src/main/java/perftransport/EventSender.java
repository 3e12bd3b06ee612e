// Stand-in for Firebase Performance's transport (renamed perftransport.EventSender): events can't
// be sent here, so they are kept.
package perftransport;

import java.util.ArrayList;
import java.util.List;

import perfmetrics.EventMessage;
import perfmetrics.RequestOptions;

public class EventSender {
  public final List<EventMessage> sent = new ArrayList<>();

  public void dispatch(EventMessage.Builder builder, RequestOptions options) {
    sent.add(builder.instance);
  }
}
