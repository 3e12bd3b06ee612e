package app.crypto;

/**
 * One primitive factory of a key type: its index and the primitive class it makes.
 */
public final class KeyTypeEntry {
    public final int index;
    public final Class primitiveClass;

    public KeyTypeEntry(int index, Class primitiveClass) {
        this.index = index;
        this.primitiveClass = primitiveClass;
    }
}
