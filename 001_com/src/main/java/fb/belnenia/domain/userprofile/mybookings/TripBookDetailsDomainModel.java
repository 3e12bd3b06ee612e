package fb.belnenia.domain.userprofile.mybookings;

import java.io.Serializable;

/**
 * The booked details of one trip item; no member is read yet.
 */
public class TripBookDetailsDomainModel implements Serializable {
}
