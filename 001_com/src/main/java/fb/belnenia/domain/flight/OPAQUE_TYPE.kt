package fb.belnenia.domain.flight

/**
 * Declared in the order of the response's opaque-type values (-1 to 4): code that compares
 * ordinals takes a later constant as more opaque.
 */
enum class OPAQUE_TYPE { NONE, ONE, PARTIAL, MEDIUM, FULL, FULL_PARTIAL }
