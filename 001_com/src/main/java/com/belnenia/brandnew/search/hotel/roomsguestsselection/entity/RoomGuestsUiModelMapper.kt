package com.belnenia.brandnew.search.hotel.roomsguestsselection.entity

import com.belnenia.domain.entity.search.hotel.RoomGuests

object RoomGuestsUiModelMapper {
    fun map(room: RoomGuests) = RoomGuestsUiModel(room.adults.toByte(), room.childrenAges.map { it.toByte() })
}
