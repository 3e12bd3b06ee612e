package com.belnenia.utilities.compliance

import android.view.View
import com.fp.cheapoair.R

/**
 * Marks the views whose content a compliance capture of the screen must leave out (documents,
 * card numbers).
 */
object ComplianceHelper {

    fun applyCompliance(view: View) {
        view.setTag(R.id.compliance_excluded_tag, true)
    }

    fun isExcluded(view: View): Boolean = view.getTag(R.id.compliance_excluded_tag) == true
}
