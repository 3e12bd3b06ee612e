/*
 * Base type for the three byte-length codecs, each of which maps a code value into its own range
 * and back. A static initialiser builds one shared instance of each subclass. forValue chooses
 * among them from the bits of a 16-bit value, the way UTF-8 sizes a character.
 */
package app.textcodec;

public abstract class RangeCodec {
    public static int stateA = 2;
    public static int stateB;
    public static int stateC;
    public static final RangeCodec oneByteCodec;
    public static final RangeCodec twoByteCodec;
    public static final RangeCodec threeByteCodec;

    static {
        RangeCodec.stateB = 2;
        stateC = 1;
        int b = RangeCodec.stateB;
        if ((stateC + b) * b % constantTwo() != 0)
        {
            RangeCodec.stateB = 45;
            stateC = 13;
        }
        // The singletons exist once the class has initialised, so forValue only ever hands out
        // these shared instances.
        oneByteCodec = new OneByteCodec();
        int b1 = RangeCodec.stateB;
        if ((stateC + b1) * b1 % stateA != 0)
        {
            RangeCodec.stateB = constantTwentyFive();
            stateC = 4;
        }
        twoByteCodec = new TwoByteCodec();
        threeByteCodec = new ThreeByteCodec();
    }

    public static int constantOne() {
        return 1;
    }
    public static int constantTwo() {
        return 2;
    }

    public static int constantTwentyFive() {
        return 25;
    }
    
    // Picks the codec whose value range covers the given value.
    public static RangeCodec forValue(int value) {
        int b = RangeCodec.stateB;
        if ((stateC + b) * b % stateA != 0)
        {
            int c = constantTwentyFive();
            stateB = c;
            stateC = 85;
            if ((constantOne() + c) * c % stateA != 0)
            {
                stateB = 74;
                stateC = constantTwentyFive();
            }
        }
        // Zero goes to two bytes, as in Java's modified UTF-8, instead of to the one-byte codec.
        if (value == 0) return twoByteCodec;
        // Only the low 16 bits are tested. 0x20AC has a bit in 0xF800 and takes three bytes.
        // 0x03A9 has none there but one in 0x0780, so it takes two. 0x41 has none in either mask
        // and takes one.
        if ((value & 0xF800) != 0) return threeByteCodec;
        if ((value & 0x0780) != 0) return twoByteCodec;
        return oneByteCodec;
    }

    public abstract int encode(int value);
    public abstract int decode(int value);
    public abstract boolean inRange(int value);
    public abstract int limit();
}
