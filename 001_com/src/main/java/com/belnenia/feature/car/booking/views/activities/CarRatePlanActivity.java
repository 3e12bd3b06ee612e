/*
 * Shows a car rate plan as two collapsible sections: a table of rates and mileage, and a WebView
 * that loads the plan's URL. onCreate takes either a CarBookingCriteria or a
 * BookedCarInformationModel, from the saved-state key "outState" or, on first creation, from the
 * intent extra "INIT_DATA". Criteria supply the rate plan view model directly, while a booking is
 * converted by createRatePlanFromBooking with a fixed page URL. The table holds a bold header row
 * plus plan, extra-day and extra-hour rows built by createRatePlanRow, with prices formatted by
 * formatPrice. onSaveInstanceState writes back whichever source object is held, so a recreated
 * screen rebuilds the same plan.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarRatePlanViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

public class CarRatePlanActivity extends BaseActivity {

    /**
     * One of the two possible sources of the rate plan; at most one of this and bookedCarInfo is
     * set by onCreate.
     */
    CarBookingCriteria bookingCriteria;
    private CarRatePlanViewModel ratePlan;

    private LayoutInflater inflater;
    private WebView webView;
    private LinearLayout infoTable;
    private RelativeLayout infoHeader;
    private RelativeLayout webHeader;

    private ImageView infoArrow;
    private ImageView webArrow;
    private TextView addInfoLabel;
    private TextView infoBrief;
    private TextView webLabel;

    private BookedCarInformationModel bookedCarInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.car_rate_details);
        // The layout is the older app's screen too: its bar stays hidden under this screen's toolbar.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);

        Bundle args = getIntent().getExtras();
        // Saved state takes precedence over the intent. The instanceof checks mean any other type
        // leaves both sources null, and the screen then finishes below.
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable("outState") instanceof CarBookingCriteria) {
                this.bookingCriteria = (CarBookingCriteria) savedInstanceState.getSerializable("outState");
            } else if (savedInstanceState.getSerializable("outState") instanceof BookedCarInformationModel) {
                this.bookedCarInfo = (BookedCarInformationModel) savedInstanceState.getSerializable("outState");
            }
        } else if (getIntent() != null && args != null) {
            if (args.getSerializable("INIT_DATA") instanceof CarBookingCriteria) {
                this.bookingCriteria = (CarBookingCriteria) args.getSerializable("INIT_DATA");
            } else if (args.getSerializable("INIT_DATA") instanceof BookedCarInformationModel) {
                this.bookedCarInfo = (BookedCarInformationModel) args.getSerializable("INIT_DATA");
            }
        }
        if (bookingCriteria != null) {
            this.ratePlan = bookingCriteria.getCarDetailViewModel().getCarRatePlanViewModel();
        } else if (bookedCarInfo != null) {
            this.ratePlan = createRatePlanFromBooking();
        }

        // The return matters: everything after this dereferences ratePlan, so a missing plan would
        // otherwise crash instead of closing.
        if (ratePlan == null) {
            this.finish();
            return;
        }
        inflater = LayoutInflater.from(this);

        String url = ratePlan.getRatePlanUrl();
        // The display height only positions the loading message, a third of the way down.
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int height = display.getHeight();

        infoHeader = (RelativeLayout) findViewById(R.id.car_rate_plan_info_header);
        webHeader = (RelativeLayout) findViewById(R.id.car_rate_plan_web_header);
        infoTable = (LinearLayout) findViewById(R.id.car_rate_plan_info_header_table);
        infoArrow = (ImageView) findViewById(R.id.car_rate_plan_add_info_label_arrow);
        webArrow = (ImageView) findViewById(R.id.car_rate_plan_web_label_arrow);
        addInfoLabel = (TextView) findViewById(R.id.car_rate_plan_add_info_label);
        infoBrief = (TextView) findViewById(R.id.car_rate_plan_info_brief);
        webLabel = (TextView) findViewById(R.id.car_rate_plan_web_label);
        addInfoLabel.setText(this.getString(R.string.carRatePlanScreen_imageLabel_addRateInfo));
        infoBrief.setText(this.getString(R.string.carRatePlanScreen_screenTxt_ratePlanInfo));
        webLabel.setText(this.getString(R.string.global_screenTitle_ratePlan));

        webView = (WebView) findViewById(R.id.webview);

        // With ratePlan already known to be non-null, only the url == null branch can take effect
        // here, hiding the web section and its header.
        if (url == null && ratePlan == null) {
            this.finish();
        } else if (url == null) {
            webView.setVisibility(View.GONE);
            webHeader.setVisibility(View.GONE);
        } else if (ratePlan == null) {
            infoTable.setVisibility(View.GONE);
            infoHeader.setVisibility(View.GONE);
        }

        WebSettings ws = webView.getSettings();
        // JavaScript runs in the loaded page; zoom works by gesture, with no on-screen controls.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);

        final TextView tv = (TextView) findViewById(R.id.webview_message_box);
        tv.setText(this.getString(R.string.websiteDisplayScreen_msg_loading));
        tv.setTextColor(Color.BLACK);
        // Example: on a 1920 px tall display the message gets 640 px of top padding.
        tv.setPadding(0, height / 3, 0, 0);

        // The arrow and the whole header share the same toggle behaviour. The listeners hold no
        // state and read the table's current visibility on each click.
        infoArrow.setOnClickListener(new InfoTableToggleListener());
        infoHeader.setOnClickListener(new InfoTableToggleListener());

        webArrow.setOnClickListener(new WebViewToggleListener());
        webHeader.setOnClickListener(new WebViewToggleListener());

        if (ratePlan != null) {
            infoTable.addView(createRatePlanRow(this.getString(R.string.global_screenTitle_ratePlan),
                    this.getString(R.string.global_txtLabel_sortByPrice),
                    this.getString(R.string.global_txtLabel_milesAllowd),
                    this.getString(R.string.global_txtLabel_perAddlmiles), true));

            // crate stays 0.00 when the rate is null or unparsable, because both the
            // NullPointerException and the NumberFormatException are swallowed. So "49.5" displays
            // as 49.50 and "abc" as 0.00.
            float crate = 0.00f;
            try {
                crate = Float.parseFloat(ratePlan.getCarRate());

            } catch (Exception ex) {

            }
            String rate = this.formatPrice(crate);
            String planDescription = "";


            // Accepts either a one-letter code or the full word, case-insensitively, and falls
            // back to the generic rental-period label. getCarRatePlan must not be null.
            if (ratePlan.getCarRatePlan().equalsIgnoreCase("M") || ratePlan.getCarRatePlan().equalsIgnoreCase("MONTHLY"))

                planDescription = this.getString(R.string.global_txtLabel_monthly);
            else if (ratePlan.getCarRatePlan().equalsIgnoreCase("W") || ratePlan.getCarRatePlan().equalsIgnoreCase("WEEKLY"))
                planDescription = this
                        .getString(R.string.global_txtLabel_weekly);
            else if (ratePlan.getCarRatePlan().equalsIgnoreCase("D") || ratePlan.getCarRatePlan().equalsIgnoreCase("DAILY"))
                planDescription = this
                        .getString(R.string.global_txtLabel_daily);
            else if (ratePlan.getCarRatePlan().equalsIgnoreCase("E") || ratePlan.getCarRatePlan().equalsIgnoreCase("Weekend"))
                planDescription = this
                        .getString(R.string.global_txtLabel_weekend);
            else
                planDescription = this
                        .getString(R.string.global_txtLabel_rentalPeriod);

            String mile = "";
            // "UNL", after trimming and in any case, becomes the localized unlimited label; any
            // other value is shown as is. getMileage must not be null.
            if (ratePlan.getMileage().trim().equalsIgnoreCase("UNL"))
                mile = this.getString(R.string.global_txtLabel_unlimited);
            else
                mile = ratePlan.getMileage();
            // A "$" prefix is added to every price regardless of locale.
            infoTable.addView(createRatePlanRow(planDescription,
                    "$" + rate,
                    mile,
                    ratePlan.getExtraMileageCharge(), false));

            float oRate = 0.00f;
            float extraHRate = 0.00f;

            String extramileage = "";
            try {
                // Same pattern as the base rate: a failed parse leaves the extra-day rate at 0.00.
                oRate = Float.parseFloat(ratePlan.getExtraDayRate());
            } catch (Exception ex) {
            }

            if (ratePlan.getExtraDayMileage().trim().equalsIgnoreCase("UNL"))
                extramileage = this.getString(R.string.global_txtLabel_unlimited);
            else
                extramileage = ratePlan.getExtraDayMileage();

            String extraDay = formatPrice(oRate);
            infoTable.addView(createRatePlanRow(this.getString(R.string.global_txtLabel_extraDay),
                    "$" + extraDay,
                    extramileage, ratePlan.getExtraMileageCharge(), false));

            try {
                extraHRate = Float.parseFloat(ratePlan.getExtraHourRate());
            } catch (Exception ex) {

            }

            // extramileage is reused for the extra-hour row, so it is cleared before the new value
            // is chosen.
            extramileage = "";
            if (ratePlan.getExtraHourMileage().trim().equalsIgnoreCase("UNL"))
                extramileage = this.getString(R.string.global_txtLabel_unlimited);
            else
                extramileage = ratePlan.getExtraHourMileage();

            String extraHr = formatPrice(extraHRate);
            infoTable.addView(createRatePlanRow(this.getString(R.string.global_txtLabel_extrahour),
                    "$" + extraHr,
                    extramileage, ratePlan.getExtraMileageCharge(), false));
        }

        final Activity activity = this;
        // While loading, the title shows the loading text plus the percentage. From 40 percent
        // onward it switches to a fixed string and the loading message below is cleared.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                activity.setProgress(progress * 1000);
                activity.setTitle(getString(R.string.text_loading_periods) + progress + "%");
                if (progress >= 40) {
                    activity.setTitle("https://www.travel-agency.example");
                    tv.setText("");
                }
            }
        });

        // The error callback is empty, so a failed load leaves the loading message in place until
        // progress reaches 40.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });
        webView.loadUrl(url);

    }

    /**
     * Two decimals in the default locale: 12.5f gives "12.50", or "12,50" where commas mark
     * decimals.
     */
    private String formatPrice(float numberToBeFormated) {
        return String.format("%.2f", numberToBeFormated);

    }

    /**
     * Fills the four cells of one table row; isHeading is used only for the column-title row,
     * making all four cells bold.
     */
    private View createRatePlanRow(String type, String price, String mile, String extraMileCharge, boolean isHeading) {
        View convertView = inflater.inflate(R.layout.car_rate_add_info_list_item, null);
        TextView typeText = (TextView) convertView
                .findViewById(R.id.car_rate_plan_type);
        TextView priceText = (TextView) convertView
                .findViewById(R.id.car_rate_plan_price);
        TextView mileageText = (TextView) convertView
                .findViewById(R.id.car_rate_plan_milage);
        TextView extraMileText = (TextView) convertView
                .findViewById(R.id.car_rate_plan_addtional);

        typeText.setText(type);
        priceText.setText(price);
        mileageText.setText(mile);
        extraMileText.setText(extraMileCharge);

        if (isHeading) {
            typeText.setTypeface(null, Typeface.BOLD);
            priceText.setTypeface(null, Typeface.BOLD);
            mileageText.setTypeface(null, Typeface.BOLD);
            extraMileText.setTypeface(null, Typeface.BOLD);
        }

        return convertView;

    }

    /**
     * Flips the info table between GONE and VISIBLE and swaps the arrow drawable to match; any
     * other visibility state leaves it unchanged.
     */
    private class InfoTableToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (infoTable.getVisibility() == View.GONE) {
                infoTable.setVisibility(View.VISIBLE);
                // arrow drawable for the expanded state
                infoArrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
            } else if (infoTable.getVisibility() == View.VISIBLE) {
                infoTable.setVisibility(View.GONE);
                // arrow drawable for the collapsed state
                infoArrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
            }
        }

    }

    /**
     * Same toggle as the info table, applied to the WebView and its arrow.
     */
    private class WebViewToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
                // arrow drawable for the expanded state
                webArrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
            } else if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
                // arrow drawable for the collapsed state
                webArrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
            }
        }

    }


    /**
     * Back first walks the WebView's page history and only leaves the screen once there is nothing
     * to go back to.
     */
    @Override
    protected void onBackNavigation() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackNavigation();
    }

    /**
     * Both sources share one key, so if both were set the booking would win. onCreate sets at most
     * one, so the key holds whichever source built the plan.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bookingCriteria != null) {
            outState.putSerializable("outState", bookingCriteria);
        }
        if (bookedCarInfo != null) {
            outState.putSerializable("outState", bookedCarInfo);
        }
    }

    /**
     * Copies the eight rate fields from the booking's rate details, which must not be null, and
     * attaches a fixed rate-plan page URL, since a booking carries no URL of its own.
     */
    private CarRatePlanViewModel createRatePlanFromBooking() {
        CarRatePlanViewModel carRatePlanViewModel = new CarRatePlanViewModel();
        carRatePlanViewModel.setCarRate(this.bookedCarInfo.getRateDetailsVO().getCarRate());
        carRatePlanViewModel.setCarRatePlan(this.bookedCarInfo.getRateDetailsVO().getRatePlan());
        carRatePlanViewModel.setExtraDayMileage(this.bookedCarInfo.getRateDetailsVO().getExtraDayMileage());
        carRatePlanViewModel.setExtraDayRate(this.bookedCarInfo.getRateDetailsVO().getExtraDayRate());
        carRatePlanViewModel.setExtraHourMileage(this.bookedCarInfo.getRateDetailsVO().getExtraHourMileage());
        carRatePlanViewModel.setExtraMileageCharge(this.bookedCarInfo.getRateDetailsVO().getExtraMileageCharge());
        carRatePlanViewModel.setMileage(this.bookedCarInfo.getRateDetailsVO().getMileage());
        carRatePlanViewModel.setExtraHourRate(this.bookedCarInfo.getRateDetailsVO().getExtraHourRate());
        carRatePlanViewModel.setRatePlanUrl("https://m.car-deals.example/Portals/92/en-US/apps/HTML/rate-plan.html");
        return carRatePlanViewModel;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Forwards the selected menu item to SupportMenuHelper together with the portal's
        // car/hotel support number.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
