/*
 * Builds the driver-details section of a car booking screen. It inflates a fixed layout, fills the
 * name fields from a driver model and lists special equipment as checkbox rows. For one car engine
 * value it also shows age, country, state and passenger pickers. setContentIntoView wires the
 * listeners, builds the equipment rows and registers every picker with this view;
 * onCustomPickerClickEvent then opens a list dialog for each picker id and writes the chosen value
 * back as that picker's label. The driver model set through setTravelerDetailModel is shared
 * state: selection and applyTravelerDetail write into it, populateFields reads it, and
 * fillCriteria copies the typed text into it before passing it to booking criteria. validateForm
 * checks names, equipment count and the extra pickers in a fixed order and stops at the first
 * failure.
 */
package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.data.bookingCriteria;
import com.belnenia.common.extensions.IntentUtils;
import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.car.booking.models.DriverIconDetails;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.activities.CarPolicyActivity;
import com.belnenia.feature.car.details.models.CarDetailsDriverViewModel;
import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.car.details.models.CarPolicyScreenViewModel;
import com.belnenia.feature.car.details.models.SpecialEquipmentVO;
import com.belnenia.feature.car.details.views.activities.CarDetailActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements PickerClickListener so every picker set up in setupPickers reports its clicks back
 * here, keyed by that picker's view id.
 */
public class CarDetailDriverInfoView extends LinearLayout implements PickerClickListener {

    private CustomEditText firstNameField;
    private CustomEditText lastNameField;
    private CustomPickerButton previousPassengerPicker;
    private CustomPickerButton agePicker;
    private CustomPickerButton countryPicker;
    private CustomPickerButton statePicker;
    private CustomPickerButton passengersPicker;
    private LinearLayout membershipLayout;
    private CustomEditText membershipIdField;
    private LinearLayout equipmentLayout;
    private LinearLayout userAdditionalInfoLayout;
    private LinearLayout additionalInfoLayout;
    private CustomEditText airlineCodeField;
    private CustomEditText stateEditText;
    private CustomEditText flightNumberField;
    private TextView under25Text;
    private TextViewCOAFont equipmentArrow;
    private TextView equipmentInfoText;
    private List<CarDriverDetailModel> previousTravelers;
    private LinearLayout dummyLayout;

    /**
     * Reused across openings of the previous-traveler list. It is reset to null when that list is
     * cancelled or when there are no previous travelers, so the next opening builds a new builder.
     */
    AlertDialog.Builder previousTravelersDialog = null;
    /**
     * When true, each equipment row's checkbox is set again from the equipment list entry at the
     * same position. It starts false and no shown code sets it.
     */
    boolean restoreCheckedState = false;
    /**
     * Tracks whether the equipment and membership sections are shown. It starts true and flips on
     * each release on the header.
     */
    private boolean detailsExpanded = true;
    private String[] countryNames;
    private String[] statesOfFirstCountry;
    private String[] statesOfSecondCountry;
    /**
     * Index into countryNames of the picked country. 0 and 1 mean a country with a state list, and
     * any higher value means the state is typed in. It starts at 0, matching the first country
     * shown as the default label.
     */
    private int selectedCountryIndex = 0;
    /**
     * Shared driver record. Previous-traveler selection and applyTravelerDetail write into it, so
     * it must be set through setTravelerDetailModel before either runs.
     */
    CarDriverDetailModel driverDetail;
    /**
     * Scratch reference used by the checkbox click handler for the equipment item whose checked
     * flag it last changed.
     */
    SpecialEquipmentVO changedEquipment;
    private CarDetailsDriverViewModel detailsModel;
    private ArrayList<SpecialEquipmentVO> equipmentList;
    /**
     * Set by the adapter for the row it is building, so after setContentIntoView finishes these
     * hold only the last row built.
     */
    CheckBox currentCheckBox;
    SpecialEquipmentVO currentEquipment;
    /**
     * Checkboxes of the HCR and HCL rows, captured while the rows are built, so that a click on
     * one can untick the other.
     */
    private CheckBox handicapRightBox;
    private CheckBox handicapLeftBox;
    private ArrayAdapter<SpecialEquipmentVO> equipmentAdapter;
    private EquipmentViewHolder holder;

    /**
     * Every constructor inflates the layout and looks up the child views, so the fields are ready
     * whether the view is created in code or from XML.
     */
    public CarDetailDriverInfoView(final Context context) {
        super(context);
        initViews();
    }

