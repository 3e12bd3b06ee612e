/*
 * Blocking screen telling the user the app must be updated. Its title and message are formatted
 * with the app name from AppUtils, and its button opens the Play Store details page for this
 * package.
 */
package com.belnenia.feature.other.appupgrade.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.AppUtils;
import com.fp.cheapoair.R;

public class AppForceUpgrade extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.app_force_update_screen);
        // The update is required: the screen has no way back into the app.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((TextView) findViewById(R.id.app_force_title)).setText(String.format(getApplicationContext().getResources().getString(R.string.ScreenTxtAppForceUpdateTitle), AppUtils.getAppName(getApplicationContext())));
        ((TextView) findViewById(R.id.app_force_message)).setText(String.format(getApplicationContext().getResources().getString(R.string.ScreenTxtAppForceUpdateMessage), AppUtils.getAppName(getApplicationContext())));
        ((TextView) findViewById(R.id.app_force_update_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL is built from the running package name, so it points at the listing
                    // for whichever package is installed. If no activity can handle the intent,
                    // startActivity throws, the exception is only logged, and the user stays on
                    // this screen.
                    Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(playStore);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        });
    }

    /**
     * The update is required: Back does not return into the app.
     */
    @Override
    protected void onBackNavigation() {
    }

}
