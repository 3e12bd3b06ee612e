package com.belnevio.sse.core.storage

/**
 * The protected stores of [SecurePreferencesImpl]: each box is its own preferences file
 * ([uuid]), encrypted under its own key ([key]).
 */
enum class ColorBoxes(val uuid: String, val key: String) {
    COLORBOX_WHITE("0f6e4e2c-5b1a-4d8e-9c57-3a1e2b7d9f40", "COLORBOX_WHITE_KEY"),
    COLORBOX_GREY("6b2d8a91-7c34-4f0e-b1d6-5e9a0c3f7b82", "COLORBOX_GREY_KEY"),
    COLORBOX_BLACK("c4a97e15-2f68-4b3d-8e0a-91d7b6c5a2e3", "COLORBOX_BLACK_KEY"),
}

internal typealias ISecureStorage = SecurePreferencesImpl
