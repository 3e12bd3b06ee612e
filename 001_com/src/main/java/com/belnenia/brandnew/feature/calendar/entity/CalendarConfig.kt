/*
 * Holds a calendar's selection data and set of options, and writes them to a Parcel and reads them
 * back by hand. writeToParcel writes the selection first, then the option count, then each option,
 * and createFromParcel reads them in that same order, so the two must change together.
 */
package com.belnenia.brandnew.feature.calendar.entity

import android.os.Parcel
import android.os.Parcelable

data class CalendarConfig(
    val selectionData: SelectionData,
    val options: Set<CalendarOption> = emptySet()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectionData, flags)
        // The count tells the reader how many option entries follow.
        parcel.writeInt(options.size)
        options.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CalendarConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CalendarConfig {
            return CalendarConfig(
                parcel.readParcelable(CalendarConfig::class.java.classLoader)!!,
                parcel.readInt().let { size ->
                    LinkedHashSet<CalendarOption?>(size).apply {
                        repeat(size) { add(parcel.readParcelable(CalendarConfig::class.java.classLoader)) }
                    } as Set<CalendarOption>
                })
        }

        override fun newArray(size: Int): Array<CalendarConfig?> {
            return arrayOfNulls(size)
        }
    }
}
