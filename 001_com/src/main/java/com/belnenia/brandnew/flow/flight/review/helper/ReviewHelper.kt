package com.belnenia.brandnew.flow.flight.review.helper

import android.content.Context
import com.fp.cheapoair.R
import java.util.Locale

/** The review's small texts. */
object ReviewHelper {

    /**
     * "Charged as 123.45 EUR" when the booking is charged in another currency than it shows, else
     * null.
     */
    fun buildCurrencyConversion(context: Context, exchangeRate: Float, total: Float, exchangeCurrency: String?): String? =
        exchangeCurrency?.takeIf { exchangeRate != 1f }?.let {
            context.getString(R.string.price_details_charged_as, String.format(Locale.US, "%.2f", total * exchangeRate), it)
        }
}
