/*
 * Reads Firebase instance-id data from a private SharedPreferences file and derives two values: a
 * sender id, fixed at construction from the app's Firebase options, and a short fingerprint of a
 * stored RSA public key, computed on each call. The fingerprint holds the prefs lock so its read
 * is serialized with other code locking the same object.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public final class InstanceIdStore {

  public static final String[] subtypes = new String[]{"*", "FCM", "GCM", ""};

  public final SharedPreferences prefs;
  public final String senderId;

  public InstanceIdStore(FirebaseApp firebaseApp) {
    this.prefs = firebaseApp.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    FirebaseOptions firebaseOptions = firebaseApp.getOptions();
    String senderId = firebaseOptions.getGcmSenderId();
    // Without a configured sender id, the id is taken from the application id. Ids starting with
    // 1: or 2: must split into four parts and yield the second part, so 1:1234:android:ab gives
    // 1234, and any other id is used whole.
    if (senderId == null) {
      String applicationId = firebaseOptions.getApplicationId();
      if (applicationId.startsWith("1:") || applicationId.startsWith("2:")) {
        String[] split = applicationId.split(":");
        if (split.length != 4) {
          senderId = null;
        } else {
          String projectNumber = split[1];
          senderId = projectNumber.isEmpty() ? null : projectNumber;
        }
      } else {
        senderId = applicationId;
      }
    }
    this.senderId = senderId;
  }

  public final String computeKeyFingerprint() {
    synchronized (this.prefs) {
      String string = this.prefs.getString("|S||P|", null);
      if (string != null) {
        Key publicKey = null;
        try {
          // Bad input or a key that is not RSA gives null.
          X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(string, Base64.URL_SAFE));
          publicKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
        } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
          e.toString();
        }
        if (publicKey == null) {
          return null;
        }
        byte[] encoded = publicKey.getEncoded();
        String str = null;
        try {
          byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
          // The top four bits become 0111 and the low four are kept, so a first byte of 0xAB
          // becomes 0x7B.
          digest[0] = (byte) ((digest[0] & 15) + 112);
          // Without padding, the first 8 digest bytes give 11 characters.
          str = Base64.encodeToString(digest, 0, 8, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (NoSuchAlgorithmException unused) {
          // noop
        }
        // Null comes back when no key is stored, when the key fails to parse, or when SHA1 is
        // unavailable.
        return str;
      }
      return null;
    }
  }
}
