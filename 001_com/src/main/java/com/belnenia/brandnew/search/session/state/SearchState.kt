package com.belnenia.brandnew.search.session.state

/**
 * Whether searches run for a signed-in user.
 */
abstract class SearchState

/** Signed in, nothing running. */
object Idle : SearchState()

/** No user signed in. */
object SignedOut : SearchState()
