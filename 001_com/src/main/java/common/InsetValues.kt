package common

/** Safe-area insets in pixels. */
class InsetValues(@JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int, @JvmField val left: Int)
