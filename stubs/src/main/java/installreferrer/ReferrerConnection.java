// Stand-in for react-native-device-info's referrer connection listener (renamed
// installreferrer.ReferrerConnection): the store it fills.
package installreferrer;

public class ReferrerConnection {
  public final Object referrerStore;

  public ReferrerConnection(Object referrerStore) {
    this.referrerStore = referrerStore;
  }
}
