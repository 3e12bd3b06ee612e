package fb.belnenia.interfaces;

/**
 * Told of a price change the traveller answered; handed to the navigation host with the answer.
 */
public interface PriceChangeListener {
}
