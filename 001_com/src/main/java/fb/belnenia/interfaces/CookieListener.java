package fb.belnenia.interfaces;

import java.util.Set;

/**
 * Told about the cookies a service reply sets, with the address of the request.
 */
public interface CookieListener {
    void onCookiesReceived(String url, Set<String> cookies);
}
