package com.belnenia.data.feature.config.forceupdate

/**
 * Which builds must update: those below [minVersionCode] and those in [blockedVersionCodes].
 */
data class ForceUpdateConfig(
    val minVersionCode: Int,
    val latestVersionCode: Int,
    val blockedVersionCodes: List<Int>
)
