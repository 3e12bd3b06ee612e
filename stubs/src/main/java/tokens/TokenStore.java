// Stand-in for Firebase App Check's stored token (renamed tokens.TokenStore): the cached token and
// when it expires.
package tokens;

import java.util.Date;

public class TokenStore {
  /** A cached token with its expiry. */
  public static final class CachedToken {
    public final String token;
    public final Date expiresAt;

    public CachedToken(String token, Date expiresAt) {
      this.token = token;
      this.expiresAt = expiresAt;
    }
  }

  public CachedToken cached = new CachedToken(null, new Date(0));

  public CachedToken read() {
    return cached;
  }
}
