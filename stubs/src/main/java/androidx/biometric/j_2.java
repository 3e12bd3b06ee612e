// Stand-in for biometric's default authentication callback (minified as androidx.biometric.j_2):
// used when the app gave none, so its results go nowhere.
package androidx.biometric;

public class j_2 extends BiometricPrompt.AuthenticationCallback {
}
