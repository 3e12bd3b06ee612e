// Stand-in for react-native-apple-authentication's sign-in result callback (renamed
// appleauth.AuthCallback).
package appleauth;

public interface AuthCallback {
  void onResult(Object result);
}
