/*
 * Dialog-style screen showing one seat's number, type, price and benefits, with a passenger list
 * for assigning that seat. onCreate restores or reads the seat model and the verbiage, closes if
 * there is no model, and fills the views, using getSeatInfo for the benefits and getSeatTypeLabel
 * for the seat name. The passenger adapter calls back into onSeatChosen, which returns the updated
 * model as the result and closes. A touch outside the window closes it too, and onAttachedToWindow
 * pins the window near the top of the screen.
 */
package com.belnenia.feature.flight.seatselector.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.common.interfaces.seatmap.SeatSelectionListener;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.bookingnextseatmap.SeatMapColumnCellViewDescriptor;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatInfoSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatVerbiageSO;
import com.belnenia.feature.other.other.model.viewmodel.SeatMapChildScreenViewModel;
import com.belnenia.feature.other.other.views.adapters.SeatPassengerAdapter;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

public class SeatMapChildActivity extends BaseActivity implements SeatSelectionListener {

    SeatMapChildScreenViewModel childModel;
    SeatVerbiageSO verbiage;
    TextView seatInfoView;
    TextView travellerPriceView;
    TextView seatTypeInfoView;
    ListView passengerListView;
    SeatPassengerAdapter seatPassengerAdapter;
    LinearLayout characteristicsContainer;

