package com.fp.cheapoair.Home.View;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

/**
 * @Overview Shown by HomeScreen when the launch service reports that this version is no longer
 *           supported. It shows the upgrade message (the INIT_DATA string) and sends the user to
 *           the store; it leads nowhere else, so back closes the app.
 */
public class ForceUpgradeScreen extends BaseScreen {

	private TextView tvMessage;
	private Button btnUpgrade;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.home_force_upgrade_screen);
		tvMessage = (TextView) findViewById(R.id.home_force_upgrade_message);
		btnUpgrade = (Button) findViewById(R.id.home_force_upgrade_button);
		Object message = getIntent().getExtras().get("INIT_DATA");
		tvMessage.setText(message != null ? message.toString() : "");
		btnUpgrade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore();
			}
		});
	}

	/** Opens the app's store page, or its web page when no store app is there. */
	void openStore() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	@Override
	protected void onMainMenuClicked() {
		openStore();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.home_force_upgrade_screen_main_layout));
		tvMessage = null;
		btnUpgrade = null;
	}
}
