package androidx.customview.widget

import android.view.View

// ViewDragHelper's members under the short names the app's grab-bag runnables call them by.

fun ViewDragHelper.g(): Boolean = continueSettling(true)

val ViewDragHelper.o: Int
    get() = edgeSize

fun ViewDragHelper.r(child: View, finalLeft: Int, finalTop: Int): Boolean = smoothSlideViewTo(child, finalLeft, finalTop)

fun ViewDragHelper.o(state: Int) = setDragState(state)
