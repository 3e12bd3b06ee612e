/*
 * Builds a machine-learning scoring log for a given event type. It turns the enum into its wire
 * name and stamps one formatted timestamp. It then wraps three fixed result entries in MLScoring
 * and MLScoringLog. The object holds no state, so calls are independent. Any exception raised
 * while building is replaced by one InMobileException with a fixed name, code and message.
 */
package com.belnevio.sse.datacollection.core

import com.belnevio.InMobileException
import com.belnevio.MLScoring
import com.belnevio.MLScoringLog
import com.belnevio.MLScoringResults
import com.belnevio.MMEConstants
import com.belnevio.MMEConstants.MLEventType
import com.belnevio.MMEUtilities

internal object MLDataProvider {

    /**
     * The when has no else branch, so as an expression it must cover every constant; a constant
     * added to MLEventType needs a branch here before this compiles.
     */
    private fun getEventType(eventType: MMEConstants.MLEventType): String {
        return when (eventType) {
            MLEventType.ACCOUNT_CREATE -> "accountCreate"
            MLEventType.ACCOUNT_UPDATE -> "accountUpdate"
            MLEventType.CHARGEBACK -> "chargeback"
            MLEventType.GIFT_CARD_BALANCE -> "giftCardBalance"
            MLEventType.LISTING_CREATE -> "listingCreate"
            MLEventType.LISTING_UPDATE -> "listingUpdate"
            MLEventType.LOGIN -> "login"
            MLEventType.LOGOUT -> "logout"
            MLEventType.PASSWORD_FORGOT -> "passwordForgot"
            MLEventType.PASSWORD_UPDATE -> "passwordUpdate"
            MLEventType.PAYMENT -> "payment"
            MLEventType.TRANSFER -> "transfer"
            MLEventType.USERNAME_FORGOT -> "usernameForgot"
            MLEventType.VERIFICATION -> "verification"
            MLEventType.WITHDRAWAL -> "withdrawal"
        }
    }

    @Throws(InMobileException::class)
    fun getMLScoringLog(mlEventType: MMEConstants.MLEventType): MLScoringLog {
        try {
            // The timestamp is taken once and reused, so all three result entries carry the same
            // execution time.
            val executionTime = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
            val eventType = getEventType(mlEventType)
            // The three entries differ only in their number pair (50/1, 125/2, 150/3), version
            // text and message. The first has a null message, and the other two carry fixed
            // failure texts.
            val mlScoringLog = MLScoringLog(
                "type",
                MLScoring(
                    listOf(
                        MLScoringResults(
                            executionTime,
                            "prediction_value",
                            50,
                            1,
                            "1.0",
                            eventType,
                            null
                        ),
                        MLScoringResults(
                            executionTime,
                            "prediction_value",
                            125,
                            2,
                            "model_version",
                            eventType,
                            "Failed to get model"
                        ),
                        MLScoringResults(
                            executionTime,
                            "prediction_value",
                            150,
                            3,
                            "model_version",
                            eventType,
                            "Unable to execute model, out of memory."
                        )
                    )
                )
            )
            return mlScoringLog
        } catch (e: Exception) {
            // The caught exception is not attached, so callers see only the fixed name, the code
            // "25302" and the message, whatever actually failed.
            throw InMobileException(
                "MISSING_LOCAL_MODEL_SIGNATURES",
                "25302",
                "Local model signature file(s) are corrupt"
            )
        }
    }
}
