package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.KeysetManager;
import com.google.crypto.tink.aead.AeadKeyTemplates;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.Test;

public class AeadRegistryTest {
    private static final byte[] TEXT = "booking 42".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AD = "ctx".getBytes(StandardCharsets.UTF_8);

    @Test
    public void keysetAeadRoundTripsThroughTheRegisteredWrapper() throws Exception {
        AeadRegistry.registerAll();
        KeysetHandle handle = KeysetHandle.generateNew(AeadKeyTemplates.AES128_GCM);
        Aead aead = handle.getPrimitive(Aead.class);
        assertTrue(aead instanceof AeadPrimitive);
        byte[] oldCiphertext = aead.encrypt(TEXT, AD);
        assertArrayEquals(TEXT, aead.decrypt(oldCiphertext, AD));

        // After rotating to a new primary key, text sealed under the old key still opens.
        KeysetHandle rotated = KeysetManager.withKeysetHandle(handle)
                .rotate(AeadKeyTemplates.AES256_CTR_HMAC_SHA256).getKeysetHandle();
        Aead rotatedAead = rotated.getPrimitive(Aead.class);
        assertArrayEquals(TEXT, rotatedAead.decrypt(oldCiphertext, AD));
        assertArrayEquals(TEXT, rotatedAead.decrypt(rotatedAead.encrypt(TEXT, AD), AD));
    }

    @Test
    public void tamperedCiphertextOrWrongContextIsRefused() throws Exception {
        AeadRegistry.registerAll();
        Aead aead = KeysetHandle.generateNew(AeadKeyTemplates.AES128_GCM).getPrimitive(Aead.class);
        byte[] ciphertext = aead.encrypt(TEXT, AD);
        byte[] tampered = ciphertext.clone();
        tampered[tampered.length - 1] ^= 1;
        for (byte[][] attempt : new byte[][][] {{tampered, AD}, {ciphertext, "other".getBytes(StandardCharsets.UTF_8)}}) {
            try {
                aead.decrypt(attempt[0], attempt[1]);
                fail("decrypt should refuse");
            } catch (GeneralSecurityException expected) {
            }
        }
    }
}
