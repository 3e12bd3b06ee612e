package com.belnenia.brandnew.flow.flight.boardingpass

import com.belnenia.di.component.AppComponent

/**
 * The passengers stored on this device, offered as name suggestions. The app database has no
 * passenger table yet, so there are none.
 */
class PassengerDao {

    class Passenger(val name: String)

    fun getAll(): List<Passenger> = emptyList()
}

fun AppComponent.passengerDao(): PassengerDao = PassengerDao()
