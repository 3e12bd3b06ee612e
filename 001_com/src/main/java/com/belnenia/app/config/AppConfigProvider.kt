package com.belnenia.app.config

import android.content.Context
import com.belnenia.di.component.AppComponent
import com.belnenia.di.locator.ServiceLocator

/**
 * The app's configuration and services (portal settings, repositories) for a context.
 */
fun appConfigProvider(context: Context): AppComponent = ServiceLocator.from(context)
