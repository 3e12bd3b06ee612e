package com.belnenia.feature.car.booking.views.dialogs;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.car.CarService;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarPromoCodeCriteria;
import com.belnenia.utilities.parser.car.CarCouponCodeParser;
import com.fp.cheapoair.R;

/**
 * Asks for a coupon code and checks it for the chosen car. An accepted coupon goes to the
 * listener; a refused one shows the service's message.
 */
public class CarCouponDialog {

    /**
     * The screen the accepted coupon goes to.
     */
    public interface Listener {
        void onCouponApplied(CarCouponCodeParser coupon);
    }

    private final Activity activity;
    private final CarBookingCriteria criteria;
    private final Listener listener;

    public CarCouponDialog(Activity activity, CarBookingCriteria criteria, Listener listener) {
        this.activity = activity;
        this.criteria = criteria;
        this.listener = listener;
    }

    public void show() {
        EditText code = new EditText(activity);
        code.setId(R.id.car_coupon_code_field);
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
        ActivityNavigator.execute(new CheckTask(), code, true);
    }

    private class CheckTask extends MediatorTask<String, CarCouponCodeParser> {

        CheckTask() {
            super(activity);
        }

        @Override
        protected CarCouponCodeParser doInBackground(String code) throws Exception {
            return new CarService(context).coupon(criteria, code);
        }

        @Override
        protected void onResult(CarCouponCodeParser coupon) {
            if (coupon.getCarPromoCodeDetailsModel() != null && coupon.getCarPromoCodeDetailsModel().getCouponDiscountAmount() < 0) {
                CarPromoCodeCriteria applied = new CarPromoCodeCriteria();
                applied.setCouponCode(coupon.getAppliedPromoCode());
                criteria.setCarPromoCodeCriteria(applied);
                listener.onCouponApplied(coupon);
            } else {
                String message = coupon.getCarPromoCodeDetailsModel() != null ? coupon.getCarPromoCodeDetailsModel().getCouponApplicableMessage() : null;
                ActivityNavigator.showAlert(activity, null, message != null && !message.isEmpty() ? message
                        : activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
            }
        }

        @Override
        protected void onError(Exception error) {
            super.onError(error);
            ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
        }
    }
}
