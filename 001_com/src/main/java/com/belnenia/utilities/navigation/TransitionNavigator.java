package com.belnenia.utilities.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen with enter and exit animations.
 */
public class TransitionNavigator {

    public void startActivity(Activity from, Class<? extends Activity> screen, int enterAnim, int exitAnim) {
        startActivity(from, screen, enterAnim, exitAnim, null);
    }

    public void startActivity(Activity from, Class<? extends Activity> screen, int enterAnim, int exitAnim, Bundle extras) {
        Intent intent = new Intent(from, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        from.overridePendingTransition(enterAnim, exitAnim);
    }
}
