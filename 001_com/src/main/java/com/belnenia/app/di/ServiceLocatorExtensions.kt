package com.belnenia.app.di

import androidx.fragment.app.Fragment
import com.belnenia.di.component.AppComponent
import com.belnenia.di.locator.ServiceLocator

/**
 * The app component of the application the fragment's activity belongs to.
 */
fun serviceLocator(fragment: Fragment): AppComponent = ServiceLocator.from(fragment.requireContext())
