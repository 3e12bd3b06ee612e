// Stand-in for react-native-apple-authentication's sign-in config (renamed appleauth.AuthConfiguration).
package appleauth;

public class AuthConfiguration {
  public String clientId;
  public String redirectUri;
  public String responseType;
  public String scope;
  public String state;
  public String nonce;
}
