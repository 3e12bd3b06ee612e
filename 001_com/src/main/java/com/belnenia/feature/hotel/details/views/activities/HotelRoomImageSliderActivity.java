/*
 * Shows the hotel's images full screen with a page counter, moved by horizontal swipes. onCreate
 * reads the booking criteria, binds views, loads one ImageView per image URL into the flipper and
 * sets the total, in that order, because loading needs the flipper already bound. onTouchEvent
 * compares the x positions of the down and up events to step the flipper, and keeps currentPage,
 * which starts at 1, in step with it.
 */
package com.belnenia.feature.hotel.details.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingItemLayout;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.fp.cheapoair.R;

import java.util.List;

public class HotelRoomImageSliderActivity extends BaseActivity {

    TextViewCOAFont closeTextView;
    TextView currentPageTextView, totalPagesTextView;
    ViewFlipper viewFlipper;
    HotelBookingCriteria bookingCriteria;
    HotelListingItemLayout listingItemLayout;
    /**
     * Index of the last image, which is the list size minus one; forward swipes stop once the
     * displayed child reaches it.
     */
    int lastImageIndex;
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to pick the
     * direction.
     */
    private float touchStartX;
    int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_room_image_slider_screen);
        Bundle extras = this.getIntent().getExtras();
        // Hides the status bar for the full-screen gallery.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (extras != null) {
            bookingCriteria = (HotelBookingCriteria) extras.get("INIT_DATA");
        }
        listingItemLayout = new HotelListingItemLayout(this);
        bindViews();
        initPageCounter();
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeTextView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        NavigationMediator.ActivityNavigator.finishActivity(this);
    }

    private void initPageCounter() {
        // With a null or empty image list the flipper stays empty, lastImageIndex stays 0 and the
        // total text is not set.
        if (bookingCriteria.getHotelDetailsViewModel().getHotelImagesList() != null && bookingCriteria.getHotelDetailsViewModel().getHotelImagesList().size() > 0) {
            loadImages(bookingCriteria.getHotelDetailsViewModel().getHotelImagesList());
            lastImageIndex = bookingCriteria.getHotelDetailsViewModel().getHotelImagesList().size()
                    - 1;
            // With 5 images lastImageIndex is 4, so the total reads /5.
            totalPagesTextView.setText("/" + (lastImageIndex + 1));
        }
    }

    private void loadImages(List<String> list) {
        for (String url : list) {
            ImageView img = new ImageView(this);
            // Each image shows a placeholder drawable while it loads; flipper order follows list
            // order.
            com.belnenia.utilities.imageloader.ImageLoader2.load(url).placeholder(R.drawable.ic_hotellogo_placeholder).build().into(img);
            viewFlipper.addView(img);
        }
    }

    private void bindViews() {
        closeTextView = findViewById(R.id.hotel_image_window_close_image_view);
        currentPageTextView = findViewById(R.id.hotel_image_window_current_no_of_child_text_view);
        totalPagesTextView = findViewById(R.id.hotel_image_window_total_no_of_child_text_view);
        viewFlipper = findViewById(R.id.hotel_image_window_view_flipper);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                // A leftward swipe, where the start x is greater than the end x, moves forward.
                // Any other release, including a tap with equal x, tries to move back.
                if (touchStartX > finalX) {
                    // At the last image nothing moves and currentPage stays as it is.
                    if (viewFlipper.getDisplayedChild() < lastImageIndex) {
                        viewFlipper.setInAnimation(this, R.anim.sliding_in_from_right);
                        viewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
                        viewFlipper.showNext();
                        currentPage++;
                        updatePageNumber(currentPage);
                    }
                } else {
                    // At the first child a backward swipe does nothing, so currentPage cannot drop
                    // below 1.
                    if (viewFlipper.getDisplayedChild() != 0) {
                        viewFlipper.setInAnimation(this, R.anim.slide_in_from_left);
                        viewFlipper.setOutAnimation(this, R.anim.sliding_out_to_right);
                        viewFlipper.showPrevious();
                        currentPage--;
                        updatePageNumber(currentPage);
                    }
                }
                break;
        }
        // Returns false, so the event is not reported as consumed.
        return false;
    }

    private void updatePageNumber(int page) {
        try {
            currentPageTextView.setText(String.valueOf(page));
        } catch (Exception e) {
            Logger.log(e);
        }
    }


    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
