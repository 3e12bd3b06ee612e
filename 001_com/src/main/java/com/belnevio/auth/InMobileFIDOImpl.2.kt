package com.belnevio.auth

import java.util.Properties

/**
 * Missing, empty and whitespace-only values all throw, naming the property.
 */
internal fun Properties.getNonBlankProperty(propertyName: String): String {
    return getProperty(propertyName)
        ?.takeIf { it.isNotBlank() }
        ?: throw IllegalArgumentException(
            "A value is required for property \"$propertyName\""
        )
}
