package com.belnenia.feature.other.other.views.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnenia.feature.flight.booking.listener.BookingConfirmationListener;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.views.fragment.CheckoutPageFragment;
import com.belnenia.utilities.other.BackNavigationHandler;
import com.fp.cheapoair.R;

/**
 * The booking confirmation's four tabs, in the order of their icons: the extras on offer, the
 * booking, its price and help.
 */
public class CheckoutPagerAdapter extends FragmentStatePagerAdapter {

    private static final int[] TITLES = {R.string.checkout_tab_extras, R.string.checkout_tab_booking, R.string.checkout_tab_price,
            R.string.checkout_tab_help};

    private final Context context;
    private Object currentPage;

    public CheckoutPagerAdapter(FragmentManager fragmentManager, BookingConfirmationListener host,
                                AirBookingConfirmationCartDataModel cartDataModel) {
        // The pages read the booking from the host screen and the cart from the shared cart.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        context = (Context) host;
    }

    /** Each tab's name under its icon. */
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return CheckoutPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return CheckoutPageFragment.PAGE_COUNT;
    }

    @Override
    public void setPrimaryItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object page) {
        super.setPrimaryItem(container, position, page);
        currentPage = page;
    }

    /** The page shown, when it takes Back for itself; else null. */
    public BackNavigationHandler getBackNavigationHandler() {
        return currentPage instanceof BackNavigationHandler ? (BackNavigationHandler) currentPage : null;
    }
}
