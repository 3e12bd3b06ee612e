package com.belnenia.feature.other.other.views.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnenia.feature.flight.booking.listener.BookingConfirmationListener;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.views.fragment.CheckoutPageFragment;
import com.belnenia.utilities.other.BackNavigationHandler;

/**
 * The booking confirmation's four tabs, in the order of their icons: the extras on offer, the
 * booking, its price and help.
 */
public class CheckoutPagerAdapter extends FragmentStatePagerAdapter {

    private Object currentPage;

    public CheckoutPagerAdapter(FragmentManager fragmentManager, BookingConfirmationListener host,
                                AirBookingConfirmationCartDataModel cartDataModel) {
        // The pages read the booking from the host screen and the cart from the shared cart.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
