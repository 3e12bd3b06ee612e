package com.belnenia.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment with a presenter: created with the view and attached to it, detached with it.
 */
abstract class BasePresenterFragment : Fragment() {

    private var attached: Presenter<Any>? = null

    val presenter: Presenter<*>
        get() = attached ?: throw IllegalStateException("no view yet")

    abstract fun getFragmentTag(): String

    abstract fun createPresenter(): Presenter<*>

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attached = (createPresenter() as Presenter<Any>).also { it.attach(this) }
    }

    override fun onDestroyView() {
        attached?.detach()
        attached = null
        super.onDestroyView()
    }
}
