package com.belnenia.di.locator

import android.content.Context
import com.belnenia.di.component.AppComponent

/**
 * The app component of the application this context belongs to.
 */
val Context.appComponent: AppComponent get() = ServiceLocator.from(this)
