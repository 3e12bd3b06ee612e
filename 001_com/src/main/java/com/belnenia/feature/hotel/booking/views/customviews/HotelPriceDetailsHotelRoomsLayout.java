/*
 * Fills a hotel-and-room summary view from one of two booking models. Each constructor inflates
 * the cell layout into this LinearLayout and caches its child views. Either
 * setRoomNHotelDataToView or setCMBRoomNHotelDataToView then writes the hotel name, address, star
 * and TripAdvisor ratings, room name and room description, and adds one HotelPoliciesNFeesLayout
 * row per policy entry. When data is missing, the matching view is hidden with GONE instead of
 * showing placeholder text. Both setters write into the same cached views, so they only work after
 * a constructor has run initViews.
 */
package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelRoomRateInfoDetailDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.views.customviews.HotelPoliciesNFeesLayout;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class HotelPriceDetailsHotelRoomsLayout extends LinearLayout
{
	private TextView hotelNameTextView;
	private TextView hotelAddressTextView;
    private LinearLayout starRatingLayout;
    private LinearLayout tripAdvisorRatingLayout;
	private TextView roomDescriptionTextView;
	private TextView roomNameTextView;
	private TextView policiesTextView;
	private LinearLayout policiesNFeesContainer;
	private ImageView tripAdvisorLogoImageView;

	/**
	 * Holds only the most recently created policies row, because each loop iteration replaces it;
	 * the rows themselves live in policiesNFeesContainer.
	 */
	private HotelPoliciesNFeesLayout hotelPoliciesNFeesLayout;

	public HotelPriceDetailsHotelRoomsLayout(Context context)
	{
		super(context);
		initViews(context);
	}

	public HotelPriceDetailsHotelRoomsLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	public HotelPriceDetailsHotelRoomsLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context)
	{
		// Inflating with attachToRoot true adds the cell's views as children of this layout and
		// returns this layout, so the findViewById calls below search this view's own children.
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_hotel_n_rooms_details_cell_item, this, true);

		this.starRatingLayout = (LinearLayout) layout.findViewById(R.id.hotel_price_details_star_rating_linear_layout);
		this.tripAdvisorRatingLayout = (LinearLayout) layout.findViewById(R.id.hotel_price_details_trip_advisor_rating_linear_layout);
		this.hotelNameTextView = (TextView) layout.findViewById(R.id.hotel_price_details_hotel_name_text_view);
		this.hotelAddressTextView = (TextView) layout.findViewById(R.id.hotel_price_details_hotel_address_text_view);
		this.roomDescriptionTextView = (TextView) layout.findViewById(R.id.hotel_price_details_room_description_text_view);
		this.roomNameTextView = (TextView) layout.findViewById(R.id.hotel_price_details_room_name_text_view);
		this.policiesTextView = (TextView) layout.findViewById(R.id.hotel_price_details_policies_text_view);
		this.tripAdvisorLogoImageView = (ImageView) layout.findViewById(R.id.hotel_price_details_trip_advisor_logo_image_view);

		// Receives one HotelPoliciesNFeesLayout per policy entry. Both setters append to it
		// without clearing it first, so calling a setter again on the same instance adds a second
		// set of rows.
		this.policiesNFeesContainer = (LinearLayout) layout.findViewById(R.id.hotel_price_details_policies_n_fees_linear_layout_view);
	}

	/**
	 * Fills the cell from the app's own booking criteria: the hotel name comes from the selected
	 * hotel, the address and ratings from the details view model, and the room data from the
	 * selected room. A null criteria leaves every view untouched. Views hidden here are not made
	 * visible again by a later call on the same instance.
	 */
	public void setRoomNHotelDataToView(HotelBookingCriteria hotelBookingCriteria){

		if(hotelBookingCriteria != null) {

			// A missing name sets empty text rather than GONE, so the name view stays in the
			// layout.
			if(hotelBookingCriteria.getSelectedHotel().getHotelName() != null) {
				this.hotelNameTextView.setText(hotelBookingCriteria.getSelectedHotel().getHotelName());
			} else {
				this.hotelNameTextView.setText("");
			}

			// Without a details view model there is no source for the address or the ratings, so
			// the else branch blanks the address and hides both rating rows.
			if(hotelBookingCriteria.getHotelDetailsViewModel() != null) {
				// getFullAddress rebuilds the string from the address parts on every call and
				// returns null when every part is empty, so this null check also covers an address
				// with no parts.
				if(hotelBookingCriteria.getHotelDetailsViewModel().getHotelAddress() != null && hotelBookingCriteria.getHotelDetailsViewModel().getHotelAddress().getFullAddress() != null) {
					this.hotelAddressTextView.setText(hotelBookingCriteria.getHotelDetailsViewModel().getHotelAddress().getFullAddress());
				} else {
					this.hotelAddressTextView.setText("");
				}

				// Only star ratings in (0, 5] are drawn, and removeAllViews first drops any star
				// view left from an earlier call. Example: 3.5 is drawn, while 0 or 6 hides the
				// row.
				if(hotelBookingCriteria.getHotelDetailsViewModel().getStarRating() > 0 && hotelBookingCriteria.getHotelDetailsViewModel().getStarRating() <= 5) {
					this.starRatingLayout.removeAllViews();
					this.starRatingLayout.addView(HotelListSorter.getStarRatingView(getContext(), hotelBookingCriteria.getHotelDetailsViewModel().getStarRating()));
				} else {
					this.starRatingLayout.setVisibility(GONE);
				}

				// Unlike the star check, this range includes 0, so a TripAdvisor rating of 0 still
				// gets a rating view here, while setCMBRoomNHotelDataToView hides the row for 0.
				if(hotelBookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() >= 0 && hotelBookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() <= 5) {
					this.tripAdvisorRatingLayout.removeAllViews();
					this.tripAdvisorRatingLayout.addView(HotelListSorter.createTripAdvisorRatingLayout(getContext(), hotelBookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating()));
				} else {
					this.tripAdvisorRatingLayout.setVisibility(GONE);
				}
			} else {
				this.hotelAddressTextView.setText("");
				this.starRatingLayout.setVisibility(GONE);
				this.tripAdvisorRatingLayout.setVisibility(GONE);
			}

			// A missing room name, description or policy list hides only its own view, while a
			// missing room hides all three.
			if(hotelBookingCriteria.getSelectedRoom() != null) {
				if (hotelBookingCriteria.getSelectedRoom().getRoomName() != null) {
					this.roomNameTextView.setText(hotelBookingCriteria.getSelectedRoom().getRoomName());
				} else {
					this.roomNameTextView.setVisibility(GONE);
				}

				if (hotelBookingCriteria.getSelectedRoom().getRoomDescription() != null) {

					// strip the leading description label if present
					if(hotelBookingCriteria.getSelectedRoom().getRoomDescription().contains(getContext().getString(R.string.hotel_room_description_text))) {
						// split treats its argument as a regular expression built from the label
						// plus one space. With label L, the text "L King bed" yields ["", "King
						// bed"] and index 1 is shown. If the label never appears with a space
						// after it, contains still matches but split returns one element, and the
						// view keeps whatever text it had before. Any text after a second
						// occurrence of the label is dropped.
						String roomDescription[] = hotelBookingCriteria.getSelectedRoom().getRoomDescription().split(getContext().getString(R.string.hotel_room_description_text) + " ");
						if(roomDescription != null && roomDescription.length >= 2) {
							this.roomDescriptionTextView.setText(roomDescription[1]);
						}
					} else {
						// Descriptions without the label are shown untrimmed in this path, whereas
						// the CMB path trims them.
						this.roomDescriptionTextView.setText(hotelBookingCriteria.getSelectedRoom().getRoomDescription());
					}
				} else {
					this.roomDescriptionTextView.setVisibility(GONE);
				}


				// One HotelPoliciesNFeesLayout is built per amenity entry and appended to the
				// container in list order.
				if(hotelBookingCriteria.getSelectedRoom().getRoomAmenityInfoList() != null && hotelBookingCriteria.getSelectedRoom().getRoomAmenityInfoList().size() > 0) {
					for (int i = 0; i < hotelBookingCriteria.getSelectedRoom().getRoomAmenityInfoList().size(); i++) {
						hotelPoliciesNFeesLayout = new HotelPoliciesNFeesLayout(getContext());
						hotelPoliciesNFeesLayout.setPoliciesDataToView(hotelBookingCriteria.getSelectedRoom().getRoomAmenityInfoList().get(i));
						this.policiesNFeesContainer.addView(hotelPoliciesNFeesLayout);
					}
				} else {
					this.policiesNFeesContainer.setVisibility(GONE);
				}
			} else {
				this.roomNameTextView.setVisibility(GONE);
				this.roomDescriptionTextView.setVisibility(GONE);
				this.policiesNFeesContainer.setVisibility(GONE);
			}
		}
	}

	/**
	 * Fills the cell from a CMB booking details model, where the hotel name, address, ratings and
	 * room rates all come from getHotelDetailsVO(). Only the first entry of the room rate list
	 * supplies the room name, description and policies. A null model leaves every view untouched.
	 * This path also shows or hides the TripAdvisor logo and the policies heading.
	 */
	public void setCMBRoomNHotelDataToView(CMBHotelBookingDetailsDataModel cmbHotelBookingDetailsDataModel){


		if(cmbHotelBookingDetailsDataModel != null) {

			if(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelName() != null) {
				this.hotelNameTextView.setText(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelName());
			} else {
				this.hotelNameTextView.setText("");
			}

				if(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getFullAddress() != null) {
					this.hotelAddressTextView.setText(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getFullAddress());
				} else {
					this.hotelAddressTextView.setText("");
				}

				if(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelStarRating() > 0 && cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelStarRating() <= 5) {
					this.starRatingLayout.removeAllViews();
					this.starRatingLayout.addView(HotelListSorter.getStarRatingView(getContext(), cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelStarRating()));
				} else {
					this.starRatingLayout.setVisibility(GONE);
				}

				// Only ratings in (0, 5] show the rating row and logo, and 0 hides both. The logo
				// is the only view this class sets back to VISIBLE, so it can reappear on a later
				// call while the rating row cannot.
				if(cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelTripAdvisorReviewRating() > 0 && cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelTripAdvisorReviewRating() <= 5) {
					this.tripAdvisorRatingLayout.removeAllViews();
					this.tripAdvisorLogoImageView.setVisibility(VISIBLE);
					this.tripAdvisorRatingLayout.addView(HotelListSorter.createTripAdvisorRatingLayout(getContext(), cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelTripAdvisorReviewRating()));
				} else {
					this.tripAdvisorRatingLayout.setVisibility(GONE);
					this.tripAdvisorLogoImageView.setVisibility(GONE);
				}

			// Only index 0 of this list is read below, so rate entries after the first are not
			// shown in this cell.
			ArrayList<CMBHotelRoomRateInfoDetailDataModel> cmbHotelRoomRateInfoDetailDataModelArrayList = cmbHotelBookingDetailsDataModel.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList();
			if(cmbHotelRoomRateInfoDetailDataModelArrayList != null && !cmbHotelRoomRateInfoDetailDataModelArrayList.isEmpty()) {
				final CMBHotelRoomRateInfoDetailDataModel cmbHotelRoomRateInfoDetailDataModel = cmbHotelRoomRateInfoDetailDataModelArrayList.get(0);
				// TextUtils.isEmpty treats null and "" alike, so an empty name hides the view
				// instead of showing a blank line. A shown name is trimmed.
				if (!TextUtils.isEmpty(cmbHotelRoomRateInfoDetailDataModel.getRoomName())) {
					this.roomNameTextView.setText(cmbHotelRoomRateInfoDetailDataModel.getRoomName().trim());
				} else {
					this.roomNameTextView.setVisibility(GONE);
				}

				if (cmbHotelRoomRateInfoDetailDataModel.getRoomDescription() != null) {
					// strip the leading description label if present
					if(cmbHotelRoomRateInfoDetailDataModel.getRoomDescription().contains(getContext().getString(R.string.hotel_room_description_text))) {
						String roomDescription[] = cmbHotelRoomRateInfoDetailDataModel.getRoomDescription().split(getContext().getString(R.string.hotel_room_description_text) + " ");
						// Besides needing a part after the label, the remainder must be at least
						// two characters long before trimming, or the description is hidden.
						// Example with label L: "L Suite" shows "Suite", but "L x" leaves "x",
						// whose length 1 hides the view.
						if(roomDescription.length >= 2 && roomDescription[1] != null && roomDescription[1].length() >= 2) {
							this.roomDescriptionTextView.setText(roomDescription[1].trim());
						} else {
							this.roomDescriptionTextView.setVisibility(GONE);
						}
					} else {
						this.roomDescriptionTextView.setText(cmbHotelRoomRateInfoDetailDataModel.getRoomDescription().trim());
					}
				} else {
					this.roomDescriptionTextView.setVisibility(GONE);
				}

				if (cmbHotelRoomRateInfoDetailDataModel.getPolicies() != null && !cmbHotelRoomRateInfoDetailDataModel.getPolicies().isEmpty()) {
					for (int i = 0; i < cmbHotelRoomRateInfoDetailDataModel.getPolicies().size(); i++) {
						hotelPoliciesNFeesLayout = new HotelPoliciesNFeesLayout(getContext());
						hotelPoliciesNFeesLayout.setPoliciesDataToView(cmbHotelRoomRateInfoDetailDataModel.getPolicies().get(i));
						this.policiesNFeesContainer.addView(hotelPoliciesNFeesLayout);
					}
				} else {
					// The policies heading is hidden together with its container, so the heading
					// is not left above an empty list.
					this.policiesNFeesContainer.setVisibility(GONE);
					this.policiesTextView.setVisibility(GONE);
				}
			} else {
				// An absent or empty rate list hides every room-level view, including the policies
				// heading.
				this.roomNameTextView.setVisibility(GONE);
				this.roomDescriptionTextView.setVisibility(GONE);
				this.policiesNFeesContainer.setVisibility(GONE);
				this.policiesTextView.setVisibility(GONE);
			}
		}
	}

}
