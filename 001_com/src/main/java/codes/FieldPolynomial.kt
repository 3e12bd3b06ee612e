package codes

/** A polynomial over a binary field, lowest coefficient first. */
class FieldPolynomial(@JvmField val field: BinaryField, @JvmField val coefficients: IntArray) {
    @JvmField
    val degree: Int = coefficients.indexOfLast { it != 0 }

    fun coefficientAt(index: Int): Int = coefficients[index]
}
