package com.belnenia.domain.interactor.common.result

/**
 * What an interactor came to: its data, or the error that stopped it.
 */
sealed class InteractorResult<out T, out E>
class InteractorSuccess<out T>(val data: T) : InteractorResult<T, Nothing>()
class InteractorFailure<out E>(val error: E) : InteractorResult<Nothing, E>()
