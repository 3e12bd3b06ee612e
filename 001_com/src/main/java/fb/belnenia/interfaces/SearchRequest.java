package fb.belnenia.interfaces;

/**
 * The search a listing is asked for through IAirListingManager; no member is read yet.
 */
public class SearchRequest {
}
