package com.belnenia.domain.interactor

/**
 * The check results of one traveller's form, one per field; memberships has one result per
 * frequent-flyer entry, or null when there are none.
 */
data class TravelerValidation(
    val firstName: FieldValidation,
    val middleName: FieldValidation,
    val lastName: FieldValidation,
    val birthDate: FieldValidation,
    val ageValidation: FieldValidation,
    val gender: FieldValidation,
    val email: FieldValidation,
    val infantAssociation: FieldValidation,
    val passportNumber: FieldValidation,
    val passportIssue: FieldValidation,
    val passportExpiry: FieldValidation,
    val passportCountry: FieldValidation,
    val tsaRedress: FieldValidation,
    val memberships: List<FieldValidation>?
)
