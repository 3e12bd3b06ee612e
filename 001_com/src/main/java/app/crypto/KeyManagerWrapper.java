/*
 * Tink primitive wrapper for Aead: wrap turns a PrimitiveSet into one AeadPrimitive, and
 * getPrimitiveClass tells the Registry it serves Aead.
 */
package app.crypto;

import java.util.logging.Logger;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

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
