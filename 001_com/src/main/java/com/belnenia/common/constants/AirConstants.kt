package com.belnenia.common.constants

import android.content.Context
import com.belnenia.domain.entity.common.Gender
import com.belnenia.domain.entity.flight.common.FlightMealPreference
import com.belnenia.domain.entity.flight.common.FlightSeatPreference
import com.belnenia.domain.entity.flight.common.FlightSpecialRequest
import com.fp.cheapoair.R
import java.util.Locale

/**
 * The choices of the flight booking's forms, each with its label: genders, seat and meal
 * preferences, special requests, and the countries that issue passports.
 */
object AirConstants {

    /** A choice and its label. */
    class Item<T>(val value: T, val label: String)

    fun getGender(context: Context): List<Item<Gender>> =
        listOf(Gender.MALE, Gender.FEMALE).zip(context.resources.getStringArray(R.array.air_gender_labels)) { g, l -> Item(g, l) }

    fun getSeatPrefernce(context: Context): List<Item<FlightSeatPreference>> =
        FlightSeatPreference.values().zip(context.resources.getStringArray(R.array.air_seat_preference_labels)) { s, l -> Item(s, l) }

    fun getMealPrefList(context: Context): List<Item<FlightMealPreference>> =
        FlightMealPreference.values().zip(context.resources.getStringArray(R.array.air_meal_preference_labels)) { m, l -> Item(m, l) }

    fun getSpecialRequest(context: Context): List<Item<FlightSpecialRequest>> =
        FlightSpecialRequest.values().zip(context.resources.getStringArray(R.array.air_special_request_labels)) { r, l -> Item(r, l) }

    /** Every country by its ISO code, named in English. */
    fun getPassportIssueCountryList(): List<Item<String>> =
        Locale.getISOCountries().map { Item(it, Locale("", it).getDisplayCountry(Locale.US)) }
}
