package com.belnenia.domain.entity.search.hotel

/**
 * Result of checking a rooms-and-guests choice; InvalidRoomsAndGuestsAmount names the rule that
 * failed.
 */
sealed class RoomsAndGuestsValidation
