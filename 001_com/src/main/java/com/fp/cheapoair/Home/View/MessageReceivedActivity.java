package com.fp.cheapoair.Home.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class MessageReceivedActivity  extends Activity {
	
	String[] content_identifier = {"global_alertText_Ok","global_screentitle_cheapoair"}; 
	Hashtable<String,String> hashTable = new Hashtable<String,String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cheapoair_pushnotification_dialog);
		
		//		load the static text data from db using RetrieveScreenContent class
//		Showing the message from server if received via push notification.
		hashTable = null;
		// Both the title and the button label come from this table, so it must be loaded before
		// the dialog is built.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

		Bundle extras = getIntent().getExtras();
		if(extras != null){
			String message = extras.getString("payload");
			// The dialog appears only for a non-empty "payload" extra; otherwise only the layout
			// is shown.
			if(message != null && message.length()>0){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(MessageReceivedActivity.this);
				// Back dismisses the dialog without finishing the activity; only Ok finishes it.
				alertDialog.setCancelable(true);
				alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
				alertDialog.setMessage(message);
				alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() { // finish the activity on Ok button clicked by the user
					public void onClick(DialogInterface dialog, int which) {
						MessageReceivedActivity.this.finish();

					}
				});
				alertDialog.show();
			}
		}

		super.onCreate(savedInstanceState);
	}
}
