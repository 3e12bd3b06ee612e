/*
 * Shows a confirmed hotel booking: it restores the booking details, fills a confirmation header
 * and a hotel summary, and marks the hotel on a map whose marker and info window are drawn from
 * layouts. The booking is read once in onCreate, from saved state first and otherwise from the
 * launch extras. Every other part of the screen reads it: the map marker, the info window, the
 * detail screens opened on tap and the travel protection action. The map arrives asynchronously,
 * so onMapReady stores it and adds the marker only when a booking is present. onActivityResult
 * records a completed protection purchase in the booking, so the label and the tap action change.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.callback.ActivityCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelGetTravelInsurancePriceCriteria;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingItemLayout;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.mapper.criteria.CriteriaMapper;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.ActivityUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.fp.cheapoair.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class CMBHotelMainActivity extends BaseActivity implements OnMapReadyCallback {
   TextView guestInfoView;
   TextView hotelRoomView;
   TextView priceDetailsView;
   TextView travelProtectionView;
   CardView mapCardView;
   ScrollView scrollView;
   ImageView mapImageView;
   /**
    * Stays null until onMapReady runs; addMapMarker returns early while it is null.
    */
   GoogleMap googleMap;

   /**
    * Set by addMapMarker; scheduleMarkerRefresh and refreshMarker call showInfoWindow on it.
    */
   Marker mapMarker;
   /**
    * Shared by every part of the screen; when neither saved state nor extras carry it, it stays
    * null and onCreate fills no content and sets no listeners.
    */
   CMBHotelBookingDetailsDataModel bookingDetails;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreateWithLayout(savedInstanceState, R.layout.hotel_booking_confirm_main_screen);
      // Saved state wins over the intent, so a recreated screen keeps a fee updated by
      // onActivityResult; the key "outState" matches the one written in onSaveInstanceState.
      if(savedInstanceState != null) {
         this.bookingDetails = (CMBHotelBookingDetailsDataModel)savedInstanceState.getSerializable("outState");
      } else {
         Bundle extras = this.getIntent().getExtras();
         if(extras != null) {
            this.bookingDetails = (CMBHotelBookingDetailsDataModel)extras.getSerializable("INIT_DATA");
         }
      }

      // The map callback can come before or after the code below; onMapReady checks bookingDetails
      // itself, so either order works.
      SupportMapFragment mapFragment = (SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.hotel_cmb_map_view_fragment);
      mapFragment.getMapAsync(this);
      // Must run before the travel protection text is set and before setClickListeners and
      // onResume, which use these fields.
      this.bindViews();
      if(this.bookingDetails != null) {
         // The "add" label shows only when insurance is not applied and the fee is not positive:
         // not applied with fee 0.0 gives "add", and a fee of 12.5 gives the additions label.
         // onTravelProtectionClick uses the same test to choose its action.
         if(!this.bookingDetails.isInsuranceAlreadyApplied() && !(this.bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee() > 0.0F)) {
            this.travelProtectionView.setText(R.string.text_add_travel_protection);
         } else {
            this.travelProtectionView.setText(R.string.additions_travel_protection);
         }

         // Visibility follows only the portal flag, whichever label was chosen above.
         if(!PortalManager.getInstance().isHotelTravelProtectionAvailable()) {
            this.travelProtectionView.setVisibility(View.GONE);
         } else {
            this.travelProtectionView.setVisibility(View.VISIBLE);
         }

         this.showConfirmationHeader();
         this.showHotelSummary();
         this.setClickListeners();
      }

   }

   /**
    * Coordinates are stored as strings and parsed here, so a missing or non-numeric latitude or
    * longitude throws. The exception is logged and no marker is added.
    */
   private void addMapMarker() {
      if(this.googleMap == null) {
         return;
      }

      try {
         View markerView = this.getLayoutInflater().inflate(R.layout.layout_hotel_map_marker_view, null);
         // The marker icon is a bitmap rendered from an inflated layout that is never attached to
         // a window.
         MarkerOptions markerOptions = (new MarkerOptions()).position(new LatLng(Double.parseDouble(this.bookingDetails.getHotelDetailsVO().getLatitude()), Double.parseDouble(this.bookingDetails.getHotelDetailsVO().getLongitude()))).icon(BitmapDescriptorFactory.fromBitmap(this.captureViewAsBitmap(this, markerView)));
         // Centres the icon on the hotel position instead of using the default bottom-centre
         // anchor.
         markerOptions.anchor(0.5F, 0.5F);
         this.mapMarker = this.googleMap.addMarker(markerOptions);
         // The adapter builds the whole info window view from bookingDetails.
         this.googleMap.setInfoWindowAdapter(this.new MarkerInfoAdapter());
         this.googleMap.getUiSettings().setMapToolbarEnabled(false);
         // The camera jumps to the hotel at zoom 15; the animation that follows aims at the same
         // zoom level over 2000 ms.
         this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(this.bookingDetails.getHotelDetailsVO().getLatitude()), Double.parseDouble(this.bookingDetails.getHotelDetailsVO().getLongitude())), 15.0F));
         this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F), 2000, null);
         // Must come after mapMarker is assigned, because the refresh uses it.
         this.scheduleMarkerRefresh();
      } catch (Exception e) {
         Logger.logException(e);
      }

   }

   /**
    * Shows the marker's info window now and once more 3000 ms later through refreshMarker. The Handler is
    * bound to the thread this runs on.
    */
   private void scheduleMarkerRefresh() {
      try {
         this.mapMarker.showInfoWindow();
         (new Handler()).postDelayed(this::refreshMarker, 3000L);
      } catch (Exception ex) {
         Logger.logException(ex);
      }

   }

   /**
    * Runs from the Handler posted by scheduleMarkerRefresh. Showing the window again makes the map
    * ask MarkerInfoAdapter for a new view, so it reflects the booking as it is now.
    */
   private void refreshMarker() {
      try {
         this.mapMarker.showInfoWindow();
      } catch (Exception ex) {
         Logger.logException(ex);
      }

   }

   @Override
   protected void onResume() {
      super.onResume();
      // The listener is attached in onResume. mapImageView is already bound, because bindViews ran
      // in onCreate.
      this.mapImageView.setOnTouchListener(this::handleMapTouch);
   }

   // Keeps the scroll view from taking over touches while the map is being dragged.
   private boolean handleMapTouch(View v, MotionEvent event) {
      // DOWN and MOVE ask the scroll view not to intercept and return false, so the view still
      // sees the event. UP lifts the request and consumes the event. Any other action, such as
      // cancel, is consumed and leaves the request as it is.
      switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            this.scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
         case MotionEvent.ACTION_UP:
            this.scrollView.requestDisallowInterceptTouchEvent(false);
            return true;
         case MotionEvent.ACTION_MOVE:
            this.scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
         default:
            return true;
      }
   }

   /**
    * Looks up views in the layout set by onCreateWithLayout; the travel protection text, the
    * listeners and onResume all depend on these fields.
    */
   private void bindViews() {
      this.guestInfoView = (TextView)this.findViewById(R.id.hotel_cmb_guestinfo);
      this.hotelRoomView = (TextView)this.findViewById(R.id.hotel_cmb_hotel_room);
      this.priceDetailsView = (TextView)this.findViewById(R.id.hotel_cmb_pricedetails);
      this.travelProtectionView = (TextView)this.findViewById(R.id.hotel_cmb_travel_protection);
      this.mapCardView = (CardView)this.findViewById(R.id.hotel_cmb_map_card);
      this.scrollView = (ScrollView)this.findViewById(R.id.hotel_cmb_scroll_view);
      this.mapImageView = (ImageView)this.findViewById(R.id.cmb_map_inner_layout);
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      // The model is stored as a Serializable under "outState" before the superclass call;
      // onCreate reads it back from the same key.
      outState.putSerializable("outState", this.bookingDetails);
      super.onSaveInstanceState(outState);
   }

   /**
    * The travel protection listener is attached only when the portal offers it, which matches the
    * view being hidden otherwise.
    */
   private void setClickListeners() {
      this.guestInfoView.setOnClickListener(this::openGuestInfo);
      this.hotelRoomView.setOnClickListener(this::openHotelRoomInfo);
      this.priceDetailsView.setOnClickListener(this::openPriceDetails);
      if(PortalManager.getInstance().isHotelTravelProtectionAvailable()) {
         this.travelProtectionView.setOnClickListener(this::onTravelProtectionClick);
      }

   }

   /**
    * This method and the two below differ only in target screen and title: each shows a back
    * button, hides the menu and passes the same booking as data.
    */
   private void openGuestInfo(View v) {
      BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
      properties.setBackButtonVisible(true);
      properties.setMenuVisible(false);
      properties.setScreenTitle(this.getString(R.string.text_guest_info));
      ActivityNavigator.navigate(this, HotelBookingConfirmationGuestsInformationActivity.class, properties, this.bookingDetails);
   }

   private void openHotelRoomInfo(View v) {
      BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
      properties.setBackButtonVisible(true);
      properties.setMenuVisible(false);
      properties.setScreenTitle(this.getString(R.string.text_hotel_amp_room));
      ActivityNavigator.navigate(this, HotelBookingConfirmationHotelAndRoomActivity.class, properties, this.bookingDetails);
   }

   private void openPriceDetails(View v) {
      BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
      properties.setBackButtonVisible(true);
      properties.setMenuVisible(false);
      properties.setScreenTitle(this.getString(R.string.text_price_details));
      ActivityNavigator.navigate(this, HotelBookingConfirmationPriceDetailsActivity.class, properties, this.bookingDetails);
   }

   /**
    * Uses the same test as onCreate. Without protection it starts a price request and shows
    * loading texts while it runs. With protection it opens the portal page in a web view with an
    * empty subtitle and no data.
    */
   private void onTravelProtectionClick(View v) {
      if(!this.bookingDetails.isInsuranceAlreadyApplied() && !(this.bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee() > 0.0F)) {
         String errorMsg = this.getResources().getString(R.string.common_loading_title_moment_more);
         this.setLoadingTitle(errorMsg);
         this.setLoadingMessages(new String[]{this.getResources().getString(R.string.text_loading_we_are_gathering_your_details)});
         // The criteria start from the booking number and reference. The GUID is added only when
         // present, and the post-booking flag is always copied.
         HotelGetTravelInsurancePriceCriteria criteria = new CriteriaMapper().mapTravelInsurancePriceCriteria(this.bookingDetails.getBookingNumber(), this.bookingDetails.getBookingReference());
         if(this.bookingDetails.getBookingGuid() != null) {
            criteria.setBookingGuid(this.bookingDetails.getBookingGuid());
         }

         criteria.setPostBooking(this.bookingDetails.isPostBooking());
         // The request runs only with a network connection; otherwise an alert is shown and
         // nothing is sent.
         if(NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new ActivityCallback(this), criteria, false);
         } else {
            ActivityNavigator.showAlert(this, null, this.getString(R.string.GlobalAlertNetworkError), this.getString(R.string.GlobalOK));
         }
      } else {
         BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
         properties.setMenuVisible(false);
         properties.setBackButtonVisible(true);
         properties.setScreenTitle(this.getString(R.string.additions_travel_protection));
         properties.setScreenSubTitle("");
         properties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
         properties.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(16));
         ActivityNavigator.navigate(this, WebActivity.class, properties, null);
      }

   }

   /**
    * The header shows only for a post-booking with a non-empty number. A post-booking with number
    * "" hides it, as does any booking made before then.
    */
   private void showConfirmationHeader() {
      if(this.bookingDetails.isPostBooking() && this.bookingDetails.getBookingNumber() != null && this.bookingDetails.getBookingNumber().length() > 0) {
         this.findViewById(R.id.bookingdetails_confirmation_header).setVisibility(View.VISIBLE);
         ((TextView)this.findViewById(R.id.bookingdetails_custom_confirmation_header_description_text_view)).setText(String.format(this.getString(R.string.ScreenTitleItenaryComfirmation), ActivityUtils.getBrandName(this.getApplicationContext()), this.bookingDetails.getBookingNumber(), this.bookingDetails.getHotelDetailsVO().getCreditCardHolderEmail()));
      } else {
         this.findViewById(R.id.bookingdetails_confirmation_header).setVisibility(View.GONE);
      }

   }

   /**
    * Clears the container before adding, so repeated calls leave one summary item. Any exception
    * is logged, which can leave the summary partly filled.
    */
   private void showHotelSummary() {
      try {
         LinearLayout imageContainer = (LinearLayout)this.findViewById(R.id.hotel_cmb_main_image_linear_layout);
         imageContainer.removeAllViews();
         HotelListingItemLayout hotelListingItemLayout = new HotelListingItemLayout(this);
         hotelListingItemLayout.setCMBImageViewDataToLayout(this.bookingDetails.getHotelDetailsVO());
         imageContainer.addView(hotelListingItemLayout);
         ((TextView)this.findViewById(R.id.hotel_cmb_trip_summary_booking_number)).setText(String.format(this.getString(R.string.ScreenTxtBookingConfirmationNumber), ActivityUtils.getBrandName(this.getApplicationContext())) + " " + this.bookingDetails.getBookingNumber());
      } catch (Exception e) {
         Logger.logException(e);
      }

   }

   /**
    * Renders a view that is not attached to any window into a bitmap. Layout params are
    * WRAP_CONTENT both ways. The view is measured and laid out against the display size, then
    * drawn onto an ARGB_8888 bitmap of its measured size. Returns null on any failure.
    */
   private Bitmap captureViewAsBitmap(Context context, View view) {
      try {
         DisplayMetrics displayMetrics = new DisplayMetrics();
         ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         android.widget.LinearLayout.LayoutParams bitmapHolder = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         view.setLayoutParams(bitmapHolder);
         // Raw pixel counts are passed as measure specs; with the mode bits zero they read as
         // UNSPECIFIED, so the view takes its natural size. That measured size is the size of the
         // bitmap below.
         view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
         view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
         view.buildDrawingCache();
         Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         view.draw(canvas);
         return bitmap;
      } catch (Exception e) {
         Logger.logException(e);
         return null;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a result code of 1 with "purchaseSuccessful" set is handled. The amount is stored as
      // the insurance fee: 25.0 makes later taps open the web page, while 0.0 keeps the "add"
      // action.
      if(resultCode == 1) {
         Bundle bundle = data.getExtras();
         if(bundle.getBoolean("purchaseSuccessful")) {
            if(PortalManager.getInstance().isHotelTravelProtectionAvailable()) {
               this.bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().setInsuranceFee(bundle.getFloat("additionalServiceAmount"));
               this.travelProtectionView.setText(R.string.additions_travel_protection);
               this.travelProtectionView.setVisibility(View.VISIBLE);
            } else {
               this.travelProtectionView.setVisibility(View.GONE);
            }
         }
      }

   }

   @Override
   protected void onBackNavigation() {
      // After a post-booking, back starts MainActivity in a new, cleared task, so the booking flow
      // screens are not returned to; otherwise back closes this screen.
      if(this.bookingDetails.isPostBooking()) {
         Intent intent = new Intent(this, MainActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         this.startActivity(intent);
      } else {
         this.finish();
      }

   }

   // Keeps the map once it is ready and adds the marker when booking details are present.
   @Override
   public void onMapReady(GoogleMap googleMap) {
      this.googleMap = googleMap;
      if(this.bookingDetails != null) {
         this.addMapMarker();
      }
   }

   @Override
   protected void onMenuItemSelected(MenuItem item) {
      // The portal's car and hotel support number is passed to the shared menu handling.
      SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
   }

   /**
    * getInfoWindow builds the info view from bookingDetails, and getInfoContents always returns null. Any
    * exception in getInfoWindow is logged and null is returned.
    */
   public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
      @Override
      public View getInfoWindow(Marker marker) {
         try {
            // A new view is inflated on every call, so each info window reflects the current
            // booking.
            View infoView = CMBHotelMainActivity.this.getLayoutInflater().inflate(R.layout.layout_hotel_map_marker_info_view_layout, null);
            ImageView hotelImageView = (ImageView)infoView.findViewById(R.id.hotel_map_view_image_view);
            TextView hotelName = (TextView)infoView.findViewById(R.id.hotel_map_view_hotel_name_text_view);
            LinearLayout starLayout = (LinearLayout)infoView.findViewById(R.id.hotel_map_view_star_rating_linear_layout);
            TextView price = (TextView)infoView.findViewById(R.id.hotel_map_view_price_text_view);
            TextViewCOAFont arrowImageView = (TextViewCOAFont)infoView.findViewById(R.id.hotel_map_view_arrow_image_view);
            // Price and arrow keep their space but stay invisible; only the name, stars and image
            // are filled.
            price.setVisibility(View.INVISIBLE);
            arrowImageView.setVisibility(View.INVISIBLE);
            if(CMBHotelMainActivity.this.bookingDetails != null) {
               if(CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelName() != null && CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelName().length() > 0) {
                  hotelName.setText(CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelName());
               } else {
                  hotelName.setText("");
               }

               // Stars are drawn only for ratings from 0 to 5: 3.5 adds a star view, while 6 or -1
               // only clears the layout.
               if(CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelStarRating() >= 0.0F && CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelStarRating() <= 5.0F) {
                  starLayout.removeAllViews();
                  starLayout.addView(HotelListSorter.getStarRatingView(CMBHotelMainActivity.this, CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelStarRating()));
               } else {
                  starLayout.removeAllViews();
               }

               // With no image URL the layout's own image stays. Otherwise the image is loaded at
               // 58 by 56 dp with rounded corners, and the same drawable serves as placeholder and
               // error image.
               if(CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelMainImageURL() != null && CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelMainImageURL().length() > 0) {
                  int width = DateUtils.dpToPx(CMBHotelMainActivity.this, 58.0F);
                  int height = DateUtils.dpToPx(CMBHotelMainActivity.this, 56.0F);
                  ImageLoader2.load(CMBHotelMainActivity.this.bookingDetails.getHotelDetailsVO().getHotelMainImageURL()).placeholder(R.drawable.map_view_image).error(R.drawable.map_view_image).transform(new HotelListSorter.RoundedCornersTransformation(3, 0)).resize(width, height).into(hotelImageView);
               }
            }

            return infoView;
         } catch (Exception ex) {
            Logger.logException(ex);
            return null;
         }
      }

      @Override
      public View getInfoContents(Marker marker) {
         // The map calls this only when getInfoWindow returns null; returning null here too leaves
         // the map's default window.
         return null;
      }
   }
}
