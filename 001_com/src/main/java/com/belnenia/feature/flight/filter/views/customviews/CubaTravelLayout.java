/*
 * A card view that asks which traveler is making the trip and for what reason, and posts each
 * reason change on the default EventBus. setCubaTravelerList must run first: it labels the
 * traveler picker with the first traveler and loads reason pairs, whose second values become
 * dialog labels and whose first values become the stored reason. Tapping a picker opens either a
 * radio list of travelers plus one extra entry for a typed name, or a single-choice list of
 * reasons. selectedIndex follows the radio choice while that dialog is open, and confirmedIndex
 * keeps the last applied one.
 */
package com.belnenia.feature.flight.filter.views.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import com.belnenia.common.data.ReasonRepository;
import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CubaTravelLayout extends CardView implements PickerClickListener {

    private final int travelerPickerId = 0;
    private final int reasonPickerId = 1;
    /**
     * The traveler picker is registered with this id (0). As a final field with a constant
     * initializer, it can serve as a case label in onCustomPickerClickEvent.
     */
    private final int defaultPickerId = 0;

    private CustomPickerButton travelerPicker;
    private CustomPickerButton reasonPicker;

    /**
     * Index of the radio button checked in the open traveler dialog. Radio ids equal their list
     * index, and the index equal to travelers.size() is the typed-name entry. It starts at 0, the
     * first traveler.
     */
    private int selectedIndex;
    /**
     * Index last committed with Apply, and the button the traveler dialog checks when it opens.
     * Only applyTravelerName changes it, so Cancel leaves it as it was.
     */
    private int confirmedIndex;
    /**
     * Labels for the reason dialog, in the same order as reasonOptions: reasonLabels[i] is
     * reasonOptions.get(i).second.
     */
    private String[] reasonLabels;

    private List<AirTravelerDetailsModel> travelers;
    private ArrayList<Pair<String, String>> reasonOptions;

    /**
     * Key of the chosen reason, taken from the first value of a reasonOptions pair. It is null
     * until a reason is tapped and again after the reason dialog is cancelled.
     */
    private String reasonForTravel;
    /**
     * Label of the checked traveler radio button, which is sent with every event. When the
     * typed-name entry is checked, it holds the R.string.other text.
     */
    private String selectedTravelerName;

    /**
     * Each constructor inflates the layout and sets up both pickers, so the pickers exist before
     * setCubaTravelerList is called.
     */
    public CubaTravelLayout(Context context) {
        super(context);
        initViews();
    }

    public CubaTravelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CubaTravelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this card and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cuba_travel, this, true);
        travelerPicker = (CustomPickerButton) findViewById(R.id.certified_person_picker);
        reasonPicker = (CustomPickerButton) findViewById(R.id.reason_to_travel_picker);
        // This instance is the click listener for both pickers. The id argument (defaultPickerId
        // here, reasonPickerId below) is what onCustomPickerClickEvent receives to tell them
        // apart.
        travelerPicker.setupPickerDetailed(this,
                getContext().getString(R.string.traveler_name),
                false, 0, false, true, defaultPickerId, getResources().getColor(R.color.grey_mountain));

        reasonPicker.setupPickerDetailed(this,
                getContext().getString(R.string.reason_for_visit),
                false, 0, false, true, reasonPickerId, getResources().getColor(R.color.grey_mountain));

        findViewById(R.id.moreInfoView).setOnClickListener(v -> showTravelPolicy(v));
    }

    private void showTravelPolicy(View view) {
        BaseControllerPropertiesModel bcpm = new BaseControllerPropertiesModel();
        bcpm.setCallToActionVisible(false);
        bcpm.setFullScreen(false);
        bcpm.setScreenTitle(getResources().getString(R.string.cuba_travel_policy));
        bcpm.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        bcpm.setBackButtonVisible(true);
        bcpm.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10008));
        // The policy page opens only when the hosting context is a BaseActivity. Otherwise the
        // click does nothing.
        if (getContext() instanceof BaseActivity)
            ActivityNavigator.navigate((BaseActivity) getContext(), WebActivity.class, bcpm, null);
    }

    /**
     * Returns false and puts an error on the reason picker when its text is empty, for example
     * after a cancelled reason dialog has cleared the label; otherwise returns true.
     */
    public boolean validateReason() {
        if (TextUtils.isEmpty(reasonPicker.getText())) {
            reasonPicker.setErrorField(getContext().getString(R.string.valid_reason_to_travel));
            return false;
        }
        return true;
    }

    @Override
    public void onCustomPickerClickEvent(int pickerId) {
        // Any other id is ignored.
        switch (pickerId) {
            case defaultPickerId:
                showTravelerDialog();
                break;
            case reasonPickerId:
                showReasonDialog();
                break;
        }
    }

    private String travelerLabel(int index) {
        // Joins first and last name with one space, so first name "A" and last name "B" give "A
        // B". It needs travelers set and an index below travelers.size().
        return travelers.get(index).getFirstName() + " " + travelers.get(index).getLastName();
    }

    private void showTravelerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cuba_traveler_names, null);
        builder.setView(view);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        CustomEditText personName = (CustomEditText) view.findViewById(R.id.person_name_edit_text);
        // Adds one radio button per traveler, with an id equal to its index, and then the
        // typed-name entry with id travelers.size(). For example, two travelers give ids 0, 1 and
        // 2, and id 2 shows the name field.
        for (int i = 0; i < travelers.size(); i++) {
            radioGroup.addView(createTravelerRadioButton(i, travelerLabel(i)));
        }
        radioGroup.addView(createTravelerRadioButton(travelers.size(), getContext().getString(R.string.other)));
        // When the last choice was the typed-name entry, the field is pre-filled from the picker
        // text. The greedy pattern drops everything up to the last ", ", so "X, Y, Z" becomes "Z".
        if (selectedIndex == travelers.size()) {
            personName.setText(travelerPicker.getText().replaceAll(".*, ", ""));
        }

        // The listener is attached before check, so checking confirmedIndex fires it. That sets
        // selectedIndex and selectedTravelerName and shows or hides the name field for the opening
        // state.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> onTravelerRadioChecked(personName, radioGroup1, checkedId));

        radioGroup.check(confirmedIndex);
        builder.setNegativeButton(getContext().getString(R.string.GlobalCancel),
                (dialog, which) -> onTravelerDialogCancel(view, dialog, which));
        // The null listener is replaced after show, so Apply with an empty typed name leaves the
        // dialog open. getButton only returns the button once the dialog is shown, so it must
        // follow show.
        builder.setPositiveButton(getContext().getString(R.string.GlobalApply), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> onTravelerDialogApply(personName, view, dialog, DialogInterface.BUTTON_POSITIVE));
    }

    private void onTravelerRadioChecked(CustomEditText personName, RadioGroup radioGroup, int checkedId) {
        // Radio ids are list indexes, so checkedId doubles as selectedIndex.
        selectedTravelerName = ((RadioButton) radioGroup.findViewById(checkedId)).getText().toString();
        selectedIndex = checkedId;
        if (radioGroup.getCheckedRadioButtonId() == travelers.size()) {
            personName.setVisibility(View.VISIBLE);
            personName.requestFocusFromTouch();
        } else {
            personName.setVisibility(View.GONE);
        }
    }

    private void onTravelerDialogCancel(View view, DialogInterface dialog, int which) {
        hideKeyboard(getContext(), view);
        dialog.dismiss();
    }

    private void onTravelerDialogApply(CustomEditText personName, View view, DialogInterface dialog, int which) {
        // Labels, not indexes, decide whether the typed-name entry is checked. An empty typed name
        // sets an error and leaves the dialog open; every other path applies the name and
        // dismisses.
        if (selectedTravelerName.equals(getContext().getString(R.string.other))) {
            if (TextUtils.isEmpty(personName.getText().toString())) {
                personName.setError(getContext().getString(R.string.valid_person_name));
            } else {
                applyTravelerName(personName.getText().toString(), view);
                dialog.dismiss();
            }
        } else {
            applyTravelerName(selectedTravelerName, view);
            dialog.dismiss();
        }
    }

    /**
     * Commits the dialog choice: confirmedIndex catches up with selectedIndex, and the picker
     * shows the name through the i_traveler format string.
     */
    private void applyTravelerName(String travelerName, View view) {
        confirmedIndex = selectedIndex;
        travelerPicker.setLabel(getContext().getString(R.string.i_traveler, travelerName));
        hideKeyboard(getContext(), view);
    }

    /**
     * Hides the soft keyboard for the view's window. It does nothing when the view is null or no
     * input method service is returned.
     */
    private void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private RadioButton createTravelerRadioButton(int id, String travelerName) {
        // Each button comes from its own inflation of the item layout and is looked up inside it.
        // Its id is then replaced with the given index.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_traveler_name_item_view, null).findViewById(R.id.traveler_radio_button);
        radioButton.setText(travelerName);
        radioButton.setId(id);
        return radioButton;
    }

    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.cuba_travel_reason_of_visit);
        builder.setPositiveButton(R.string.GlobalOK, null);
        builder.setNegativeButton(R.string.GlobalCancel, (dialog, which) -> onReasonDialogCancel(dialog, which));
        // This local variable shadows the field. It finds the reason whose key equals
        // reasonForTravel so the dialog preselects it. With no stored reason or no match, it stays
        // -1 and nothing is preselected; if keys repeat, the last match wins.
        int selectedIndex = -1;
        if (reasonForTravel != null) {
            for (int i = 0; i < reasonOptions.size(); i++) {
                if (reasonOptions.get(i).first.equals(reasonForTravel)) {
                    selectedIndex = i;
                }
            }
        }
        // Tapping a reason applies it at once through onReasonSelected. OK has a null listener and
        // only closes the dialog.
        builder.setSingleChoiceItems(reasonLabels, selectedIndex, (dialog1, which) -> onReasonSelected(dialog1, which));
        builder.show();
    }

    private void onReasonDialogCancel(DialogInterface dialog, int which) {
        // Clears the label and the stored reason and restores the hint, then posts an event with
        // hasReason false. validateReason fails until a reason is picked again.
        reasonPicker.setLabel("");
        reasonPicker.setHint(getContext().getString(R.string.reason_for_visit));
        reasonForTravel = null;
        postTravelerEvent();
    }

    private void onReasonSelected(DialogInterface dialog, int which) {
        // which indexes reasonLabels and reasonOptions alike, because initDefaults builds both in
        // the same order.
        reasonPicker.setLabel(reasonLabels[which]);
        reasonForTravel = reasonOptions.get(which).first;
        postReasonEvent();
    }

    /**
     * Call this with at least one traveler before either dialog opens. initDefaults reads
     * travelerLabel(0), the traveler dialog reads travelers, and the reason dialog reads
     * reasonLabels built here.
     */
    public void setCubaTravelerList(List<AirTravelerDetailsModel> travelers) {
        this.travelers = travelers;
        initDefaults();
    }

    private void initDefaults() {
        travelerPicker.setLabel(getContext().getString(R.string.i_traveler, travelerLabel(0)));
        selectedTravelerName = travelerLabel(0);
        // Each pair's first value is the key kept in reasonForTravel and its second value is the
        // label shown. The labels are copied into reasonLabels in the same order.
        reasonOptions = ReasonRepository.getReasons(getContext());
        reasonLabels = new String[reasonOptions.size()];
        for (int i = 0; i < reasonOptions.size(); i++) {
            reasonLabels[i] = reasonOptions.get(i).second;
        }
    }

    /**
     * Returns the reason key, not its label, or null when no reason is set.
     */
    public String getReasonForTravel() {
        return reasonForTravel;
    }

    private void postTravelerEvent() {
        // Posted when the reason dialog is cancelled, with the current traveler label, a null
        // reason and hasReason false.
        TravelReasonEvent travelReasonEvent = new TravelReasonEvent();
        travelReasonEvent.setHasReason(false);
        travelReasonEvent.setTravelerName(selectedTravelerName);
        travelReasonEvent.setReason(null);
        EventBus.getDefault().post(travelReasonEvent);
    }

    private void postReasonEvent() {
        // Posted each time a reason is tapped, with the current traveler label and the reason key.
        TravelReasonEvent travelReasonEvent = new TravelReasonEvent();
        travelReasonEvent.setHasReason(true);
        travelReasonEvent.setTravelerName(selectedTravelerName);
        travelReasonEvent.setReason(reasonForTravel);
        EventBus.getDefault().post(travelReasonEvent);
    }

        /**
         * Event posted on the default EventBus. travelerName is the traveler radio label at
         * posting time, reason is the reason key or null, and hasReason tells which case applies.
         */
        public static class TravelReasonEvent {


            private String travelerName;
            private String reason;
            private boolean hasReason;

            public TravelReasonEvent() {
            }

            public String getTravelerName() {
                return travelerName;
            }

            public void setTravelerName(String travelerName) {
                this.travelerName = travelerName;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public boolean getHasReason() {
                return hasReason;
            }

            public void setHasReason(boolean hasReason) {
                this.hasReason = hasReason;
            }
    }
}
