package com.belnenia.feature.flight.travelers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;
import com.belnenia.feature.other.other.views.controller.AirTravelerEditorActivity;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Editing the travellers' names before payment: each traveller in turn, an empty name refused. */
@RunWith(RobolectricTestRunner.class)
public class TravelerNamesTest {

    private static AirTravelerDetailsModel traveler(String first, String last) {
        AirTravelerDetailsModel traveler = new AirTravelerDetailsModel();
        traveler.setFirstName(first);
        traveler.setLastName(last);
        return traveler;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSecondTravelersEmptyNameIsRefusedUntilFilledThenBothGoBack() {
        ArrayList<AirTravelerDetailsModel> travelers = new ArrayList<>();
        travelers.add(traveler("John", "Smith"));
        travelers.add(traveler(null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTravelerEditorActivity.class).putExtra("INIT_DATA", travelers);
        AirTravelerEditorActivity editor = Robolectric.buildActivity(AirTravelerEditorActivity.class, intent).setup().get();
        assertEquals("John", text(editor, R.id.travelerNamesEditorFirstName));

        // The names picker takes the id it reports its taps under, 15.
        editor.findViewById(15).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, choices.getCount());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        assertEquals("", text(editor, R.id.travelerNamesEditorFirstName));

        editor.findViewById(R.id.air_names_editing_section_apply_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameEmpty),
                ((EditText) editor.findViewById(R.id.travelerNamesEditorFirstName)).getError().toString());

        ((EditText) editor.findViewById(R.id.travelerNamesEditorFirstName)).setText("Ann");
        ((EditText) editor.findViewById(R.id.travelerNamesEditorLastName)).setText("Lee");
        editor.findViewById(R.id.air_names_editing_section_apply_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<AirTravelerDetailsModel> edited = (ArrayList<AirTravelerDetailsModel>)
                shadowOf(editor).getResultIntent().getSerializableExtra("INIT_DATA");
        assertEquals("John", edited.get(0).getFirstName());
        assertEquals("Ann", edited.get(1).getFirstName());
        assertEquals("Lee", edited.get(1).getLastName());
    }

    @Test
    public void leavingANameFieldChecksTheNamesUpToIt() {
        ArrayList<AirTravelerDetailsModel> travelers = new ArrayList<>();
        travelers.add(traveler("J0hn", "Smith"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTravelerEditorActivity.class).putExtra("INIT_DATA", travelers);
        AirTravelerEditorActivity editor = Robolectric.buildActivity(AirTravelerEditorActivity.class, intent).setup().get();
        EditText first = editor.findViewById(R.id.travelerNamesEditorFirstName);
        EditText last = editor.findViewById(R.id.travelerNamesEditorLastName);

        // Focusing the last name checks the first (invalid: a digit) but not the last.
        last.setText("");
        last.getOnFocusChangeListener().onFocusChange(last, true);
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameInvalid), first.getError().toString());
        assertNull(last.getError());

        first.setText("J");
        last.getOnFocusChangeListener().onFocusChange(last, false);
        assertEquals(editor.getString(R.string.AlertTravelerLastNameEmpty), last.getError().toString());
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameInvalid), first.getError().toString());
    }
}
