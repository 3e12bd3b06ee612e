package com.belnenia.feature.other.onboarding.views.activities;

import com.belnenia.feature.other.base.BaseActivity;

/**
 * The first-run introduction the splash opens.
 */
public class OnBoardingActivity extends BaseActivity {
}
