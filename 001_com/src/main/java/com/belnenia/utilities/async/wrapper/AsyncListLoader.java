package com.belnenia.utilities.async.wrapper;

import android.app.Activity;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelSessionTravelersModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The guests entered on earlier bookings, for the guest forms' name suggestions; handed to the
 * callback on the main thread.
 */
public final class AsyncListLoader {

    private AsyncListLoader() {
    }

    public static void load(Activity activity, Function1<List, Unit> callback) {
        new Thread(() -> {
            List travelers = new ArrayList<>();
            HotelSessionTravelersModel cached = new Gson().fromJson(
                    PreferenceManager.getInstance().getString("cached_hotel_traveler_object", ""), HotelSessionTravelersModel.class);
            if (cached != null && cached.getHotelTravelersDetailsModel() != null) {
                travelers.addAll(cached.getHotelTravelersDetailsModel().values());
            }
            activity.runOnUiThread(() -> callback.invoke(travelers));
        }).start();
    }
}
