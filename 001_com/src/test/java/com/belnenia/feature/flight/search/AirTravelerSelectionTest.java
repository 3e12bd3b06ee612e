package com.belnenia.feature.flight.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.flight.search.models.AirSearchNumTravelerModel;
import com.belnenia.feature.flight.search.views.activities.AirTravelerSelectionActivity;
import com.belnenia.feature.flight.search.views.customviews.TravelerSelectionCellLayout;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The search form's traveller picker: counts change, refused counts are undone, the choice goes back. */
@RunWith(RobolectricTestRunner.class)
public class AirTravelerSelectionTest {

    @Test
    public void aSecondLapInfantForOneAdultIsRefusedAndTheCountsGoBackToTheSearch() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel("Done");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AirTravelerSelectionActivity.class)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties)
                .putExtra(NavigationMediator.INIT_DATA_KEY, new AirSearchNumTravelerModel());
        AirTravelerSelectionActivity picker = Robolectric.buildActivity(AirTravelerSelectionActivity.class, open).setup().get();

        TravelerSelectionCellLayout lapInfants = picker.findViewById(R.id.air_traveler_selection_num_infant_lap_custom);
        TravelerSelectionCellLayout children = picker.findViewById(R.id.air_traveler_selection_num_child_custom);
        children.getAddTravelerView().performClick();
        lapInfants.getAddTravelerView().performClick();
        lapInfants.getAddTravelerView().performClick();

        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(picker.getString(R.string.air_travelers_lap_infant_per_adult),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();

        picker.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AirSearchNumTravelerModel chosen = (AirSearchNumTravelerModel)
                shadowOf(picker).getResultIntent().getSerializableExtra(NavigationMediator.INIT_DATA_KEY);
        assertEquals(3, chosen.getTotalTravelers());
        assertEquals(1, chosen.getNumInfantOnLap());
        assertTrue(picker.isFinishing());
    }
}
