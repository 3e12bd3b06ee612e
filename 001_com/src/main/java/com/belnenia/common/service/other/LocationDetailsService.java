package com.belnenia.common.service.other;

import android.content.Context;

import com.belnenia.feature.other.other.model.location.LocationDetailsModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * The details of a place by its code: an airport ("AIR_LOCATIONS"), a zip code ("ZIP_CODES"), a
 * hotel location ("HOTEL_LOCATIONS") or, by default, a car rental location.
 */
public class LocationDetailsService extends JsonServiceClient {

    public LocationDetailsService(Context context) {
        super(context);
    }

    /**
     * The place, or null when the service knows no place by that code.
     */
    public LocationDetailsModel lookUp(String code, String sourceType) throws IOException, JSONException {
        int service;
        if ("AIR_LOCATIONS".equals(sourceType)) {
            service = BaseServiceURLType.SERVICE_URL_AIR_LOCATION_DETAILS;
        } else if ("ZIP_CODES".equals(sourceType)) {
            service = BaseServiceURLType.SERVICE_URL_ZIP_LOCATION_DETAIL_URL;
        } else if ("HOTEL_LOCATIONS".equals(sourceType)) {
            service = BaseServiceURLType.SERVICE_URL_HOTEL_LOCATION_DETAIL;
        } else {
            service = BaseServiceURLType.SERVICE_URL_CAR_LOCATION_DETAIL;
        }
        JSONObject answer = post(service, "", new JSONObject().put("code", code == null ? "" : code));
        JSONObject location = answer.optJSONObject("location");
        return location == null ? null : new Gson().fromJson(location.toString(), LocationDetailsModel.class);
    }
}
