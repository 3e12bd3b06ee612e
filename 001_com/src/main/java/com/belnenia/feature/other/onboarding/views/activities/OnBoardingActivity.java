package com.belnenia.feature.other.onboarding.views.activities;

import android.os.Bundle;
import android.view.View;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

/**
 * The first-run introduction the splash opens. Continuing clears the first-run flag, so later
 * launches go straight home, and opens the home with the extras the splash handed on.
 */
public class OnBoardingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_onboarding_screen);
        findViewById(R.id.onboarding_continue_button).setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        PreferenceManager.getInstance().putBoolean("is_first_run", false);
        ActivityNavigator.navigate(this, MainActivity.class, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out,
                getIntent().getExtras());
        finish();
    }
}
