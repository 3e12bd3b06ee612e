package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The boarding-pass info list: per flight a header, its legs, then its passes or why there are
 * none; flights apart by separators.
 */
class BoardingPassInfoViewModel(boardingInfo: BoardingPassInfoModel) : ViewModel() {

    val items: LiveData<List<BoardingPassInfoItem>> = MutableLiveData(
        boardingInfo.flights.flatMapIndexed { index, flight ->
            val rows = mutableListOf<BoardingPassInfoItem>()
            if (index > 0) rows += SeparatorItem
            rows += FlightInfoItem(flight)
            flight.legs.forEach { rows += LegInfoItem(it) }
            rows += when (flight.status) {
                PassStatus.ISSUED -> PassesInfoItem(flight.passes)
                PassStatus.NOT_OPENED -> NotOpenedItem
                PassStatus.UNAVAILABLE -> UnavailableItem
            }
            rows
        }
    )
}

object BoardingPassInfoViewModelFactory {

    fun create(boardingInfo: BoardingPassInfoModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BoardingPassInfoViewModel(boardingInfo) as T
        }
}

sealed class BoardingPassInfoItem

class FlightInfoItem(val data: BoardingFlight) : BoardingPassInfoItem()

class LegInfoItem(val data: BoardingLeg) : BoardingPassInfoItem()

object NotOpenedItem : BoardingPassInfoItem()

object UnavailableItem : BoardingPassInfoItem()

object SeparatorItem : BoardingPassInfoItem()

class PassesInfoItem(val data: List<String>) : BoardingPassInfoItem()
