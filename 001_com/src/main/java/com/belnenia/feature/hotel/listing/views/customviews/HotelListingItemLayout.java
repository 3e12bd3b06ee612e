/*
 * A hotel card that inflates one layout, looks up its child views once in initView and keeps them
 * in fields. Two fill methods read different sources. setHotelDetailsImageViewData reads a
 * HotelBookingCriteria and loads every image URL into the ViewFlipper. setCMBImageViewDataToLayout
 * reads a CMBHotelDetailsDataModel and adds one image. Both start by calling hideViews, then show
 * or hide each remaining part according to the data, and getters hand the child views to callers.
 */
package com.belnenia.feature.hotel.listing.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelDetailsDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.List;

public class HotelListingItemLayout extends FrameLayout {
    boolean compact = false;
    private CardView cardView;
    private ImageView hotelMainImage;
    private TextView hotelName;
    private TextView hotelDistance;
    private TextView hotelMarketingMsg;
    private TextView hotelComments;
    private TextView hotelMainPrice;
    private TextView hotelOldPrice;
    private TextView hotelMobileOffer;
    private LinearLayout hotelMobileOfferLayout;
    private LinearLayout hotelStarRating;
    private LinearLayout hotelAmenities;
    private LinearLayout hotelAddressLayout;
    private RelativeLayout hotelAmenitiesComments;
    private TextViewCOAFont hotelTopPromo;
    private TextViewCOAFont hotelArrow;
    private RelativeLayout hotelImageSliding;
    private ViewFlipper viewFlipper;
    private ImageView leftArrowImage;
    private ImageView rightArrowImage;
    private TextViewCOAFont leftArrowText;
    private TextViewCOAFont rightArrowText;
    private RelativeLayout hotelImageLayout;
    private FrameLayout hotelImageFrame;
    private TextView hotelFullName;
    private TextView hotelAddress;
    private LinearLayout hotelCellLayout;

    /**
     * Every constructor ends in initView, so all view fields are assigned before any fill method
     * or getter is used.
     */
    public HotelListingItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public HotelListingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotelListingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * compact is stored before initView runs.
     */
    public HotelListingItemLayout(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        initView(context);
    }


