/*
 * Maps a signature or config name to its stored version string. ROOT_SIG is read from
 * RootDetection and MW_SIG from the data manager. The four other names are each read as plain text
 * from storage under their own key. Any other name gives the MISSING_SIGFILE error result with
 * code 1241.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.utilities.RootDetection
import kotlinx.coroutines.CoroutineScope

private class SigFileVersionSuspendLambda(private val sigName: String) {
    suspend operator fun CoroutineScope.invoke(): InMobileResult<String> {
        // Names are compared exactly, so case matters. A known name always gives a success result,
        // and the looked-up value is not checked first.
        return when (sigName) {
            "ROOT_SIG" -> InMobileResult(true, RootDetection.sigFileVersion)
            "MW_SIG" -> InMobileResult(
                true,
                MMECore.instance.dataManager.getData(listOf(DataIdentifiers.MALWARE_SIGFILE_VERSION))
                    .getOrNull(DataIdentifiers.MALWARE_SIGFILE_VERSION)
            )
            "LOG_CONFIG" -> InMobileResult(
                true,
                MMECore.instance.storage.getPlainText("logConfigListVersion")
            )
            "REMOTE_ROOT_SIG" -> InMobileResult(
                true,
                MMECore.instance.storage.getPlainText("remoteRootSigVersion")
            )
            "REMOTE_MW_SIG" -> InMobileResult(
                true,
                MMECore.instance.storage.getPlainText("remoteMwSigVersion")
            )
            "REMOTE_LOG_CONFIG" -> InMobileResult(
                true,
                MMECore.instance.storage.getPlainText("remoteLogConfigVersion")
            )
            else -> InMobileResult.errorResult(
                "MISSING_SIGFILE",
                "1241",
                "Could not find a valid sigfile"
            )
        }
    }
}
