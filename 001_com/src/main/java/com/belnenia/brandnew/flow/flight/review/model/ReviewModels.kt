package com.belnenia.brandnew.flow.flight.review.model

import android.os.Parcel
import android.os.Parcelable

/** The seats chosen on the seat map: per flight, the seats as one line (e.g. "12A, 12B"). */
class SeatSelectionResult(val passengers: List<String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(passengers)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeatSelectionResult> {
            override fun createFromParcel(source: Parcel) = SeatSelectionResult(source.createStringArrayList().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<SeatSelectionResult>(size)
        }
    }
}

/** A line of the review's seats card: a flight and its seats, or a flight with none. */
sealed class ReviewItem(val title: String)

class SeatItem(title: String, val seatNumber: String) : ReviewItem(title)

class NoSeatItem(title: String) : ReviewItem(title)

/** A flight's origin and destination codes. */
class BaggageRoute(val departure: String, val arrival: String)

/** A traveller's checked bag on one flight: who, its price, and whether it is chosen. */
class BaggageOption(val passengerIndex: Int, val passengerLabel: String, val price: Float, val isSelected: Boolean)

/** The checked bags offered on one flight. */
class SegmentBaggage(val route: BaggageRoute, val options: List<BaggageOption>)
