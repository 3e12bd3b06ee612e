package com.belnenia.brandnew.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.belnenia.brandnew.common.location.LocationSuggestFragment
import com.belnenia.brandnew.common.location.entity.FlightType
import com.belnenia.brandnew.common.location.entity.LocationConfig
import com.belnenia.brandnew.common.location.navigation.LocationSuggestNavigation
import com.belnenia.brandnew.common.navigation.ResultListener
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * A search tab's form: up to five fields filled from the tab's arguments (a link's values) and a
 * search button. Each tab names its fields and decides what searching does; a field with a picker
 * opens it on a tap and takes back its result.
 */
abstract class SearchFormFragment : Fragment(R.layout.fragment_search_form) {

    /**
     * Each field as its label and the argument key it shows.
     */
    protected abstract val fields: List<Pair<Int, String>>

    /**
     * The destination ids of the pickers whose results come back to this form's onActivityResult.
     */
    protected open val pickers: IntArray = intArrayOf()

    protected abstract fun search(values: Bundle)

    /**
     * Opens the picker of the field shown under [key], if it has one.
     */
    protected open fun pick(key: String, values: Bundle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) arguments = Bundle()
        lifecycle.addObserver(ResultListener(this, *pickers))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showValues()
        view.findViewById<Button>(R.id.searchFormButton).setOnClickListener { search(requireArguments()) }
    }

    protected fun showValues() {
        val values = requireArguments()
        val rows = listOf(R.id.searchFormFirstRow, R.id.searchFormSecondRow, R.id.searchFormThirdRow, R.id.searchFormFourthRow, R.id.searchFormFifthRow)
        rows.forEachIndexed { index, rowId ->
            val row = requireView().findViewById<View>(rowId)
            val field = fields.getOrNull(index)
            row.visibility = if (field == null) View.GONE else View.VISIBLE
            if (field != null) {
                row.findViewById<TextView>(R.id.searchFormLabel).setText(field.first)
                row.findViewById<TextView>(R.id.searchFormValue).text = shown(values.getString(field.second).orEmpty())
                row.setOnClickListener { pick(field.second, values) }
            }
        }
    }

    /**
     * A date (yyyy-MM-dd) or a date and time (yyyy-MM-ddTHH:mm) as the calendar shows them; any
     * other value as it is.
     */
    private fun shown(value: String): String =
        runCatching { LocalDateTime.parse(value).format(DateTimeFormatter.ofPattern("EEE, MMM dd, hh:mm a", Locale.US)) }.getOrNull()
            ?: runCatching { LocalDate.parse(value).format(DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)) }.getOrNull()
            ?: value

    /**
     * Opens the place search for the field shown under [key], titled with the field's [label];
     * [takePlace] puts the picked place's code in that field.
     */
    protected fun pickPlace(key: String, label: Int, values: Bundle) {
        values.putString(PLACE_FOR, key)
        val title = getString(label)
        openPicker(R.id.locationSuggestFragment, LocationSuggestFragment.createArguments(LocationConfig(FlightType.ARRIVAL), title, -1, title))
    }

    protected fun takePlace(result: Bundle) {
        val values = requireArguments()
        LocationSuggestNavigation.locationOf(result)?.let { values.putString(values.getString(PLACE_FOR) ?: return, it.code) }
        showValues()
    }

    /**
     * The date shown under [key] (yyyy-MM-dd), or null when there is none or it can't be read.
     */
    protected fun localDate(values: Bundle, key: String): LocalDate? =
        values.getString(key)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    protected fun openPicker(destinationId: Int, args: Bundle) {
        requireActivity().findNavController(R.id.nav_host_fragment).navigate(destinationId, args)
    }

    private companion object {
        const val PLACE_FOR = "placeFor"
    }
}
