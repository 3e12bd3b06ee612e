package com.belnenia.brandnew.hotelslisting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria
import com.fp.cheapoair.R
import org.jetbrains.anko.intentFor

class HotelsListingWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hotels_listing_web_activity)
    }

    companion object {
        /**
         * The criteria go under "booking_criteria_key", and HotelsListingWebViewFragment reads
         * them back with getSerializableExtra. Both sides must use the same key.
         */
        fun newIntent(ctx: Context, bookingCriteria: HotelBookingCriteria): Intent = ctx.intentFor<HotelsListingWebViewActivity>(
            "booking_criteria_key" to bookingCriteria)
    }
}
