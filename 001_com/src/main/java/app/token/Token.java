package app.token;

/**
 * A stored installation token, as TokenBuilder builds it.
 */
public final class Token {
  public final String token;
  public final int registrationStatus;
  public final String installationId;
  public final String authToken;
  public final long expiresInSecs;
  public final long tokenCreationEpochInSecs;
  public final String refreshToken;

  public Token(String token, int registrationStatus, String installationId, String authToken,
      long expiresInSecs, long tokenCreationEpochInSecs, String refreshToken) {
    this.token = token;
    this.registrationStatus = registrationStatus;
    this.installationId = installationId;
    this.authToken = authToken;
    this.expiresInSecs = expiresInSecs;
    this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    this.refreshToken = refreshToken;
  }
}