    public CarDetailDriverInfoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarDetailDriverInfoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CarDetailDriverInfoView(final Context context,
                                   final AttributeSet attrs,
                                   final int defStyleAttr,
                                   final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Attaching to this view makes the layout's children children of this LinearLayout, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.car_detail_driver_info_segment_layout, this, true);
        previousPassengerPicker = (CustomPickerButton) findViewById(R.id.car_trvl_det_detail_spinner_previous_pessenger);
        agePicker = (CustomPickerButton) findViewById(R.id.car_trvl_det_detail_spinner_pessenger_age);
        countryPicker = (CustomPickerButton) findViewById(R.id.car_trvl_det_detail_spinner_pessenger_country);
        statePicker = (CustomPickerButton) findViewById(R.id.car_trvl_det_detail_spinner_state);
        passengersPicker = (CustomPickerButton) findViewById(R.id.car_trvl_det_detail_spinner_passengers);
        firstNameField = (CustomEditText) findViewById(R.id.car_trvl_det_detail_first_name);
        lastNameField = (CustomEditText) findViewById(R.id.car_trvl_det_detail_last_name);
        membershipLayout = (LinearLayout) findViewById(R.id.membership_layout);
        membershipIdField = (CustomEditText) findViewById(R.id.car_trvl_det_detail_membership_id_edt_txt);
        equipmentLayout = (LinearLayout) findViewById(R.id.car_trvl_det_detail_equipment_layout);
        equipmentArrow = (TextViewCOAFont) findViewById(R.id.car_trvl_det_detail_equipment_arrow);
        airlineCodeField = (CustomEditText) findViewById(R.id.car_trvl_det_detail_airline_code);
        stateEditText = (CustomEditText) findViewById(R.id.car_trvl_det_detail_state_edit_text);
        flightNumberField = (CustomEditText) findViewById(R.id.car_trvl_det_detail_flight_number);
        under25Text = (TextView) findViewById(R.id.car_trvl_det_detail_btn_under25);
        userAdditionalInfoLayout = (LinearLayout) findViewById(R.id.ll_UserAdditionalInformation);
        additionalInfoLayout = (LinearLayout) findViewById(R.id.car_trvl_det_detail_additional_info_layout);
        dummyLayout = (LinearLayout) findViewById(R.id.car_trvl_detail_dummy_layout);
    }

    /**
     * Stores the list used by showPreviousTravelers. A null or empty list leads to the
     * no-previous-passenger alert instead of a dialog.
     */
    public void setPreviousTravelers(final List<CarDriverDetailModel> previousTravelers) {
        this.previousTravelers = previousTravelers;
    }

