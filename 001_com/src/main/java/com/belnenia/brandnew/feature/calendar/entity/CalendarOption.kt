package com.belnenia.brandnew.feature.calendar.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A calendar's optional texts: Copies replaces the title and subtitles, Days shows the nights or
 * days between two dates with the plural [Days.titleRes].
 */
sealed class CalendarOption : Parcelable, Serializable {
    data class Copies(val titleRes: Int?, val firstDateSubtitleRes: Int?, val secondDateSubtitleRes: Int?) : CalendarOption()
    data class Days(val titleRes: Int) : CalendarOption()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarOption> {
            override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as CalendarOption
            override fun newArray(size: Int) = arrayOfNulls<CalendarOption>(size)
        }
    }
}
