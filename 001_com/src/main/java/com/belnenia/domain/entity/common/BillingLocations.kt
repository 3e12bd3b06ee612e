package com.belnenia.domain.entity.common

/** A country the billing address may be in: its name and code. */
class CountryInfo(val name: String, val code: String)

/** A suggested address or city and the id its details are fetched by. */
class LocationSuggestion(val name: String, val placeId: String)

/** A suggested place's address. */
class LocationDetails(val street: String?, val city: String?, val zipCode: Int?, val country: String?)
