/*
 * Asks the core instance whether biometrics are enrolled, stores a usage statistic and returns the
 * answer; a failure while storing is passed to bio() and never changes the result.
 */
package com.belnevio

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope

internal class MMEImplBiometricsLambda {

    suspend operator fun CoroutineScope.invoke(): Boolean {

        Bio.trace()
        val biometricsEnrolledResult = MMECore.getInstance().mme.isBiometricsEnrolled()
        // A null or false result counts as not enrolled.
        val enrolled = biometricsEnrolledResult.result == true
        try {
            ApiStats.store("MME:isBiometricsEnrolled:", "MME:isBiometricsEnrolled:")
        } catch (e: Exception) {
            e.bio()
        }
        return enrolled
    }
}
