package com.belnenia.brandnew.flow.flight.boardingpass

import android.os.Parcel
import android.os.Parcelable
import com.belnenia.domain.entity.boardingpass.RequiredItem
import com.belnenia.domain.entity.boardingpass.Traveler
import com.belnenia.domain.entity.search.TripType

/**
 * What the boarding-pass form opens with: the pass's price (null when free), the trip, and each
 * traveler with the fields to fill.
 */
data class BoardingPassModel(
    val price: Float?,
    val tripInfo: TripInfo,
    val travelerSections: List<Traveler>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(price)
        dest.writeString(tripInfo.departureCode)
        dest.writeString(tripInfo.arrivalCode)
        dest.writeLong(tripInfo.dateMillis)
        dest.writeLong(tripInfo.returnDateMillis)
        dest.writeString(tripInfo.tripType.name)
        dest.writeInt(travelerSections.size)
        travelerSections.forEach { traveler ->
            dest.writeString(traveler.name)
            dest.writeStringList(traveler.fields.map { it.name })
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoardingPassModel> {
        override fun createFromParcel(source: Parcel): BoardingPassModel {
            val price = source.readValue(Float::class.java.classLoader) as Float?
            val tripInfo = TripInfo(
                source.readString()!!, source.readString()!!, source.readLong(), source.readLong(),
                TripType.valueOf(source.readString()!!)
            )
            val travelers = List(source.readInt()) {
                Traveler(source.readString()!!, source.createStringArrayList()!!.map { RequiredItem.valueOf(it) })
            }
            return BoardingPassModel(price, tripInfo, travelers)
        }

        override fun newArray(size: Int): Array<BoardingPassModel?> = arrayOfNulls(size)
    }
}

/**
 * The trip the boarding passes are for, as the form's header shows it. The return date is the last
 * flight's date; a one-way header shows only the departure date.
 */
data class TripInfo(
    val departureCode: String,
    val arrivalCode: String,
    val dateMillis: Long,
    val returnDateMillis: Long,
    val tripType: TripType
)
