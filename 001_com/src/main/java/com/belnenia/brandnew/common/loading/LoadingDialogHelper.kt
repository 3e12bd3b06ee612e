package com.belnenia.brandnew.common.loading

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * A loading dialog (title and message) over a fragment's screen, one per fragment.
 */
object LoadingDialogHelper {

    private val dialogs = WeakHashMap<Fragment, ProgressDialog>()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun show(fragment: Fragment, title: String, message: String) {
        hide(fragment)
        dialogs[fragment] = ProgressDialog.show(fragment.requireContext(), title, message, true, false)
    }

    @JvmStatic
    fun hide(fragment: Fragment) {
        dialogs.remove(fragment)?.dismiss()
    }
}
