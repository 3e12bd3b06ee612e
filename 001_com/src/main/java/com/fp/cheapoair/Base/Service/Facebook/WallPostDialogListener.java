package com.fp.cheapoair.Base.Service.Facebook;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * This class is responsible for the facebook wall post dialog: it tells the user whether the
 * message was posted.
 */
public class WallPostDialogListener implements Facebook.DialogListener {
	Context objContext;
	Facebook facebook;

	public WallPostDialogListener(Facebook facebook, Context objContext) {
		this.facebook = facebook;
		this.objContext = objContext;
	}

	/**
	 * The dialog returns a post_id only when the message was posted.
	 */
	@Override
	public void onComplete(Bundle values) {
		if (values != null && values.getString("post_id") != null) {
			Toast.makeText(objContext, "Message posted to your facebook wall!", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(objContext, "Post to Wall Failed", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(objContext, "Post to Wall Failed", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Toast.makeText(objContext, "Post to Wall Failed", Toast.LENGTH_LONG).show();
	}
}
