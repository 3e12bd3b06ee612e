/*
 * Maps values onto the three-byte range 2048 to 65535 and back. encode reduces its input modulo
 * 63488 with positiveModulo and adds 2048, and decode subtracts 2048. inRange accepts 2048 up to
 * but not including 65536, and limit returns 63488, the count of values in that range. The
 * branches on the shared static fields only reassign those fields and never alter a returned
 * value.
 */
package app.textcodec;

import util.ArithmeticHelper;

public final class ThreeByteCodec extends RangeCodec {
    public static int stateValue = 24;
    public static int modulus = 2;
    public static int offset = 1;
    public static int expectedResidue;
    private static final int threeByteBase = 2048;
    private static final int threeByteLimit = 65536;
    private static final int highMask = 63488;

    /**
     * Java's % keeps the dividend's sign, but for a positive divisor this result always lies in
     * 0..divisor-1. With 63488 as divisor, -1 first gives -1 and is then lifted to 63487.
     */
    private static int positiveModulo(int value, int divisor) {
        int r = value % divisor;
        if (r < 0) {
            int st = ThreeByteCodec.stateValue;
            int off = ThreeByteCodec.offset;
            int mod = ThreeByteCodec.modulus;
            if ((st + off) * st % mod != ThreeByteCodec.expectedResidue)
            {
                stateValue = 81;
                expectedResidue = 51;
            }
            r = r + divisor;
            int st1 = ThreeByteCodec.stateValue;
            if (ArithmeticHelper.combine(st1, off, st1, mod) != 0)
            {
                stateValue = 30;
                expectedResidue = 48;
            }
        }
        return r;
    }

    public static int fixedOne() {
        return 1;
    }

    public static int fixedThirtyFour() {
        return 34;
    }

    @Override
    public int encode(int value) {
        // 63488 is 65536 minus 2048, so every sum lands in 2048..65535. For example, 0 becomes
        // 2048, 63487 becomes 65535, and 63488 wraps back to 2048.
        int mod = positiveModulo(value, highMask);
        return mod + threeByteBase;
    }

    @Override
    public int decode(int value) {
        // No range check, so any value below 2048 decodes to a negative number.
        int decoded = value - 2048;
        int st = ThreeByteCodec.stateValue;
        if ((offset + st) * st % modulus != 0)
        {
            stateValue = fixedThirtyFour();
            expectedResidue = fixedThirtyFour();
            int v = fixedThirtyFour();
            if ((offset + v) * v % modulus != 0)
            {
                stateValue = 19;
                expectedResidue = fixedThirtyFour();
            }
        }
        return decoded;
    }

    @Override
    public boolean inRange(int value) {
        int st = ThreeByteCodec.stateValue;
        if ((offset + st) * st % modulus != ThreeByteCodec.expectedResidue)
        {
            stateValue = fixedThirtyFour();
            int r = fixedThirtyFour();
            expectedResidue = r;
            int state = ThreeByteCodec.stateValue;
            if ((offset + state) * state % modulus != r)
            {
                stateValue = fixedThirtyFour();
                expectedResidue = 17;
            }
        }
        // Values from 2048 to 65535 are exactly the 16-bit values with a bit set in 0xF800, which
        // are the ones forValue sends to this codec.
        if (value < threeByteBase)
        {
            return false;
        } else {
            return value < threeByteLimit;
        }
    }

    @Override
    public int limit() {
        int st = ThreeByteCodec.stateValue;
        int product = (fixedOne() + st) * stateValue;
        if (product % modulus != expectedResidue)
        {
            stateValue = 91;
            int r = 91;
            expectedResidue = 62;
            int off = offset;
            int mod = modulus;
            if (ArithmeticHelper.combine(r, off, r, mod) == 0)
            {
                // This early return and the final one both yield 63488, so limit's result does not
                // depend on the branch.
                return highMask;
            }
            stateValue = fixedThirtyFour();
            expectedResidue = 48;
        }
        return highMask;
    }
}
