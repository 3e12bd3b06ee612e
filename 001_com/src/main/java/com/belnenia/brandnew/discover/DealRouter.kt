package com.belnenia.brandnew.discover

import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripLeg
import com.belnenia.domain.entity.search.TripType
import com.belnenia.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A deal picked in Discover, as the flight search it stands for.
 */
class Deal(val searchCriteria: SearchCriteria)

/**
 * Reads the deal Discover reports, a JSON object such as {"origin":"NYC","originName":"New York",
 * "destination":"LAX","destinationName":"Los Angeles","departDate":"2025-05-01",
 * "returnDate":"2025-05-08","adults":1}; a deal without return date is one way.
 */
class DealRouter private constructor() {

    fun resolve(selectedDeal: String?): Deal? {
        if (selectedDeal.isNullOrBlank()) return null
        return try {
            val json = JSONObject(selectedDeal)
            val origin = json.getString("origin")
            val destination = json.getString("destination")
            val originName = json.optString("originName", origin)
            val destinationName = json.optString("destinationName", destination)
            val legs = mutableListOf(TripLeg(origin, originName, destination, destinationName, date(json.getString("departDate"))))
            val returnDate = json.optString("returnDate", "")
            if (returnDate.isNotEmpty()) {
                legs.add(TripLeg(destination, destinationName, origin, originName, date(returnDate)))
            }
            Deal(
                SearchCriteria(
                    mapOf(PaxType.ADULT to json.optInt("adults", 1)),
                    TravelClass.COACH,
                    legs,
                    if (legs.size == 2) TripType.ROUND_TRIP else TripType.ONE_WAY
                )
            )
        } catch (e: JSONException) {
            Logger.logException(e)
            null
        } catch (e: ParseException) {
            Logger.logException(e)
            null
        }
    }

    private fun date(text: String): Long =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!.time

    companion object {
        @JvmStatic
        val instance = DealRouter()
    }
}
