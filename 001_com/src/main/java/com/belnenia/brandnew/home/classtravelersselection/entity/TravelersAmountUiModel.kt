/*
 * Carries five traveler counts between Android components as a Parcelable. writeToParcel flattens
 * the counts into ints, and the platform rebuilds instances through the CREATOR field, which hands
 * the work to ParcelCreator.
 */
package com.belnenia.brandnew.home.classtravelersselection.entity

import android.os.Parcel
import android.os.Parcelable

class TravelersAmountUiModel(
        val adult: Int,
        val child: Int,
        val senior: Int,
        val infantOnSeat: Int,
        val infantOnLap: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adult)
        parcel.writeInt(child)
        parcel.writeInt(senior)
        parcel.writeInt(infantOnSeat)
        parcel.writeInt(infantOnLap)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelersAmountUiModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TravelersAmountUiModel> {
        /**
         * Reads the ints in the same order writeToParcel wrote them. Adding or reordering a field
         * means changing both sides together, or the counts shift into the wrong properties.
         */
        override fun createFromParcel(parcel: Parcel): TravelersAmountUiModel = TravelersAmountUiModel(
                adult = parcel.readInt(),
                child = parcel.readInt(),
                senior = parcel.readInt(),
                infantOnSeat = parcel.readInt(),
                infantOnLap = parcel.readInt()
        )

        override fun newArray(size: Int): Array<TravelersAmountUiModel?> = arrayOfNulls(size)
    }
}
