package com.belnenia.utilities.other;

/**
 * The user's browsing session: what the latest searches found, priced in the currency of the time.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts afresh: the next screens search again (e.g. after the currency changed).
     */
    public void reset() {
        AppCache.getInstance().clear();
    }
}
