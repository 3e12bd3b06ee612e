/*
 * Looks up a promo coupon: doInBackground casts its first argument to PromoCouponSO and passes its
 * contract id, contract locator key and coupon code with the stored context to
 * AirService.couponCode, returning that result, and onPostExecute then clears the loading flag and
 * dismisses and drops any dialog.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;

public class PromoCouponMediator extends AbstractMediator {

	public PromoCouponMediator(Context context) {
		super(context);
		objContext = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		PromoCouponSO couponCodeSO = (PromoCouponSO) params[0];
		AirService airService = new AirService();

		return airService.couponCode(objContext,
				couponCodeSO.getContractId(),
				couponCodeSO.getContractLocatorKey(),
				couponCodeSO.getCouponCode());
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		isLoadingActive = false;
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}

}
