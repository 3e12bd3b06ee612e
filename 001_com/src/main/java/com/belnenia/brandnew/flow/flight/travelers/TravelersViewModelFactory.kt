package com.belnenia.brandnew.flow.flight.travelers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.flow.flight.travelers.helper.TravelersViewModel
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent

/** Makes the travellers step's view model from the app's and the flow's components. */
object TravelersViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TravelersViewModel(flowComponent, appComponent.keyValueStore) as T
        }
}
