package com.belnenia.feature.hotel.booking.views.dialog;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPromoCodeCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelPromoCodeDetailsModel;
import com.belnenia.utilities.parser.promocode.PromoCodeResult;
import com.fp.cheapoair.R;

import java.util.Calendar;

/**
 * Asks for a coupon code and checks it against the stay's total. An accepted coupon goes to the
 * listener; a refused one shows the service's message.
 */
public class PromoCodeDialog {

    /**
     * The screen the accepted coupon goes to.
     */
    public interface Listener {
        void onPromoCodeApplied(PromoCodeResult result);
    }

    private final Activity activity;
    private final HotelBookingCriteria criteria;
    private final Listener listener;

    public PromoCodeDialog(Activity activity, HotelBookingCriteria criteria, Listener listener) {
        this.activity = activity;
        this.criteria = criteria;
        this.listener = listener;
    }

    public void show() {
        EditText code = new EditText(activity);
        code.setId(R.id.hotel_promo_code_field);
        code.setHint(R.string.hotel_promo_code_hint);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.hotel_promo_code_title)
                .setView(code)
                .setPositiveButton(R.string.hotel_promo_code_apply, (dialog, which) -> check(code.getText().toString().trim()))
                .setNegativeButton(R.string.GlobalCancel, null)
                .show();
    }

    private void check(String code) {
        if (code.isEmpty()) {
            return;
        }
        HotelPromoCodeCriteria request = new HotelPromoCodeCriteria();
        request.setCouponCode(code);
        request.setBookingDate(Calendar.getInstance());
        request.setTotalHotelReservationPrice(criteria.getHotelRoomPriceViewModel() != null
                ? criteria.getHotelRoomPriceViewModel().getTotalReservationPrice() : 0f);
        criteria.setHotelPromoCodeCriteria(request);
        ActivityNavigator.execute(new CheckTask(), request, true);
    }

    private class CheckTask extends MediatorTask<HotelPromoCodeCriteria, HotelPromoCodeDetailsModel> {

        CheckTask() {
            super(activity);
        }

        @Override
        protected HotelPromoCodeDetailsModel doInBackground(HotelPromoCodeCriteria request) throws Exception {
            return new HotelService(context).promoCode(request);
        }

        @Override
        protected void onResult(HotelPromoCodeDetailsModel promo) {
            if (promo.getCouponDiscountAmount() < 0) {
                listener.onPromoCodeApplied(new PromoCodeResult(criteria.getHotelPromoCodeCriteria().getCouponCode(), promo));
            } else {
                ActivityNavigator.showAlert(activity, null, promo.getCouponApplicableMessage(), activity.getString(R.string.GlobalOK));
            }
        }

        @Override
        protected void onError(Exception error) {
            super.onError(error);
            ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
        }
    }
}
