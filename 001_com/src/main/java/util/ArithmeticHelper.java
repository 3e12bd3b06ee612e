package util;

/**
 * The arithmetic the guard checks compare against their expected remainders.
 */
public final class ArithmeticHelper {
    private ArithmeticHelper() {
    }

    /**
     * (x + step) * y % modulus.
     */
    public static int combine(int x, int step, int y, int modulus) {
        return (x + step) * y % modulus;
    }

    /**
     * Appends value and the closing character to builder and returns its text.
     */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        return builder.append(value).append(close).toString();
    }
}
