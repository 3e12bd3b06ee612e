package app.crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.subtle.Bytes;

/**
 * One Aead over a whole primitive set: encrypts with the primary key and puts its prefix first;
 * decrypts with the keys whose prefix matches, then with the raw keys.
 */
public final class AeadPrimitive implements Aead {
    private final PrimitiveSet<Aead> primitiveSet;

    public AeadPrimitive(PrimitiveSet<Aead> primitiveSet) {
        this.primitiveSet = primitiveSet;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        PrimitiveSet.Entry<Aead> primary = primitiveSet.getPrimary();
        return Bytes.concat(primary.getIdentifier(), primary.getPrimitive().encrypt(plaintext, associatedData));
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length > CryptoFormat.NON_RAW_PREFIX_SIZE) {
            byte[] prefix = Arrays.copyOfRange(ciphertext, 0, CryptoFormat.NON_RAW_PREFIX_SIZE);
            byte[] rest = Arrays.copyOfRange(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE, ciphertext.length);
            for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitive(prefix)) {
                try {
                    return entry.getPrimitive().decrypt(rest, associatedData);
                } catch (GeneralSecurityException e) {
                    KeyManagerWrapper.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        List<PrimitiveSet.Entry<Aead>> rawEntries = primitiveSet.getRawPrimitives();
        for (PrimitiveSet.Entry<Aead> entry : rawEntries) {
            try {
                return entry.getPrimitive().decrypt(ciphertext, associatedData);
            } catch (GeneralSecurityException e) {
                // try the next raw key
            }
        }
        throw new GeneralSecurityException("decryption failed");
    }
}
