package com.belnenia.domain.interactor

object ValidResult : FieldValidation()
