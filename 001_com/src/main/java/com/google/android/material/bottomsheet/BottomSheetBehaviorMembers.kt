package com.google.android.material.bottomsheet

import androidx.customview.widget.ViewDragHelper

// BottomSheetBehavior's package-private members under the short names the app's grab-bag runnables
// call them by.

val BottomSheetBehavior<*>.M: ViewDragHelper?
    get() = viewDragHelper

val BottomSheetBehavior<*>.L: Int
    get() = state

fun BottomSheetBehavior<*>.N(state: Int) = setStateInternal(state)