    /**
     * Inflating with attachToRoot true puts the layout's views inside this FrameLayout, so every
     * findViewById below searches this card's own children.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_hotel_list_item_segment_view, this, true);
        cardView = (CardView) view.findViewById(R.id.hotel_listing_item_card_view);
        hotelMainImage = (ImageView) view.findViewById(R.id.hotel_listing_background_image);
        hotelName = (TextView) view.findViewById(R.id.hotel_listing_hotel_name_text_view);
        hotelDistance = (TextView) view.findViewById(R.id.hotel_listing_nearby_distance_text_view);
        hotelMarketingMsg = (TextView) view.findViewById(R.id.hotel_listing_marketing_msg_text_view);
        hotelOldPrice = (TextView) view.findViewById(R.id.hotel_listing_old_price_text_view);
        hotelComments = (TextView) view.findViewById(R.id.hotel_listing_user_rating_comment_text_view);
        hotelMobileOffer = (TextView) view.findViewById(R.id.hotel_listing_mobile_exclusive_text_view);
        hotelMainPrice = (TextView) view.findViewById(R.id.hotel_listing_main_price_text_view);
        hotelArrow = (TextViewCOAFont) view.findViewById(R.id.hotel_listing_item_arrow_image_view);


        hotelStarRating = (LinearLayout) view.findViewById(R.id.hotel_listing_star_rating_linear_layout);
        hotelAmenities = (LinearLayout) view.findViewById(R.id.hotel_listing_amenities_linear_layout);
        hotelMobileOfferLayout = (LinearLayout) view.findViewById(R.id.hotel_listing_mobile_exclusive_linear_layout);
        hotelAddressLayout = (LinearLayout) view.findViewById(R.id.hotel_listing_address_linear_layout);
        hotelAddress = (TextView) view.findViewById(R.id.hotel_listing_address_text_view);
        hotelAmenitiesComments = (RelativeLayout) view.findViewById(R.id.hotel_listing_amenities_n_comments_relative_layout);
        hotelTopPromo = (TextViewCOAFont) view.findViewById(R.id.hotel_listing_mobile_exclusive_image_view);


        viewFlipper = (ViewFlipper) view.findViewById(R.id.hotel_listing_view_flipper);
        leftArrowImage = (ImageView) view.findViewById(R.id.hotel_list_item_left_arrow_image_view);
        rightArrowImage = (ImageView) view.findViewById(R.id.hotel_list_item_right_arrow_image_view);
        leftArrowText = (TextViewCOAFont) view.findViewById(R.id.hotel_list_item_left_arrow);
        rightArrowText = (TextViewCOAFont) view.findViewById(R.id.hotel_list_item_right_arrow);
        hotelImageSliding = (RelativeLayout) view.findViewById(R.id.hotel_list_item_slide_image_relative_layout);

        hotelFullName = (TextView) view.findViewById(R.id.hotel_details_hotel_full_name_text_view);
        hotelCellLayout = (LinearLayout) view.findViewById(R.id.hotel_list_item_cell_linearLayout);
        hotelImageLayout = (RelativeLayout) view.findViewById(R.id.hotel_listing_item_image_relative_layout);
        hotelImageFrame = (FrameLayout) view.findViewById(R.id.hotel_image_frame_layout);
    }


    /**
     * Does nothing on null criteria. It reads two parts of the criteria: the details view model
     * supplies the images, address, stars and review comment, and the details criteria supplies
     * the name, distance and promo. When either part is null, the views that depend on it are
     * hidden.
     */
    public void setHotelDetailsImageViewData(HotelBookingCriteria bookingCriteria) {
        if (bookingCriteria != null) {
            hideViews();
            if (bookingCriteria.getHotelDetailsViewModel() != null) {

                // Images are added only when the list has at least one URL, and the default
                // drawable set as the flipper background sits behind them.
                if (bookingCriteria.getHotelDetailsViewModel().getHotelImagesList() != null && bookingCriteria.getHotelDetailsViewModel().getHotelImagesList().size() > 0) {
                    hotelCellLayout.setBackgroundResource(R.drawable.hotel_details_image_background_gradient);
                    viewFlipper.setBackgroundResource(R.drawable.hotel_default);
                    setFlipperImage(bookingCriteria.getHotelDetailsViewModel().getHotelImagesList());

                }

                // When the name is empty, the text is cleared and the view's visibility is left as
                // it was.
                if (bookingCriteria.getHotelDetailsCriteria() != null && bookingCriteria.getHotelDetailsCriteria().getHotelName() != null && bookingCriteria.getHotelDetailsCriteria().getHotelName().length() > 0) {
                    hotelFullName.setVisibility(VISIBLE);
                    hotelFullName.setText(bookingCriteria.getHotelDetailsCriteria().getHotelName());
                } else {
                    hotelFullName.setText("");
                }
                // Only the street address is checked for being empty, but the full address is what
                // gets displayed.
                if (bookingCriteria.getHotelDetailsViewModel().getHotelAddress() != null && bookingCriteria.getHotelDetailsViewModel().getHotelAddress().getStreetAddress().length() > 0) {
                    hotelAddressLayout.setVisibility(VISIBLE);
                    hotelAddress.setVisibility(VISIBLE);
                    hotelAddress.setText(bookingCriteria.getHotelDetailsViewModel().getHotelAddress().getFullAddress());
                } else {
                    hotelAddressLayout.setVisibility(GONE);
                    hotelAddress.setVisibility(GONE);
                }
                // The star row is rebuilt on every call: old children are removed, and a rating
                // from 0 to 5 inclusive adds one view from HotelListSorter.getStarRatingView. For
                // example, 3.5 adds a view, while 6 or -1 leaves the row empty.
                if ((bookingCriteria.getHotelDetailsViewModel().getStarRating() >= 0 && bookingCriteria.getHotelDetailsViewModel().getStarRating() <= 5.0f)) {
                    hotelStarRating.removeAllViews();

                    hotelStarRating.addView(HotelListSorter.getStarRatingView(getContext(), bookingCriteria.getHotelDetailsViewModel().getStarRating()));
                } else {
                    hotelStarRating.removeAllViews();
                }
                // A review rating from 0 to 5 inclusive shows the text from
                // HotelListSorter.getRatingComment, and any rating outside that range hides the
                // comment.
                if (bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() >= 0 && bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() <= 5.0f) {
                    hotelComments.setVisibility(View.VISIBLE);
                    String rating = HotelListSorter.getRatingComment(getContext(),
                            bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating());
                    hotelComments.setText(rating);
                } else {
                    hotelComments.setVisibility(View.GONE);
                }
            } else {
                // With no details view model, every part filled from it is hidden, including the
                // flipper.
                viewFlipper.setVisibility(GONE);
                hotelFullName.setVisibility(GONE);
                hotelAddressLayout.setVisibility(GONE);
                hotelAddress.setVisibility(GONE);
                hotelStarRating.setVisibility(GONE);
                hotelComments.setVisibility(GONE);
            }
            if (bookingCriteria.getHotelDetailsCriteria() != null) {
                // Distance shows only when it is positive: it is formatted to two decimals in the
                // default locale and followed by the miles string, so 1.234 becomes "1.23" plus
                // that label.
                if (bookingCriteria.getHotelDetailsCriteria().getDistanceFromLocation() > 0)
                {
                    hotelDistance.setVisibility(View.VISIBLE);
                    hotelDistance.setText(String.format("%.2f", bookingCriteria.getHotelDetailsCriteria().getDistanceFromLocation()) + " " + getContext().getString(R.string.hotel_miles_text));
                }
                else
                {
                    hotelDistance.setVisibility(View.GONE);
                }
                // A non-empty promo title shows the offer row with that title in both branches.
                // Whether the title contains the mobile-offer label only decides if hotelTopPromo
                // is visible. The marketing message is INVISIBLE here, keeping its space, and GONE
                // when there is no promo.
                if (bookingCriteria.getHotelDetailsCriteria().getHotelPromoTitle() != null && bookingCriteria.getHotelDetailsCriteria().getHotelPromoTitle().length() > 0) {

                    hotelMobileOfferLayout.setVisibility(View.VISIBLE);
                    if (bookingCriteria.getHotelDetailsCriteria().getHotelPromoTitle().contains(getContext().getString(R.string.hotel_listing_mobile_offer_text_label))) {
                        hotelTopPromo.setVisibility(View.VISIBLE);
                        hotelMobileOffer.setText(bookingCriteria.getHotelDetailsCriteria().getHotelPromoTitle());
                        hotelMarketingMsg.setVisibility(View.INVISIBLE);
                    } else {
                        hotelMarketingMsg.setVisibility(View.INVISIBLE);
                        hotelTopPromo.setVisibility(View.GONE);
                        hotelMobileOffer.setText(bookingCriteria.getHotelDetailsCriteria().getHotelPromoTitle());
                    }
                } else {
                    hotelMarketingMsg.setVisibility(View.GONE);
                    hotelMobileOfferLayout.setVisibility(View.GONE);
                }
            } else {
                // Without details criteria, the distance, marketing, top-promo and offer text
                // views are hidden, though the offer row itself is not touched.
                hotelDistance.setVisibility(GONE);
                hotelMarketingMsg.setVisibility(GONE);
                hotelTopPromo.setVisibility(GONE);
                hotelMobileOffer.setVisibility(GONE);
            }
        }
    }

