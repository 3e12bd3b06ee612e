/*
 * Shows a floating picker for traveler counts that edits one AirSearchNumTravelerModel and hands
 * it back to the caller. The model comes from saved state after recreation, from the launching
 * intent, or starts empty. Every count change goes through the model first, and then refreshCells
 * repaints the five cells from it. Each add is applied, checked by AirTravelerValidator and undone
 * with an alert if a check fails, while subtracts skip validation. The call-to-action and back
 * navigation both require validateSubmit to pass, and a finishRequested flag blocks further edits
 * and a second finish once leaving starts.
 */
package com.belnenia.feature.flight.search.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.search.models.AirSearchNumTravelerModel;
import com.belnenia.feature.flight.search.views.customviews.TravelerSelectionCellLayout;
import com.belnenia.feature.flight.search.views.validation.AirTravelerValidator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.views.customview.FooterViewLayout;
import com.fp.cheapoair.R;

public class AirTravelerSelectionActivity extends BaseActivity {

    // Traveler type codes: 4 adult, 5 senior, 6 child, 7 infant on lap, 8 infant on seat
    private TravelerSelectionCellLayout adultCell;
    private TravelerSelectionCellLayout seniorCell;
    private TravelerSelectionCellLayout childCell;
    private TravelerSelectionCellLayout lapInfantCell;
    private TravelerSelectionCellLayout seatInfantCell;
    /**
     * The cells only display counts; this instance is what gets edited, saved in
     * onSaveInstanceState and put into the result intent.
     */
    private AirSearchNumTravelerModel travelerModel;
    /**
     * Created once in onCreate and reused for every check; each alert reads getErrorMessage right
     * after a check returns false.
     */
    private AirTravelerValidator validator;
    /**
     * Set once leaving succeeds, and never reset. After that, add and subtract taps are ignored
     * and further finish attempts do nothing, so repeated taps while closing cannot change the
     * model or finish twice.
     */
    private boolean finishRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_air_traveler_selection);

        Bundle bundle = getIntent().getExtras();
        validator = new AirTravelerValidator();

        // Saved state wins over the intent, so counts edited before recreation are kept. With no
        // saved state the caller's model is used, or a fresh one if the intent has no extras.
        if (savedInstanceState == null) {
            if (bundle != null) {
                // The same key carries the edited model back in onCallToActionClicked.
                travelerModel = (AirSearchNumTravelerModel) bundle.getSerializable("INIT_DATA");
            } else {
                travelerModel = new AirSearchNumTravelerModel();
            }
        } else {
            travelerModel = (AirSearchNumTravelerModel) savedInstanceState.getSerializable("outState");
        }

        // Cells are set up only after travelerModel is assigned, because setupTravelerCells reads
        // counts from it immediately.
        configureWindow();
        setupTravelerCells();

        // Touches outside the floating window do not close it, so leaving goes through the
        // call-to-action or back navigation, both of which run validateSubmit.
        super.setFinishOnTouchOutside(false);
    }

    /**
     * Sizes the window like a dialog: on a display 1080 pixels wide it becomes 972 pixels wide,
     * and its height follows the content.
     */
    private void configureWindow() {
        // _ Set width of the layout to 90% of display width
        final int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.90);
        // _ Connect display layout parameter with window
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // _ Let the window take focus
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        //Remove Travelers text legend
        findViewById(R.id.tv_travelers).setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Stored under the key that onCreate reads when savedInstanceState is non-null.
        savedInstanceState.putSerializable("outState", this.travelerModel);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Binds the cells to codes 4 to 8 and fills their counts and labels. It runs refreshCells so
     * the buttons start in the right enabled state, and only then attaches the click handlers.
     */
    public void setupTravelerCells() {
        adultCell = (TravelerSelectionCellLayout) findViewById(R.id.air_traveler_selection_num_adult_custom);
        seniorCell = (TravelerSelectionCellLayout) findViewById(R.id.air_traveler_selection_num_senior_custom);
        childCell = (TravelerSelectionCellLayout) findViewById(R.id.air_traveler_selection_num_child_custom);
        lapInfantCell = (TravelerSelectionCellLayout) findViewById(R.id.air_traveler_selection_num_infant_lap_custom);
        seatInfantCell = (TravelerSelectionCellLayout) findViewById(R.id.air_traveler_selection_num_infant_seat_custom);

        adultCell.setNumTravelerTxt(travelerModel.getNumAdults());
        seniorCell.setNumTravelerTxt(travelerModel.getNumSeniors());
        childCell.setNumTravelerTxt(travelerModel.getNumChildren());
        lapInfantCell.setNumTravelerTxt(travelerModel.getNumInfantOnLap());
        seatInfantCell.setNumTravelerTxt(travelerModel.getNumInfantOnSeat());
        adultCell.setLabels(travelerModel, 4);
        seniorCell.setLabels(travelerModel, 5);
        childCell.setLabels(travelerModel, 6);
        lapInfantCell.setLabels(travelerModel, 7);
        seatInfantCell.setLabels(travelerModel, 8);
        refreshCells();

        setCellClickListeners(adultCell, 4);
        setCellClickListeners(seniorCell, 5);
        setCellClickListeners(childCell, 6);
        setCellClickListeners(lapInfantCell, 7);
        setCellClickListeners(seatInfantCell, 8);

        FooterViewLayout footerLayout = (FooterViewLayout) findViewById(R.id.flight_traveler_selection_footer_layout);
        footerLayout.setTextSize(20.0F);
    }

    /**
     * Each lambda captures the cell's type code, so both buttons of a cell reach the shared
     * handlers with that code.
     */
    public void setCellClickListeners(TravelerSelectionCellLayout cellLayout,
                                      int type) {
        cellLayout.getAddTravelerView().setOnClickListener(v -> onAddTraveler(type, v));
        cellLayout.getSubtractTravelerView().setOnClickListener(v -> onSubtractTraveler(type, v));

    }

    /**
     * Applies the increment first and then validates the resulting model, undoing it with the
     * matching remove when a check fails. Adults and seniors get only the count check. Children
     * and both infant kinds also get validateAgeLimit with their code, run only after the count
     * check passes, and either failure shows the validator's message. refreshCells runs in every
     * known case, so labels and buttons match the model after a rollback too.
     */
    private void onAddTraveler(int whichli, View view) {

        if (!finishRequested) {
            switch (whichli) {

                case 4:
                    travelerModel.addAdult();
                    if (!validator.validateTravelerCount(getApplicationContext(), travelerModel, validator)) {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                        travelerModel.removeAdult();
                    }

                    refreshCells();
                    break;

                case 5:
                    travelerModel.addSenior();
                    if (!validator.validateTravelerCount(getApplicationContext(), travelerModel, validator)) {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                        travelerModel.removeSenior();
                    }

                    refreshCells();
                    break;

                case 6:
                    travelerModel.addChild();
                    if (validator.validateTravelerCount(getApplicationContext(), travelerModel, validator)) {
                        if (!validator.validateAgeLimit(getApplicationContext(), travelerModel, 6, validator)) {
                            ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                            travelerModel.removeChild();
                        }
                    } else {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                        travelerModel.removeChild();
                    }

                    refreshCells();
                    break;

                case 7:
                    travelerModel.addInfantOnLap();
                    if (validator.validateTravelerCount(getApplicationContext(), travelerModel, validator)) {
                        if (!validator.validateAgeLimit(getApplicationContext(), travelerModel, 7, validator)) {
                            ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                            travelerModel.removeInfantOnLap();
                        }
                    } else {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                        travelerModel.removeInfantOnLap();
                    }

                    refreshCells();
                    break;

                case 8:
                    travelerModel.addInfantOnSeat();
                    if (validator.validateTravelerCount(getApplicationContext(), travelerModel, validator)) {
                        if (!validator.validateAgeLimit(getApplicationContext(), travelerModel, 8, validator)) {
                            ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                            travelerModel.removeInfantOnSeat();
                        }
                    } else {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                        travelerModel.removeInfantOnSeat();
                    }

                    refreshCells();
                    break;

                // An unknown code changes nothing and skips the refresh.
                default:
                    break;
            }

        }
    }

    /**
     * Decrements without validation. The only lower bound here is that updateForModel disables the
     * subtract button when that type's count is 0.
     */
    private void onSubtractTraveler(int whichli, View view) {
        if (!finishRequested) {
            switch (whichli) {
                case 4:
                    travelerModel.removeAdult();
                    refreshCells();
                    break;

                case 5:
                    travelerModel.removeSenior();
                    refreshCells();
                    break;

                case 6:
                    travelerModel.removeChild();
                    refreshCells();
                    break;

                case 7:
                    travelerModel.removeInfantOnLap();
                    refreshCells();
                    break;

                case 8:
                    travelerModel.removeInfantOnSeat();
                    refreshCells();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each cell rereads its own count and the overall total from the shared model, so one change
     * can alter other cells. For example, reaching a total of 9 disables add on all five.
     */
    public void refreshCells() {
        adultCell.updateForModel(4, travelerModel);
        seniorCell.updateForModel(5, travelerModel);
        childCell.updateForModel(6, travelerModel);
        lapInfantCell.updateForModel(7, travelerModel);
        seatInfantCell.updateForModel(8, travelerModel);
    }

    /**
     * On success the model goes back under INIT_DATA, the key it arrived under. When this activity
     * is embedded in a parent, the result is set on the parent instead. finishRequested is set
     * before finishing, so a second tap sends no further result.
     */
    @Override
    public void onCallToActionClicked() {
        if (!validator.validateSubmit(this, travelerModel, validator)) {
            ActivityNavigator.showAlert(this, null,
                    validator.getErrorMessage(), getString(R.string.GlobalOK));
        } else {
            if (!finishRequested) {
                finishRequested = true;

                Intent data = new Intent();

                data.putExtra("INIT_DATA", travelerModel);
                if (getParent() == null) {
                    setResult(RESULT_OK, data);
                } else {
                    getParent().setResult(RESULT_OK, data);
                }
                ActivityNavigator.finishActivity(this);
            }
        }
    }

    /**
     * Runs the same submit check as the call-to-action but sets no result, so the caller does not
     * receive the edited counts. An invalid selection keeps the user here with an alert.
     */
    @Override
    protected void onBackNavigation() {
        if (!validator.validateSubmit(this, travelerModel, validator)) {
            ActivityNavigator.showAlert(this, null,
                    validator.getErrorMessage(), getString(R.string.GlobalOK));
        } else {
            if (!finishRequested) {
                finishRequested = true;
                ActivityNavigator.finishActivity(this);
            }
        }

    }
}
