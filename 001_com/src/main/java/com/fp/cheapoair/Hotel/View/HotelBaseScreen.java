/*
 * Shared base for hotel screens that loads localized UI text and offers a call-support dialog from
 * the left menu button. onStart fills hashTable from RetrieveScreenContent using the keys in
 * content_identifier, and leftMenuClicked reads its title, message and button labels from that
 * table. The dialog therefore relies on onStart having run first. Choosing the connect button logs
 * an analytics event and starts a phone call intent, with a message popup as the fallback.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

public abstract class HotelBaseScreen extends BaseScreen {

	/**
	 * Maps each content key to its display text. It is rebuilt on every onStart, and a key absent
	 * from the result reads back as null.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Keys passed to RetrieveScreenContent. A subclass field with the same name hides this one
	 * rather than replacing it, so onStart always loads this list.
	 */
	String[] content_identifier = { "global_alertText_Ok",
			"global_menuLabel_home", "global_menuLabel_search",
			"global_screentitle_cheapoair",
			"baseScreen_btntxt_cancel",
			"baseScreen_btntxt_connect", "baseScreen_btntxt_close",
			"baseScreen_infoTxt_connectCustomer",
			"baseScreen_dialogTitle_moreOption",
			"baseScreen_dialogTitle_help", "global_infoText_marketReview",
			"global_menuLabel_continue", "global_infoText_amazone_marketReview",
			"global_buttonText_back",
			"userprofile_globelText_signOut",
			"userprofile_globelText_signIn",
			"userProfile_signOut_confirmation",
			"global_alertText_Yes" };
	
	@Override
	protected void onStart() {
		super.onStart();
		// Retrieve screen content here
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				getApplicationContext());
	}
	
	@Override
	protected void leftMenuClicked() {
		AnalyticsTrackingUtility.generateGAEvent("Phone Clicked", "From "+instance.getLocalClassName(), 0L);
		android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				this);
		// Label text comes from hashTable, which is loaded in onStart. Any key missing from it
		// gives a null title, message or button label.
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog
				.setMessage(hashTable.get("baseScreen_infoTxt_connectCustomer"));
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);

		// The button labelled cancel uses an empty listener. The click only dismisses the dialog,
		// because setCancelable(false) blocks back-press dismissal.
		alertDialog.setPositiveButton(
				hashTable.get("baseScreen_btntxt_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.setNegativeButton(
				hashTable.get("baseScreen_btntxt_connect"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try{
							AnalyticsTrackingUtility.generateGAEvent("Phone Connected", "From "+instance.getLocalClassName(), 0L);
							Intent i = new Intent(Intent.ACTION_CALL);
							i.setData(Uri.parse("tel:18005550100"));
							startActivity(i);
						}catch(ActivityNotFoundException e){
							AbstractMediator.showPopupForMessageDisplay(HotelBaseScreen.this,
									hashTable.get("global_screentitle_cheapoair"),
									"We cannot locate a calling application on your device. Please contact us 24/7 for live customer support at 18005550100",
									hashTable.get("global_alertText_Ok"));
						}
					}
				});
		alertDialog.show();
	}
}
