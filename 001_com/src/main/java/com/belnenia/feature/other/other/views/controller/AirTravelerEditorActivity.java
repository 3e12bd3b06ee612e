package com.belnenia.feature.other.other.views.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.callbacks.validation.InstantValidationListener;
import com.belnenia.common.callbacks.picker.CustomPickerClickListener;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsViewModel;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.other.KeyboardUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class AirTravelerEditorActivity extends BaseActivity implements CustomPickerClickListener {

    private InstantValidationListener instantValidationListener;
    private View.OnFocusChangeListener focusListener;
    private String[] itemLabels;
    private AlertDialog.Builder pickerDialogBuilder;
    private TravelerValidator travelerValidator = new TravelerValidator();

    private CustomPickerButton previousNamesButton;
    private CustomEditText
            firstNameField, middleNameField, lastNameField;
    private TextView applyButton, cancelButton;

    private AirTravelerDetailsViewModel viewModel = new AirTravelerDetailsViewModel();

    private ArrayList<AirTravelerDetailsModel> initialTravelers;

    public CustomEditText getFirstNameField() {
        return firstNameField;
    }

    public CustomEditText getMiddleNameField() {
        return middleNameField;
    }

    public CustomEditText getLastNameField() {
        return lastNameField;
    }

    public void bindViews() {
        previousNamesButton = (CustomPickerButton) findViewById(R.id.travelerEditorPreviousPassengerNames);
        firstNameField = (CustomEditText) findViewById(R.id.travelerNamesEditorFirstName);
        lastNameField = (CustomEditText) findViewById(R.id.travelerNamesEditorLastName);
        middleNameField = (CustomEditText) findViewById(R.id.travelerNamesEditorMiddleName);

        cancelButton = (TextView) findViewById(R.id.air_names_editing_section_cancel_button);
        applyButton = (TextView) findViewById(R.id.air_names_editing_section_apply_button);
    }

    public void configureWindow() {

        // WRAP_CONTENT is the default size. Only the exact DENSITY_HIGH match below widens it.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // A touch outside closes the activity without setting a result, the same as cancel.
        setFinishOnTouchOutside(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Only high-density screens get a 90%-wide dialog
        if (dm.densityDpi == DisplayMetrics.DENSITY_LOW) {
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            // For example, a widthPixels of 1080 gives 972 px.
            getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }


    }

    public void readInitData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Expects "INIT_DATA" to hold at least one traveler. A null or empty list fails on
            // get(0). Null or empty names leave the field unchanged.
            initialTravelers = (ArrayList<AirTravelerDetailsModel>) bundle.getSerializable("INIT_DATA");

            if (initialTravelers.get(0).getFirstName() != null) {
                if (initialTravelers.get(0).getFirstName().length() > 0) {
                    firstNameField.setText(initialTravelers.get(0).getFirstName());
                }
            }

            if (initialTravelers.get(0).getLastName() != null) {
                if (initialTravelers.get(0).getLastName().length() > 0) {
                    lastNameField.setText(initialTravelers.get(0).getLastName());
                }
            }

            if (initialTravelers.get(0).getMiddleName() != null) {
                if (initialTravelers.get(0).getMiddleName().length() > 0) {
                    middleNameField.setText(initialTravelers.get(0).getMiddleName());
                }
            }

        }
    }

    @Override
    public void onCustomPickerClickEvent(int pickerID) {
        // 15 is the picker ID passed to previousNamesButton.setup in onCreate. The two must match.
        if (pickerID == 15) {
            showPicker();
        }
    }

    public void showPicker() {
        if (viewModel.getSelectedIndex() != -1) {
            // The current traveler is saved and checked before switching. If validation fails, no
            // picker opens and the selection stays put.
            saveCurrentTraveler(viewModel.getSelectedIndex());
            if (!travelerValidator.validateTraveler(AirTravelerEditorActivity.this, viewModel.getTravelers().get(viewModel.getSelectedIndex()), true)) {
                return;
            }
        }

        // A non-null builder means a picker is already open. It is reset to null on selection or
        // cancel, so a repeat click cannot stack dialogs.
        if (pickerDialogBuilder == null) {
            pickerDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            pickerDialogBuilder.setItems(itemLabels, this::onPickerItemSelected);
            pickerDialogBuilder.setOnCancelListener(dialog -> onPickerCancelled(dialog));
            pickerDialogBuilder.show();
        }
    }

    private void onPickerItemSelected(DialogInterface dialog, int which) {
        // The visible fields still hold the previous traveler's names. They must be stored before
        // selectTraveler overwrites them.
        if (viewModel.getSelectedIndex() != -1) saveCurrentTraveler(viewModel.getSelectedIndex());
        selectTraveler(which);
        pickerDialogBuilder = null;
    }

    private void onPickerCancelled(DialogInterface dialog) {
        pickerDialogBuilder = null;
    }

    public void bindClickListeners() {
        cancelButton.setOnClickListener(v -> onCancelClicked(v));
        applyButton.setOnClickListener(v -> onApplyClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // readInitData fills the fields before viewModel is set up. On a restore, the saved
        // viewModel replaces the list read from the intent.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_air_traveler_names_editing_section);

        bindViews();
        configureWindow();
        readInitData();
        bindClickListeners();

        if(savedInstanceState != null) {
            viewModel = (AirTravelerDetailsViewModel) savedInstanceState.getSerializable("outState");
        } else {
            viewModel = new AirTravelerDetailsViewModel();
            viewModel.setTravelers(initialTravelers);
            viewModel.setSelectedIndex(0);
        }

        // The list now belongs to viewModel (or is discarded on restore). The reference is dropped
        // to avoid keeping a second handle.
        initialTravelers = null;

        // One label per traveler, numbered from 1. Three travelers give the label text followed by
        // " 1", " 2" and " 3".
        itemLabels = new String[viewModel.getTravelers().size()];
        for (int i = 0; i < viewModel.getTravelers().size(); i++) {
            itemLabels[i] = getString(R.string.text_screen_traveler) + " " + (i + 1);
        }

        previousNamesButton.setup(this, getString(R.string.GlobalPassengerNames), false, R.drawable.calendar_icon,
                false, 15,
                getColor(R.color.base_primary_placeholder_color));
        if (itemLabels.length > 0) previousNamesButton.setLabel(itemLabels[0]);

        bindFocusListeners();
    }

    private void onCancelClicked(View v) {
        KeyboardUtils.hideKeyboard(this, cancelButton);
        finish();
    }

    private void onApplyClicked(View v) {
        // The latest edits live only in the views until saved, and validation reads the model.
        saveCurrentTraveler(viewModel.getSelectedIndex());
        boolean isValid = travelerValidator.validateTravelers(this, viewModel);
        if(!isValid) return;

        if (isValid) {
            Intent intent = new Intent();
            // The same key that carried the input carries the edited list back to the caller.
            intent.putExtra("INIT_DATA", viewModel.getTravelers());

            // When hosted inside a parent activity, the result must be set on the parent, or the
            // caller never receives it.
            if (this.getParent() == null) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                getParent().setResult(Activity.RESULT_OK, intent);
            }

            KeyboardUtils.hideKeyboard(this, applyButton);
            finish();
        }

        // Runs only after validation passes. finish() does not end this method, so the event is
        // still sent.
        AnalyticsTracker.trackEvent(this,
            "Payment Page Edit Name Applied ",
            "Payment Page Edit Name Applied ");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate under the same "outState" key. This keeps edits and the selected
        // traveler across recreation.
        outState.putSerializable("outState", viewModel);
    }

    @Override
    protected void onBackNavigation() {


        KeyboardUtils.hideKeyboard(this, firstNameField);

        super.onBackNavigation();
    }

    /**
     * The index must fall within both the traveler list and itemLabels, which have the same size.
     */
    public void selectTraveler(int index) {
        viewModel.setSelectedIndex(index);
        firstNameField.setText(viewModel.getTravelers().get(viewModel.getSelectedIndex()).getFirstName());
        middleNameField.setText(viewModel.getTravelers().get(viewModel.getSelectedIndex()).getMiddleName());
        lastNameField.setText(viewModel.getTravelers().get(viewModel.getSelectedIndex()).getLastName());

        previousNamesButton.setLabel(itemLabels[viewModel.getSelectedIndex()]);
    }

    public void saveCurrentTraveler(int index) {
        // Always writes to the model's selected index. It must run before the selection changes,
        // or the typed names are lost.
        viewModel.getTravelers().get(viewModel.getSelectedIndex()).setFirstName(firstNameField.getText().toString());
        viewModel.getTravelers().get(viewModel.getSelectedIndex()).setMiddleName(middleNameField.getText().toString());
        viewModel.getTravelers().get(viewModel.getSelectedIndex()).setLastName(lastNameField.getText().toString());
    }

    public void bindFocusListeners() {
        instantValidationListener = (travelerId, hasFocus, componentId, componentType) ->
                onInstantValidation(travelerId, hasFocus, componentId, componentType);

        focusListener = (v, hasFocus) ->
                onFocusChanged(v, hasFocus);

        firstNameField.setOnFocusChangeListener(focusListener);
        middleNameField.setOnFocusChangeListener(focusListener);
        lastNameField.setOnFocusChangeListener(focusListener);
    }

    private void onInstantValidation(int travelerId, boolean hasFocus, int componentId, int componentType) {
        // Cases fall through: a later field also re-validates the fields before it
        switch (componentType) {
            case 3:
                if (!hasFocus) {
                    travelerValidator.validateLastName(AirTravelerEditorActivity.this, viewModel.getTravelers().get(travelerId), false);
                } else {
                    // Clearing the flag skips only the focused field's check, so the fall-through
                    // still validates the fields before it. Focusing last name (3) checks middle
                    // and first but not last.
                    hasFocus = false;
                }

            case 2:
                if (!hasFocus) {
                    travelerValidator.validateMiddleName(AirTravelerEditorActivity.this, viewModel.getTravelers().get(travelerId), false);
                } else {
                    hasFocus = false;
                }

            case 1:
                if (!hasFocus) {
                    travelerValidator.validateFirstName(AirTravelerEditorActivity.this, viewModel.getTravelers().get(travelerId), false);
                }
                break;

            default:
                break;
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (instantValidationListener != null) {
            int firstNameFieldComponentId = firstNameField.getId();
            int middleNameFieldComponentId = middleNameField.getId();
            int lastNameFieldComponentId = lastNameField.getId();

            int componentId = v.getId();
            int componentField = -1;

            if (componentId == firstNameFieldComponentId) {
                // Codes 1, 2 and 3 (first, middle, last) are the componentType values the switch
                // in onInstantValidation expects.
                componentField = 1;
            } else if (componentId == middleNameFieldComponentId) {
                componentField = 2;
            } else if (componentId == lastNameFieldComponentId) {
                componentField = 3;
            }

            if (componentField != -1 && viewModel.getSelectedIndex() != -1) {
                // The validator reads names from the model, not the views, so the typed text is
                // copied in first.
                saveCurrentTraveler(viewModel.getSelectedIndex());
                instantValidationListener.onInstantValidationEvent(viewModel.getSelectedIndex(), hasFocus, componentId, componentField);
            }
        }
    }

}
