package fb.belnenia.domain.userprofile.mybookings.upcomming;

import java.io.Serializable;

/**
 * A traveller offered a cross-sell on the bookings list; no member is read yet.
 */
public class CrossSellTravellerDomainModel implements Serializable {
}
