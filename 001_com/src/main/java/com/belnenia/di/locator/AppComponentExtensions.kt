package com.belnenia.di.locator

import android.content.Context
import androidx.fragment.app.Fragment
import com.belnenia.di.component.AppComponent

/**
 * The app component of the application this context belongs to.
 */
val Context.appComponent: AppComponent get() = ServiceLocator.from(this)

/**
 * The app component, for a fragment attached to its activity.
 */
val Fragment.serviceLocator: AppComponent get() = requireContext().appComponent