    public void setContentIntoView(final CarDetailsDriverViewModel model) {
        detailsModel = model;
        equipmentList = model.getSpecialEquipments();
        // Names come from the model's driver detail first. populateFields below overwrites them
        // with driverDetail when that is set, so the shared driver record wins.
        if (model.getDriverDetailModel() != null && model.getDriverDetailModel().getFirstName() != null) {
            firstNameField.setText(model.getDriverDetailModel().getFirstName());
        }
        if (model.getDriverDetailModel() != null && model.getDriverDetailModel().getLastName() != null) {
            lastNameField.setText(model.getDriverDetailModel().getLastName());
        }

        populateFields();

        // Only this engine value, matched ignoring case, shows the age, country, state and
        // passenger fields, and only then are the country and state arrays loaded. validateForm
        // checks those fields only while this layout is visible.
        if (model.getCarEngine() != null && model.getCarEngine().equalsIgnoreCase("AUTOEUROPE")) {
            additionalInfoLayout.setVisibility(View.VISIBLE);
            loadCountryLists();
        } else {
            additionalInfoLayout.setVisibility(View.GONE);
        }

        // The whole header acts as the toggle for the equipment and membership sections.
        userAdditionalInfoLayout.setOnTouchListener((v, event) -> {
            return onHeaderTouch(v, event);
        });

        // The under-25 link is shown in every case and opens the car policy screen at its age
        // rules.
        under25Text.setVisibility(View.VISIBLE);
        under25Text.setOnClickListener(v -> {
            openCarPolicy(model, v);
        });

        // Clears the rows from any earlier call, so repeated calls do not stack equipment rows.
        if (equipmentLayout != null) {
            equipmentLayout.removeAllViews();
        }

        if (null != equipmentList) {
            // Hand-control equipment is moved to the end of the list
            List<SpecialEquipmentVO> tempList = new ArrayList<SpecialEquipmentVO>();
            // Removing at i shifts the next item into slot i, so i is stepped back to test that
            // item too. For example, codes [A, HCL, B, HCR] end as [A, B, HCL, HCR], with order
            // kept within each group.
            for (int i = 0; i < equipmentList.size(); i++) {
                SpecialEquipmentVO specialEquipmentVO = equipmentList.get(i);
                if (specialEquipmentVO.getCode().equalsIgnoreCase("HCR") || specialEquipmentVO.getCode().equalsIgnoreCase("HCL")) {
                    tempList.add(specialEquipmentVO);
                    equipmentList.remove(i);
                    i--;
                }
            }
            equipmentList.addAll(tempList);

            equipmentAdapter = new EquipmentAdapter(getContext(), equipmentList);
            // Each row is built through the adapter with no view to reuse, so every row gets a
            // freshly inflated view with its title set.
            for (int i = 0; i < equipmentList.size(); i++) {
                if (equipmentList.get(i).getCode().equalsIgnoreCase("HCR") ||
                        equipmentList.get(i).getCode().equalsIgnoreCase("HCL")) {
                    // The info text is built only while the field is null, so it is added just
                    // before the first hand-control row. Because those rows sit at the end, it
                    // appears above them.
                    if (equipmentInfoText == null) {
                        equipmentInfoText = new TextView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are in pixels: 10 on the left, right and bottom, and none on
                        // top. The text size of 13 is in scaled pixels, the default unit.
                        layoutParams.setMargins(10, 0, 10, 10);
                        String travelersPhoneNumber = getResources().getString(R.string.car_travelers_phone_number);
                        String text = getResources().getString(R.string.travelersDetailsScreen_infotxt_equpInfo, travelersPhoneNumber);
                        equipmentInfoText.setLayoutParams(layoutParams);
                        equipmentInfoText.setTextColor(getContext().getResources().getColor(R.color.base_primary_placeholder_color));
                        equipmentInfoText.setTextSize(13);
                        equipmentInfoText.setText(text);

                        equipmentLayout.addView(equipmentInfoText, layoutParams);

                        // The plain text set above is replaced below by this spannable copy, which
                        // makes the phone number tappable.
                        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

                        URLSpan enableCall = new URLSpan("https://m.travelsite.example/airlinesnumber") {
                            @Override
                            public void onClick(View widget) {
                                if (getContext() instanceof BaseActivity) {
                                    IntentUtils.dialPhoneNumber(getContext(), getContext().getString(R.string.car_details_support_phone));
                                }
                            }
                        };

                        // The span covers only the phone number inside the formatted text. For
                        // example, a 4-character number starting at index 10 gives a span from 10
                        // to 14.
                        int start = text.indexOf(travelersPhoneNumber);
                        int end = start + travelersPhoneNumber.length();
                        spannable.setSpan(enableCall, text.indexOf(travelersPhoneNumber), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        equipmentInfoText.setText(spannable, TextView.BufferType.SPANNABLE);
                        // LinkMovementMethod is what makes the URLSpan clickable. Its onClick is
                        // overridden, so a tap places a call instead of opening the URL. The call
                        // is made only when the context is an BaseActivity.
                        equipmentInfoText.setMovementMethod(LinkMovementMethod.getInstance());
                        // Link color for the phone number span, separate from the grey body text
                        // color.
                        int color = getContext().getResources().getColor(R.color.blue500);
                        equipmentInfoText.setLinkTextColor(color);
                    }
                }
                View view = equipmentAdapter.getView(i, null, equipmentLayout);
                equipmentLayout.addView(view);
            }
        }
        setupPickers();
    }

    /**
     * Returns true for every event, so the header consumes the whole gesture. The toggle fires
     * once, on ACTION_UP, and not on each move.
     */
    private boolean onHeaderTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleAdditionalInfo();
        }
        return true;
    }

    /**
     * Builds the policy screen model with the age-policy jump flag set, so the policy screen opens
     * at the age rules. It navigates with a web-view screen type and a back button. The host
     * context is cast to CarDetailActivity, so this view must sit inside that activity.
     */
    private void openCarPolicy(CarDetailsDriverViewModel model, View v) {
        CarPolicyScreenViewModel viewModel = new CarPolicyScreenViewModel();
        viewModel.setVehiclePolicyInformationVO(model.getVehiclePolicyInfo());
        viewModel.setCarCode(model.getCarCode());
        viewModel.setCarType(model.getCarType());
        viewModel.setJumptoAgePolicy(true);
        viewModel.setSpecialEquipmentsVO(model.getSpecialEquipments());
        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setBackButtonVisible(true);
        controllerPropertiesModel.setScreenTitle(DateUtils.getLocalizedString(getContext(), R.string.global_screenTitle_carPolicy));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);

        ActivityNavigator.navigate(((CarDetailActivity) getContext()),
                CarPolicyActivity.class,
                controllerPropertiesModel,
                viewModel);
    }

    /**
     * Each array is filled once, only while it is still null and its source list exists; later
     * calls keep the first arrays. Indexes match the source lists, so index 0 is the first country
     * and its states.
     */
    private void loadCountryLists() {
        if (countryNames == null && bookingCriteria.getCountries() != null) {
            countryNames = new String[bookingCriteria.getCountries().size()];
            for (int i = 0; i < bookingCriteria.getCountries().size(); i++) {
                countryNames [i] = bookingCriteria.getCountries().get(i).getName();
            }
        }

        if (statesOfFirstCountry == null && bookingCriteria.getFirstCountryStates() != null) {
            statesOfFirstCountry = new String[bookingCriteria.getFirstCountryStates().size()];
            for (int i = 0; i < bookingCriteria.getFirstCountryStates().size(); i++) {
                statesOfFirstCountry[i] = bookingCriteria.getFirstCountryStates().get(i).getName();
            }
        }

        if (statesOfSecondCountry == null && bookingCriteria.getSecondCountryStates() != null) {
            statesOfSecondCountry = new String[bookingCriteria.getSecondCountryStates().size()];
            for (int i = 0; i < bookingCriteria.getSecondCountryStates().size(); i++) {
                statesOfSecondCountry[i] = bookingCriteria.getSecondCountryStates().get(i).getName();
            }
        }
    }

    /**
     * Registers each picker with this view as listener and with its own view id, which
     * onCustomPickerClickEvent uses to tell them apart. The remaining arguments are the same for
     * all five pickers.
     */
    void setupPickers() {
        previousPassengerPicker.setupPicker(this, getResources().getString(R.string.travelersDetailsScreen_hint_prePassenger), false, 0, false,
                R.id.car_trvl_det_detail_spinner_previous_pessenger, getResources().getColor(R.color.base_primary_placeholder_color));
        agePicker.setupPicker(this, getResources().getString(R.string.text_age), false, 0, false,
                R.id.car_trvl_det_detail_spinner_pessenger_age, getResources().getColor(R.color.base_primary_placeholder_color));
        countryPicker.setupPicker(this, getResources().getString(R.string.GlobalPlaceHolderCountry), false, 0, false,
                R.id.car_trvl_det_detail_spinner_pessenger_country, getResources().getColor(R.color.base_primary_placeholder_color));
        statePicker.setupPicker(this, getResources().getString(R.string.text_state), false, 0, false,
                R.id.car_trvl_det_detail_spinner_state, getResources().getColor(R.color.base_primary_placeholder_color));
        passengersPicker.setupPicker(this, getResources().getString(R.string.text_passengers), false, 0, false,
                R.id.car_trvl_det_detail_spinner_passengers, getResources().getColor(R.color.base_primary_placeholder_color));

        // The first country name is shown as the default, in line with selectedCountryIndex
        // starting at 0. Without loaded names the label is left unchanged.
        if (countryNames != null && countryNames.length > 0) {
            countryPicker.setLabel(countryNames[0]);
        }

        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        int year = gregorianCalendar.get(Calendar.YEAR);
        int month = gregorianCalendar.get(Calendar.MONTH);
        int date = gregorianCalendar.get(Calendar.DATE);

        // Calendar months are zero-based, so one is added, and single digits get a leading zero.
        // For example, March gives month 2 and strMonth "03", and day 7 gives strDate "07".
        String strMonth = "" + (month + 1);
        if (strMonth.length() <= 1) {
            strMonth = "0" + strMonth;
        }
        String strDate = "" + date;
        if (strDate.length() <= 1) {
            strDate = "0" + strDate;
        }
        DriverIconDetails driverIconDetails = new DriverIconDetails();
        driverIconDetails.setID("-1");
        driverIconDetails.setIconType("driver");
        driverIconDetails.setIconLabel(DateUtils.getLocalizedString(getContext(), R.string.travelersDetailsScreen_txtLabel_driverDetail));
        driverIconDetails.setTravelerType("DRIVER");
    }

    public CarDriverDetailModel getDriverDetailModel() {
        return driverDetail;
    }

    public void setTravelerDetailModel(final CarDriverDetailModel driverDetail) {
        this.driverDetail = driverDetail;
    }

    /** Hides the previous-driver picker when there is nobody to pick. */
    public void hidePreviousTravelers() {
        previousPassengerPicker.setVisibility(GONE);
    }

    /**
     * Each entry is shown as first name, a space and last name, so "Ann" and "Lee" give "Ann Lee".
     */
    public void showPreviousTravelers() {
        if (previousTravelers == null || previousTravelers.isEmpty()) {
            ActivityNavigator.showAlert(
                    getContext(),
                    null,
                    DateUtils.getLocalizedString(getContext(), R.string.travelersDetailsScreen_validate_noPrvPassengar),
                    DateUtils.getLocalizedString(getContext(), R.string.GlobalOk));
            previousTravelersDialog = null;
        } else {
            // The builder is kept between openings, and its items and listeners are replaced each
            // time.
            if (this.previousTravelersDialog == null) {
                this.previousTravelersDialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            }
            String[] names = new String[previousTravelers.size()];
            for (int i = 0; i < previousTravelers.size(); i++) {
                names[i] = previousTravelers.get(i).getFirstName() + " " + previousTravelers.get(i).getLastName();
            }

            previousTravelersDialog.setItems(names, (dialog, which) -> onPreviousTravelerSelected(dialog, which));
            previousTravelersDialog.setOnCancelListener(dialog -> onPreviousTravelersCancel(dialog));
            previousTravelersDialog.show();
        }
    }

    /**
     * Clears the name fields and copies the chosen entry's name, traveler id and profile flag into
     * driverDetail. It then fills the fields back from driverDetail, so they end up showing the
     * chosen traveler.
     */
    private void onPreviousTravelerSelected(final DialogInterface dialog, final int which) {
        refreshFields();
        firstNameField.setText("");
        lastNameField.setText("");
        driverDetail.setFirstName(previousTravelers.get(which).getFirstName());
        driverDetail.setLastName(previousTravelers.get(which).getLastName());
        driverDetail.setTravelerID(previousTravelers.get(which).getTravelerID());
        driverDetail.setUserProfileData(previousTravelers.get(which).isUserProfileData());
        // The chosen index is stored as a string under a fixed preference key.
        PreferenceManager.getInstance().putString("cached_car_previous_passenger_index", String.valueOf(which));
        populateFields();
    }

    /**
     * Dropping the builder means the next opening of the list starts from a new one.
     */
    private void onPreviousTravelersCancel(final DialogInterface dialog) {
        previousTravelersDialog = null;
    }

    /**
     * Only refreshes drawable state; the field text is left unchanged.
     */
    public void refreshFields() {
        firstNameField.refreshDrawableState();
        lastNameField.refreshDrawableState();
    }

    /**
     * Does nothing while driverDetail is null, so the fields keep whatever they held.
     */
    void populateFields() {
        if (driverDetail != null) {
            firstNameField.setText(driverDetail.getFirstName());
            lastNameField.setText(driverDetail.getLastName());
        }
    }

    /**
     * Copies the same four values as a previous-traveler selection, but does not clear the fields
     * first or store an index. driverDetail must already be set.
     */
    public void applyTravelerDetail(final CarDriverDetailModel detail) {
        driverDetail.setFirstName(detail.getFirstName());
        driverDetail.setLastName(detail.getLastName());
        driverDetail.setTravelerID(detail.getTravelerID());
        driverDetail.setUserProfileData(detail.isUserProfileData());
        populateFields();
    }

    @Override
    public void onCustomPickerClickEvent(final int id) {
        // Dispatches on the id each picker was registered with in setupPickers. An unknown id, or
        // a passenger click without a capacity, does nothing.
        if (id == R.id.car_trvl_det_detail_spinner_previous_pessenger) {
            showPreviousTravelers();
        } else if (id == R.id.car_trvl_det_detail_spinner_pessenger_age) {
            // The list is offered only when both bounds are positive and the minimum is below the
            // maximum; otherwise the click does nothing. The size is max minus min plus one, so 21
            // to 25 gives five entries, "21" to "25".
            if (detailsModel.getMinDriverAge() > 0 && detailsModel.getMaxDriverAge() > 0 && detailsModel.getMinDriverAge() < detailsModel.getMaxDriverAge()) {
                String[] ageList = new String[detailsModel.getMaxDriverAge() - detailsModel.getMinDriverAge() + 1];
                for (int i = detailsModel.getMinDriverAge(), j = 0; i <= detailsModel.getMaxDriverAge(); i++, j++) {
                    ageList[j] = String.valueOf(i);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setItems(ageList, (dialog, which) -> onAgeSelected(ageList, dialog, which));
                builder.setOnCancelListener(dialog -> onAgeCancel(dialog));
                builder.show();
            }
        } else if (id == R.id.car_trvl_det_detail_spinner_pessenger_country) {
            // Offers the names loaded by loadCountryLists, in the same order, so the index picked
            // lines up with selectedCountryIndex.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setItems(countryNames, (dialog, which) -> onCountrySelected(dialog, which));
            builder.setOnCancelListener(dialog -> onCountryCancel(dialog));
            builder.show();
        } else if (id == R.id.car_trvl_det_detail_spinner_state) {
            // The state options depend on the country currently shown on the country picker.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setItems(getStateList(), (dialog, which) -> onStateSelected(dialog, which));
            builder.setOnCancelListener(dialog -> onStateCancel(dialog));
            builder.show();
        } else if (id == R.id.car_trvl_det_detail_spinner_passengers && detailsModel != null && detailsModel.getPassengerCapacity() != null && detailsModel.getPassengerCapacity().length() > 0) {
            int passengersCapacity = Integer.parseInt(detailsModel.getPassengerCapacity());
            String[] passengers = new String[passengersCapacity];
            for (int i = 1, j = 0; i <= passengersCapacity; i++, j++) {
                passengers[j] = String.valueOf(i);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setItems(passengers, (dialog, which) -> onPassengersSelected(passengers, dialog, which));
            builder.setOnCancelListener(dialog -> onPassengersCancel(dialog));
            builder.show();
        }
    }

    /**
     * The chosen string becomes the label; validateForm later checks only that a label is present.
     */
    private void onAgeSelected(final String[] ageList, final DialogInterface dialog, final int which) {
        agePicker.setLabel(ageList[which]);
        agePicker.clearFocus();
        dialog.dismiss();
    }

    private void onAgeCancel(final DialogInterface dialog) {
        agePicker.clearFocus();
        dialog.dismiss();
    }

    /**
     * Besides setting the label, this keeps the index for validateForm and switches the state
     * controls to match.
     */
    private void onCountrySelected(final DialogInterface dialog, final int which) {
        countryPicker.setLabel(countryNames[which]);
        selectedCountryIndex = which;
        updateStateVisibility(which);
        countryPicker.clearFocus();
        dialog.dismiss();
    }

    private void onCountryCancel(final DialogInterface dialog) {
        countryPicker.clearFocus();
        dialog.dismiss();
    }

    /**
     * The state list is looked up again from the current country label, and the chosen entry
     * becomes the label.
     */
    private void onStateSelected(final DialogInterface dialog, final int which) {
        statePicker.setLabel(getStateList()[which]);
        statePicker.clearFocus();
        dialog.dismiss();
    }

    private void onStateCancel(final DialogInterface dialog) {
        statePicker.clearFocus();
        dialog.dismiss();
    }

    private void onPassengersSelected(final String[] passengers, final DialogInterface dialog, final int which) {
        passengersPicker.setLabel(passengers[which]);
        passengersPicker.clearFocus();
        dialog.dismiss();
    }

    private void onPassengersCancel(final DialogInterface dialog) {
        passengersPicker.clearFocus();
        dialog.dismiss();
    }

    /**
     * Chooses the list by comparing the country label, ignoring case, with the first two country
     * names. Any other label gives null.
     */
    private String[] getStateList() {
        String[] stateList = null;
        if (countryPicker != null && countryPicker.getText() != null) {
            if (countryPicker.getText().equalsIgnoreCase(countryNames[0])) {
                stateList = statesOfFirstCountry;
            } else if (countryPicker.getText().equalsIgnoreCase(countryNames[1])) {
                stateList = statesOfSecondCountry;
            }
        }
        return stateList;
    }

    /**
     * Names are copied as typed, while airline code, membership id and flight number are trimmed.
     * The shared driverDetail, null or not, and the equipment list with its checked flags are then
     * set on the criteria's driver view model, and the same criteria object is returned.
     */
    public CarBookingCriteria fillCriteria(final CarBookingCriteria criteria) {
        if (driverDetail != null) {
            driverDetail.setFirstName(firstNameField.getText().toString());
            driverDetail.setLastName(lastNameField.getText().toString());
            driverDetail.setAirlineCode(airlineCodeField.getText().toString().trim());
            driverDetail.setMembershipID(membershipIdField.getText().toString().trim());
            driverDetail.setAirlineNumber(flightNumberField.getText().toString().trim());
        }
        criteria.getCarDetailViewModel().getCarDetailsDriverViewModel().setDriverDetailModel(driverDetail);
        criteria.getCarDetailViewModel().getCarDetailsDriverViewModel().setSpecialEquipments(equipmentList);
        return criteria;
    }

    /**
     * Has the same effect as hidePreviousTravelers.
     */
    public void hidePreviousPassengerPicker() {
        previousPassengerPicker.setVisibility(View.GONE);
    }

    /**
     * Builds one checkbox row per equipment item and writes each click straight into that item's
     * checked flag. It shares currentEquipment, currentCheckBox, holder and the hand-control box
     * fields with the outer view.
     */
    private class EquipmentAdapter extends ArrayAdapter<SpecialEquipmentVO> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        public EquipmentAdapter(Context context, List<SpecialEquipmentVO> objects) {
            super(context, R.layout.car_equipment_list_item, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            currentEquipment = getItem(position);
            TextView title = null;
            ImageView icon = null;
            // A new view gets its title set. The holder keeps only the checkbox and icon, so on a
            // reused view title stays null and the title text is not updated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_equipment_list_item, null);
                currentCheckBox = (CheckBox) convertView.findViewById(R.id.car_equp_list_item_chekbx);
                icon = (ImageView) convertView.findViewById(R.id.car_equp_list_item_equp_image);
                title = (TextView) convertView.findViewById(R.id.car_equp_list_item_equp_title_text);
                // The click listener is attached only when a row is first inflated; a reused row
                // keeps the listener it already has.
                convertView.setTag(new EquipmentViewHolder(currentCheckBox, icon));
                currentCheckBox.setOnClickListener(v -> {
                    onCheckBoxClicked(v);
                });
            } else {
                holder = (EquipmentViewHolder) convertView.getTag();
                currentCheckBox = holder.getCheckBox();
                icon = holder.getImageView();
            }
            // The checkbox carries its equipment item as its tag, which is how onCheckBoxClicked
            // finds the item to update.
            currentCheckBox.setTag(currentEquipment);
            currentCheckBox.setChecked(currentEquipment.isChecked());

            if (restoreCheckedState) {
                currentCheckBox.setChecked(equipmentList.get(position).isChecked());
            }

            if (title != null) {
                title.setText(DateUtils.formatLabel(currentEquipment.getDescription()));
            }

            // Remembering the HCL and HCR boxes here sets up their mutual exclusion. Both rows
            // show the same icon, and all other rows hide it.
            if (currentEquipment.getCode().equalsIgnoreCase("HCL")) {
                handicapLeftBox = currentCheckBox;
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.car_handicaped);
            } else if (currentEquipment.getCode().equalsIgnoreCase("HCR")) {
                handicapRightBox = currentCheckBox;
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.car_handicaped);
            } else {
                icon.setVisibility(View.GONE);
            }
            return convertView;
        }

        // The two hand-control options exclude each other
        private void onCheckBoxClicked(final View v) {
            // The clicked item's flag follows the box first. Then, if both hand-control boxes
            // exist and the clicked one is now ticked, the other box and its item are unticked:
            // HCL ticked, then ticking HCR, leaves only HCR ticked. Unticking either box leaves
            // the other alone.
            CheckBox checkBox = (CheckBox) v;
            changedEquipment = (SpecialEquipmentVO) checkBox.getTag();
            boolean isChecked = checkBox.isChecked();
            changedEquipment.setChecked(isChecked);
            if (handicapLeftBox != null && handicapRightBox != null) {
                if (handicapLeftBox.equals(checkBox) && handicapLeftBox.isChecked()) {
                    handicapRightBox.setChecked(false);
                    changedEquipment = (SpecialEquipmentVO) handicapRightBox.getTag();
                    changedEquipment.setChecked(false);
                }

                if (handicapRightBox.equals(checkBox) && handicapRightBox.isChecked()) {
                    handicapLeftBox.setChecked(false);
                    changedEquipment = (SpecialEquipmentVO) handicapLeftBox.getTag();
                    changedEquipment.setChecked(false);
                }
            }
        }
    }

    /**
     * Caches the checkbox and icon of an inflated row so a reused row can skip the lookups; the
     * title view is not cached.
     */
    private static class EquipmentViewHolder {
        private CheckBox checkBox;
        private ImageView imageView;

        public EquipmentViewHolder(CheckBox checkBox, ImageView imageView) {
            this.checkBox = checkBox;
            this.imageView = imageView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Hides or shows the equipment and membership sections together and sets the arrow icon,
     * downward when collapsed and upward when expanded.
     */
    void toggleAdditionalInfo() {
        if (detailsExpanded) {
            detailsExpanded = false;
            equipmentLayout.setVisibility(View.GONE);
            membershipLayout.setVisibility(View.GONE);
            equipmentArrow.setText(DateUtils.getLocalizedString(getContext(), R.string.font_icon_downward_arrow));
        } else {
            detailsExpanded = true;
            equipmentLayout.setVisibility(View.VISIBLE);
            membershipLayout.setVisibility(View.VISIBLE);
            equipmentArrow.setText(DateUtils.getLocalizedString(getContext(), R.string.font_icon_upward_arrow));
            dummyLayout.requestFocus();
            dummyLayout.clearFocus();
        }
    }

    // The first two countries pick a state from a list, all others type it in
    private void updateStateVisibility(final int selectedCountryIndex) {
        // For country 0 or 1, a picked state is kept only if it appears, ignoring case, in that
        // country's list; otherwise the label is blanked, and the text field is hidden and
        // emptied. Switching from the first to the second country clears a state found only in the
        // first list. Any other index hides and blanks the picker and shows the text field.
        boolean found;
        if (selectedCountryIndex == 0) {
            found = false;
            for (int i = 0; i < statesOfFirstCountry.length; i++) {
                if (statePicker.getText() != null && statePicker.getText().equalsIgnoreCase(statesOfFirstCountry[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                statePicker.setLabel("");
            }
            statePicker.setVisibility(View.VISIBLE);
            stateEditText.setVisibility(View.GONE);
            stateEditText.setText("");
        } else if (selectedCountryIndex == 1) {
            found = false;
            for (int i = 0; i < statesOfSecondCountry.length; i++) {
                if (statePicker.getText() != null && statePicker.getText().equalsIgnoreCase(statesOfSecondCountry[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                statePicker.setLabel("");
            }
            statePicker.setVisibility(View.VISIBLE);
            stateEditText.setVisibility(View.GONE);
            stateEditText.setText("");
        } else {
            statePicker.setVisibility(View.GONE);
            statePicker.setLabel("");
            stateEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the driver detail on the stored model with a new one that holds only the current
     * names, so other values of the earlier detail are not carried over. Returns null if
     * setContentIntoView has not run.
     */
    public CarDetailsDriverViewModel getUpdatedCarDriverInfo() {
        if (detailsModel != null) {
            String firstName = firstNameField.getText().toString();
            String lastName = lastNameField.getText().toString();

            CarDriverDetailModel detailModel = new CarDriverDetailModel();
            detailModel.setFirstName(firstName);
            detailModel.setLastName(lastName);

            detailsModel.setDriverDetailModel(detailModel);
        }
        return detailsModel;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its error, moves focus to that
     * field and returns false.
     */
    public boolean validateForm() {
        //Restrict string until 2 letters are filled
        if (firstNameField.getEditableText().toString().trim().length() <= 0) {
            firstNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.FirstNameAlert));
            firstNameField.requestFocus();
            return false;
        }

        // After trimming, an empty name gets the missing-name message and a one-character name
        // gets the invalid-name message, so " A " trims to "A" and fails here.
        if (firstNameField.getEditableText().toString().trim().length() < 2) {
            firstNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.AlertValidFirstName));
            firstNameField.requestFocus();
            return false;
        }

        if (lastNameField.getEditableText().toString().trim().length() <= 0) {
            lastNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.LastNameAlert));
            lastNameField.requestFocus();
            return false;
        }

        if (lastNameField.getEditableText().toString().trim().length() < 2) {
            lastNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.AlertInvalidLastName));
            lastNameField.requestFocus();
            return false;
        }

        // Runs of whitespace are folded to one space before the format checks, so "Mary   Ann" is
        // checked as "Mary Ann".
        boolean isValidFirstName = DateUtils.isValidFirstName(firstNameField.getEditableText().toString().replaceAll("\\s+", " ").trim());
        boolean isValidlastName = DateUtils.isValidLastName(lastNameField.getEditableText().toString().replaceAll("\\s+", " ").trim());

        if (!isValidFirstName) {
            firstNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.AlertValidFirstName));
            firstNameField.requestFocus();
            return false;
        } else if (!isValidlastName) {
            lastNameField.requestFocus();
            lastNameField.setError(DateUtils.getLocalizedString(getContext(), R.string.AlertInvalidLastName));
            return false;
        } else {
            // Up to three ticked equipment items pass; a fourth brings up an alert and fails the
            // form.
            int count = 0;
            if (equipmentList != null) {
                for (int i = 0; i < equipmentList.size(); i++) {
                    if (equipmentList.get(i).isChecked()) {
                        count++;
                    }
                }

                if (count > 3) {
                    ActivityNavigator.showAlert(
                            getContext(),
                            null,
                            DateUtils.getLocalizedString(getContext(), R.string.car_driverDetailsScreen_validate_MaxEqup),
                            DateUtils.getLocalizedString(getContext(), R.string.GlobalOk));
                    return false;
                }

            }
        }

        // These checks apply only while the additional-info layout is visible, which
        // setContentIntoView allows for one engine value only.
        if (additionalInfoLayout.getVisibility() == View.VISIBLE) {
            if (agePicker.getText() == null || agePicker.getText().length() <= 0) {
                agePicker.setErrorField(R.string.driver_info_enter_age);
                agePicker.requestFocus();
                return false;
            }

            if (countryPicker.getText() == null || countryPicker.getText().length() <= 0) {
                countryPicker.setErrorField(R.string.driver_info_enter_country);
                countryPicker.requestFocus();
                return false;
            }

            // Listed countries need a picked state, others a typed one
            if ((selectedCountryIndex > 1 || statePicker.getText() == null || statePicker.getText().length() <= 0) &&
                    (selectedCountryIndex <= 1 || stateEditText.getText() == null || !stateEditText.getText().toString().trim().matches("^[a-zA-Z]+\\s*[a-zA-Z]*$"))) {
                // Reaching this point means: for index 0 or 1, the state picker label is empty;
                // for any higher index, the typed state is missing or is not letters, optional
                // spaces, then optional letters. So "Texas" or "New York" pass, but "St. Louis" or
                // a three-word name fail. The error goes to whichever control is visible.
                if (statePicker.getVisibility() == View.VISIBLE) {
                    statePicker.setErrorField(R.string.driver_info_select_state);
                    statePicker.requestFocus();
                } else {
                    stateEditText.setError(getContext().getString(R.string.driver_info_enter_state));
                    stateEditText.requestFocus();
                }
                return false;
            }

            // The passenger label must be non-empty; any value picked from the 1-to-capacity list
            // passes.
            if (passengersPicker != null && (passengersPicker.getText() == null || passengersPicker.getText().length() <= 0)) {
                passengersPicker.setErrorField(R.string.driver_info_passenger_enter_valid_capacity);
                passengersPicker.requestFocus();
                return false;
            }
        }

        // Reached only when every check that applies has passed.
        return true;
    }
}
