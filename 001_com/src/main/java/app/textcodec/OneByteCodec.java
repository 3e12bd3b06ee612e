/*
 * Maps ints onto the one-byte range 1 to 127 and back. encode wraps any value into that range,
 * decode subtracts the offset of one, inRange accepts 1 through 127, and limit reports 127, the
 * count of values in the range. For v in 1..127, encode(decode(v)) gives v back. The branches on
 * the shared static fields only reassign those fields and never change a returned value.
 */
package app.textcodec;

import util.ArithmeticHelper;

public final class OneByteCodec extends RangeCodec {
    public static int factor = 98;
    public static int modulus = 2;
    public static int offset = 1;
    public static int expectedResidue;
    private static final int asciiLimit = 128;
    private static final int minValue = 1;
    private static final int maxValue = 127;

    public static int fixedThirtyEight() {
        return 38;
    }

    public static int fixedTwo() {
        return 2;
    }

    public static int fixedZero() {
        return 0;
    }

    public static int fixedOne() {
        return 1;
    }

    @Override
    public int encode(int value) {
        // Reduces into 0..126 before shifting up by one. Java's remainder keeps the sign, so -1
        // stays -1 here, the fix-up below lifts it to 126, and the result is 127.
        int r = value % 127;
        if (r < 0) {
            int base = fixedThirtyEight();
            if ((offset + base) * base % fixedTwo() != 0)
            {
                factor = 70;
                expectedResidue = fixedThirtyEight();
            }
            r = r + maxValue;
        }
        // Examples: 0 encodes to 1, 5 to 6 and 126 to 127, while 127 wraps to 1, so zero is never
        // produced.
        return r + 1;
    }

    @Override
    public int decode(int value) {
        // No range check: 0 decodes to -1, so callers who need 0..126 must test inRange first.
        int decoded = value - 1;
        int fac = OneByteCodec.factor;
        int off = OneByteCodec.offset;
        int mod = OneByteCodec.modulus;
        if ((fac + off) * fac % mod != OneByteCodec.expectedResidue)
        {
            if (ArithmeticHelper.combine(fac, off, fac, mod) != OneByteCodec.expectedResidue)
            {
                factor = 35;
                expectedResidue = fixedThirtyEight();
            }
            factor = 26;
            expectedResidue = 42;
        }
        return decoded;
    }

    @Override
    public boolean inRange(int value) {
        // Zero is rejected, which matches forValue sending zero to the two-byte codec rather than
        // here.
        if (value < minValue || value >= asciiLimit)
        {
            return false;
        } else {
            int fac = OneByteCodec.factor;
            int off = OneByteCodec.offset;
            int mod = OneByteCodec.modulus;
            if ((fac + off) * fac % mod != OneByteCodec.expectedResidue)
            {
                if (ArithmeticHelper.combine(fac, off, fac, mod) != OneByteCodec.expectedResidue)
                {
                    factor = 99;
                    expectedResidue = fixedThirtyEight();
                }
                factor = fixedThirtyEight();
                expectedResidue = fixedThirtyEight();
            }
            return true;
        }
    }

    @Override
    public int limit() {
        int fac = OneByteCodec.factor;
        int sum = fixedOne() + fac;
        if (sum * OneByteCodec.factor % OneByteCodec.modulus != OneByteCodec.expectedResidue)
        {
            int base = ArithmeticHelper.combine(fac, offset, fac, OneByteCodec.modulus);
            if (base != expectedResidue)
            {
                factor = fixedThirtyEight();
                expectedResidue = fixedThirtyEight();
            }
            factor = fixedThirtyEight();
            expectedResidue = fixedThirtyEight();
        }
        // Both paths return 127, the same upper bound inRange accepts.
        return maxValue;
    }
}
