/*
 * Shows a one-line summary of a hotel stay: the check-in and check-out dates, and a total price.
 * The dates are formatted with the portal's day-comma-month pattern. The price is converted and
 * formatted with the currency and rate stored by setCurrencyInfo, so callers must call
 * setCurrencyInfo before setTotalPriceToTopLayout. Otherwise the price uses a null currency and a
 * zero rate. setDateAndPrice is the alternative for callers that already have both strings.
 */
package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.text.SimpleDateFormat;

public class HotelCustomTopDetailLayout extends LinearLayout {
    View detailView;
    TextView dateTextView;
    TextView priceTextView;
    /**
     * Built once in initViews, so a later change to the portal's date pattern does not reach an
     * existing view.
     */
    SimpleDateFormat dateFormat;
    /**
     * Zero and null until setCurrencyInfo runs, and both are passed unchanged to
     * CurrencyFormatter.formatPrice.
     */
    private double currencyRate;
    private ICurrency currency;

    public HotelCustomTopDetailLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HotelCustomTopDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HotelCustomTopDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a root and attachToRoot true, inflate returns the root, so detailView is this
        // layout and the lookups below search the inflated children.
        detailView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_traveler_custom_detail, this, true);
        dateTextView = (TextView) detailView.findViewById(R.id.hotel_traveler_custom_detail_info_date_textview);
        priceTextView = (TextView) detailView.findViewById(R.id.hotel_traveler_custom_detail_info_price_textview);
        dateFormat = new SimpleDateFormat(PortalManager.getInstance().getDayCommaMonthDateFormatString());
    }

    public void setDateInfoToView(HotelBookingCriteria hotelBookingCriteria) {
        if (hotelBookingCriteria != null) {
            // The date range is shown only when both dates are present, for example "Mon, Jan 5  -
            // Wed, Jan 7"; if either is missing the text is cleared. A null criteria leaves the
            // current text untouched.
            if (hotelBookingCriteria.getHotelSearchCriteria().getCheckInDate() != null && hotelBookingCriteria.getHotelSearchCriteria().getCheckOutDate() != null) {
                dateTextView.setText(dateFormat.format(hotelBookingCriteria.getHotelSearchCriteria().getCheckInDate().getTime()) + "  -  " +
                        dateFormat.format(hotelBookingCriteria.getHotelSearchCriteria().getCheckOutDate().getTime()));
            } else
                dateTextView.setText("");
        }
    }

    public void setTotalPriceToTopLayout(float totalPrice) {
        // A zero or negative total clears the price instead of showing a formatted zero.
        if (totalPrice > 0f) {
            priceTextView.setText(PriceFormatter.format(CurrencyFormatter
                    .formatPrice(totalPrice, false, currency, currencyRate)));
        } else
            priceTextView.setText("");
    }

    /**
     * The date is shown exactly as given, and the price string goes through PriceFormatter without
     * any currency conversion.
     */
    public void setDateAndPrice(String date, String price) {
        dateTextView.setText(date);
        priceTextView.setText(PriceFormatter.format(price));
    }

    public void setCurrencyInfo(ICurrency currency, double rate){
        this.currency = currency;
        this.currencyRate = rate;
    }
}
