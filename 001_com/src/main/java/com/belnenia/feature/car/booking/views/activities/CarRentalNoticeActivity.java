/*
 * Shows a fixed car rental notice from its layout, registers with the activity navigator, and
 * passes menu selections to the support menu helper with the car and hotel support number.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

public class CarRentalNoticeActivity  extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.car_rental_notice_screen);
    }

    @Override
    protected void registerMediator() {
        super.registerMediator();
        // The base registration runs first, then this screen is added to the activity navigator.
        ActivityNavigator.register(this);
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
