package com.belnenia.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belnenia.feature.other.splash.SplashActivity;

/**
 * Opens a link (e.g. from a notification) through the splash, so the link waits for the splash's
 * checks like any other start.
 */
public class DeeplinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent splash = new Intent(this, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Uri link = getIntent().getData();
        if (link != null) {
            splash.putExtra("kdeeplink", Uri.encode(link.toString()));
        }
        startActivity(splash);
        finish();
    }
}
