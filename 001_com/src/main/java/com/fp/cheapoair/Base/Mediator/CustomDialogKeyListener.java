/*
 * Key listener that consumes the search key for CustomDialog and passes every other key on for
 * default handling.
 */
package com.fp.cheapoair.Base.Mediator;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CustomDialogKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		// consume the search key
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
			return true;
		// False means the key was not handled here.
		return false;

	}

}
