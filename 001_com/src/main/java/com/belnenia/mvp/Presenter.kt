package com.belnenia.mvp

/**
 * A screen's presenter: it works for the view while attached.
 */
interface Presenter<V> {
    fun attach(view: V)
    fun detach()
}
