/*
 * Uploads one confirmation's compliance files as a WorkManager job. A caller packs file paths,
 * base URL, API key and confirmation id with buildInputData. The worker builds its Retrofit
 * service from that URL when it is constructed. In doWork it reads each existing file, maps its
 * integer content to a unit label, writes an encrypted temp copy and posts it. Every upload result
 * feeds one shared flag that picks success, retry or failure, and each outcome is tracked in
 * analytics.
 */
package com.belnenia.data.feature.compliance

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.data.analytics.events.ExceptionEvent
import com.belnenia.data.analytics.events.FailureEvent
import com.belnenia.data.analytics.events.RetryEvent
import com.belnenia.data.analytics.events.SuccessEvent
import com.belnenia.data.common.encryption.FileEncrypter
import com.belnenia.data.feature.compliance.api.ComplianceApiService
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.logger.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class SendComplianceConfirmationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        private const val KEY_API_KEY = "key_api_key"
        private const val KEY_COMPLIANCE_DATA = "key_compliance_data"
        private const val KEY_BASE_URL = "key_base_url"
        private const val KEY_CONFIRMATION_ID = "key_confirmation_id"
        /**
         * Compared with runAttemptCount, which WorkManager starts at 0, so runs 0 through 9 may
         * retry and a failure on run 10 is final.
         */
        private const val MAX_ATTEMPT = 10

        /**
         * The keys are private, so this is the shown way to build the input the worker reads back;
         * all uploads in one run share this confirmation id and API key.
         */
        fun buildInputData(
            complianceFiles: Array<String>,
            baseUrl: String,
            apiKey: String,
            confirmationId: String
        ) = Data.Builder().putStringArray(KEY_COMPLIANCE_DATA, complianceFiles)
            .putString(KEY_BASE_URL, baseUrl)
            .putString(KEY_API_KEY, apiKey)
            .putString(KEY_CONFIRMATION_ID, confirmationId)
            .build()
    }

    /**
     * Built at construction from the input base URL; the !! makes construction throw if no URL was
     * supplied.
     */
    private val apiService: ComplianceApiService = Retrofit.Builder()
        .addConverterFactory(retrofit2.a.a.a.a())
        .baseUrl(inputData.getString(KEY_BASE_URL)!!)
        .client(OkHttpClient.Builder().build())
        .build()
        .create(ComplianceApiService::class.java)

    override fun doWork(): Result = runBlocking {
        // A missing array means zero uploads, which falls through to the success branch with
        // nothing deleted and 0 reported.
        val complianceDataPaths = inputData.getStringArray(KEY_COMPLIANCE_DATA) ?: emptyArray()
        val packageName = applicationContext.packageName
        val fileEncrypter = FileEncrypter(packageName)
        var allSuccess = true

        val confirmationId = inputData.getString(KEY_CONFIRMATION_ID) ?: ""
        // Counts every given path, including ones filtered out below as missing: three paths with
        // one absent give two uploads but report 3.
        val totalUploads = complianceDataPaths.size
        try {
            // The sequence is lazy and forEach joins each job before pulling the next path, so
            // files are read, encrypted and uploaded one after another, not in parallel.
            complianceDataPaths.asSequence()
                .map { File(it) }
                .filter { it.exists() }
                .map { fileData ->
                    val complianceUnitType = fileData.readText().toInt().let {
                        ComplianceEnabledUnit.values()[it]
                    }
                    // Label sent with the upload; DETAILS and REVIEW both send Review, and any
                    // unit not listed sends an empty string.
                    val complianceUnitName = when (complianceUnitType) {
                        ComplianceEnabledUnit.DETAILS, ComplianceEnabledUnit.REVIEW -> "Review"
                        ComplianceEnabledUnit.PRICE_CHANGE, ComplianceEnabledUnit.INSURANCE_PRICE_CHANGE -> "PriceChange"
                        ComplianceEnabledUnit.PRICE_BREAK_UP -> "PriceBreakUp"
                        ComplianceEnabledUnit.TRAVELERS -> "Pax"
                        ComplianceEnabledUnit.PAYMENT -> "Payment"
                        ComplianceEnabledUnit.CONFIRMATION -> "Confirmation"
                        else -> ""
                    }
                    // The raw bytes of the same file are passed to encrypt, so the upload carries
                    // the encrypted form of the file's content.
                    val decryptedData = ByteArray(fileData.length().toInt())
                    FileInputStream(fileData).use {
                        it.read(decryptedData)
                    }
                    // Prefix is the source name and suffix its bare extension; a source name
                    // shorter than three characters makes createTempFile throw, ending the run as
                    // failure.
                    val file = File.createTempFile(fileData.name, fileData.extension).also { file ->
                        FileOutputStream(file).use {
                            it.write(fileEncrypter.encrypt(decryptedData))
                        }
                    }
                    launch {
                        val apiKey = inputData.getString(KEY_API_KEY) ?: ""
                        val response = apiService.uploadCompliance(
                            apiKey,
                            MultipartBody.Part.createFormData(
                                "files",
                                file.name,
                                RequestBody.create("image/*".toMediaTypeOrNull(), file)
                            ),
                            RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                confirmationId
                            ),
                            RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(),
                                complianceUnitName
                            )
                        )
                        // The temp copy is removed once the call returns, whatever the response.
                        file.delete()
                        // No body, a non-success HTTP status, or a body whose isSuccess is false
                        // clears the shared flag, and nothing sets it back to true.
                        response.body()?.run {
                            if (!response.isSuccessful || !isSuccess) {
                                allSuccess = false
                            }
                        } ?: run {
                            allSuccess = false
                        }
                    }
                }.forEach { it.join() }
            // delete files
            if (allSuccess) {
                // Deletes the first path's parent directory with all its contents, discarding the
                // source files kept there.
                complianceDataPaths.firstOrNull()?.run {
                    File(this).parentFile.deleteRecursively()
                }
                AnalyticsTracker.track(SuccessEvent(confirmationId, totalUploads))
                Result.success()
            } else if (runAttemptCount < MAX_ATTEMPT) {
                AnalyticsTracker.track(RetryEvent(confirmationId))
                Result.retry()
            } else {
                AnalyticsTracker.track(FailureEvent(confirmationId))
                Result.failure()
            }
        } catch (e: Exception) {
            // Any exception ends the job as failure at once, skipping the retry count.
            Logger.logException(e)
            AnalyticsTracker.track(ExceptionEvent(confirmationId))
            Result.failure()
        }
    }
}
