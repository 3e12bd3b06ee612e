package com.belnenia.domain.entity.boardingpass

/**
 * Where sending the travelers' boarding-pass details stands.
 */
sealed class BoardingPassState

object Loading : BoardingPassState()

object Success : BoardingPassState()

object Failure : BoardingPassState()
