/*
 * Progress dialog that ignores the search key by installing CustomAlertDialogKeyListener when it
 * is constructed.
 */
package com.fp.cheapoair.Base.Mediator;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog{

	public CustomProgressDialog(Context context) {
		super(context);
		setOnKeyListener(new CustomAlertDialogKeyListener());
	}

}
