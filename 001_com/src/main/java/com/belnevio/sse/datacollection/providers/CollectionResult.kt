package com.belnevio.sse.datacollection.providers

import com.belnevio.InMobileException
import com.belnevio.MMEConstants

/**
 * The outcome of collecting one datum.
 */
sealed interface CollectionResult {
    companion object {
        fun ok(value: Any?): CollectionResult = CollectionOk(value)

        fun generalError(error: Throwable): CollectionResult =
            if (error is InMobileException) InMobileCollectionError(error)
            else GeneralError(error.message ?: error.toString())

        fun generalError(message: String): CollectionResult = GeneralError(message)

        fun notApplicable(): CollectionResult = NotApplicable

        fun permissionDenied(permission: String): CollectionResult = PermissionDenied(permission)

        fun disclosureRequired(disclosure: MMEConstants.DISCLOSURES): CollectionResult = LackingDisclosure(disclosure)

        fun provisionError(error: Throwable): CollectionResult = NoProvider
    }
}
