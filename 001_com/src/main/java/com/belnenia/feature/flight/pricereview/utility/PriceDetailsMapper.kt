package com.belnenia.feature.flight.pricereview.utility

import android.content.Context
import com.belnenia.domain.entity.ancillary.Ancillaries
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.currency.CurrencyCode
import com.belnenia.domain.entity.price.PriceAncillary
import com.belnenia.domain.entity.price.PriceBaggage
import com.belnenia.domain.entity.price.PriceFee
import com.belnenia.domain.entity.price.PriceSeats
import com.belnenia.domain.entity.price.PriceSupportPackage
import com.belnenia.domain.entity.pricing.PriceInfo
import com.belnenia.feature.flight.price.adapter.PriceDetailsItem
import com.belnenia.feature.flight.pricereview.models.PriceDetailsModel
import com.fp.cheapoair.R

/**
 * A trip's price broken up for the price details: per traveller type its count, base fare and
 * taxes, then the extras, a gift card, and the total (with the conversion to the charged currency
 * when prices show in another).
 */
object PriceDetailsMapper {

    fun map(
        info: PriceInfo,
        context: Context,
        currencyCode: CurrencyCode,
        showsBasePrice: Boolean,
        isSignedIn: Boolean,
        isGiftCardApplied: Boolean,
        currencyConversion: String?,
        format: (Float, Boolean) -> String
    ): PriceDetailsModel {
        val items = mutableListOf<PriceDetailsItem>()
        items.add(PriceDetailsItem.Section(context.getString(R.string.price_details_flight_section)))
        info.fares.forEach { fare ->
            items.add(PriceDetailsItem.Item(context.getString(R.string.price_details_travelers, fare.count, paxLabel(context, fare.paxType)),
                format(fare.baseFare + fare.taxes, false)))
            items.add(PriceDetailsItem.Item(context.getString(R.string.price_details_base_fare), format(fare.baseFare, false), isBasePrice = true))
            items.add(PriceDetailsItem.Item(context.getString(R.string.price_details_taxes_and_fees), format(fare.taxes, false), isBasePrice = true))
        }
        if (info.extras.any { it.kind !is PriceFee }) {
            items.add(PriceDetailsItem.Section(context.getString(R.string.price_details_extras_section)))
            info.extras.filter { it.kind !is PriceFee }.forEach { extra ->
                val label = when (val kind = extra.kind) {
                    is PriceSeats -> R.string.price_details_seats
                    is PriceBaggage -> R.string.price_details_baggage
                    is PriceSupportPackage -> R.string.price_details_support_package
                    is PriceAncillary -> when (kind.type) {
                        Ancillaries.TRAVEL_PROTECTION -> R.string.price_details_travel_protection
                        Ancillaries.TRAVEL_ASSIST_CLASSIC -> R.string.price_details_travel_assist
                        Ancillaries.FLEXIBLE_TICKET -> R.string.price_details_flexible_ticket
                        else -> R.string.price_details_basic_economy_upgrade
                    }
                    else -> R.string.price_details_extras_section
                }
                items.add(PriceDetailsItem.Item(context.getString(label), format(extra.amount, false)))
            }
        }
        if (isGiftCardApplied && info.giftCardAmount > 0) {
            items.add(PriceDetailsItem.Item(context.getString(R.string.price_details_gift_card), "-" + format(info.giftCardAmount, false), isGiftCard = true))
        }
        items.add(PriceDetailsItem.Footer(
            listOfNotNull(context.getString(R.string.price_details_total), currencyConversion).joinToString("\n"),
            format(info.totalPrice(), true), !isSignedIn))
        return PriceDetailsModel(context.getString(R.string.price_details_currency, currencyCode.name), items, showsBasePrice)
    }

    private fun paxLabel(context: Context, type: PaxType) = context.getString(when (type) {
        PaxType.ADULT -> R.string.travelers_type_adult
        PaxType.SENIOR -> R.string.travelers_type_senior
        PaxType.CHILD -> R.string.travelers_type_child
        PaxType.INFANT_IN_LAP -> R.string.travelers_type_infant_in_lap
        PaxType.INFANT_ON_SEAT -> R.string.travelers_type_infant_on_seat
    })
}
