package fb.belnenia.domain.flight;

import java.io.Serializable;

/**
 * One baggage item of a baggage-details reply; no member is read yet.
 */
public class GetBaggageBaggageItemsModel implements Serializable {
}
