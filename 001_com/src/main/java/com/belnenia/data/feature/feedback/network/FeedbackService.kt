package com.belnenia.data.feature.feedback.network

import com.belnenia.data.feature.feedback.network.model.FeedbackRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The feedback SOAP service: the request is posted to the named mobile API with its SOAP action.
 */
interface FeedbackService {

    @POST("{mobileApiName}")
    suspend fun sendFeedback(
        @Path("mobileApiName", encoded = true) mobileApiName: String,
        @Header("SOAPAction") soapAction: String,
        @Body body: FeedbackRequest
    ): Response<ResponseBody>
}
