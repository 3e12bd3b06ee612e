package com.belnenia.brandnew.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.discover.Deal
import com.belnenia.di.component.AppComponent
import com.belnenia.domain.entity.search.SearchCriteria

/**
 * Something the main screen should do.
 */
sealed class MainAction

/**
 * Open the search results for [searchCriteria].
 */
class SearchBookingCriteria(val searchCriteria: SearchCriteria?) : MainAction()

class MainViewModel(private val appComponent: AppComponent) : ViewModel() {

    private val actions = MutableLiveData<MainAction>()

    fun actions(): LiveData<MainAction> = actions

    fun openDeal(deal: Deal) {
        actions.value = SearchBookingCriteria(deal.searchCriteria)
    }
}

object MainViewModelFactory {
    @JvmStatic
    fun create(appComponent: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(appComponent) as T
    }
}
