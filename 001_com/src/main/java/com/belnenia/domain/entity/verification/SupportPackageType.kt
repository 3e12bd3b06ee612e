/*
 * Three support package tiers, DEFAULT first, as plain constants.
 */
package com.belnenia.domain.entity.verification

enum class SupportPackageType { DEFAULT, PREMIUM, PLATINUM}
