package com.belnenia.brandnew.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.di.component.AppComponent
import com.fp.cheapoair.R

/**
 * One kind of search the home screen offers.
 */
sealed class SearchTab(private val icon: Int, private val title: Int) {
    fun tabIcon(): Int = icon
    fun tabTitle(): Int = title
}

object FlightTab : SearchTab(R.drawable.ic_tab_flight, R.string.search_tab_flights)
object HotelTab : SearchTab(R.drawable.ic_tab_hotel, R.string.search_tab_hotels)
object CarTab : SearchTab(R.drawable.ic_tab_car, R.string.search_tab_cars)

/**
 * The tab a link's "t" names: f, h or c (flights when missing or unknown).
 */
fun searchTabOf(type: String?): SearchTab = when (type?.trim()?.lowercase()) {
    "h" -> HotelTab
    "c" -> CarTab
    else -> FlightTab
}

/**
 * The search tabs the portal offers and the one shown.
 */
class SearchViewModel(tabs: List<SearchTab>, initialTab: SearchTab) : ViewModel() {

    private val tabs = MutableLiveData(tabs)
    private val activeTab = MutableLiveData(if (initialTab in tabs) initialTab else tabs.first())

    fun getTabs(): LiveData<List<SearchTab>> = tabs

    fun getActiveTab(): LiveData<SearchTab> = activeTab

    fun switchTo(tab: SearchTab) {
        if (activeTab.value != tab) activeTab.value = tab
    }
}

fun searchViewModelFactory(appComponent: AppComponent, initialTab: SearchTab): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val portal = appComponent.portalConfiguration.currentPortal
            val tabs = listOfNotNull(
                FlightTab,
                HotelTab.takeIf { portal.isHotelServiceAvailable },
                CarTab.takeIf { portal.isCarServiceAvailable }
            )
            return SearchViewModel(tabs, initialTab) as T
        }
    }
