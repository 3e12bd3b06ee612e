package com.belnenia.feature.other.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.di.component.AppComponent

/**
 * Builds the feedback screen's view model on the app's component.
 */
object ViewModelFactory {

    @JvmStatic
    fun create(component: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedbackViewModel(component) as T
    }
}
