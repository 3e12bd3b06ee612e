package com.belnenia.feature.flight.filter.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.FilterComponent;
import com.belnenia.di.bookingCriteria;
import com.belnenia.di.module.FilterModule;
import com.belnenia.feature.flight.filter.contract.AirListingFilterView;
import com.belnenia.feature.flight.filter.model.FilterModel;
import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter;
import com.belnenia.feature.flight.filter.views.adapters.AirFilterPagerAdapter;
import com.belnenia.feature.flight.filter.views.customviews.AirFilterViewPager;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

/**
 * Filter screen for the flight listing. User actions go to the presenter, and the presenter drives
 * the screen back through the AirListingFilterView methods below.
 */
public class AirListingFilterActivity extends BaseActivity implements AirListingFilterView {

    //region Private
    private AirFilterViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView bookingDetails;
    private TextView cheapestPriceView;
    private TextView clearAllText;
    private AirListingFilterPresenter presenter;
    private LinearLayout clearFilterLayout;
    private bookingCriteria bookingCriteria;
    //endregion Private

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set here, before the findViewById calls further down.
        super.onCreateWithLayout(savedInstanceState, R.layout.air_listing_filter_screen);

        // The component is built before the presenter because the presenter takes its airline
        // models and filter model from it. getFilterModel later reads from this same component.
        bookingCriteria = FilterComponent.builder()
                .appConfigProvider(ServiceLocator.from(this))
                .filterModule(new FilterModule(this))
                .build();

        presenter = new AirListingFilterPresenter(
                ServiceLocator.from(this).getSearchState(),
                ServiceLocator.from(this).getFilterState(),
                bookingCriteria.getAirlineModels(),
                bookingCriteria.getFilterModel(),
                ServiceLocator.from(this).getPortalConfiguration(),
                this,
                ServiceLocator.from(this).getContext());

        bookingDetails = findViewById(R.id.air_listing_filter_no_of_results_textview);
        cheapestPriceView = findViewById(R.id.air_listing_filter_cheapest_price_textview);
        clearAllText = findViewById(R.id.air_filter_screen_clear_all_filters_text);
        clearFilterLayout = findViewById(R.id.air_listing_filter_clear_filter_layout);
        viewPager = findViewById(R.id.air_filter_screen_viewPager);
        tabLayout = findViewById(R.id.air_filter_screen_slidingTabLayout);

        // A tap does not reset anything here. It goes to the presenter, and filters are reset only
        // from onClearConfirmed.
        clearFilterLayout.setOnClickListener(this::onClearClicked);

