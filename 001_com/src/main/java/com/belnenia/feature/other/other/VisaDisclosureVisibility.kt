/*
 * Three visibility choices, with no behavior attached to any of them.
 */
package com.belnenia.feature.other.other

enum class VisaDisclosureVisibility { TRAVELERS, ALL, NONE }
