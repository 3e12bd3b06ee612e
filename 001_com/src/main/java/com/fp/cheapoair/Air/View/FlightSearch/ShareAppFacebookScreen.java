/*
 * Shows a preview of a wall post and returns the user's choice to the calling screen as a result
 * code. The preview text comes from the "message" intent extra or, when that is absent, from the
 * localized discount text. Each button first checks the network and shows a popup when offline;
 * otherwise it sets RESULT_CODE_POST or RESULT_CODE_LOGIN_N_POST and finishes. onStart reloads the
 * localized text and reapplies it to the fixed labels through initScreenData.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class ShareAppFacebookScreen extends BaseScreen {

	/**
	 * Read by the launching screen. The values 1 and 2 stay clear of RESULT_OK (-1) and
	 * RESULT_CANCELED (0).
	 */
	static final int RESULT_CODE_POST = 1;
	static final int RESULT_CODE_LOGIN_N_POST = 2;
	TextView tvMessage, tvInfo, tvDownloadNow, tvHeading;
	Button btnPost;
	Button btnAlternetLogin;
	private Hashtable<String, String> hashTable;
	/**
	 * The preview text. initScreenData does not reapply it, so it keeps its value across restarts.
	 */
	String message ="";
	private String content_identifier[] = { "global_screentitle_cheapoair",
			"base_httpRequest_errorMsg_101", "global_alertText_Ok",
			"facebook_btnText_post", "facebook_btntext_sign_in_as_diff_user",
			"facebook_message_txt_download_now",
			"cheapOair_slogan_message",
			"facebook_discount_info_message4",
			"facebook_wall_post_preview_screen_heading"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreateWithoutBaseLayout(savedInstanceState,	R.layout.air_share_app_facebook_screen);
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// setting for headerbar
		tvHeading = (TextView) findViewById(R.id.air_facebook_share_screen_txt_header);
		tvHeading.setText(hashTable
				.get("facebook_wall_post_preview_screen_heading"));

		Bundle bundle = getIntent().getExtras();
		
		
		// Needs both a bundle and a non-null "message" string. An empty string still counts as
		// present and shows an empty preview.
		if(bundle!=null && bundle.getString("message")!=null) {
			this.message  = bundle.getString("message");
		}else {
			this.message = hashTable.get("facebook_discount_info_message4");
		}
		
		btnAlternetLogin = (Button) findViewById(R.id.air_facebook_share_screen_btn_share_as_different_user);
		btnAlternetLogin.setText(hashTable.get("facebook_btntext_sign_in_as_diff_user"));
		btnAlternetLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A code is returned only while a network is available; otherwise the screen
					// stays open behind the popup.
					if (!DeviceInfoManager.isNetworkAvailable(instance)) {
						AbstractMediator.showPopupForMessageDisplay(instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("base_httpRequest_errorMsg_101"),
								hashTable.get("global_alertText_Ok"));
					} else {
						setResult(RESULT_CODE_LOGIN_N_POST);
						finish();
					}
				}
			});
		

		btnPost = (Button) findViewById(R.id.air_facebook_share_screen_btn_post);
		btnPost.setText(hashTable.get("facebook_btnText_post"));
		btnPost.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (!DeviceInfoManager.isNetworkAvailable(instance)) {
						AbstractMediator.showPopupForMessageDisplay(instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("base_httpRequest_errorMsg_101"),
								hashTable.get("global_alertText_Ok"));
					} else {
						setResult(RESULT_CODE_POST);
						finish();
					}
				}
			});

		tvMessage = (TextView) findViewById(R.id.air_facebook_share_screen_txt_message);
		tvMessage.setText(message);
		tvDownloadNow = (TextView) findViewById(R.id.air_facebook_share_screen_txt_download_now);
		tvDownloadNow.setText(hashTable.get("facebook_message_txt_download_now"));
		tvInfo = (TextView) findViewById(R.id.air_facebook_share_screen_txt_web_address);
		tvInfo.setText(hashTable.get("cheapOair_slogan_message"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		// On the first start the text is fetched in onCreate and again here. initScreenData then
		// resets every label except tvMessage.
		initScreenData();
	}

	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key, so no options menu opens and the base handling is
		// skipped.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Depends on the views found in onCreate, which Android always runs before onStart.
	 */
	public void initScreenData() {
		tvHeading.setText(hashTable
				.get("facebook_wall_post_preview_screen_heading"));
		btnPost.setText(hashTable.get("facebook_btnText_post"));
		tvDownloadNow.setText(hashTable
				.get("facebook_message_txt_download_now"));
		tvInfo.setText(hashTable
				.get("cheapOair_slogan_message"));
		
		
		btnAlternetLogin.setText(hashTable.get("facebook_btntext_sign_in_as_diff_user"));
	}
	
	@Override
	public void dInitMemory() {
		
		// Run only once the views are no longer used, since initScreenData and the click handlers
		// read fields set to null here.
		unbindDrawables(findViewById(R.id.air_share_app_facebook_screen_main_layout));
		
		hashTable = null;
		content_identifier = null;
		
		tvMessage = null;
		tvInfo = null;
		tvDownloadNow = null;
		tvHeading = null;
		
		btnAlternetLogin = null;
		btnPost = null;
		message = null;
	}

}