    @Override protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this comes ahead of
        // onCreateWithLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setLoadingTitle(getString(R.string.text_loader_header_please_wait));

        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_child_selector);

        // Fills the width while the height wraps the content, so the window sizes itself to the
        // seat details.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        seatInfoView = (TextView) findViewById(R.id.seatInfo);
        travellerPriceView = (TextView) findViewById(R.id.seatSelectTravellerPrice);
        passengerListView = (ListView) findViewById(R.id.seatPassengerListView);
        seatTypeInfoView = (TextView) findViewById(R.id.seatTypeInfoTextView);
        characteristicsContainer = (LinearLayout) findViewById(R.id.seatCharacteristicsLinearLayoutContainer);

        // Saved state is read first so a recreated screen keeps its model; these keys match
        // onSaveInstanceState, and they differ from the intent extra keys.
        if (savedInstanceState != null) {
            childModel = (SeatMapChildScreenViewModel) savedInstanceState.getSerializable("childModel");
            verbiage = (SeatVerbiageSO) savedInstanceState.getSerializable("VerbiageDataModel");
        } else {
            Bundle extras = getIntent().getExtras();
            childModel = (SeatMapChildScreenViewModel) extras.getSerializable("Descriptor Bundle");
            verbiage = (SeatVerbiageSO) extras.getSerializable("Verbiage Bundle");
        }

        // Without a model nothing can be shown, so the screen closes and the return keeps the code
        // below from dereferencing it.
        if (childModel == null) {
            finish();
            return;
        }

        String seatType = getSeatTypeLabel(childModel.getDescriptor());

        // Example: row 12, column C and location Wing give the seat string, then "12C (" and the
        // formatted window label, then ")".
        seatInfoView.setText(
                getResources().getString(R.string.ScreenTxtSeat) + " " + childModel.getDescriptor()
                        .getRowNumberForDisplayInPassage() + childModel.getDescriptor().getColumnName() + " (" + seatType
                        + ")");
        travellerPriceView.setText(CurrencyFormatter.formatPrice(childModel.getDescriptor().getSeatTotalPrice(), false));

        // Benefits are shown only when every detail line has text
        boolean valid = true;
        // Null without verbiage or for any status that getSeatInfo does not map, which also hides
        // the benefits section.
        SeatInfoSO seatInfo = verbiage == null ? null : getSeatInfo(childModel.getDescriptor().getSeatStatus());
        // Example: benefits ["Extra legroom", ""] leave valid false, and so does an empty list.
        if (seatInfo!=null&&seatInfo.getBenefits().size() > 0) {
            for (int j = 0; j < seatInfo.getBenefits().size(); j++) {
                if (seatInfo.getBenefits().get(j).length() <= 0) {
                    valid = false;
                }
            }
        } else {
            valid = false;
        }

        // The title must also be non-null. With footer text the title is rendered as HTML with the
        // footer as a small superscript; otherwise it is shown as plain text.
        if (seatInfo != null && seatInfo.getSeatTitle() != null && valid) {
            if (seatInfo.getFooterText() != null) {
                seatTypeInfoView.setVisibility(View.VISIBLE);
                seatTypeInfoView.setText(
                        Html.fromHtml(seatInfo.getSeatTitle() + "<small><small><sup>" + seatInfo.getFooterText()
                                + "</small></small></sup> " + getResources().getString(R.string.ScreenTxtBenefits)));
            } else {
                seatTypeInfoView.setVisibility(View.VISIBLE);
                seatTypeInfoView.setText(
                        seatInfo.getSeatTitle() + " " + getResources().getString(R.string.ScreenTxtBenefits));
            }
            // One inflated row is appended per benefit line, and the container becomes visible
            // once a row is added.
            for (int i = 0; i < seatInfo.getBenefits().size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.seatverbiage_info, null, false);
                TextView seatbulletdetails = (TextView) convertView.findViewById(R.id.seatVerbiageData);
                seatbulletdetails.setText(seatInfo.getBenefits().get(i));
                characteristicsContainer.addView(convertView);
                characteristicsContainer.setVisibility(View.VISIBLE);
            }
        }
        // Passing this as the listener routes onSeatChosen and refreshTravellerPrice back to this
        // screen.
        seatPassengerAdapter = new SeatPassengerAdapter(this, childModel, this);
        passengerListView.setAdapter(seatPassengerAdapter);
    }

    /**
     * Re-reads the descriptor's current total, so the shown price follows changes made through the
     * adapter.
     */
    @Override public void refreshTravellerPrice() {
        travellerPriceView.setText(CurrencyFormatter.formatPrice(childModel.getDescriptor().getSeatTotalPrice(), false));
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("VerbiageDataModel", verbiage);
        outState.putSerializable("childModel", childModel);
    }

    /**
     * Records the chosen seat for passenger index position: a label such as "12C (Window)" goes
     * into the seat-selected map and the descriptor into the selected descriptors. The descriptor
     * is then marked blocked with that passenger index and returned as the OK result. The label
     * comes from this screen's childModel, while the stored descriptor is the one inside
     * updatedViewModel.
     */
    @Override public void onSeatChosen(SeatMapChildScreenViewModel updatedViewModel, int position) {

        updatedViewModel.getSeatSelectedMap()
                .put(position, childModel.getDescriptor().getRowNumberForDisplayInPassage() + childModel.getDescriptor()
                        .getColumnName() + " (" + DateUtils.formatLabel(getSeatTypeLabel(childModel.getDescriptor())) + ")");

        updatedViewModel.getSelectedDescriptors().put(position, updatedViewModel.getDescriptor());
        updatedViewModel.getDescriptor().setSelectedPassengerIndex(position);
        updatedViewModel.getDescriptor().setBlocked(true);

        Intent intent = new Intent();
        intent.putExtra("UpdatedViewModel", updatedViewModel);
        setResult(Activity.RESULT_OK, intent);
        // Waits 100 ms before closing; if the wait is interrupted, the interrupt flag is restored
        // and the screen still finishes.
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        finish();
    }

    /**
     * Maps a status to a verbiage entry. Status 5 looks up key "1" when the airline code equals
     * "US" in any case, for example "us", and key "2" otherwise. Status 6 looks up "3", status 0
     * gives a fresh SeatInfoSO, and any other status gives null. Needs verbiage to be non-null.
     */
    public SeatInfoSO getSeatInfo(int seatStatus) {
        if (seatStatus == 5 && verbiage.getAirlineCode().equalsIgnoreCase("US")) {
            return verbiage.getSeatsInfoContainer().get("1");
        }
        if (seatStatus == 5) {
            return verbiage.getSeatsInfoContainer().get("2");
        }
        if (seatStatus == 6) {
            return verbiage.getSeatsInfoContainer().get("3");
        } else if (seatStatus == 0) {
            return new SeatInfoSO();
        }

        return null;
    }

    /**
     * Wing, Center and Aisle, matched in any case, become the window, middle and aisle strings,
     * and any other location passes through unchanged. Every result goes through
     * DateUtils.formatLabel, and the location must be non-null.
     */
    public String getSeatTypeLabel(SeatMapColumnCellViewDescriptor descriptor) {

        if (descriptor.getSeatLocation().equalsIgnoreCase("Wing")) {
            return DateUtils.formatLabel(getString(R.string.seat_type_window));
        } else if (descriptor.getSeatLocation().equalsIgnoreCase("Center")) {
            return DateUtils.formatLabel(getString(R.string.seat_type_middle));
        } else if (descriptor.getSeatLocation().equalsIgnoreCase("Aisle")) {
            return DateUtils.formatLabel(getString(R.string.seat_type_aisle));
        }

        return DateUtils.formatLabel(descriptor.getSeatLocation());
    }

    /**
     * A touch outside the decor view's hit rectangle closes the screen like a dismissible dialog,
     * and the event is still passed on.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {

        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);

        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override

    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Moves the window to the top-left and down by 12% of the display height; for example, a
        // 2000 px tall display gives y = 240.
        View v = getWindow().getDecorView();
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
        p.gravity = Gravity.TOP | Gravity.LEFT;
        p.y = (int) (dm.heightPixels * 0.12);
        getWindowManager().updateViewLayout(v, p);
    }
}
