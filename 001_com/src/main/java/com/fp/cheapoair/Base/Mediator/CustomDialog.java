/*
 * Dialog whose two constructors both attach a listener that swallows the search key. All other
 * keys behave as in a plain Dialog.
 */
package com.fp.cheapoair.Base.Mediator;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		setOnKeyListener(new CustomDialogKeyListener());
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		setOnKeyListener(new CustomDialogKeyListener());
	}
	
}
