package codes

/** A binary matrix with rows packed into 32-bit words. */
class BinaryMatrix {
    @JvmField var numColumns = 0
    @JvmField var numRows = 0
    @JvmField var rowLength = 0
    @JvmField var matrix: Array<IntArray> = emptyArray()
}
