package com.belnenia.brandnew.hotelslisting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria
import com.fp.cheapoair.R
import com.belnenia.common.mediator.NavigationMediator

class HotelsListingWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotels_listing_web_activity)
    }

    companion object {
        /**
         * The criteria go under the navigator's INIT_DATA key, where the hotel listing's
         * navigation puts them too, and HotelsListingWebViewFragment reads them back with
         * getSerializableExtra. Both sides must use the same key.
         */
        fun newIntent(ctx: Context, bookingCriteria: HotelBookingCriteria): Intent = Intent(ctx, HotelsListingWebViewActivity::class.java)
            .putExtra(NavigationMediator.INIT_DATA_KEY, bookingCriteria)
    }
}
