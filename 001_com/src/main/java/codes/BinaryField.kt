package codes

import app.util2.MiscUtils

/** GF(2^degree) with the given reduction polynomial. */
class BinaryField(@JvmField val degree: Int, @JvmField val polynomial: Int) {
    /** a^(2^degree - 2), the inverse of a non-zero element. */
    fun inverse(a: Int): Int {
        var result = 1
        var base = a
        var e = (1 shl degree) - 2
        while (e > 0) {
            if (e and 1 != 0) result = MiscUtils.multiplyInField(result, base, polynomial)
            base = MiscUtils.multiplyInField(base, base, polynomial)
            e = e ushr 1
        }
        return result
    }
}
