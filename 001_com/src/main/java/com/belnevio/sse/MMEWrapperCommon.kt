package com.belnevio.sse

import android.content.Context
import com.belnevio.InMobileException
import com.belnevio.MMEConstants
import com.belnevio.uba.UbaProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Properties

/**
 * Common parts of the wrapper for high level methods.
 * Basically handles just logs and registration
 */
internal class MMEWrapperCommon(
    private val context: Context,
    private val delegate: MMECommon,
) {
    /**
     * Properties loaded from the inmobile.properties file.
     */
    lateinit var properties: InMobileProperties

    /**
     * Loads properties from the inmobile.properties file once, on the IO dispatcher.
     */
    private suspend fun loadProperties(): InMobileProperties {
        // Only the first successful call reads the assets, and later calls reuse the cached value.
        // A failed load leaves properties uninitialized, so the next call tries again.
        if (!this::properties.isInitialized) {
            properties = withContext(Dispatchers.IO) {
                try {
                    val props = Properties()
                    props.load(context.assets.open("inmobile.properties"))
                    // Double quotes are stripped anywhere in each value, so "abc" in the file
                    // becomes abc.
                    val registerUrl =
                        props.getProperty("registerUrl")?.replace("\"", "")
                    val logUrl = props.getProperty("logUrl")?.replace("\"", "")
                    val accountGuid =
                        props.getProperty("accountGuid")?.replace("\"", "")
                    val applicationId =
                        props.getProperty("applicationId")?.replace("\"", "")
                    val serverKeysMessage =
                        props.getProperty("serverKeysMessage")?.replace("\"", "")

                    // Failures are rethrown below as an InMobileException.
                    require(!registerUrl.isNullOrBlank()) { "registerUrl is null or empty" }
                    require(!logUrl.isNullOrBlank()) { "logUrl is null or empty" }
                    require(!accountGuid.isNullOrBlank()) { "accountGuid is null or empty" }
                    // applicationId is the only key allowed to be missing or blank, so it stays
                    // nullable.
                    require(!serverKeysMessage.isNullOrBlank()) { "serverKeysMessage is null or empty" }

                    // serverKeysMessage is a file.
                    val serverKeys =
                        context.assets.open(serverKeysMessage).readBytes()
                    // An empty keys file counts as a load failure.
                    if (serverKeys.isEmpty()) {
                        throw Exception("Failed to load serverKeysMessage")
                    }
                    InMobileProperties(
                        serverKeys, accountGuid, applicationId, registerUrl, logUrl
                    )
                } catch (e: Exception) {
                    // Every failure above, including missing assets and failed require checks,
                    // surfaces as code 9001 with the cause's text in the message.
                    throw InMobileException(
                        "MME_WRAPPER_EXCEPTION",
                        "9001",
                        "Failed to load inmobile properties, $e"
                    )
                }
            }
        }
        return properties
    }

    /**
     * Attempts to load the inmobile.properties file and initiates an MME object.
     */
    suspend fun initiate() {
        loadProperties()
        // loadProperties() throws on failure, so properties is initialized from here on.
        val accountGuid = properties.accountGuid
        val serverKeys = properties.serverKeysMessage
        val applicationId = properties.applicationId
        val url = properties.registerUrl
        delegate.initiate(accountGuid, serverKeys, applicationId, null, null, url, null)
    }

    /**
     * Uploads UBA data if available, then sends logs and returns the response.
     */
    suspend fun sendLogs(
        transactionId: String?, disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?
    ): Map<String, Any?> {
        // Try to capture logs
        if (UbaProvider.getInstance() != null) {
            // UBA upload failures are swallowed so that logs are still sent.
            try {
                UbaProvider.getInstance()?.upload()
            } catch (_: Exception) {
                // no-op
            }
        }
        // This reads properties, so initiate() must have completed first, or the lateinit access
        // throws.
        return delegate.sendLogs(
            emptyList(), null, transactionId, properties.logUrl, disclosureMap
        )
    }

    /**
     * Requests updates of the signature and log config lists.
     */
    suspend fun updateSigLists(): Map<String, Any> {
        return delegate
            .requestListUpdate(
                listOf(
                    "MW_SIG", "ROOT_SIG", "LOG_CONFIG"
                ), null, properties.logUrl
            )
    }

    class InMobileProperties(
        val serverKeysMessage: ByteArray,
        val accountGuid: String,
        val applicationId: String?,
        val registerUrl: String,
        val logUrl: String
    )
}
