package com.fp.cheapoair.Base.View;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.plus.PlusClient;

/**
 * A headless fragment that keeps the Google+ client of a sign-in screen. Its activity implements
 * OnSignedInListener and hears of a connected client after signIn.
 */
public class PlusClientFragment extends Fragment {

	private static final String TAG_PLUS_CLIENT = "PlusClientFragment";

	public interface OnSignedInListener {
		void onSignedIn(PlusClient plusClient);
	}

	private final PlusClient mPlusClient = new PlusClient();

	/** The activity's fragment, added on first use; visibleActivities are the app activity types to request. */
	public static PlusClientFragment getPlusClientFragment(FragmentActivity activity, String[] visibleActivities) {
		PlusClientFragment fragment = (PlusClientFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG_PLUS_CLIENT);
		if (fragment == null) {
			fragment = new PlusClientFragment();
			activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG_PLUS_CLIENT).commitAllowingStateLoss();
		}
		return fragment;
	}

	/** Connects the client; the listener hears of it once it is connected. */
	public void signIn(int requestCode) {
		mPlusClient.connect();
		notifySignedIn();
	}

	/** A result of the sign-in request tries the connection again. */
	public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == FragmentActivity.RESULT_OK) {
			signIn(requestCode);
		}
	}

	private void notifySignedIn() {
		if (mPlusClient.isConnected() && getActivity() instanceof OnSignedInListener) {
			((OnSignedInListener) getActivity()).onSignedIn(mPlusClient);
		}
	}
}
