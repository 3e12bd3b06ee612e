/*
 * Builds a read-only car policy screen by appending inflated rows to one vertical LinearLayout, in
 * this order: opening hours, the matching car specification, vendor policies, then special
 * equipment. onCreate reads a CarPolicyScreenViewModel from the intent extra "INIT_DATA" and
 * copies its parts into fields. It then calls populateLayout, which builds every row through the
 * createHeaderRow, createTimingRow, createCarSpecRow and createDetailRow factories. When the view
 * model asks to jump to the age policy, populateLayout records the "Age Restrictions" header in
 * ageRestrictionView, and onCreate then hides every other child of the content layout. Back
 * navigation finishes through NavigationMediator, and menu items go to SupportMenuHelper with the
 * configured car/hotel support number.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.details.models.CarPolicyScreenViewModel;
import com.belnenia.feature.car.details.models.SpecialEquipmentVO;
import com.belnenia.feature.car.details.models.VehiclePolicyInformationVO;
import com.belnenia.feature.car.details.models.VehiclePolicySubInformationVO;
import com.belnenia.feature.car.details.models.VehicleSpecificationsVO;
import com.belnenia.feature.car.details.models.VehicleVendorPolicyInformationVO;
import com.belnenia.feature.car.details.models.VendorOpeningAndClosingHoursVO;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class CarPolicyActivity extends BaseActivity {

    /**
     * Source of the hours, specification and vendor-policy sections; when it is null, onCreate
     * finishes the screen and populateLayout adds nothing.
     */
    private VehiclePolicyInformationVO vehiclePolicy;
    private ArrayList<VehicleVendorPolicyInformationVO> vendorPolicies;
    private ArrayList<SpecialEquipmentVO> specialEquipment;
    /**
     * Set in onCreate before populateLayout runs; every row factory inflates through it, so it
     * must be assigned first.
     */
    private LayoutInflater inflater;

    private LinearLayout contentLayout;
    /**
     * Header row of the age policy block. It is set only when highlightAgeRestriction is true and
     * a vendor policy titled "Age Restrictions" (any case) exists. If it stays null, the hide pass
     * in onCreate is skipped and the full screen shows.
     */
    private LinearLayout ageRestrictionView = null;

    private String carCode;
    private String carName;
    /**
     * True when the caller wants only the age restriction block visible.
     */
    private boolean highlightAgeRestriction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.car_policy_screen);
        // The layout is the older app's screen too: its bar stays hidden under this screen's toolbar.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);

        CarPolicyScreenViewModel carPolicyScreenViewModel;
        // The extras bundle must be present and must hold a CarPolicyScreenViewModel under
        // "INIT_DATA"; otherwise this line throws.
        carPolicyScreenViewModel = (CarPolicyScreenViewModel) getIntent().getExtras().get("INIT_DATA");
        this.vehiclePolicy = carPolicyScreenViewModel.getVehiclePolicyInformationVO();

        // finish() only schedules the close and onCreate keeps running, so populateLayout checks
        // vehiclePolicy again before touching it.
        if (vehiclePolicy == null)
            this.finish();

        carCode = carPolicyScreenViewModel.getCarCode();
        carName = carPolicyScreenViewModel.getCarType();

        // An empty string makes the car-spec type cell blank, because createCarSpecRow substitutes
        // "-" only for null.
        if (carName == null)
            carName = "";

        highlightAgeRestriction = carPolicyScreenViewModel.isJumptoAgePolicy();

        specialEquipment = carPolicyScreenViewModel.getSpecialEquipmentsVO();

        inflater = LayoutInflater.from(this);


        contentLayout = (LinearLayout) findViewById(R.id.car_policy_ll_main);

        this.populateLayout();

        // Hide pass: with children [hours header, day rows, spec header, spec row, age header,
        // other policy rows], everything except the age header becomes GONE. The age description
        // survives because populateLayout nested it inside that header.
        if (highlightAgeRestriction && ageRestrictionView != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                try {
                    // View.equals compares identity here, so only the recorded header stays; if
                    // the comparison throws, the child is hidden as well.
                    if (!contentLayout.getChildAt(i).equals(ageRestrictionView)) {
                        contentLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    contentLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Section order here is the on-screen order. Each section is skipped when its source list is
     * null.
     */
    private void populateLayout() {

        if (vehiclePolicy != null) {
            vendorPolicies = vehiclePolicy.getVehiclesVendorPolicyInformationVO();
            ArrayList<VendorOpeningAndClosingHoursVO> timings = null;
            if (vehiclePolicy.getOpeningAndClosingHoursVO() != null) {
                timings = vehiclePolicy.getOpeningAndClosingHoursVO().getVendorOpeningAndClosingHoursVOList();
            }
            // Adds a header, then a bold column-heading row, then one row per day in list order;
            // an empty list yields only the two heading rows.
            if (timings != null) {
                contentLayout.addView(this.createHeaderRow(this.getString(R.string.carPolicyScreen_imageLabel_openClosehours)));
                contentLayout.addView(this.createTimingRow(this.getString(R.string.carPolicyScreen_textLabel_day),
                        this.getString(R.string.carPolicyScreen_textLabel_openingHour),
                        this.getString(R.string.carPolicyScreen_textLabel_closingHour), true));
                for (int i = 0; i < timings.size(); i++) {

                    contentLayout.addView(this.createTimingRow(timings.get(i).getDayOfWeek(),
                            timings.get(i).getOpenHours(),
                            timings.get(i).getClosingHours(), false));
                }
            }

            // car spec
            ArrayList<VehicleSpecificationsVO> vendorSpec = null;
            // The spec section needs both the specification list and carCode. The first entry
            // whose vehicle type equals carCode ignoring case wins, e.g. carCode "abc" matches
            // "ABC". If nothing matches, index stays -1 and the section is omitted.
            if (vehiclePolicy.getVehicleSpecificationsVO() != null && carCode != null) {
                vendorSpec = vehiclePolicy.getVehicleSpecificationsVO().getVehicleSpecificationsVOList();
                if (vendorSpec != null) {
                    int index = -1;
                    for (int i = 0; i < vendorSpec.size(); i++) {
                        // Each entry checked before the match must have a non-null vehicle type,
                        // since equalsIgnoreCase is called on it.
                        if (vendorSpec.get(i).getVehicleType().equalsIgnoreCase(carCode)) {
                            index = i;
                            break;
                        }
                    }

                    if (index >= 0) {
                        VehicleSpecificationsVO spec = vendorSpec.get(index);
                        contentLayout.addView(this.createHeaderRow(this
                                .getString(R.string.carPolicyScreen_textLabel_carSpec)));
                        contentLayout.addView(this.createCarSpecRow(carName,
                                spec.getMakeClassGroup(), spec.getExample(),
                                spec.getPassengerCapacity(), spec.getNumberOfDoors(),
                                spec.getNumberOfBags()));
                    }
                }
            }

            // Policies without sub-information get a header plus a sibling description row, except
            // the jumped-to age restriction block, whose description is nested in its header.
            // Policies with sub-information nest their rows inside the header's own LinearLayout,
            // so those rows show and hide with the header.
            if (vendorPolicies != null && vendorPolicies.size() > 0) {
                for (int i = 0; i < vendorPolicies.size(); i++) {
                    VehicleVendorPolicyInformationVO vendorPolicy = vendorPolicies.get(i);

                    // Without sub-information the description is always shown; a null description
                    // becomes the not-applicable string in createDetailRow.
                    if (vendorPolicy.getVehiclePolicySubInformationVO() == null) {
                        View titleView = createHeaderRow(vendorPolicy.getTitle());
                        // if at jump to age policy
                        if (vendorPolicy.getTitle() != null && vendorPolicy.getTitle().equalsIgnoreCase("Age Restrictions") && highlightAgeRestriction) {
                            // The cast relies on the header layout's root being a LinearLayout, so
                            // detail rows can be added inside it.
                            ageRestrictionView = (LinearLayout) titleView;
                        }
                        contentLayout.addView(titleView);
                        View detailRow = createDetailRow(null,
                                vendorPolicy.getDescription());
                        // True only for the header just recorded as the age block. Its description
                        // is nested so the hide pass keeps it visible.
                        if (titleView == ageRestrictionView)
                            ageRestrictionView.addView(detailRow);
                        else
                            contentLayout.addView(detailRow);
                    } else {

                        // Here the header is always used as a container: its description and
                        // sub-rows live inside it.
                        LinearLayout titleView = (LinearLayout) createHeaderRow(vendorPolicy.getTitle());
                        if (vendorPolicy.getTitle() != null && vendorPolicy.getTitle().equalsIgnoreCase("Age Restrictions") && highlightAgeRestriction) {
                            ageRestrictionView = titleView;
                        }
                        contentLayout.addView(titleView);

                        // Unlike the branch above, a null or empty description adds no row at all
                        // instead of the not-applicable text.
                        if (vendorPolicy.getDescription() != null && vendorPolicy.getDescription().length() > 0)
                            titleView.addView(createDetailRow(null,
                                    vendorPolicy.getDescription()));

                        VehiclePolicySubInformationVO subPolicy = vendorPolicy
                                .getVehiclePolicySubInformationVO();

                        if (subPolicy.getVehicleVendorPolicyInformationVOList() != null) {
                            for (int j = 0; j < subPolicy.getVehicleVendorPolicyInformationVOList().size(); j++) {
                                VehicleVendorPolicyInformationVO subVendorPolicy = subPolicy.getVehicleVendorPolicyInformationVOList().get(j);
                                // Each sub-entry becomes a titled detail row; a null title hides
                                // the title view in createDetailRow.
                                titleView.addView(createDetailRow(subVendorPolicy.getTitle(),
                                        subVendorPolicy.getDescription()));
                            }
                        }
                    }
                }
            }

            // The header is added even for an empty list. Each item shows its description as the
            // title and its free text as the detail.
            if (specialEquipment != null) {
                if (specialEquipment != null) {
                    contentLayout.addView(this.createHeaderRow(this
                            .getString(R.string.carPolicyScreen_textLabel_specEquip)));

                    for (int i = 0; i < specialEquipment.size(); i++) {
                        contentLayout.addView(this.createDetailRow(
                                specialEquipment.get(i).getDescription(),
                                specialEquipment.get(i).getFreetext()));
                    }
                }
            }

        }
    }

    /**
     * Fills six fixed labels and six value views. Each null value shows as "-", so a spec with
     * only a passenger count shows "-" in the other five value cells.
     */
    private View createCarSpecRow(String carTypeAll,
                                  String type,
                                  String carEx,
                                  String capacity,
                                  String doors, String bags) {
        View convertView = inflater.inflate(R.layout.car_policy_timing_list_item,
                null);
        TextView carT = (TextView) convertView
                .findViewById(R.id.car_type_label);
        TextView makeT = (TextView) convertView
                .findViewById(R.id.car_make_label);
        TextView exampleT = (TextView) convertView
                .findViewById(R.id.car_example_label);
        TextView capacityT = (TextView) convertView
                .findViewById(R.id.car_capacity_label);
        TextView doorT = (TextView) convertView
                .findViewById(R.id.car_door_label);
        TextView bagT = (TextView) convertView
                .findViewById(R.id.car_bag_label);
        carT.setText(getString(R.string.carPolicyScreen_textLabel_carType));
        makeT.setText(getString(R.string.carPolicyScreen_textLabel_carMake));
        exampleT.setText(getString(R.string.carPolicyScreen_textLabel_carExample));
        capacityT.setText(getString(R.string.carPolicyScreen_textLabel_capacity));
        doorT.setText(getString(R.string.carPolicyScreen_textLabel_cardoors));
        bagT.setText(getString(R.string.carPolicyScreen_textLabel_carBags));

        TextView carTypeText = (TextView) convertView
                .findViewById(R.id.car_type);
        TextView makeText = (TextView) convertView
                .findViewById(R.id.car_make);
        TextView exampleText = (TextView) convertView
                .findViewById(R.id.car_example);
        TextView capacityText = (TextView) convertView
                .findViewById(R.id.car_capacity);
        TextView doorsText = (TextView) convertView
                .findViewById(R.id.car_doors);
        TextView bagsText = (TextView) convertView
                .findViewById(R.id.car_bag);

        if (type == null)
            type = "-";
        if (carEx == null)
            carEx = "-";
        if (capacity == null)
            capacity = "-";
        if (doors == null)
            doors = "-";
        if (bags == null)
            bags = "-";

        carTypeText.setText(carTypeAll != null ? carTypeAll : "-");
        makeText.setText(type);
        exampleText.setText(carEx);
        capacityText.setText(capacity);
        doorsText.setText(doors);
        bagsText.setText(bags);

        return convertView;

    }

    /**
     * Callers cast the returned root to LinearLayout when nesting rows inside a policy header.
     */
    private View createHeaderRow(String text) {
        View theView = inflater.inflate(R.layout.car_policy_list_header, null);
        TextView titleText = (TextView) theView.findViewById(R.id.car_policy_header_title);
        titleText.setText(text);

        return theView;
    }

    /**
     * isHeading makes all three cells bold; it is used once for the column titles above the day
     * rows.
     */
    private View createTimingRow(String day, String openingTime, String closingTime, boolean isHeading) {
        View theView = inflater.inflate(R.layout.car_policy_type_list_item, null);

        TextView dayT = (TextView) theView.findViewById(R.id.car_policy_timimg_day);
        TextView openHour = (TextView) theView.findViewById(R.id.car_policy_timimg_opening_hour);
        TextView closeHour = (TextView) theView.findViewById(R.id.car_policy_timimg_closing_hour);
        dayT.setText(day);
        openHour.setText(openingTime);
        closeHour.setText(closingTime);

        if (isHeading) {
            dayT.setTypeface(null, Typeface.BOLD);
            openHour.setTypeface(null, Typeface.BOLD);
            closeHour.setTypeface(null, Typeface.BOLD);
        }

        return theView;

    }

    /**
     * Title and detail are parsed as HTML in compact mode, so markup in the policy text renders
     * rather than showing as tags. A null title hides the title view; a null detail shows the
     * global not-applicable string.
     */
    private View createDetailRow(String title, String detail) {
        View theView = inflater.inflate(R.layout.car_policy_list_detailed_item,
                null);
        TextView titleText = (TextView) theView.findViewById(R.id.title);
        TextView detailText = (TextView) theView.findViewById(R.id.description);

        if (title == null)
            titleText.setVisibility(View.GONE);
        else
            titleText.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        if (detail != null) {
            detailText.setText(Html.fromHtml(detail, Html.FROM_HTML_MODE_COMPACT));
        }else
            detailText.setText(getString(R.string.GlobalNotApplicable));

        return theView;
    }


    /**
     * Runs the base back handling, then finishes this activity through the navigation mediator.
     */
    @Override
    protected void onBackNavigation() {
        super.onBackNavigation();
        NavigationMediator.ActivityNavigator.finishActivity(this);
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
