package com.belnevio.sse.core.api

/**
 * The features a licence can provision; [value] is the name the server sends.
 */
enum class Entitlements(val value: String) {
    INMOBILE("inmobile"),
    INAUTHENTICATE("inauthenticate"),
    GDIS("gdis"),
    FIDO("fido"),
    UBA("uba"),
}
