/*
 * A linear layout header that shows a car booking's pickup-to-drop-off dates and times, the amount
 * due at booking and the amount due at pickup. setDataModel is the entry point: it stores the
 * booking criteria, reads the amount payable now, adjusts the rate model's total through
 * adjustRateModel, derives the pickup amount and calls updateDisplay, which formats the dates and
 * writes both prices. The price methods need bookingCriteria set first because they read its
 * currency and ratio. updateDisplay alone does nothing while bookingCriteria is null.
 */
package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.Calendar;

public class CustomCarInfoView extends LinearLayout {

    View headerView;

    Context context;

    TextView dateTimeTextView;

    TextView priceTextView;

    TextView estimatedPriceTextView;

    CarBookingCriteria bookingCriteria;

    /**
     * Amount due at pickup, derived in setDataModel and read by updateDisplay and updatePrices.
     */
    float pickupAmount;

    /**
     * Amount due at booking, taken from the rate model in setDataModel and overwritten by
     * setAmountPayableNow.
     */
    float payableNowAmount;

    public CustomCarInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CustomCarInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomCarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomCarInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setDataModel(CarBookingCriteria bookingCriteria) {
        this.bookingCriteria = bookingCriteria;
        // Read before adjustRateModel, which changes only the rate model's total reservation
        // charges and leaves this booking amount alone.
        this.payableNowAmount = bookingCriteria.getCarDetailViewModel().getCarRateModel().getAmountToBePaidOnBooking();

        CarRateViewModel carRateModel = adjustRateModel(bookingCriteria);

        // This is an exact float comparison. Only a booking amount identical to the adjusted total
        // counts as fully paid; it gives 0 at pickup, and the pickup text then shows "N/A".
        if (payableNowAmount == carRateModel.getTotalReservationCharges()) {
            pickupAmount = 0;
        } else {
            // Pay at pickup
            if (carRateModel.getAmountToBePaidOnBooking() > 0) {
                // Example: an adjusted total of 120 with 30 paid on booking leaves 90 due at
                // pickup.
                pickupAmount = carRateModel.getTotalReservationCharges() - carRateModel.getAmountToBePaidOnBooking();
            } else {
                // Otherwise the adjusted total is what is due at pickup.
                pickupAmount = carRateModel.getTotalReservationCharges();
            }
        }
        updateDisplay();
    }

    private void initView(Context context) {
        this.context = context;

        // With attachToRoot true the inflater adds the layout to this view and returns this view,
        // so the lookups search its children.
        headerView = LayoutInflater.from(context).inflate(R.layout.car_custom_header_info_layout, this, true);
        dateTimeTextView = headerView.findViewById(R.id.car_info_date_time_textview);

        estimatedPriceTextView = headerView.findViewById(R.id.car_info_layout_estimated_price_textview);
        priceTextView = headerView.findViewById(R.id.car_info_layout_price_textview);
    }

    public void updateDisplay() {

        if (bookingCriteria != null) {
            Calendar pickUpDateCal = bookingCriteria.getCarSearchCriteria().getPickupDate();

            // Takes the text after the first "T" of the pickup date-time. With no "T", indexOf
            // gives -1 and the whole string is kept.
            String pickUpTime = bookingCriteria.getCarSearchCriteria().getPickupDateTime()
                    .substring(bookingCriteria.getCarSearchCriteria().getPickupDateTime().indexOf("T") + 1);

            String monthDatePickup;

            String pickUpDate;

            // Pads single-digit days with a leading zero, so day 5 becomes "05" while 12 stays
            // "12".
            if (pickUpDateCal.get(Calendar.DAY_OF_MONTH) > 9)
                pickUpDate = String.valueOf(pickUpDateCal.get(Calendar.DAY_OF_MONTH));
            else
                pickUpDate = "0" + String.valueOf(pickUpDateCal.get(Calendar.DAY_OF_MONTH));


            // Calendar.MONTH is zero-based, so January passes 0 to DateUtils.getMonthName.
            monthDatePickup = DateUtils.getMonthName(pickUpDateCal.get(Calendar.MONTH)) + " " + pickUpDate
                    + ", " + PortalManager.getInstance().checkPortalConfigAndGetTimeToDisplayForCar(pickUpTime);

            // for drop off date and time
            Calendar dropOffDateCal = bookingCriteria.getCarSearchCriteria().getDropOffDate();

            String dropOffDate;

            if (dropOffDateCal.get(Calendar.DAY_OF_MONTH) > 9)
                dropOffDate = String.valueOf(dropOffDateCal.get(Calendar.DAY_OF_MONTH));
            else
                dropOffDate = "0" + String.valueOf(dropOffDateCal.get(Calendar.DAY_OF_MONTH));

            String dropOffTime = bookingCriteria.getCarSearchCriteria().getDropOffDateTime()
                    .substring(bookingCriteria.getCarSearchCriteria().getDropOffDateTime().indexOf("T") + 1);


            String dropOffMonthDate = DateUtils.getMonthName(dropOffDateCal.get(Calendar.MONTH)) + " " +
                    dropOffDate + ", " +
                    PortalManager.getInstance().checkPortalConfigAndGetTimeToDisplayForCar(dropOffTime);

            setCarPickupAndDropoffDateAndTime(monthDatePickup + " - " + dropOffMonthDate);

            setAmountPayableNow(payableNowAmount);

            // Writes the pickup amount into the estimated price text.
            setTotalFlightAmount(pickupAmount);

            invalidate();
        }
    }

