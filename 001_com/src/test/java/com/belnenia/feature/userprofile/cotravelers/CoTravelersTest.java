package com.belnenia.feature.userprofile.cotravelers;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.error;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.type;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.belnenia.feature.userprofile.cotravelers.views.activities.CoTravelerAddActivity;
import com.belnenia.feature.userprofile.cotravelers.views.activities.CoTravelerListActivity;
import com.belnenia.feature.userprofile.cotravelers.views.activities.CoTravelerListDetailsActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Co-travellers from My Account: add one (after a date of birth the form refuses), change a name,
 * remove one.
 */
@RunWith(RobolectricTestRunner.class)
public class CoTravelersTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void addEditAndRemoveACoTraveller() {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_co_travelers).performClick();
        CoTravelerListActivity list = follow(account, CoTravelerListActivity.class);
        assertEquals("Luis Lopez", name(list, 0));

        list.findViewById(R.id.ll_co_traveler_add).performClick();
        CoTravelerAddActivity add = follow(list, CoTravelerAddActivity.class);
        type(add, R.id.et_co_traveler_first_name, "Maria");
        type(add, R.id.et_co_traveler_last_name, "Lopez");
        add.findViewById(R.id.rb_co_traveler_female).performClick();
        type(add, R.id.et_co_traveler_dob, "02/30/2015");
        add.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(add.getString(R.string.DobValidAlertText), error(add, R.id.et_co_traveler_dob));
        assertNull(shadowOf(add).getNextStartedActivity());

        type(add, R.id.et_co_traveler_dob, "02/20/2015");
        add.findViewById(R.id.baseCallToActionButton).performClick();
        list = follow(add, CoTravelerListActivity.class);
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_co_traveler_list)).getAdapter().getCount());
        assertEquals(list.getString(R.string.CoTravelerAddText), alert());

        ListView rows = list.findViewById(R.id.lv_co_traveler_list);
        int maria = position(rows, "Maria Lopez");
        rows.performItemClick(null, maria, maria);
        CoTravelerListDetailsActivity details = follow(list, CoTravelerListDetailsActivity.class);
        assertEquals("02/20/2015", ((TextView) details.findViewById(R.id.et_co_traveler_dob)).getText().toString());
        type(details, R.id.et_co_traveler_last_name, "Lopez-Vega");
        details.findViewById(R.id.baseCallToActionButton).performClick();
        list = follow(details, CoTravelerListActivity.class);
        assertEquals(list.getString(R.string.CoTravelerDetailsUpdateText), alert());
        rows = list.findViewById(R.id.lv_co_traveler_list);
        assertEquals(1, position(rows, "Maria Lopez-Vega") + position(rows, "Luis Lopez"));

        list.findViewById(R.id.ll_co_traveler_remove).performClick();
        rows.getAdapter().getView(position(rows, "Luis Lopez"), null, rows).findViewById(R.id.tv_list_item_remove).performClick();
        list = follow(list, CoTravelerListActivity.class);
        rows = list.findViewById(R.id.lv_co_traveler_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Maria Lopez-Vega", name(list, 0));
        assertEquals(list.getString(R.string.CoTravelerDeletedText), alert());
    }

    private static String name(CoTravelerListActivity list, int position) {
        return ((CoTravelerDataModel) ((ListView) list.findViewById(R.id.lv_co_traveler_list)).getAdapter().getItem(position)).getFullName();
    }

    private static int position(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((CoTravelerDataModel) rows.getAdapter().getItem(i)).getFullName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }
}
