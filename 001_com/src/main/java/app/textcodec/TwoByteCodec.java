package app.textcodec;

/**
 * The two-byte range codec that RangeCodec.forValue picks for zero and values up to 0x7FF. The
 * codec itself is not part of this build: every call throws, so nothing is encoded or decoded.
 */
public final class TwoByteCodec extends RangeCodec {
    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("two-byte codec not available");
    }

    @Override
    public int encode(int value) {
        throw unavailable();
    }

    @Override
    public int decode(int value) {
        throw unavailable();
    }

    @Override
    public boolean inRange(int value) {
        throw unavailable();
    }

    @Override
    public int limit() {
        throw unavailable();
    }
}
