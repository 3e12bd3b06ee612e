/*
 * Result of a compliance capture: succeeded, failed, or not shown at all.
 */
package com.belnenia.domain.entity.compliance

enum class ComplianceCaptureStatus {
    OK, ERROR, NOT_SHOWN
}
