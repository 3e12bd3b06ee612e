package com.belnenia.domain.interactor

class InvalidResult(val rule: ValidationRule) : FieldValidation()
