package com.belnenia.brandnew.common.extension

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.setStatusBarColor(@ColorRes color: Int) {
    requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), color)
}
