package com.belnenia.data.feature.feedback.network.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The feedback a user sends, with the service's credentials.
 */
@Root(name = "FeedbackRequest", strict = false)
class FeedbackRequest(
    @field:Element(name = "ServiceUsername") val serviceUsername: String,
    @field:Element(name = "ServicePassword") val servicePassword: String,
    @field:Element(name = "Username") val username: String,
    @field:Element(name = "Email") val email: String,
    @field:Element(name = "Feedback") val feedback: String
)
