/*
 * Shows the cancellation policy for a hotel room, whose room information arrives in the intent
 * extras under "INIT_DATA". onCreate binds four text views and then calls populatePolicyText. That
 * method fills three of them from string resources, with the portal website inserted into the
 * third, and fills the remaining one with the room's own policy.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

/**
 * The Class HotelCancellationPolicyActivity.
 */
public class HotelCancellationPolicyActivity extends BaseActivity {

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Variables">

    /* The cancellation policy text textview. */
    TextView policyTextView;

    /* The cancellation policy1 textview. */
    TextView policy1TextView;

    /* The cancellation policy2 textview. */
    TextView policy2TextView;

    /* The cancellation policy3 textview. */
    TextView policy3TextView;

    /* The room information view model. */
    private HotelRoomInformationViewModel roomInformation;

    // </editor-fold>

    /*
     * ************************************************************
	 * ************ Life Cycle methods *****************************
	 * *************************************************************
	 */

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class inflates this layout, and the lookups below depend on it.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_cancellation_policy_screen);

        policyTextView = (TextView) findViewById(R.id.hotel_cancellation_policy_text_textview);

        policy1TextView = (TextView) findViewById(R.id.hotel_cancellation_policy1_textview);

        policy2TextView = (TextView) findViewById(R.id.hotel_cancellation_policy2_textview);

        policy3TextView = (TextView) findViewById(R.id.hotel_cancellation_policy3_textview);

        //Getting Intent data.
        roomInformation = (HotelRoomInformationViewModel) this.getIntent().getExtras().get("INIT_DATA");

        // Must run after both the views and roomInformation are set, because it reads both.
        populatePolicyText();
    }

    /**
     * Method to populate cancellation policies.
     */
    public void populatePolicyText() {

        policyTextView.setText(this.getResources().getString(R.string.hotel_cancellation_policy_text1));
        policy1TextView.setText(this.getResources().getString(R.string.hotel_cancellation_policy_text2));

        String theFormatText = getString(R.string.hotel_cancellation_policy_text3);
        String thePortalUrl = PortalManager.getInstance().getPortalWebsite();

        // The resource text acts as a format string, and the portal's website URL fills its
        // placeholder.
        String theFullText = String.format(theFormatText, thePortalUrl);

        policy3TextView.setText(theFullText);

        // The room-specific policy is shown only when it is non-null and non-empty; otherwise the
        // view is cleared rather than left with earlier text.
        if (roomInformation != null && roomInformation.getRoomCancelPolicy() != null && roomInformation.getRoomCancelPolicy().length() > 0) {
            policy2TextView.setText("" + roomInformation.getRoomCancelPolicy());
        } else {
            policy2TextView.setText("");
        }
    }

    // </editor-fold>

    @Override
    protected void onMenuItemSelected(MenuItem mItem) {
        // Uses the same car and hotel support number as the other booking screens for the support
        // menu actions.
        String phoneNumber = ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber();

        SupportMenuHelper.handleMenuItem(this, mItem, phoneNumber);
    }

}
