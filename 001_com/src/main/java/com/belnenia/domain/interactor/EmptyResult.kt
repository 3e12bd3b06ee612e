package com.belnenia.domain.interactor

object EmptyResult : FieldValidation()
