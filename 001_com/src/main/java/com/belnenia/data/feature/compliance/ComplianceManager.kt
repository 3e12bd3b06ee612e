package com.belnenia.data.feature.compliance

import android.view.View
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.utilities.compliance.ComplianceHelper

/**
 * The screens a booking's steps showed (the price break-up, review, travellers, payment, ...), by
 * contract: each capture keeps the texts of the views shown, without those marked as excluded
 * (documents, card numbers). A booking's record is what was captured for its contract.
 */
class ComplianceManager {

    /** One step's capture: the step and the texts it showed. */
    class Capture(val unit: ComplianceEnabledUnit, val texts: List<String>)

    private val captures = mutableMapOf<String, MutableList<Capture>>()

    @Synchronized
    fun captureScreen(unit: ComplianceEnabledUnit, contractId: String, views: List<View?>) {
        val texts = mutableListOf<String>()
        views.filterNotNull().forEach { collect(it, texts) }
        captures.getOrPut(contractId) { mutableListOf() }.add(Capture(unit, texts))
    }

    @Synchronized
    fun capturesOf(contractId: String): List<Capture> = captures[contractId].orEmpty().toList()

    private fun collect(view: View, texts: MutableList<String>) {
        if (ComplianceHelper.isExcluded(view) || view.visibility != View.VISIBLE) return
        if (view is android.widget.TextView) {
            view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
        }
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
        }
    }
}
