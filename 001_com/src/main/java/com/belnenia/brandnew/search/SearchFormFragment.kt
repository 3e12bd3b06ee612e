package com.belnenia.brandnew.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fp.cheapoair.R

/**
 * A search tab's form: up to four fields filled from the tab's arguments (a link's values) and a
 * search button. Each tab names its fields and decides what searching does.
 */
abstract class SearchFormFragment : Fragment(R.layout.fragment_search_form) {

    /**
     * Each field as its label and the argument key it shows.
     */
    protected abstract val fields: List<Pair<Int, String>>

    protected abstract fun search(values: Bundle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val values = arguments ?: Bundle()
        val rows = listOf(R.id.searchFormFirstRow, R.id.searchFormSecondRow, R.id.searchFormThirdRow, R.id.searchFormFourthRow)
        rows.forEachIndexed { index, rowId ->
            val row = view.findViewById<View>(rowId)
            val field = fields.getOrNull(index)
            row.visibility = if (field == null) View.GONE else View.VISIBLE
            if (field != null) {
                row.findViewById<TextView>(R.id.searchFormLabel).setText(field.first)
                row.findViewById<TextView>(R.id.searchFormValue).text = values.getString(field.second).orEmpty()
            }
        }
        view.findViewById<Button>(R.id.searchFormButton).setOnClickListener { search(values) }
    }
}
