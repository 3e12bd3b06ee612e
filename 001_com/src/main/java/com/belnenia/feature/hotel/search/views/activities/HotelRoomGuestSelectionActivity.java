package com.belnenia.feature.hotel.search.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.feature.hotel.search.models.HotelChildInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.LabeledOption;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.utilities.picker.PickerOptionsLoader;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class HotelRoomGuestSelectionActivity extends BaseActivity implements PickerClickListener {

    ArrayList<HotelRoomInfoDataModel> roomInfoList;

    LayoutInflater inflater;

    LinearLayout roomsContainer;

    TextViewCOAFont deleteRoomButton, addRoomButton;
    TextView roomCountText;

    ArrayList<LabeledOption> pickerOptions;

    AlertDialog.Builder dialogBuilder;

    String[] optionLabels;
    String[] optionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_guest_selection_screen);

        roomInfoList = (ArrayList<HotelRoomInfoDataModel>) getIntent().getExtras().get("INIT_DATA");
        roomsContainer = (LinearLayout) findViewById(R.id.hotel_guest_selection_screen_linear_layout);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deleteRoomButton = (TextViewCOAFont) findViewById(R.id.hotel_room_n_guest_rooms_delete_image_view);
        addRoomButton = (TextViewCOAFont) findViewById(R.id.hotel_room_n_guest_rooms_add_image_view);

        roomCountText = (TextView) findViewById(R.id.hotel_room_n_guest_rooms_number_text_view);

        pickerOptions = PickerOptionsLoader.getChildAgeOptions(this);

        addRoomButton.setOnClickListener(view -> addRoom(view));
        deleteRoomButton.setOnClickListener(view -> removeRoom(view));
        if (roomInfoList != null && roomInfoList.size() > 0) {

            for (int itr = 0; itr < roomInfoList.size(); itr++) {
                View roomView = createRoomView(itr, roomInfoList.get(itr));
                roomsContainer.addView(roomView);
            }

        }

        if (roomInfoList != null) {
            roomCountText.setText(roomInfoList.size() + "");
            if (roomInfoList.size() >= 3) {
                setButtonEnabled(addRoomButton, false);
            } else {
                setButtonEnabled(addRoomButton, true);
            }

            if (roomInfoList.size() <= 1) {

                setButtonEnabled(deleteRoomButton, false);
            } else {
                setButtonEnabled(deleteRoomButton, true);
            }
        }

    }

    private void addRoom(View view) {
        HotelRoomInfoDataModel newRoom;
        View roomView;
        if (roomInfoList != null && roomInfoList.size() > 0) {
            if (roomInfoList.size() < 3) {
                int currentSize = roomInfoList.size();
                newRoom = new HotelRoomInfoDataModel();
                roomView = createRoomView(currentSize, newRoom);
                roomsContainer.addView(roomView);
                roomInfoList.add(newRoom);
                roomCountText.setText(roomInfoList.size() + "");
                setButtonEnabled(deleteRoomButton, true);
            }
        }
        if (roomInfoList != null && roomInfoList.size() == 3) {
            setButtonEnabled(addRoomButton, false);

        }
    }

    private void removeRoom(View view) {

        if (roomInfoList != null && roomInfoList.size() > 0) {
            roomsContainer.removeViewAt(roomInfoList.size() - 1);
            roomInfoList.remove(roomInfoList.size() - 1);
            roomCountText.setText(roomInfoList.size() + "");
            setButtonEnabled(addRoomButton, true);
        } else {
            roomCountText.setText("0");
        }

        if (roomInfoList.size() == 1) {

            setButtonEnabled(deleteRoomButton, false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public class RoomRowViews {

        RelativeLayout childrenLayout, adultsLayout, topLayout;
        LinearLayout childAgeContainer, childrenItemLayout;
        TextViewCOAFont deleteAdultButton, addAdultButton, deleteChildButton, addChildButton;

        TextView totalAdultsText, adultsLabel, totalChildrenText, childrenLabel;
        TextView guestInRoomText;
        TextViewCOAFont expandArrow;

    }

    public class ChildRowViews {
        TextView childAgeLabel;
        CustomPickerButton agePicker;

    }

    public View createRoomView(int itr, HotelRoomInfoDataModel roomData) {
        RoomRowViews roomViews = new RoomRowViews();
        View roomView = inflater.inflate(R.layout.layout_guest_n_children_selection_item, null);

        roomViews.guestInRoomText = (TextView) roomView.findViewById(R.id.hotel_guest_selection_screen_guest_in_room_text_view);

        roomViews.deleteAdultButton = (TextViewCOAFont) roomView.findViewById(R.id.hotel_guest_selection_screen_delete_adult_image_view);

        roomViews.addAdultButton = (TextViewCOAFont) roomView.findViewById(R.id.hotel_guest_selection_screen_add_adult_image_view);

        roomViews.totalAdultsText = (TextView) roomView.findViewById(R.id.hotel_guest_selection_screen_total_adults_text_view);

        roomViews.adultsLabel = (TextView) roomView.findViewById(R.id.hotel_guest_selection_screen_adults_text_view);

        roomViews.deleteChildButton = (TextViewCOAFont) roomView.findViewById(R.id.hotel_guest_selection_screen_delete_children_image_view);

        roomViews.addChildButton = (TextViewCOAFont) roomView.findViewById(R.id.hotel_guest_selection_screen_add_children_image_view);

        roomViews.totalChildrenText = (TextView) roomView.findViewById(R.id.hotel_guest_selection_screen_total_children_text_view);

        roomViews.childrenLabel = (TextView) roomView.findViewById(R.id.hotel_guest_selection_screen_children_text_view);

        roomViews.adultsLayout = (RelativeLayout) roomView.findViewById(R.id.hotel_guest_selection_screen_adult_relative_layout);

        roomViews.childrenLayout = (RelativeLayout) roomView.findViewById(R.id.hotel_guest_selection_screen_children_relative_layout);

        roomViews.topLayout = (RelativeLayout) roomView.findViewById(R.id.hotel_guest_selection_top_relative_layout);

        roomViews.expandArrow = (TextViewCOAFont) roomView.findViewById(R.id.hotel_guest_selection_screen_guest_in_room_image_arrow);

        roomViews.childAgeContainer = (LinearLayout) roomView.findViewById(R.id.hotel_guest_screen_child_age_selection_linear_layout);

        roomViews.childrenItemLayout = (LinearLayout) roomView.findViewById(R.id.hotel_guest_selection_screen_children_item_layout);

        roomViews.guestInRoomText.setText(DateUtils.getLocalizedString(this, R.string.guest_in_room_text) + (itr + 1));

        if (itr + 1 > 1) {
            for (int idx = 0; idx < roomInfoList.size(); idx++) {
                roomInfoList.get(idx).setVisible(true);
            }
        } else {
            roomInfoList.get(0).setVisible(true);

        }

        roomViews.topLayout.setOnClickListener(view -> onRoomExpandClick(roomViews, itr, view));

        roomViews.addAdultButton.setOnClickListener(view -> incrementAdults(roomViews, view));

        roomViews.deleteAdultButton.setOnClickListener(view -> decrementAdults(roomViews, view));

        roomViews.addChildButton.setOnClickListener(view -> addChild(roomViews, view));

        roomViews.deleteChildButton.setOnClickListener(view -> removeChild(roomViews, view));


        roomViews.addAdultButton.setTag(roomData);
        roomViews.deleteAdultButton.setTag(roomData);
        roomViews.addChildButton.setTag(roomData);
        roomViews.deleteChildButton.setTag(roomData);

        if (roomData != null) {
            roomViews.totalAdultsText.setText(roomData.getNumberOfAdult() + "");
            if (roomData.getNumberOfAdult() >= 4) {

                setButtonEnabled(roomViews.addAdultButton, false);
            } else {
                setButtonEnabled(roomViews.addAdultButton, true);
            }

            if (roomData.getNumberOfAdult() <= 1) {

                setButtonEnabled(roomViews.deleteAdultButton, false);
            } else {
                setButtonEnabled(roomViews.deleteAdultButton, true);
            }

            // Child information add

            ArrayList<HotelChildInfoDataModel> childList;
            if (roomData.getChildAgeArrayList() != null && roomData.getChildAgeArrayList().size() > 0) {
                roomViews.childrenItemLayout.setVisibility(View.VISIBLE);
                childList = roomData.getChildAgeArrayList();
                for (int cItr = 0; cItr < childList.size(); cItr++) {
                    View childView = createChildView(cItr, childList.get(cItr));
                    roomViews.childAgeContainer.addView(childView);
                    roomViews.totalChildrenText.setText((cItr + 1) + "");
                }

            }

            if (roomData.getChildAgeArrayList() != null && roomData.getChildAgeArrayList().size() >= 3) {

                setButtonEnabled(roomViews.addChildButton, false);
            } else {
                setButtonEnabled(roomViews.addChildButton, true);
            }

            if (roomData.getChildAgeArrayList() == null || roomData.getChildAgeArrayList().size() == 0) {
                setButtonEnabled(roomViews.deleteChildButton, false);

            } else {
                setButtonEnabled(roomViews.deleteChildButton, true);
            }

        }

        return roomView;
    }

    private void onRoomExpandClick(RoomRowViews rView, int itr, View view) {
        boolean isExpanded = roomInfoList.get(itr).isVisible();
        setRoomExpanded(rView, isExpanded, itr);
    }

    private void incrementAdults(RoomRowViews rView, View view) {
        TextViewCOAFont btn = (TextViewCOAFont) view;
        HotelRoomInfoDataModel roomData = (HotelRoomInfoDataModel) btn.getTag();

        int adultCount;
        if (roomData != null) {
            adultCount = roomData.getNumberOfAdult();
            if (adultCount < 4) {
                adultCount++;
                roomData.setNumberOfAdult(adultCount);

                rView.totalAdultsText.setText(adultCount + "");
                setButtonEnabled(rView.deleteAdultButton, true);
            }
            if (adultCount == 4) {
                setButtonEnabled(rView.addAdultButton, false);
            }

        } else {
            roomData = new HotelRoomInfoDataModel();
            adultCount = roomData.getNumberOfAdult();
            if (adultCount < 4) {
                adultCount++;
                roomData.setNumberOfAdult(adultCount);

                rView.totalAdultsText.setText(adultCount + "");
                setButtonEnabled(rView.deleteAdultButton, true);
            }
            if (adultCount == 4) {
                setButtonEnabled(rView.addAdultButton, false);
            }
        }

    }

    private void decrementAdults(RoomRowViews rView, View view) {

        TextViewCOAFont btn = (TextViewCOAFont) view;
        HotelRoomInfoDataModel roomData = (HotelRoomInfoDataModel) btn.getTag();
        int adultCount;
        if (roomData != null) {
            adultCount = roomData.getNumberOfAdult();
            if (adultCount > 1) {
                adultCount--;
                roomData.setNumberOfAdult(adultCount);

                rView.totalAdultsText.setText(adultCount + "");
                setButtonEnabled(rView.addAdultButton, true);
            }
            if (adultCount == 1) {
                setButtonEnabled(rView.deleteAdultButton, false);
            }
        }
    }

    private void addChild(RoomRowViews rView, View view) {
        TextViewCOAFont btn = (TextViewCOAFont) view;
        HotelRoomInfoDataModel roomData = (HotelRoomInfoDataModel) btn.getTag();

        ArrayList<HotelChildInfoDataModel> childList;
        if (roomData != null) {

            childList = roomData.getChildAgeArrayList();
            if (childList == null) {
                childList = new ArrayList<HotelChildInfoDataModel>();
            }

            if (childList.size() < 3) {

                HotelChildInfoDataModel child = new HotelChildInfoDataModel();

                View childView = createChildView(childList.size(), child);

                rView.childrenItemLayout.setVisibility(View.VISIBLE);
                rView.childAgeContainer.setVisibility(View.VISIBLE);
                rView.childAgeContainer.addView(childView);
                childList.add(child);
                roomData.setChildAgeArrayList(childList);
                rView.totalChildrenText.setText(childList.size() + "");
                setButtonEnabled(rView.deleteChildButton, true);
            }
            if (childList.size() == 3) {
                setButtonEnabled(rView.addChildButton, false);
            }
        }
    }

    private void removeChild(RoomRowViews rView, View view) {
        TextViewCOAFont btn = (TextViewCOAFont) view;
        HotelRoomInfoDataModel roomData = (HotelRoomInfoDataModel) btn.getTag();

        ArrayList<HotelChildInfoDataModel> childList;
        if (roomData != null) {
            childList = roomData.getChildAgeArrayList();

            if (childList != null && childList.size() > 0) {
                int nPosition = childList.size() - 1;
                rView.childAgeContainer.removeViewAt(nPosition);
                childList.remove(nPosition);
                roomData.setChildAgeArrayList(childList);
                rView.totalChildrenText.setText(childList.size() + "");
                setButtonEnabled(rView.addChildButton, true);
            } else {
                rView.totalChildrenText.setText("0");
            }
            if (childList.size() == 0) {
                setButtonEnabled(rView.deleteChildButton, false);
                rView.childrenItemLayout.setVisibility(View.GONE);
                rView.childAgeContainer.setVisibility(View.GONE);
            }

        }
    }

    private void setRoomExpanded(RoomRowViews rView, boolean isExpand, int optionIdx) {
        if (isExpand) {
            rView.adultsLayout.setVisibility(View.GONE);
            rView.childrenLayout.setVisibility(View.GONE);
            rView.expandArrow.setText(getString(R.string.font_icon_arrow_down));
            rView.childrenItemLayout.setVisibility(View.GONE);
            rView.childAgeContainer.setVisibility(View.GONE);

        } else {
            rView.adultsLayout.setVisibility(View.VISIBLE);
            rView.childrenLayout.setVisibility(View.VISIBLE);
            rView.expandArrow.setText(getString(R.string.font_icon_arrow_up));
            if (rView.totalChildrenText.getText().toString().equals("0")) {
                rView.childrenItemLayout.setVisibility(View.GONE);
                rView.childAgeContainer.setVisibility(View.GONE);
            } else {
                rView.childrenItemLayout.setVisibility(View.VISIBLE);
                rView.childAgeContainer.setVisibility(View.VISIBLE);
            }
        }

        roomInfoList.get(optionIdx).setVisible(!roomInfoList.get(optionIdx).isVisible());
    }

    @Override
    public void onCustomPickerClickEvent(int positionPicker) {

    }

    @Override
    protected void onBackNavigation() {
        super.onBackNavigation();
        Intent intent = new Intent();
        intent.putExtra("INIT_DATA", roomInfoList);

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            getParent().setResult(Activity.RESULT_OK, intent);
        }
        finish();

    }

    public View createChildView(int childItr, HotelChildInfoDataModel child) {

        HotelChildInfoDataModel childModel = child;
        if (child == null) {
            childModel = new HotelChildInfoDataModel();
        }

        ChildRowViews childRowViews = new ChildRowViews();
        View view = inflater.inflate(R.layout.layout_guest_selection_children_item_cell_view, null);

        childRowViews.childAgeLabel = (TextView) view.findViewById(R.id.hotel_child_age_selection_screen_child_text_view);

        childRowViews.agePicker = (CustomPickerButton) view.findViewById(R.id.hotel_child_age_picker);
        childRowViews.agePicker.setupPicker(this, "" + getString(R.string.hotelChildPickerText), false,
                R.drawable.calendar_icon, false, 0, getResources().getColor(R.color.blue500));

        childRowViews.childAgeLabel.setText("Child " + (childItr + 1));
        childRowViews.agePicker.setCustomTextColor(childModel.getChildAge());
        final HotelChildInfoDataModel childModel1 = childModel;
        childRowViews.agePicker.setOnClickListener(view1 -> showChildAgePicker(childModel1, view1));

        return view;
    }

    private void showChildAgePicker(HotelChildInfoDataModel childModel1, View view) {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(HotelRoomGuestSelectionActivity.this, R.style.AppCompatAlertDialogStyle);
            optionLabels = new String[pickerOptions.size()];
            optionValues = new String[pickerOptions.size()];
            for (int idx = 0; idx < pickerOptions.size(); idx++) {
                optionLabels[idx] = pickerOptions.get(idx).getLabel();
                optionValues[idx] = pickerOptions.get(idx).getValue();
            }
            dialogBuilder.setItems(optionLabels, (dialog, item) -> onChildAgeSelected(view, childModel1, dialog, item));
            dialogBuilder.setOnCancelListener(dialog -> onAgePickerCancel(dialog));
            dialogBuilder.show();
        }

    }

    private void onChildAgeSelected(View view, HotelChildInfoDataModel childModel, DialogInterface dialog, int item) {
        CustomPickerButton btn = (CustomPickerButton) view;
        btn.setLabel(optionLabels[item]);
        childModel.setChildAge(optionLabels[item]);

        dialogBuilder = null;
        optionLabels = null;
        optionValues = null;
    }

    private void onAgePickerCancel(DialogInterface dialog) {
        dialogBuilder = null;
        optionLabels = null;
        optionValues = null;
    }

    private void setButtonEnabled(TextViewCOAFont btn, boolean isEnabled) {
        if (isEnabled) {
            btn.setClickable(true);
            btn.setEnabled(true);
        } else {
            btn.setClickable(false);
            btn.setEnabled(false);

        }

    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

}
