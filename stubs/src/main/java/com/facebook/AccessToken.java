// Stand-in for a Facebook access token. No one signs in to Facebook here, so there is no current
// token.
package com.facebook;

import java.util.Date;

public class AccessToken {
  private final String token;
  private final Date expires;

  public AccessToken(String token, Date expires) {
    this.token = token;
    this.expires = expires;
  }

  public static AccessToken getCurrentAccessToken() {
    return null;
  }

  public String getToken() {
    return token;
  }

  public boolean isExpired() {
    return expires != null && expires.before(new Date());
  }
}
