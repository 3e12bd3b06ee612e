package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.FlightPreferenceDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.details.models.FrequentFlyerDataModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Saves a new co-traveller, then shows the list with it.
 */
public class UserProfileActivityHandler extends ProfileRequest<UserProfileCoTravelerViewModel> {

    public UserProfileActivityHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(UserProfileCoTravelerViewModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "/cotravelers", toDataModel(data));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CoTravelerListRequest(activity, CoTravelerListRequest.ADDED), null, true);
    }

    /**
     * The co-traveller as the service keeps it (the form's date of birth, MM/dd/yyyy, as yyyy-MM-dd).
     */
    static CoTravelerDataModel toDataModel(UserProfileCoTravelerViewModel form) throws ParseException {
        CoTravelerDataModel coTraveler = new CoTravelerDataModel();
        coTraveler.setCoTravelerId(form.getCoTravelerId());
        coTraveler.setPreferenceId(form.getPreferenceId());
        coTraveler.setTitle(form.getTitle());
        coTraveler.setGender(form.getGender());
        coTraveler.setFirstName(form.getFirstName());
        coTraveler.setMiddleName(form.getMiddleName());
        coTraveler.setLastName(form.getLastName());
        coTraveler.setTSARedress(form.getTsaNumber());
        if (form.getDob() != null && !form.getDob().isEmpty()) {
            coTraveler.setDateOfBirth(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(form.getDob())));
        }
        FlightPreferenceDataModel preference = new FlightPreferenceDataModel();
        preference.setSeatType(form.getSeatPref());
        preference.setMealType(form.getMealPref());
        preference.setSpecialService(form.getSpecialService());
        List<FrequentFlyerDataModel> programs = new ArrayList<>();
        if (form.getFlyerInformationList() != null) {
            for (UserProfileFrequentFlierInformationViewModel flyer : form.getFlyerInformationList()) {
                FrequentFlyerDataModel program = new FrequentFlyerDataModel();
                program.setProgramId(flyer.getAirlineCode());
                program.setProgramName(flyer.getAirlineName());
                program.setFrequentProgramUserId(flyer.getFlyerCode());
                programs.add(program);
            }
        }
        preference.setFrequentProgramList(programs);
        coTraveler.setFlightPreference(preference);
        return coTraveler;
    }
}