    /**
     * Creates one ImageView per URL in list order and appends it to the flipper. Each image is
     * requested through ImageLoader2 with hotel_default as both placeholder and error image, sized
     * by fit(). An empty list adds nothing.
     */
    private void setFlipperImage(List<String> imageUrlList) {
        for (String url : imageUrlList) {
            final ImageView image = new ImageView(getContext());
            ImageLoader2.load(url)
                    .placeholder(R.drawable.hotel_default)
                    .error(R.drawable.hotel_default)
                    .fit().into(image);

            viewFlipper.addView(image);

        }
    }

    /**
     * Hides the listing-cell parts (image slider, prices, arrow, amenities, main image, short name
     * and amenity/comment block) so both fill methods start from the same image-card layout. GONE
     * frees their space, unlike INVISIBLE.
     */
    private void hideViews() {
        hotelImageSliding.setVisibility(GONE);
        hotelMainPrice.setVisibility(View.GONE);
        hotelOldPrice.setVisibility(View.GONE);
        hotelArrow.setVisibility(View.GONE);
        hotelAmenities.setVisibility(View.GONE);
        hotelMainImage.setVisibility(View.GONE);
        hotelName.setVisibility(View.GONE);
        hotelAmenitiesComments.setVisibility(View.GONE);
    }

