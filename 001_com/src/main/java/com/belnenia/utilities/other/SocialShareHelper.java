package com.belnenia.utilities.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a text or a link through the apps that take them (a Twitter post, a Facebook link).
 */
public class SocialShareHelper {

    private final Activity activity;

    public SocialShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareOnTwitter(String text) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
    }

    public void shareOnFacebook(String url, String title) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url) + "&quote=" + Uri.encode(title))));
    }
}
