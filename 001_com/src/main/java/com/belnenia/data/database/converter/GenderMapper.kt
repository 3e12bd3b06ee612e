package com.belnenia.data.database.converter

import com.belnenia.domain.entity.common.Gender

/** Genders by their place in the app's gender choices (male, female). */
object GenderMapper {

    fun fromIndex(index: Int): Gender = Gender.values().getOrElse(index) { Gender.NONE }
}