    /**
     * Does nothing on null data. Unlike the booking-criteria path, this adds exactly one child to
     * the flipper: the main image when its URL is non-empty, or the default drawable otherwise.
     */
    public void setCMBImageViewDataToLayout(CMBHotelDetailsDataModel cmbHotelData) {
        if (cmbHotelData != null) {
            hideViews();
            hotelDistance.setVisibility(View.GONE);
            if (cmbHotelData.getHotelMainImageURL() != null && cmbHotelData.getHotelMainImageURL().length() > 0) {

                final ImageView image = new ImageView(getContext());
                // The rounded background sits behind the loaded image, which also passes through
                // HotelListSorter's RoundedCornersTransformation.
                image.setBackgroundResource(R.drawable.hotel_listing_item_image_rounded_background);
                ImageLoader2.load(cmbHotelData.getHotelMainImageURL())
                        .placeholder(R.drawable.hotel_default)
                        .error(R.drawable.hotel_default)
                        .fit()
                        .transform(new HotelListSorter.RoundedCornersTransformation(0, 0)).into(image);
                viewFlipper.addView(image);

            } else {
                // With no URL, a blank ImageView with the default drawable as its background still
                // gives the flipper one child.
                final ImageView image = new ImageView(getContext());
                image.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.hotel_default));
                viewFlipper.addView(image);
            }
            // Unlike the other fill method, an empty name hides this view instead of only clearing
            // its text.
            if (cmbHotelData.getHotelName() != null && cmbHotelData.getHotelName().length() > 0) {
                hotelFullName.setVisibility(VISIBLE);
                hotelFullName.setText(cmbHotelData.getHotelName());
            } else {
                hotelFullName.setVisibility(GONE);

            }
            // Here both rating ranges exclude zero, so a star or review rating of 0 hides its
            // view, while setHotelDetailsImageViewData would show it.
            if ((cmbHotelData.getHotelStarRating() > 0 && cmbHotelData.getHotelStarRating() <= 5.0f)) {
                hotelStarRating.removeAllViews();
                hotelStarRating.addView(HotelListSorter.getStarRatingView(getContext(), cmbHotelData.getHotelStarRating()));
            } else {
                hotelStarRating.removeAllViews();
            }
            if (cmbHotelData.getHotelTripAdvisorReviewRating() > 0 && cmbHotelData.getHotelTripAdvisorReviewRating() <= 5.0f) {
                hotelComments.setVisibility(View.VISIBLE);
                String rating = HotelListSorter.getRatingComment(getContext(),
                        cmbHotelData.getHotelTripAdvisorReviewRating());
                hotelComments.setText(rating);
            } else {
                hotelComments.setVisibility(View.GONE);
            }
            // Distance was hidden above and is shown again only for a positive value, formatted
            // the same way as in the booking-criteria path.
            if (cmbHotelData.getDistanceFromLocation() > 0) {
                hotelDistance.setVisibility(View.VISIBLE);
                hotelDistance.setText(String.format("%.2f", cmbHotelData.getDistanceFromLocation()) + " " + getContext().getString(R.string.hotel_miles_text));
            } else {
                hotelDistance.setVisibility(View.GONE);
            }
            // A non-empty amenity map makes the amenity block visible again after hideViews and
            // rebuilds the row from HotelListSorter.getAmenityViews. The marketing message goes
            // INVISIBLE so it keeps its space. A null or empty map only clears the row, leaving
            // both containers hidden by hideViews.
            if (cmbHotelData.getHotelAmenitiesHashMap() != null && cmbHotelData.getHotelAmenitiesHashMap().size() > 0) {

                hotelAmenitiesComments.setVisibility(View.VISIBLE);
                hotelAmenities.setVisibility(View.VISIBLE);
                hotelMarketingMsg.setVisibility(View.INVISIBLE);
                hotelAmenities.removeAllViews();
                for (TextViewCOAFont textView : HotelListSorter.getAmenityViews(getContext(), cmbHotelData.getHotelAmenitiesHashMap())) {
                    hotelAmenities.addView(textView);
                }


            } else {
                hotelAmenities.removeAllViews();
            }
        }
    }

    /**
     * The getters return the inflated child views so a caller can fill the listing-only parts,
     * such as the prices, arrow and main image.
     */
    public CardView getCardView() {
        return cardView;
    }

    /**
     * Only replaces the stored reference. The card inside the inflated layout stays in the view
     * hierarchy.
     */
    public void setCardView(CardView cardView) {
        this.cardView = cardView;
    }

    public ImageView getHotelMainImageView() {
        return hotelMainImage;
    }

    public TextView getHotelNameTextView() {
        return hotelName;
    }

    public TextView getHotelDistanceTextView() {
        return hotelDistance;
    }

    public TextView getHotelCommentsTextView() {
        return hotelComments;
    }

    public TextView getHotelMainPriceTextView() {
        return hotelMainPrice;
    }

    public TextView getHotelOldPriceTextView() {
        return hotelOldPrice;
    }

    public TextView getHotelMobileOfferTextView() {
        return hotelMobileOffer;
    }

    public TextView getHotelMarketingMsgTextView() {
        return hotelMarketingMsg;
    }

    public TextViewCOAFont getHotelTopPromoImageView() {
        return hotelTopPromo;
    }

    public LinearLayout getHotelStarRatingLinearLayout() {
        return hotelStarRating;
    }

    public LinearLayout getHotelAmenitiesLinearLayout() {
        return hotelAmenities;
    }

    public LinearLayout getHotelMobileOfferLinearLayout() {
        return hotelMobileOfferLayout;
    }

    public RelativeLayout getHotelImageSlidingRLayout() {
        return hotelImageSliding;
    }

    public ViewFlipper getViewFlipper() {
        return viewFlipper;
    }

    /**
     * The card holds two pairs of arrows: these two methods return the ImageView pair.
     */
    public ImageView getLeftImageView() {
        return leftArrowImage;
    }

    public ImageView getRightImageView() {
        return rightArrowImage;
    }

    /**
     * Despite their names, these two return the TextViewCOAFont arrows, not the ImageView ones.
     */
    public TextViewCOAFont getLeftArrowImageView() {
        return leftArrowText;
    }

    public TextViewCOAFont getRightArrowImageView() {
        return rightArrowText;
    }
}
