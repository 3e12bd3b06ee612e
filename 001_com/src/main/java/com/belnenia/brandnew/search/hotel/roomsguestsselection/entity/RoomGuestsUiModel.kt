/*
 * Holds one room's guests, an adult count plus one age byte per child, and writes them to a Parcel
 * and reads them back by hand. Both directions must keep the same field order.
 */
package com.belnenia.brandnew.search.hotel.roomsguestsselection.entity

import android.os.Parcel
import android.os.Parcelable

data class RoomGuestsUiModel(
    val adultsCount: Byte,
    val childrenAges: List<Byte>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeByte(adultsCount)
            // The size prefix tells the reader how many age bytes follow. An empty list writes 0
            // and reads back as an empty list.
            writeInt(childrenAges.size)
            childrenAges.forEach { writeByte(it) }
        }
    }

    class RoomGuestsUiModelCreator : Parcelable.Creator<RoomGuestsUiModel> {
        override fun createFromParcel(parcel: Parcel): RoomGuestsUiModel = with(parcel) {
            // Arguments run left to right, so adultsCount is read before the size int. This
            // matches the write order.
            RoomGuestsUiModel(
                adultsCount = readByte(),
                (0 until readInt()).map {
                    readByte()
                }
            )
        }

        override fun newArray(size: Int): Array<RoomGuestsUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = RoomGuestsUiModelCreator()
    }
}
