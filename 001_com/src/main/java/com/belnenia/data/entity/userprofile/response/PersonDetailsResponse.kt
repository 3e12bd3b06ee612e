/*
 * Describes a person's profile as JSON, with each PascalCase key bound to a camelCase property
 * through Gson's SerializedName. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves its property null.
 */
package com.belnenia.data.entity.userprofile.response

import com.google.gson.annotations.SerializedName

/**
 * DOB arrives as an unparsed string, and UsePersonalAddressForBilling and IsActive are also
 * strings whose text callers must interpret. AuthType, TravelReason, TravelFrequency, Role and
 * AccountNumber arrive as nullable Ints.
 */
data class PersonDetailsResponse(
    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("TitleCategory")
    val titleCategory: String? = null,

    @SerializedName("FirstName")
    val firstName: String? = null,

    @SerializedName("LastName")
    val lastName: String? = null,

    @SerializedName("MiddleName")
    val middleName: String? = null,

    @SerializedName("Gender")
    val gender: String? = null,

    @SerializedName("DOB")
    val dob: String? = null,

    @SerializedName("AddressInfo")
    val addressInfo: String? = null,

    @SerializedName("UsePersonalAddressForBilling")
    val usePersonalAddressForBilling: String? = null,

    @SerializedName("MoreInformation")
    val moreInformation: String? = null,

    @SerializedName("TsaNumber")
    val tsaNumber: String? = null,

    @SerializedName("AuthType")
    val authType: Int? = null,

    @SerializedName("UserName")
    val userName: String? = null,

    @SerializedName("Password")
    val password: String? = null,

    @SerializedName("HomeAirport")
    val homeAirport: String? = null,

    @SerializedName("MobileNumber")
    val mobileNumber: String? = null,

    @SerializedName("Email")
    val email: String? = null,

    @SerializedName("TravelReason")
    val travelReason: Int? = null,

    @SerializedName("TravelFrequency")
    val travelFrequency: Int? = null,

    @SerializedName("IsActive")
    val isActive: String? = null,

    @SerializedName("Role")
    val role: Int? = null,

    @SerializedName("AccountNumber")
    val accountNumber: Int? = null,
)
