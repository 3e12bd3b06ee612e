package com.belnenia.domain.entity.traveler

import com.belnenia.domain.entity.common.Gender
import org.threeten.bp.LocalDate

/**
 * A traveller known from earlier (a saved co-traveller or an earlier booking). Two travellers are
 * the same one when their names and birth dates are.
 */
data class Traveler(val firstName: String?, val lastName: String?, val birthDate: LocalDate?) {
    var middleName: String? = null
    var gender: Gender? = null
    var email: String? = null
}
