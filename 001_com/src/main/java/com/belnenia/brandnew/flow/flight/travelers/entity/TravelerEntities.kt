package com.belnenia.brandnew.flow.flight.travelers.entity

import com.belnenia.domain.entity.common.Gender
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.traveler.TravelerMembership
import com.belnenia.domain.interactor.TravelerValidation
import org.threeten.bp.LocalDate

/**
 * What the travellers form asks for (birth date, passport, e-mail, middle name, which adult a lap
 * infant sits with) and the labels of its choices.
 */
class TravelerConfig(
    val showBirthDate: Boolean,
    val showPassportDetails: Boolean,
    val showEmail: Boolean,
    val genderOptions: List<String>,
    val seatOptions: List<String>,
    val mealOptions: List<String>,
    val specialServicesOptions: List<String>,
    val countries: List<String>,
    val showMiddleName: Boolean = true,
    val showInfantAssociation: Boolean = true
)

/** A traveller's passport as entered. */
class PassportDetails(
    val number: String?,
    val issueDate: LocalDate?,
    val expiryDate: LocalDate?,
    val country: String?
)

/** One traveller's form as entered; the choices are indexes into the form's option lists. */
class TravelerInfo(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val birthDate: LocalDate?,
    val gender: Gender?,
    val email: String?,
    val seatIndex: Int?,
    val mealIndex: Int?,
    val specialServicesIndex: Int?,
    val tsaRedressNumber: String?,
    val frequentFlyerMembershipNo: List<String>,
    val subscribeForNewsletter: Boolean,
    val passport: PassportDetails?
)

/** The adult a lap infant sits with: their place in the list (from 1) and name. */
class InfantAssociation(val index: Int, val name: String?)

/**
 * One traveller's row of the form: its place (from 1), type, what was entered, and how it was
 * checked (null before any check).
 */
class TravelerModel(
    val index: Int,
    val paxType: PaxType,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val birthDate: LocalDate? = null,
    val gender: Gender? = null,
    val email: String? = null,
    val subscribeForNewsletter: Boolean = false,
    val passport: PassportDetails? = null,
    val seatIndex: Int? = null,
    val mealIndex: Int? = null,
    val specialServicesIndex: Int? = null,
    val tsaRedressNumber: String? = null,
    val frequentFlyerMemberships: List<TravelerMembership> = emptyList(),
    val infantAssociation: InfantAssociation? = null,
    val validation: TravelerValidation? = null
)
