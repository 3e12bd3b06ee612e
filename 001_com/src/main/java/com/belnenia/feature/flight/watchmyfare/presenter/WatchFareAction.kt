package com.belnenia.feature.flight.watchmyfare.presenter

import com.belnenia.feature.flight.watchmyfare.model.WatchFare

/**
 * A watched fare acted on, and its place in the list.
 */
class WatchFareAction(val watchFare: WatchFare, val position: Int)
