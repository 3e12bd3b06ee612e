package com.belnenia.feature.other.other.views.fragment.cart;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.booking.BookingServiceCall;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.car.CarService;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeServiceResponse;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.views.controller.CartReviewCheckoutActivity;
import com.fp.cheapoair.R;
import com.google.gson.JsonObject;

/**
 * Headless fragment of the cart checkout: books the cart's items (hotel, car, travel protection,
 * travel assist, flight watcher) with the payment entered. The outcome is kept in static state, so
 * a checkout screen recreated while the booking runs still receives it in its onResume.
 */
public class CartPaymentFragment extends Fragment {

    private static boolean loading;
    private static boolean pendingResult;
    private static boolean success;

    public static CartPaymentFragment getInstance() {
        return new CartPaymentFragment();
    }

    public static void resetState() {
        loading = false;
        pendingResult = false;
        success = false;
    }

    public static boolean isLoading() {
        return loading;
    }

    public static boolean hasPendingResult() {
        return pendingResult;
    }

    public static boolean isSuccess() {
        return success;
    }

    /**
     * Copies the cart's payment details onto its items and books them in turn; the first one
     * refused ends the booking as failed.
     */
    public void submitBooking() {
        AirBookingConfirmationCartDataModel cart = AirBookingConfirmationCartDataModel.getInstance();
        cart.applyPaymentDetails();
        loading = true;
        Context context = requireContext().getApplicationContext();
        new MediatorTask<AirBookingConfirmationCartDataModel, Boolean>(context) {
            @Override
            protected Boolean doInBackground(AirBookingConfirmationCartDataModel data) throws Exception {
                return bookCart(context, data);
            }

            @Override
            protected void onResult(Boolean booked) {
                deliver(booked);
            }

            @Override
            protected void onError(Exception error) {
                super.onError(error);
                deliver(false);
            }
        }.execute(cart, false);
    }

    private static boolean bookCart(Context context, AirBookingConfirmationCartDataModel cart) throws Exception {
        if (cart.hasHotelBooking() && new HotelService(context).book(cart.getHotelBookingCriteria()).isHotelSoldOut()) {
            return false;
        }
        if (cart.hasCarBooking()) {
            new CarService(context).book(cart.getCarBookingCriteria());
        }
        for (CMBTravelAssistAndInsurancePurchaseCriteriaSO purchase : new CMBTravelAssistAndInsurancePurchaseCriteriaSO[]{
                cart.getTravelProtectionBookingCriteria(), cart.getTravelAssistBookingCriteria()}) {
            if (purchase != null) {
                JsonObject answer = BookingServiceCall.post(context, "/insurance", purchase, JsonObject.class);
                if (answer == null || !answer.has("Amount")) {
                    return false;
                }
            }
        }
        if (cart.hasFlightWatcherBooking()) {
            CMBFlightWatcherSubscribeServiceResponse answer = BookingServiceCall.post(context, "/flightwatcher",
                    cart.getFlightWatcherBookingCriteria(), CMBFlightWatcherSubscribeServiceResponse.class);
            return answer != null && answer.isSuccess();
        }
        return true;
    }

    /**
     * Hands the outcome to the screen now when it is in front, else keeps it for its onResume.
     */
    private void deliver(boolean booked) {
        loading = false;
        success = booked;
        pendingResult = true;
        if (isResumed()) {
            if (booked) {
                handleSuccess();
            } else {
                handleFailure();
            }
        }
    }

    public void handleSuccess() {
        pendingResult = false;
        CartReviewCheckoutActivity screen = (CartReviewCheckoutActivity) requireActivity();
        screen.hideLoadingMessage();
        screen.openBookingDetails();
    }

    public void handleFailure() {
        pendingResult = false;
        CartReviewCheckoutActivity screen = (CartReviewCheckoutActivity) requireActivity();
        screen.hideLoadingMessage();
        ActivityNavigator.showAlert(screen, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
    }
}
