package com.belnenia.brandnew.flow.flight.boardingpass

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import com.belnenia.domain.entity.boardingpass.RequiredItem
import com.belnenia.domain.entity.boardingpass.Traveler
import com.belnenia.domain.entity.boardingpass.TravelerInfo
import com.fp.cheapoair.R

/**
 * One traveler's part of the boarding-pass form: the name (stored passengers' names suggested)
 * and one input per required field, each tagged with its field.
 */
class TravelerFieldView(context: Context) : LinearLayout(context) {

    private val nameInput = AutoCompleteTextView(context)
    private val fieldInputs = linkedMapOf<RequiredItem, EditText>()

    init {
        orientation = VERTICAL
    }

    fun bind(
        index: Int,
        traveler: Traveler,
        passengerNames: List<String>,
        onFieldChanged: (RequiredItem, String) -> Unit
    ) {
        tag = index
        nameInput.setHint(R.string.boarding_pass_traveler_name)
        nameInput.setText(traveler.name)
        nameInput.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, passengerNames))
        addView(nameInput)
        traveler.fields.forEach { field ->
            val input = EditText(context)
            input.tag = field
            input.setHint(hintOf(field))
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) = onFieldChanged(field, s.toString())
            })
            fieldInputs[field] = input
            addView(input)
        }
    }

    fun bindField(field: RequiredItem, value: String) {
        val input = fieldInputs[field] ?: return
        if (input.text.toString() != value) input.setText(value)
    }

    fun getTravelerInfo(): TravelerInfo =
        TravelerInfo(nameInput.text.toString().trim(), fieldInputs.mapValues { it.value.text.toString().trim() })

    private fun hintOf(field: RequiredItem): Int = when (field) {
        RequiredItem.PASSPORT_NUMBER -> R.string.boarding_pass_passport_number
        RequiredItem.PASSPORT_ISSUING_COUNTRY -> R.string.boarding_pass_passport_issuing_country
        RequiredItem.PASSPORT_ISSUED_DATE -> R.string.boarding_pass_passport_issued_date
        RequiredItem.PASSPORT_EXPIRATION_DATE -> R.string.boarding_pass_passport_expiration_date
    }
}
