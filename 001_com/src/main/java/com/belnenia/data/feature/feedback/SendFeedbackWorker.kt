/*
 * Sends one feedback message through FeedbackService, which is built on Retrofit with the Simple
 * XML converter and a base URL taken from the work input. Every request field and both call
 * parameters come from the input data, and a missing key becomes an empty string. A successful
 * HTTP response ends the work, other responses are retried up to a limit, and a thrown exception
 * fails it.
 */
package com.belnenia.data.feature.feedback

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belnenia.data.feature.feedback.network.FeedbackService
import com.belnenia.data.feature.feedback.network.model.FeedbackRequest
import com.belnenia.logger.Logger

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class SendFeedbackWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private val feedbackService: FeedbackService

    /**
     * This runs when WorkManager constructs the worker, so the base URL must already be in the
     * input data, and any exception thrown here is not caught by the try in doWork.
     */
    init {
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .baseUrl(inputData.getString("BASE_URL_KEY").orEmpty())
            .client(client)
            .build()

        feedbackService = retrofit.create(FeedbackService::class.java)
    }

    /**
     * runBlocking holds the worker thread until the service call inside it completes.
     */
    override fun doWork(): Result = runBlocking {
        return@runBlocking try {
            val request = FeedbackRequest(
                serviceUsername= inputData.getString("SERVICE_USERNAME_KEY").orEmpty(),
                servicePassword= inputData.getString("SERVICE_PASSWORD_KEY").orEmpty(),
                username= inputData.getString("USERNAME_KEY").orEmpty(),
                email = inputData.getString("EMAIL_KEY").orEmpty(),
                feedback = inputData.getString("FEEDBACK_KEY").orEmpty())

            val response = feedbackService.sendFeedback(
                mobileApiName = inputData.getString("MAN_KEY").orEmpty(),
                soapAction = inputData.getString("SOAP_ACTION_KEY").orEmpty(),
                body = request
            )

            if (response.isSuccessful)
                Result.success()
            else if (runAttemptCount >= 10)
                Result.failure()
            else
                Result.retry()
        } catch (e: Exception) {
            Logger.logException(e)
            Result.failure()
        }
    }
}
