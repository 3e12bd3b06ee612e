package app.crypto;

import java.util.logging.Logger;

import l3.Aead;
import l3.PrimitiveSet;
import l3.PrimitiveWrapper;

/**
 * Combines a whole primitive set into one AeadPrimitive; getPrimitiveClass binds this wrapper to
 * Aead.
 */
public final class KeyManagerWrapper implements PrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(KeyManagerWrapper.class.getName());

    @Override
    public final Object wrap(PrimitiveSet primitiveSet) {
        return new AeadPrimitive(primitiveSet);
    }

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }
}
