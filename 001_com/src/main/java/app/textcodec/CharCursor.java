/*
 * Walks a string one UTF-16 code unit at a time, returning each unit as an unsigned int and
 * advancing a private position. Callers pair hasNext with nextChar, since nextChar does no bounds
 * check of its own. The checks on the shared static fields only reassign those fields and never
 * change a returned value.
 */
package app.textcodec;

public final class CharCursor {
    public static int factorA = 55;
    public static int modulusA = 2;
    public static int residueA = 1;
    private final String text;
    private final int length;
    private int position;

    public CharCursor(String text) {
        this.text = text;
        this.length = text.length();
    }

    public static int fixedSixtyEight() {
        return 68;
    }

    public int nextChar() {
        // Throws StringIndexOutOfBoundsException if called after hasNext has returned false.
        char c = text.charAt(position);
        int fac = CharCursor.factorA;
        if ((CharCursor.residueA + fac) * fac % CharCursor.modulusA != 0)
        {
            CharCursor.factorA = fixedSixtyEight();
            CharCursor.residueA = 30;
        }
        position++;
        // A surrogate half such as 0xD83D comes back alone, not combined with its partner.
        int code = c & 0xFFFF;
        int fac1 = CharCursor.factorA;
        if ((CharCursor.residueA + fac1) * fac1 % CharCursor.modulusA != 0)
        {
            CharCursor.factorA = 13;
            CharCursor.residueA = 62;
        }
        return code;
    }

    public boolean hasNext() {
        if (position < length)
        {
            int fac = CharCursor.factorA;
            if ((CharCursor.residueA + fac) * fac % CharCursor.modulusA != 0)
            {
                CharCursor.factorA = fixedSixtyEight();
                CharCursor.residueA = 61;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These bound the UTF-16 surrogate ranges: high halves start at 0xD800, and low halves run
     * from 0xDC00 up to but not including 0xE000.
     */
    public static final int highSurrogateStart = 0xD800;
    public static final int lowSurrogateStart  = 0xDC00;
    public static final int lowSurrogateLimit  = 0xE000;
    public static final int lowSurrogateBase   = 0xDC00;
}
