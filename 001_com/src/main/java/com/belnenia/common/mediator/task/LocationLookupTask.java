package com.belnenia.common.mediator.task;

import android.app.Activity;

import com.belnenia.common.service.other.LocationDetailsService;
import com.belnenia.feature.other.other.model.location.LocationDetailsModel;

/**
 * Looks up the details of a place named by a link (its code and kind: "AIR_LOCATIONS",
 * "ZIP_CODES" or "HOTEL_LOCATIONS") and hands them to the screen with the screen's request code;
 * null when the place is unknown.
 */
public class LocationLookupTask extends MediatorTask<String[], LocationDetailsModel> {

    /**
     * The screen the place goes to.
     */
    public interface LocationLookupListener {
        void onLocationDetailsResult(LocationDetailsModel location, int requestCode);
    }

    private final LocationLookupListener listener;
    private final int requestCode;

    public LocationLookupTask(Activity activity, LocationLookupListener listener, int requestCode) {
        super(activity);
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    protected LocationDetailsModel doInBackground(String[] params) throws Exception {
        return new LocationDetailsService(context).lookUp(params[0], params.length > 1 ? params[1] : "");
    }

    @Override
    protected void onResult(LocationDetailsModel location) {
        listener.onLocationDetailsResult(location, requestCode);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        listener.onLocationDetailsResult(null, requestCode);
    }
}
