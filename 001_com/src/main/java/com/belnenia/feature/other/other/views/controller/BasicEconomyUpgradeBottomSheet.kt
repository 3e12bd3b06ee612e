package com.belnenia.feature.other.other.views.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The offer to leave basic economy before continuing: its price, the airline's class and the
 * flights it covers. Upgrading or declining is reported to the screen below as its primary or
 * secondary action.
 */
class BasicEconomyUpgradeBottomSheet : BottomSheetDialogFragment() {

    fun setup(price: Float, restrictionTypes: Set<EconomyRestrictionType>, airline: String, eligibleFlights: String) = apply {
        arguments = bundleOf(KEY_PRICE to price, KEY_AIRLINE to airline, KEY_FLIGHTS to eligibleFlights,
            KEY_RESTRICTIONS to restrictionTypes.map { it.name }.toTypedArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.basic_economy_upgrade_sheet, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.upgradeMessageLabel).text = getString(R.string.basic_economy_upgrade_sheet_message,
            args.getString(KEY_AIRLINE), CurrencyFormatter.formatPrice(args.getFloat(KEY_PRICE), false), args.getString(KEY_FLIGHTS))
        view.findViewById<Button>(R.id.upgradeButton).setOnClickListener {
            dismiss()
            (parentFragment as? FragmentActionListener)?.onContinueClicked()
        }
        view.findViewById<Button>(R.id.declineButton).setOnClickListener {
            dismiss()
            (parentFragment as? FragmentActionListener)?.onDisabledButtonClicked()
        }
        return view
    }

    private companion object {
        const val KEY_PRICE = "price"
        const val KEY_AIRLINE = "airline"
        const val KEY_FLIGHTS = "flights"
        const val KEY_RESTRICTIONS = "restrictions"
    }
}
