package com.belnenia.brandnew.flow.flight.travelers.helper

import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerInfo
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.interactor.EmptyResult
import com.belnenia.domain.interactor.FieldValidation
import com.belnenia.domain.interactor.InvalidResult
import com.belnenia.domain.interactor.SingleAdultAgeRule
import com.belnenia.domain.interactor.TravelerValidation
import com.belnenia.domain.interactor.ValidResult
import com.belnenia.domain.interactor.ValidationRule
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/** The field's text does not have the form the field needs. */
object FormatRule : ValidationRule

/** The traveller's age on the day of departure does not fit their traveller type. */
object AgeRule : ValidationRule

/** The date lies on the wrong side of today or of the trip. */
object DateRule : ValidationRule

/**
 * The rules a traveller's form must meet. Names are letters (spaces, hyphens, apostrophes and
 * periods between them), at least two long, a middle name may be an initial. Ages count on the day
 * of departure: adults 12 or older (18 when they are the only adult with children or infants),
 * seniors 65 or older, children 2 to 11, infants under 2. A passport must be valid after the trip
 * ends. A TSA redress number is 7 to 13 digits.
 */
object TravelerRules {

    private val NAME = Regex("[A-Za-z][A-Za-z .'-]*[A-Za-z]")
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")

    fun validate(
        traveler: TravelerInfo,
        paxType: PaxType,
        index: Int,
        requirements: TravelersConfig,
        departure: LocalDate,
        tripEnd: LocalDate,
        today: LocalDate,
        onlyAdultWithChildren: Boolean,
        hasInfantAssociation: Boolean
    ): TravelerValidation {
        val passport = traveler.passport
        val needsPassport = requirements.requiresPassport
        val adultEmail = paxType == PaxType.ADULT || paxType == PaxType.SENIOR
        return TravelerValidation(
            firstName = name(traveler.firstName, false),
            middleName = traveler.middleName?.let { if (it.trim().matches(Regex("[A-Za-z]\\.?"))) ValidResult else name(it, true) } ?: ValidResult,
            lastName = name(traveler.lastName, false),
            birthDate = when {
                traveler.birthDate == null -> if (requirements.requiresBirthDate) EmptyResult else ValidResult
                traveler.birthDate.isAfter(today) -> InvalidResult(DateRule)
                else -> ValidResult
            },
            ageValidation = traveler.birthDate?.let { age(it, departure, paxType, onlyAdultWithChildren) } ?: ValidResult,
            gender = if (traveler.gender == null) EmptyResult else ValidResult,
            email = when {
                !adultEmail -> ValidResult
                traveler.email.isNullOrBlank() -> if (index == 1 && requirements.requiresEmail) EmptyResult else ValidResult
                traveler.email.trim().matches(EMAIL) -> ValidResult
                else -> InvalidResult(FormatRule)
            },
            infantAssociation = if (paxType == PaxType.INFANT_IN_LAP && !hasInfantAssociation) EmptyResult else ValidResult,
            passportNumber = when {
                !needsPassport -> ValidResult
                passport?.number.isNullOrBlank() -> EmptyResult
                passport!!.number!!.trim().matches(Regex("[A-Za-z0-9]{5,20}")) -> ValidResult
                else -> InvalidResult(FormatRule)
            },
            passportIssue = when {
                !needsPassport -> ValidResult
                passport?.issueDate == null -> EmptyResult
                passport.issueDate.isAfter(today) -> InvalidResult(DateRule)
                else -> ValidResult
            },
            passportExpiry = when {
                !needsPassport -> ValidResult
                passport?.expiryDate == null -> EmptyResult
                !passport.expiryDate.isAfter(tripEnd) -> InvalidResult(DateRule)
                else -> ValidResult
            },
            passportCountry = when {
                !needsPassport -> ValidResult
                passport?.country.isNullOrBlank() -> EmptyResult
                else -> ValidResult
            },
            tsaRedress = if (traveler.tsaRedressNumber == null || traveler.tsaRedressNumber.matches(Regex("\\d{7,13}"))) ValidResult
            else InvalidResult(FormatRule),
            memberships = traveler.frequentFlyerMembershipNo.takeIf { it.isNotEmpty() }
                ?.map { if (it.matches(Regex("[A-Za-z0-9]{4,20}"))) ValidResult else InvalidResult(FormatRule) }
        )
    }

    fun isValid(validation: TravelerValidation): Boolean =
        listOf(validation.firstName, validation.middleName, validation.lastName, validation.birthDate, validation.ageValidation,
            validation.gender, validation.email, validation.infantAssociation, validation.passportNumber, validation.passportIssue,
            validation.passportExpiry, validation.passportCountry, validation.tsaRedress).all { it is ValidResult }
                && validation.memberships.orEmpty().all { it is ValidResult }

    /** Whether this adult is 12 to 17 on the day of departure (a youth travelling on their own needs a notice). */
    fun isYouth(birthDate: LocalDate?, departure: LocalDate): Boolean =
        birthDate != null && ChronoUnit.YEARS.between(birthDate, departure) in 12..17

    private fun name(value: String?, optional: Boolean): FieldValidation = when {
        value.isNullOrBlank() -> if (optional) ValidResult else EmptyResult
        value.trim().matches(NAME) -> ValidResult
        else -> InvalidResult(FormatRule)
    }

    private fun age(birthDate: LocalDate, departure: LocalDate, paxType: PaxType, onlyAdultWithChildren: Boolean): FieldValidation {
        val years = ChronoUnit.YEARS.between(birthDate, departure)
        return when (paxType) {
            PaxType.ADULT -> when {
                years < 12 -> InvalidResult(AgeRule)
                onlyAdultWithChildren && years < 18 -> InvalidResult(SingleAdultAgeRule)
                else -> ValidResult
            }
            PaxType.SENIOR -> if (years >= 65) ValidResult else InvalidResult(AgeRule)
            PaxType.CHILD -> if (years in 2..11) ValidResult else InvalidResult(AgeRule)
            PaxType.INFANT_IN_LAP, PaxType.INFANT_ON_SEAT -> if (years < 2) ValidResult else InvalidResult(AgeRule)
        }
    }
}
