package com.belnenia.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.belnenia.di.component.AppComponent
import com.belnenia.di.locator.ServiceLocator

/**
 * A fragment driven by a presenter: the presenter is built once from [presenterBase] and attached
 * to the fragment while its view exists.
 */
abstract class BaseFragment : Fragment() {

    protected abstract val presenterBase: Presenter

    abstract val fragmentName: String

    protected val appComponent: AppComponent get() = ServiceLocator.from(requireContext())

    protected val presenter: Presenter by lazy { presenterBase }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
