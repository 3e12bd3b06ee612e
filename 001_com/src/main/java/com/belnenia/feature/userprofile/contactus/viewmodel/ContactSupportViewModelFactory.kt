package com.belnenia.feature.userprofile.contactus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.di.component.AppComponent

class ContactSupportViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactSupportViewModel(component) as T
}
