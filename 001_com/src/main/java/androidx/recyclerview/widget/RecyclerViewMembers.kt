package androidx.recyclerview.widget

import android.view.View

// RecyclerView's package-private members under the short names app.encoding.TypedHolder calls
// them by (its view-info callbacks run inside RecyclerView's own package).

val RecyclerView.L0: RecyclerView.ItemAnimator?
    get() = mItemAnimator

val RecyclerView.w: RecyclerView.Recycler
    get() = mRecycler

fun RecyclerView.V() = postAnimationRunner()

fun RecyclerView.Recycler.l(holder: RecyclerView.ViewHolder) = unscrapView(holder)

fun RecyclerView.ViewHolder.h(): Boolean = isInvalid

// Puts the disappearing holder's view back as a hidden child so its animation can run.
fun RecyclerView.h(holder: RecyclerView.ViewHolder) {
    val view: View = holder.itemView
    val alreadyParented = view.parent === this
    mRecycler.unscrapView(getChildViewHolder(view))
    if (holder.isTmpDetached) {
        mChildHelper.attachViewToParent(view, -1, view.layoutParams, true)
    } else if (!alreadyParented) {
        mChildHelper.addView(view, true)
    } else {
        mChildHelper.hide(view)
    }
}
