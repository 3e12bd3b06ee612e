package com.belnenia.feature.other.other.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.flight.booking.listener.BookingConfirmationListener;
import com.belnenia.feature.flight.booking.views.customview.PriceDetailsCellView;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.views.customview.BookingConfirmationView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FlightDataModel;

/**
 * One tab of the booking confirmation: the extras on offer (each opens in the cart through the
 * host), the booking with its trip, its price, or help.
 */
public class CheckoutPageFragment extends Fragment {

    public static final int PAGE_EXTRAS = 0;
    public static final int PAGE_BOOKING = 1;
    public static final int PAGE_PRICE = 2;
    public static final int PAGE_HELP = 3;
    public static final int PAGE_COUNT = 4;

    private static final String KEY_PAGE = "checkout.page";

    public static CheckoutPageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        CheckoutPageFragment fragment = new CheckoutPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BookingConfirmationListener host = (BookingConfirmationListener) requireActivity();
        AirCrossSellBookingDetails booking = host.getBookingDetails();
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_16dp);
        content.setPadding(padding, padding, padding, padding);

        switch (requireArguments().getInt(KEY_PAGE)) {
            case PAGE_EXTRAS:
                addExtras(content, host);
                break;
            case PAGE_BOOKING:
                BookingConfirmationView header = new BookingConfirmationView(requireContext());
                header.setValues(booking);
                content.addView(header);
                if (booking.getFlightSOArray() != null) {
                    for (FlightDataModel flight : booking.getFlightSOArray()) {
                        addText(content, flight.getDepartureAirport().getCode() + " - " + flight.getArrivalAirport().getCode());
                    }
                }
                break;
            case PAGE_PRICE:
                PriceDetailsCellView price = new PriceDetailsCellView(requireContext());
                price.setPriceData(booking);
                content.addView(price);
                break;
            default:
                addText(content, getString(R.string.checkout_help_text, PortalManager.getInstance().getFlightErrorSupportNumber()));
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(content);
        return scroll;
    }

    /** The extras the portal offers that are not yet in the cart, or a line saying none are offered. */
    private void addExtras(LinearLayout content, BookingConfirmationListener host) {
        AirBookingConfirmationCartDataModel cart = AirBookingConfirmationCartDataModel.getInstance();
        PortalManager portal = PortalManager.getInstance();
        int offered = 0;
        if (cart.isShowUpsell()) {
            if (portal.isTravelInsuranceAvailable() && !cart.hasTravelProtectionBooking()) {
                offered += addService(content, host, getString(R.string.additions_travel_protection));
            }
            if (portal.isTravelAssistAvailable() && !cart.hasTravelAssistBooking()) {
                offered += addService(content, host, getString(portal.getCurrentPortal().isTravelAssistClassicAvailable()
                        ? R.string.additions_travel_assist_classic : R.string.text_travel_assist));
            }
            if (portal.isFlightWatcherAvailable() && !cart.hasFlightWatcherBooking()) {
                offered += addService(content, host, getString(R.string.text_flight_watcher));
            }
        }
        if (offered == 0) {
            addText(content, getString(R.string.checkout_extras_none));
        }
    }

    private int addService(LinearLayout content, BookingConfirmationListener host, String name) {
        Button button = new Button(requireContext());
        button.setText(name);
        button.setOnClickListener(v -> host.onServiceSelected(name));
        content.addView(button);
        return 1;
    }

    private void addText(LinearLayout content, String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(0xFF212121);
        content.addView(view);
    }
}
