/*
 * Portal country codes; USA and US, like UK and GB, are distinct values.
 */
package com.belnenia.domain.entity.common

enum class PortalCountryCode {
    USA,
    UK,
    CA,

    GB,
    US,

    AU,
    MX,

    AE
}
