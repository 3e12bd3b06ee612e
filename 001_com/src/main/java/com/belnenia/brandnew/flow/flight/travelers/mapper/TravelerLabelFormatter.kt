package com.belnenia.brandnew.flow.flight.travelers.mapper

import android.content.Context
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerModel
import com.belnenia.domain.entity.traveler.Traveler
import com.belnenia.feature.flight.details.traveler.TravelerPickerItem
import com.fp.cheapoair.R
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** The travellers pickers' items. */
object TravelerLabelFormatter {

    private val BIRTH_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

    /** Travellers known from earlier: name, and birth date when known. */
    fun toTravelerPickerItems(travelers: List<Traveler>, context: Context): List<TravelerPickerItem> =
        travelers.map { traveler ->
            TravelerPickerItem(
                listOfNotNull(traveler.firstName, traveler.middleName, traveler.lastName).joinToString(" "),
                traveler.birthDate?.let { context.getString(R.string.travelers_born_on, it.format(BIRTH_DATE)) }
            )
        }

    /** The adults a lap infant may sit with: by name when entered, else by their place. */
    fun toInfantPickerItems(travelers: List<TravelerModel>, context: Context): List<TravelerPickerItem> =
        travelers.map { traveler ->
            val place = context.getString(R.string.travelers_traveler_index_placeholder, traveler.index)
            val name = listOfNotNull(traveler.firstName, traveler.lastName).joinToString(" ")
            TravelerPickerItem(if (name.isBlank()) place else name, if (name.isBlank()) null else place)
        }
}
