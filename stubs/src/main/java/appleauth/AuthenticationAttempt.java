// Stand-in for react-native-apple-authentication's sign-in attempt (renamed
// appleauth.AuthenticationAttempt): the authorize URL, redirect URI and state.
package appleauth;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticationAttempt implements Parcelable {
  public final String authenticationUri;
  public final String redirectUri;
  public final String state;

  public AuthenticationAttempt(String authenticationUri, String redirectUri, String state) {
    this.authenticationUri = authenticationUri;
    this.redirectUri = redirectUri;
    this.state = state;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(authenticationUri);
    dest.writeString(redirectUri);
    dest.writeString(state);
  }

  public static final Creator<AuthenticationAttempt> CREATOR = new Creator<AuthenticationAttempt>() {
    @Override
    public AuthenticationAttempt createFromParcel(Parcel in) {
      return new AuthenticationAttempt(in.readString(), in.readString(), in.readString());
    }

    @Override
    public AuthenticationAttempt[] newArray(int size) {
      return new AuthenticationAttempt[size];
    }
  };
}
