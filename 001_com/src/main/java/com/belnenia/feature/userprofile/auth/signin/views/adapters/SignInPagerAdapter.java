package com.belnenia.feature.userprofile.auth.signin.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnenia.feature.userprofile.auth.signin.views.fragments.SignInPageFragment;
import com.fp.cheapoair.R;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * The sign-in screen's two pages on a rewards portal: the sign-in form, then the invitation to
 * register.
 */
public class SignInPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final PageComponent.Page fromScreen;

    public SignInPagerAdapter(Context context, FragmentManager fragmentManager, PageComponent.Page fromScreen) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fromScreen = fromScreen;
    }

    @Override
    public Fragment getItem(int position) {
        return SignInPageFragment.newInstance(position, fromScreen);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == SignInPageFragment.PAGE_SIGN_IN ? R.string.SignInTitle : R.string.RegisterTitle);
    }
}
