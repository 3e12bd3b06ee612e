package com.belnenia.domain.repository

import com.belnenia.domain.entity.common.CountryInfo

interface CountryDataRepository {
    suspend fun getCountries(): List<CountryInfo>
}
