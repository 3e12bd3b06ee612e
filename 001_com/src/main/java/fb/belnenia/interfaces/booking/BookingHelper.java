package fb.belnenia.interfaces.booking;

/**
 * Helps a booking screen along the booking steps.
 */
public interface BookingHelper {
}
