package com.belnenia.brandnew.view.extensions

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/** Puts the drawable at the text's start. */
fun TextView.setDrawableStart(@DrawableRes drawable: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
}

/** The stub's view, inflated on first use; afterwards the view it became, found by [id]. */
fun Fragment.findOrInflate(id: Int, stub: ViewStub?): View = stub?.inflate() ?: requireView().findViewById(id)
