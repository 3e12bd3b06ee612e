// Stand-in for the app's Google Wallet base fragment, the part that talks to the Wallet service
// (Play services), which can't run here: its WalletClient never connects, so the checkout
// fragments built on it never receive a wallet.
package com.fp.cheapoair.Air.View.GoogleWallet;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.wallet.WalletClient;

public abstract class GoogleWalletFragment extends Fragment {
  protected WalletClient mWalletClient;
  protected ProgressDialog mProgressDialog;
  /** The failed connection to resolve; the stand-in client never reports one. */
  protected Object mConnectionResult;
  protected boolean mHandleMaskedWalletWhenReady;
  protected boolean mHandleFullWalletWhenReady;
  protected boolean isDoubleTapIssue;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mWalletClient = new WalletClient();
  }

  @Override
  public void onStart() {
    super.onStart();
    mWalletClient.connect();
  }

  @Override
  public void onStop() {
    super.onStop();
    mWalletClient.disconnect();
  }

  protected void initializeProgressDialog() {
    mProgressDialog = new ProgressDialog(getActivity());
    mProgressDialog.setIndeterminate(true);
  }

  protected void resolveUnsuccessfulConnectionResult() {
    mConnectionResult = null;
    mWalletClient.connect();
  }

  public void onConnected(Bundle connectionHint) {
  }

  protected abstract void handleError(int errorCode);
}
