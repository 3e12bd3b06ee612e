/*
 * Shows a rate plan's price breakdown in the trip's true currency: subtotal, total tax,
 * approximate rental cost, a charge note, and two lists of rate-plan and surcharge/tax items.
 * onCreate takes the view model from the intent's "INIT_DATA" extra, or from the "outState" entry
 * written by onSaveInstanceState when the activity is recreated. It then binds the views before
 * populateViews fills them. populateViews runs again on a currency change, and closes the screen
 * if any of the four summary values is missing. Both lists sit inside a scrolling parent, so each
 * claims its own touches and, with two or more items, is resized after layout to show every row.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.feature.car.booking.views.adapters.ChargeListAdapter;
import com.belnenia.feature.car.booking.views.adapters.TaxListAdapter;
import com.belnenia.feature.car.details.models.CarRatePlanTrueCurrencyViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

public class CarRatePlanTrueCurrencyActivity extends BaseActivity {
    /**
     * Set in onCreate and saved under "outState"; every fill of the screen reads from it.
     */
    private CarRatePlanTrueCurrencyViewModel viewModel;
    private ListView rateListView;
    private ListView taxListView;
    private TextView approxRentalText;
    private TextView subtotalText;
    private TextView totalTaxText;
    private TextView disclaimerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_true_currency_layout);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            viewModel = (CarRatePlanTrueCurrencyViewModel) data.getSerializable("INIT_DATA");
        }

        // A saved state wins over the intent extra, so a recreated screen shows the model last
        // saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            viewModel = (CarRatePlanTrueCurrencyViewModel)savedInstanceState.getSerializable("outState");
        }

        // bindViews must run first, because populateViews writes to the bound text views and sets
        // the list adapters.
        bindViews();
        populateViews();

        // Keep the parent from intercepting touches so the nested lists can scroll
        rateListView.setOnTouchListener((view, event) -> { view.getParent().requestDisallowInterceptTouchEvent(true); return false; });
        // For both lists, returning false leaves the event to the list itself, so it still scrolls
        // and handles row taps.
        taxListView.setOnTouchListener((view, event) -> { view.getParent().requestDisallowInterceptTouchEvent(true); return false; });
        // Lists are sized to their content only after populateViews has set the adapters, and once
        // laid out, so the rows are measured at the list's width. A list with 0 or 1 item keeps
        // its layout height.
        if (rateListView.getAdapter() != null &&rateListView.getAdapter().getCount() > 1) {
            rateListView.post(() -> fitListViewToContent(rateListView));
        }
        if (taxListView.getAdapter() != null && taxListView.getAdapter().getCount() > 1) {
            taxListView.post(() -> fitListViewToContent(taxListView));
        }
    }

    private void populateViews() {
        // All four summary values must be non-null, or the screen closes without filling anything;
        // this also applies when a currency change reruns this method.
        boolean hasData = viewModel.getBreakupDetails().getSubTotal() != null && viewModel.getBreakupDetails().getTotalTax() != null && viewModel.getBreakupDetails().getApproxRentalCost() != null && viewModel.getBreakupDetails().getChargeNote() != null;
        if (!hasData) {
            finish();
            return;
        }

        final String formattedSubtotal = viewModel.getBreakupDetails().getSubTotal().getAmount();
        final String formattedTax = viewModel.getBreakupDetails().getTotalTax().getAmount();
        final String formattedRental = viewModel.getBreakupDetails().getApproxRentalCost().getAmount();

        // Fallback text is the currency followed by a zero, so a currency of USD gives "USD 0".
        final String defaultValue = viewModel.getTrueCurrency() + " " + 0;

        try {
            // A null or empty amount leaves the text view as it was, so a rerun keeps the earlier
            // value instead of clearing it.
            if (!TextUtils.isEmpty(formattedSubtotal)) {
                subtotalText.setText(formattedSubtotal);
            }
        } catch (NumberFormatException e) {
            Logger.logException(e);
            subtotalText.setText(defaultValue);
        }

        try {
            if (!TextUtils.isEmpty(formattedTax)) {
                totalTaxText.setText(formattedTax);
            }
        } catch (NumberFormatException e) {
            Logger.logException(e);
            totalTaxText.setText(defaultValue);
        }

        try {
            if (!TextUtils.isEmpty(formattedRental)) {
                approxRentalText.setText(formattedRental);
            }
        } catch (NumberFormatException e) {
            Logger.logException(e);
            approxRentalText.setText(defaultValue);
        }

        disclaimerText.setText(viewModel.getBreakupDetails().getChargeNote());

        // A new adapter is built on every call; with no rate plan details, its items are left
        // unset before it is attached.
        ChargeListAdapter rateListAdapter = new ChargeListAdapter();
        if (viewModel.getBreakupDetails() != null && viewModel.getBreakupDetails().getRatePlanDetails() != null) {
            rateListAdapter.setItems(viewModel.getBreakupDetails().getRatePlanDetails().getRatePlanItems());
        }
        rateListView.setAdapter(rateListAdapter);

        TaxListAdapter taxListAdapter = new TaxListAdapter();
        if (viewModel.getBreakupDetails() != null && viewModel.getBreakupDetails().getSurchargesAndTaxesDetails() != null) {
            taxListAdapter.setItems(viewModel.getBreakupDetails().getSurchargesAndTaxesDetails().getSurchargesAndTaxesItems());
        }
        taxListView.setAdapter(taxListAdapter);
    }

    private void bindViews() {
        rateListView = findViewById(R.id.car_rate_plan_list_view);
        taxListView = findViewById(R.id.car_rate_plan_tax_list_view);
        approxRentalText = findViewById(R.id.car_rate_plan_approx_rental_text_view);
        subtotalText = findViewById(R.id.car_rate_plan_subtotal_text_view);
        totalTaxText = findViewById(R.id.car_rate_plan_total_tax_text_view);
        disclaimerText = findViewById(R.id.car_rate_plan_disclaimer_text);
    }

    @Override
    public void onCurrencyChanged() {
        // Refills the texts and replaces both adapters from the same view model; the list heights
        // fitted in onCreate are not recomputed here.
        populateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back, so a recreated screen ignores the
        // intent extra.
        outState.putSerializable("outState", viewModel);
    }

    // Sets the list view's height to the summed height of all its items
    private static void fitListViewToContent(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // The width spec holds each row to the list's width, so long text wraps as on screen, and
        // height is unconstrained, so each row reports its full height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        // The previous row is passed back as convertView, so an adapter that recycles views
        // measures one view for every row.
        View item = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            item = listAdapter.getView(i, item, listView);

            // The first row is given layout params before its first measure; later rows measure
            // with whatever params their view carries.
            if (i == 0)
                item.setLayoutParams(new ViewGroup.LayoutParams(listView.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));

            item.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 divider heights: three 48px rows with
        // a 2px divider give 144 + 4 = 148.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() -1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu selections go to the shared support menu helper, along with the car and hotel
        // support number from the portal configuration.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
