/*
 * Renders one room on the hotel details screen. The constructors inflate the room segment layout
 * into this view and cache its child views. bindRoomInfo fills the name, prices and description
 * from a room view model, and toggleRoomDescription switches between the short and full
 * description on each call. The cached views are shared by all methods and exposed through
 * getters, so the owning screen can set listeners, visibility and the CRO or "see all rooms"
 * content itself. Every view is looked up once in initViews, so a constructor must finish before
 * any bind or toggle call.
 */
package com.belnenia.feature.hotel.details.views.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

public class HotelRoomInfoSegmentLayout extends LinearLayout {
    private LinearLayout roomInfoCroLinearLayout;
    private RelativeLayout roomInfoDetailsRelativeLayout;
    private RelativeLayout seeAllRoomsRelativeLayout;
    private TextView roomTypeNameTextView;
    private TextView roomMainPriceTextView;
    private TextView roomDescInfoTextView;
    private TextView moreInfoTextView;
    private TextViewCOAFont moreInfoArrowImageView;
    private RelativeLayout moreRoomInfoRelativeLayout;
    private TextView roomFullDescTextView;
    /**
     * Flips on each toggleRoomDescription call; because it starts as true, the first call shows
     * the full description.
     */
    private boolean isExpanded = true;
    private TextView roomOldPriceTextView;
    private TextView seeAllRoomsTextView;
    private LinearLayout roomDividerLinearLayout;
    private TextView roomCroMessageTextView;
    private TextViewCOAFont seeAllRoomsImageView;
    /**
     * inflate with attachToRoot true returns the root it was given, so this holds this layout and
     * bindRoomInfo returns the segment itself.
     */
    private View rootView;

    public HotelRoomInfoSegmentLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HotelRoomInfoSegmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HotelRoomInfoSegmentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_details_room_segment_view, this, true);

        roomInfoCroLinearLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_room_cro_message_linear_layout);
        roomInfoDetailsRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_rooms_info_relative_layout);
        seeAllRoomsRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_room_see_all_rooms_relative_layout);
        roomTypeNameTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_roomType_text_view);
        roomOldPriceTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_old_price_text_view);
        seeAllRoomsTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_see_all_rooms_text_view);
        roomDescInfoTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_roomDesc_text_view);
        moreInfoTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_more_text_view);
        roomMainPriceTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_main_price_text_view);
        moreInfoArrowImageView = (TextViewCOAFont) rootView.findViewById(R.id.hotel_details_room_more_arrow_image_view);
        seeAllRoomsImageView = (TextViewCOAFont) rootView.findViewById(R.id.hotel_details_see_all_rooms_arrow_image_view);
        moreRoomInfoRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_room_more_relative_layout);
        roomFullDescTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_more_info_text_view);
        roomDividerLinearLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_room_segment_divider_linear_layout);
        roomCroMessageTextView = (TextView) rootView.findViewById(R.id.hotel_details_room_cro_message_text_view);
    }

    /**
     * Prices are formatted first because the strike-through choice below compares the two rendered
     * strings, not the raw numbers. A null data leaves every view unchanged and still returns the
     * segment.
     */
    public View bindRoomInfo(int roomIndex, final HotelRoomInformationViewModel data, ICurrency selectedICurrency, double selectedCurrencyRatio) {
        if (data != null) {
            roomTypeNameTextView.setText(data.getRoomName().trim());
            setPrices(data.getOriginalAverageNightlyRate(), data.getDisplayAverageNightlyRate(), selectedICurrency, selectedCurrencyRatio);

            // Compares the formatted texts ignoring case. An old price of 120 and a display price
            // of 99 render differently, so the old one is struck through. Equal texts, including
            // both empty when both rates are zero or below, hide the old price but keep its space
            // (INVISIBLE, not GONE).
            if (!roomOldPriceTextView.getText().toString().equalsIgnoreCase(roomMainPriceTextView.getText().toString())) {
                roomOldPriceTextView.setPaintFlags(roomOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                roomOldPriceTextView.setVisibility(View.INVISIBLE);
            }

            // A null or empty description hides the short text, the full text and the more/less
            // row together.
            if (data.getRoomDescription() != null && data.getRoomDescription().length() > 0) {
                if (data.getRoomDescription().contains(getContext().getString(R.string.hotel_room_description_text))) {
                    // The text is split at the localized label followed by a space, and only the
                    // part after the label is shown. split treats its argument as a regular
                    // expression, so the label string is read as a pattern.
                    String[] cancellationPolicy = data.getRoomDescription().split(getContext().getString(R.string.hotel_room_description_text) + " ");
                    // If the text after the label is shorter than two characters, both description
                    // views keep whatever they held before.
                    if (cancellationPolicy.length > 1 && cancellationPolicy[1] != null && cancellationPolicy[1].length() >= 2) {
                        roomDescInfoTextView.setText(cancellationPolicy[1].trim());
                        roomFullDescTextView.setText(cancellationPolicy[1].trim());
                    }
                } else {
                    roomDescInfoTextView.setText(data.getRoomDescription().trim());
                    roomFullDescTextView.setText(data.getRoomDescription().trim());
                }
            } else {
                moreRoomInfoRelativeLayout.setVisibility(View.GONE);
                roomDescInfoTextView.setVisibility(View.GONE);
                roomFullDescTextView.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    /**
     * data and its description must be non-null, since both are dereferenced and trimmed without a
     * check. Unlike bindRoomInfo, this shows the whole description without removing the label
     * prefix.
     */
    public void toggleRoomDescription(int roomIndex, final HotelRoomInformationViewModel data) {
        // When the flag is true, the short view is hidden and the full view is shown with an up
        // arrow and the "less" text. The false branch reverses all of this.
        if (isExpanded) {
            roomDescInfoTextView.setVisibility(View.GONE);
            roomFullDescTextView.setVisibility(View.VISIBLE);
            moreInfoArrowImageView.setText(getContext().getString(R.string.font_icon_arrow_up));
            roomFullDescTextView.setText(data.getRoomDescription().trim());
            moreInfoTextView.setText(getContext().getString(R.string.hotel_details_room_info_less_text));
        } else {
            roomDescInfoTextView.setVisibility(View.VISIBLE);
            roomFullDescTextView.setVisibility(View.GONE);
            moreInfoArrowImageView.setText(getContext().getString(R.string.font_icon_arrow_down));
            roomDescInfoTextView.setText(data.getRoomDescription().trim());
            moreInfoTextView.setText(getContext().getString(R.string.hotel_details_room_info_more_text));
        }

        // Flipping after the branch makes the next call produce the opposite state.
        isExpanded = !isExpanded;
    }

    /**
     * Each price goes through CurrencyFormatter.formatPrice with the selected currency and ratio,
     * then through PriceFormatter.format. A price of zero or less sets its view to an empty
     * string, and bindRoomInfo treats two empty strings as equal prices.
     */
    public void setPrices(float oldPrice, float mainPrice, ICurrency selectedICurrency, double selectedCurrencyRatio) {
        if (oldPrice > 0) {
            roomOldPriceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(oldPrice, false, selectedICurrency, selectedCurrencyRatio)));
        } else {
            roomOldPriceTextView.setText("");
        }
        if (mainPrice > 0) {
            roomMainPriceTextView.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(mainPrice, false, selectedICurrency, selectedCurrencyRatio)));
        } else {
            roomMainPriceTextView.setText("");
        }
    }

    /**
     * These getters expose the cached child views so the caller can configure parts this class
     * never touches, such as the CRO message row, the divider and the see-all-rooms row.
     */
    public LinearLayout getRoomInfoCroLinearLayout() {
        return roomInfoCroLinearLayout;
    }

    public LinearLayout getRoomDividerLinearLayout() {
        return roomDividerLinearLayout;
    }

    public RelativeLayout getRoomInfoDetailsRelativeLayout() {
        return roomInfoDetailsRelativeLayout;
    }

    public RelativeLayout getSeeAllRoomsRelativeLayout() {
        return seeAllRoomsRelativeLayout;
    }

    public RelativeLayout getMoreRoomInfoRelativeLayout() {
        return moreRoomInfoRelativeLayout;
    }

    public TextView getRoomTypeNameTextView() {
        return roomTypeNameTextView;
    }

    public TextView getRoomMainPriceTextView() {
        return roomMainPriceTextView;
    }

    public TextView getRoomDescInfoTextView() {
        return roomDescInfoTextView;
    }

    public TextView getMoreInfoTextView() {
        return moreInfoTextView;
    }

    public TextView getRoomFullDescTextView() {
        return roomFullDescTextView;
    }

    public TextView getRoomOldPriceTextView() {
        return roomOldPriceTextView;
    }

    public TextView getSeeAllRoomsTextView() {
        return seeAllRoomsTextView;
    }

    public TextView getRoomCroMessageTextView() {
        return roomCroMessageTextView;
    }

    public TextViewCOAFont getMoreInfoArrowImageView() {
        return moreInfoArrowImageView;
    }

    public TextViewCOAFont getSeeAllRoomsImageView() {
        return seeAllRoomsImageView;
    }
}
