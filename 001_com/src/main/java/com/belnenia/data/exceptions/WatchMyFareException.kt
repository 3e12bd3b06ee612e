/*
 * Exception that wraps a WatchMyFareError so that error value can be thrown and caught.
 */
package com.belnenia.data.exceptions

import fb.belnenia.domain.features.watchmyfare.WatchMyFareError

class WatchMyFareException(val watchMyFareError: WatchMyFareError) : Exception()
