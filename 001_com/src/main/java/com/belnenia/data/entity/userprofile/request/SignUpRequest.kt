/*
 * Describes a sign-up request body that Gson turns into JSON, with each property written under the
 * capitalized key given by its SerializedName annotation.
 */
package com.belnenia.data.entity.userprofile.request

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a partly filled instance is still valid. With Gson's default
 * settings, null fields are left out of the JSON rather than sent as null.
 */
data class SignUpRequest(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("FirstName")
    var firstName: String? = null,
    @SerializedName("LastName")
    var lastName: String? = null,
    @SerializedName("MiddleName")
    var middleName: String? = null,
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("DOB")
    var dob: String? = null,
    @SerializedName("Password")
    var password: String? = null,
    @SerializedName("SignupSource")
    var signupSource: String? = null,
    @SerializedName("PageReferrer")
    var pageReferrer: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("IsNewsletterEnable")
    var isNewsletterEnable: Boolean? = null,
    @SerializedName("EmailExpressOtherInfo")
    var emailExpressOtherInfoRequest: EmailExpressOtherInfoRequest? = null
)
