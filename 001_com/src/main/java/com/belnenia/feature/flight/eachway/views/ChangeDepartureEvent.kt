package com.belnenia.feature.flight.eachway.views

/** Posted on the default EventBus when the traveler asks to change the departing flight of an each-way pick. */
class ChangeDepartureEvent
