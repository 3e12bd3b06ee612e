// Stand-in for react-native-apple-authentication's sign-in web view dialog: Apple's sign-in page
// can't be reached here; the dialog holds its callback (v).
package com.RNAppleAuthentication.webview;

import androidx.fragment.app.DialogFragment;

import appleauth.AuthCallback;

public class SignInWebViewDialogFragment extends DialogFragment {
  public AuthCallback v;
}
