package com.belnenia.feature.userprofile.rewards.info

import androidx.annotation.DrawableRes

/**
 * One step of a "how rewards work" page: its picture, title ("" for none) and text.
 */
data class RewardStep(@DrawableRes val icon: Int, val title: String, val text: String)