    public void setCarPickupAndDropoffDateAndTime(String departAndReturnDate) {

        if (departAndReturnDate != null) {
            dateTimeTextView.setText(departAndReturnDate);
        }
    }

    public void setTotalFlightAmount(float totalAmount) {

        if (estimatedPriceTextView != null) {

            // Zero or negative amounts show "N/A". A positive amount is formatted in the booking
            // currency and ratio, and " at Pickup" is appended before PriceFormatter runs.
            if (totalAmount > 0) {
                estimatedPriceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(totalAmount, false,
                        bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime()) + " at Pickup"));
            } else {
                estimatedPriceTextView.setText("N/A");
            }
        }
    }


    /**
     * Rewrites both price texts from the stored amounts without the positive checks, so a zero
     * amount is formatted rather than shown as "N/A". It reads bookingCriteria, so setDataModel
     * must run first.
     */
    public void updatePrices() {
        estimatedPriceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(pickupAmount, false,
                bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime()) + " at Pickup"));

        priceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(payableNowAmount, false,
                bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime())));
    }

    public void setAmountPayableNow(float payableNowPrice) {

        // Stored before the check, so updatePrices later uses this value even when it is zero and
        // the text shows "N/A".
        this.payableNowAmount = payableNowPrice;

        if (payableNowPrice > 0) {
            priceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(payableNowPrice, false,
                    bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime())));
        } else {
            priceTextView.setText("N/A");
        }
    }

    /**
     * Works in place: it writes the adjusted total back into the criteria's rate model and returns
     * that same object. It takes the estimated total when positive, adds drop-off charges when
     * positive and adds insurance when applied. Then, only while the total is positive, it
     * subtracts the discount and, if a promo code is applied, the promo discount. Example:
     * estimated 100, drop-off 20, insurance 15, discount 10 and promo 5 give 120. With a
     * non-positive estimated total, it builds on whatever total the model already held.
     */
    public CarRateViewModel adjustRateModel(CarBookingCriteria carBookingCriteria) {
        CarRateViewModel carRateViewModel = carBookingCriteria.getCarDetailViewModel().getCarRateModel();

        if (carRateViewModel.getEstimatedTotal() > 0) {
            carRateViewModel.setTotalReservationCharges(carRateViewModel.getEstimatedTotal());
        }

        if (carRateViewModel.getDropOffCharges() > 0) {
            carRateViewModel.setTotalReservationCharges(carRateViewModel.getTotalReservationCharges() + carRateViewModel.getDropOffCharges());
        }

        if (carRateViewModel.isInsuranceApplied()) {
            carRateViewModel.setTotalReservationCharges(carRateViewModel.getTotalReservationCharges() + carRateViewModel.getTotalInsurance());
        }

        float discount = -carRateViewModel.getTotalDiscount();

        if (carRateViewModel.getTotalReservationCharges() > 0) {
            carRateViewModel.setTotalReservationCharges(carRateViewModel.getTotalReservationCharges() + discount);
        }

        float coaDiscount = -carRateViewModel.getPromoCodeDiscount();

        if (carRateViewModel.getTotalReservationCharges() > 0) {
            if (carRateViewModel.isPromoCodeApplied()) {
                carRateViewModel.setTotalReservationCharges(carRateViewModel.getTotalReservationCharges() + coaDiscount);
            }
        }

        return carRateViewModel;
    }
}
