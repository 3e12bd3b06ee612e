package com.belnenia.base

import android.os.Bundle
import com.belnenia.feature.other.base.BaseActivity

/**
 * A screen driven by a presenter of type [P]: the screen builds its views in [onInit], then the
 * presenter from [getPresenter] is attached to it (as its view [V]) until the screen is destroyed.
 */
abstract class BaseActivity2<P : Presenter, V> : BaseActivity() {

    abstract fun getPresenter(): P

    abstract fun onInit(savedInstanceState: Bundle?)

    /** Whether the toolbar shows the up arrow. */
    abstract val isHomeEnabled: Boolean

    /** Whether the screen offers the search action. */
    abstract val isSearchEnabled: Boolean

    abstract val titleText: String

    @get:JvmName("attachedPresenter")
    protected val presenter: P by lazy { getPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit(savedInstanceState)
        title = titleText
        supportActionBar?.setDisplayHomeAsUpEnabled(isHomeEnabled)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
