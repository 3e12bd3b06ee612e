package arith

object WideMultiplier {
    /** a * b + c + d in 64 bits; with 32-bit inputs the sum never overflows. */
    @JvmStatic
    fun mulAdd(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d
}
