package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;
import com.fp.cheapoair.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Buys the paid baggage checked on the baggage confirmation, for a booking (BookingDetails) or a
 * booking in progress (AirBookingCriteria): sends each flight's checked bags by traveller and, once
 * the service has charged them, marks the baggage booked with the service's totals and opens the
 * booking's confirmation.
 */
public class BookingMediatorCallback extends MediatorTask<Object, JsonObject> {

    private final Activity activity;
    private Object booking;

    public BookingMediatorCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected JsonObject doInBackground(Object data) throws Exception {
        booking = data;
        JsonObject request = new JsonObject();
        ArrayList<AddPaidBaggageViewModel> flights;
        if (data instanceof BookingDetails) {
            request.addProperty("bookingNo", ((BookingDetails) data).getBookingNo());
            request.addProperty("guid", ((BookingDetails) data).getGuid());
            flights = ((BookingDetails) data).getAddPaidBaggageViewModel();
        } else {
            flights = ((AirBookingCriteria) data).getAddPaidBaggageViewModel();
        }
        JsonArray flightBags = new JsonArray();
        for (AddPaidBaggageViewModel flight : flights) {
            JsonArray bags = new JsonArray();
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> traveler : flight.getHashMap().entrySet()) {
                for (BaggageDetailsDomainModel bag : traveler.getValue()) {
                    if (bag.isBaggageChecked()) {
                        JsonObject checked = new JsonObject();
                        checked.addProperty("paxOrder", traveler.getKey().getPaxOrder());
                        checked.addProperty("baggageType", bag.getBaggageType());
                        bags.add(checked);
                    }
                }
            }
            flightBags.add(bags);
        }
        request.add("flights", flightBags);
        return BookingServiceCall.post(context, "/baggage/book", request, JsonObject.class);
    }

    @Override
    protected void onResult(JsonObject result) {
        float amount = result.get("totalBaggageAmount").getAsFloat();
        float fee = result.get("totalBaggageServiceFee").getAsFloat();
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(false);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setBackButtonVisible(true);
        if (booking instanceof BookingDetails) {
            BookingDetails details = (BookingDetails) booking;
            details.setBaggageBookingSuccessful(true);
            details.setBaggageAdded(true);
            details.setEditBaggage(false);
            details.setTotalBaggageAmount(amount);
            details.setTotalBaggageServiceFee(fee);
            properties.setScreenTitle(activity.getString(R.string.text_confirmation));
            ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity",
                    properties, details);
        } else {
            AirBookingCriteria criteria = (AirBookingCriteria) booking;
            criteria.setBaggageBookingSuccessful(true);
            criteria.setEditBaggage(false);
            properties.setScreenTitle(activity.getString(R.string.ScreenTxtBookingConfirmation));
            properties.setClearFromActivityHistoryStack(true);
            ActivityNavigator.navigate(activity, "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld",
                    properties, criteria);
        }
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}
