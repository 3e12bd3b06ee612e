package com.belnenia.common.extensions;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belnenia.di.locator.ServiceLocator;
import com.fp.cheapoair.R;

/**
 * The screens' shared toolbar: a title, the back arrow, and the call-support action, which dials
 * the support number.
 */
public final class SupportMenuHelper {

    private SupportMenuHelper() {
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, int titleRes) {
        // Titled before it becomes the action bar, which then keeps this title over the
        // activity's label.
        toolbar.setTitle(titleRes);
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public static void setupToolbar(Fragment fragment, Toolbar toolbar, int titleRes) {
        setupToolbar((AppCompatActivity) fragment.requireActivity(), toolbar, titleRes);
    }

    /**
     * Handles the up arrow and the call-support action (dialing the portal's support number);
     * false for any other item.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        return handleMenuItem(activity, item,
                ServiceLocator.from(activity).getPortalConfiguration().getApplicationCallUSSupportNumber());
    }

    /**
     * Handles the up arrow and the call-support action (dialing the given number); false for any
     * other item.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item, String phoneNumber) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_call_support && phoneNumber != null) {
            IntentUtils.dialPhoneNumber(activity, phoneNumber);
            return true;
        }
        return false;
    }
}
