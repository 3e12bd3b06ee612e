/*
 * Holds a server reply's result, code, optional description and error id for
 * kotlinx.serialization; equality, hashing and toString use just these four fields, not the
 * derived success flag.
 */
package com.belnevio.auth.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ServerErrorsResponse(
    val result: String,
    val code: String,
    val description: String?,
    val errorId: String
) {

    /**
     * Excluded from serialization and computed once at construction; true only when result is
     * exactly "SUCCESS", case-sensitive.
     */
    @Transient
    val isSuccess: Boolean = result == "SUCCESS"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerErrorsResponse) return false

        if (result != other.result) return false
        if (code != other.code) return false
        if (description != other.description) return false
        if (errorId != other.errorId) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = result.hashCode()
        hash = 31 * hash + code.hashCode()
        // A null description adds 0 to the hash.
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + errorId.hashCode()
        return hash
    }

    override fun toString(): String {
        return "ServerErrorsResponse(result=$result, code=$code, description=$description, " +
                "errorId=$errorId)"
    }
}
