package fb.belnenia.interfaces.listing;

/**
 * Display options of a listing asked for through IAirListingManager; no member is read yet.
 */
public class ListingOptions {
}
