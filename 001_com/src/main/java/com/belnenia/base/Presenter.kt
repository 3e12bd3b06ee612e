package com.belnenia.base

/**
 * A screen's presenter: it drives the view it is attached to, from attach until detach.
 */
interface Presenter {
    fun attachView(view: Any)
    fun detachView()
}
