/*
 * Mutable builder whose public fields callers fill before build() creates a Token. Callers must
 * also set the bits in initBits, because build() checks those bits and not the long fields.
 */
package app.token;

public final class TokenBuilder {

  public String authToken;
  public long expiresInSecs;
  public int registrationStatus;
  public String token;
  public long tokenCreationEpochInSecs;
  public String refreshToken;
  public String installationId;

  // Bit flags of the required long fields that have been set
  public byte initBits = 0;

  public final Token build() {
    // Bit 1 marks expiresInSecs and bit 2 marks tokenCreationEpochInSecs, so with initBits 1 and
    // registrationStatus 0 the message lists registrationStatus and tokenCreationEpochInSecs.
    if (initBits == 3 && registrationStatus != 0) {
      return new Token(token, registrationStatus, installationId, authToken, expiresInSecs, tokenCreationEpochInSecs, refreshToken);
    } else {
      StringBuilder sb = new StringBuilder();
      if (this.registrationStatus == 0) {
        sb.append(" registrationStatus");
      }
      if ((initBits & 1) == 0) {
        sb.append(" expiresInSecs");
      }
      if ((initBits & 2) == 0) {
        sb.append(" tokenCreationEpochInSecs");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }
}
