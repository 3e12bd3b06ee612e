/*
 * Exception for multipart request failures; its cause is a String, not a Throwable.
 */
package com.belnevio.tools

import com.belnevio.InMobileException

class MultipartRequestException(
    message: String,
    errorCode: String,
    cause: String
) : InMobileException(message, errorCode, cause)