        // Attach runs last, so any view callback it triggers (such as setupTabs) finds every view
        // field already assigned.
        presenter.attach(this);
    }

    // region Private
    private void onClearClicked(View v) {
        presenter.onDismissClicked();
    }
    // endregion Private

    // region Public
    public FilterModel getFilterModel() {
        return bookingCriteria.getFilterModel();
    }
    // endregion Public

    // region OverridePublic
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onViewHidden();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated, but the overflow is hidden and the navigation icon removed, so the
        // toolbar shows no up arrow.
        getMenuInflater().inflate(R.menu.menu_base_compendium_screen, menu);
        getToolbar().hideOverflowMenu();
        getToolbar().setNavigationIcon(null);
        return true;
    }

    @Override
    protected void handleUpNavigation() {
        // Up means cancel. The screen only closes when the presenter calls closeScreen.
        presenter.onCancelClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, is treated as up, which here means cancel.
        handleUpNavigation();
        return true;
    }

    @Override
    protected void handleBackPressed() {
        // Back runs the base handling first and then reports done, so back behaves unlike up,
        // which cancels.
        super.handleBackPressed();
        presenter.onDoneClicked();
    }
    // endregion OverridePublic

    // region AirListingFilterView
    @Override
    public void showCheapestPrice(int cheapestPrice) {
        // A price of zero or below shows the "none" text instead of a formatted amount.
        if (cheapestPrice > 0) {
            cheapestPriceView.setText(CurrencyFormatter.formatPrice(cheapestPrice, true));
        } else {
            cheapestPriceView.setText(getString(R.string.GlobalNone));
        }
    }

    @Override
    public void setTripCount(int tripCount) {
        // Only exactly zero shows "none"; any other count, including a negative one, is printed as
        // a number.
        if (tripCount == 0) {
            bookingDetails.setText(getString(R.string.GlobalNone));
        } else {
            bookingDetails.setText(String.valueOf(tripCount));
        }
    }

    @Override
    public void setupTabs(AirListingFilterPresenter.SelectedFilterTab selectedTab) {
        final String[] titles = getResources().getStringArray(R.array.air_filter_tab_titles);
        final AirFilterPagerAdapter adapter = new AirFilterPagerAdapter(getSupportFragmentManager(), titles);
        // There are five filter tabs, so a limit of five keeps every tab page alive while
        // switching.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        tabLayout.setDistributeEvenly(true);
        // Five entries, all false, so no tab starts out marked as selected.
        tabLayout.setSelectedPositions(new boolean[5]);
        // The enum ordinal is used as the page index, so SelectedFilterTab order must match the
        // order of air_filter_tab_titles.
        viewPager.setCurrentItem(selectedTab.ordinal());
        tabLayout.setViewPager(viewPager);
        // The activity listens for page changes itself. Only onPageScrolled passes anything on.
        tabLayout.setOnPageChangeListener(this);
    }

    @Override
    public void showClearFilterDialog() {
        // If building or showing the dialog throws, the error is logged and no dialog appears.
        try {
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            builder.setInverseBackgroundForced(true);
            builder.setCancelable(true);
            builder.setTitle(null);
            builder.setMessage(R.string.air_filter_clear_filter_text);
            builder.setPositiveButton(R.string.GlobalOK, this::onClearConfirmed);
            // Cancel only dismisses the dialog. It is static because it uses no activity state.
            builder.setNegativeButton(R.string.GlobalCancel, AirListingFilterActivity::onClearCancelled);
            builder.show();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        presenter.resetFilters();
    }

    private static void onClearCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void setChangedTabs(boolean isStopDifferent,
                               boolean isTimeDifferent,
                               boolean isAirlineDifferent,
                               boolean isAirportDifferent,
                               boolean isPriceDifferent) {
        // Tab indexes are time 0, airport 1, airline 2, stops 3 and price 4. They must follow the
        // tab title order.
        tabLayout.setIndicatorOffset(isStopDifferent, 3);
        tabLayout.setIndicatorOffset(isTimeDifferent, 0);
        tabLayout.setIndicatorOffset(isAirlineDifferent, 2);
        tabLayout.setIndicatorOffset(isAirportDifferent, 1);
        tabLayout.setIndicatorOffset(isPriceDifferent, 4);
    }

    @Override
    public void showNoMatchedFilters() {
        NavigationMediator.ActivityNavigator.showAlert(this, null,
                getString(R.string.air_alert_no_matched_filters),
                getString(R.string.GlobalOK));
    }

    @Override
    public void goHome() {
        NavigationMediator.ActivityNavigator.openHome(this);
    }

    @Override
    public void closeScreen() {
        // This calls the base class directly, because this class's own handleUpNavigation would
        // return to presenter.onCancelClicked.
        super.handleUpNavigation();
    }

    @Override
    public void setClearFilterEnabled(boolean enabled) {
        // Disabling also makes the layout unclickable, so a tap cannot reach onClearClicked while
        // the text is grey.
        if (enabled) {
            clearFilterLayout.setClickable(true);
            clearFilterLayout.setEnabled(true);
            clearAllText.setTextColor(getResources().getColor(R.color.blue500));
        } else {
            clearFilterLayout.setClickable(false);
            clearFilterLayout.setEnabled(false);
            clearAllText.setTextColor(getResources().getColor(R.color.grey_mountain));
        }
    }
    // endregion AirListingFilterView

    // region ViewPager.OnPageChangeListener
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager calls this repeatedly during a drag, with the index of the leftmost visible
        // page. selectTab can therefore get the same index many times in one swipe.
        presenter.selectTab(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    // endregion ViewPager.OnPageChangeListener
}
