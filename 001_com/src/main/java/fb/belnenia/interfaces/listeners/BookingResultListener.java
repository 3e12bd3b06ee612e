package fb.belnenia.interfaces.listeners;

/**
 * A screen waiting for the answer of a booking it sent.
 */
public interface BookingResultListener {
}
