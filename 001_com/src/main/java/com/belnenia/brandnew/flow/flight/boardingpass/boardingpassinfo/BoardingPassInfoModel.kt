package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * The boarding passes of a booking, flight by flight.
 */
data class BoardingPassInfoModel(val flights: List<BoardingFlight>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flights.size)
        flights.forEach { flight ->
            dest.writeString(flight.title)
            dest.writeLong(flight.dateMillis)
            dest.writeString(flight.status.name)
            dest.writeStringList(flight.passes)
            dest.writeInt(flight.legs.size)
            flight.legs.forEach { leg ->
                dest.writeString(leg.flightNumber)
                dest.writeString(leg.departureCode)
                dest.writeString(leg.arrivalCode)
                dest.writeLong(leg.departureMillis)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoardingPassInfoModel> {
        override fun createFromParcel(source: Parcel): BoardingPassInfoModel =
            BoardingPassInfoModel(List(source.readInt()) {
                val title = source.readString()!!
                val dateMillis = source.readLong()
                val status = PassStatus.valueOf(source.readString()!!)
                val passes = source.createStringArrayList()!!
                val legs = List(source.readInt()) {
                    BoardingLeg(source.readString()!!, source.readString()!!, source.readString()!!, source.readLong())
                }
                BoardingFlight(title, dateMillis, legs, status, passes)
            })

        override fun newArray(size: Int): Array<BoardingPassInfoModel?> = arrayOfNulls(size)
    }
}

/**
 * Where a flight's boarding passes stand: issued, check-in not opened yet, or not offered.
 */
enum class PassStatus { ISSUED, NOT_OPENED, UNAVAILABLE }

/**
 * One flight of the booking: its title (e.g. "Depart: New York - London"), date, legs, and the
 * travelers holding a pass when they are issued.
 */
data class BoardingFlight(
    val title: String,
    val dateMillis: Long,
    val legs: List<BoardingLeg>,
    val status: PassStatus,
    val passes: List<String>
)

data class BoardingLeg(
    val flightNumber: String,
    val departureCode: String,
    val arrivalCode: String,
    val departureMillis: Long
)
