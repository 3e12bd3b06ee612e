package com.belnenia.feature.other.feedback.model

/**
 * What the feedback form sends: the text and, when given, an e-mail address to answer to.
 */
data class FeedbackRequest(val email: String, val feedback: String)
