package com.belnenia.data.common.encryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps a value in memory only in encrypted form (AES-GCM under a random key made once per
 * process), so a heap dump does not show it in plain text. getValue() decrypts it again. The key
 * lives only in memory: a value cannot be read back in another process.
 */
public final class EncryptedValue<T extends Serializable> {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final SecretKey KEY = newKey();

    private final byte[] iv = new byte[12];
    private final byte[] sealed;

    public EncryptedValue(T value) {
        RANDOM.nextBytes(iv);
        try {
            sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(toBytes(value));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(sealed);
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(plain))) {
                return (T) in.readObject();
            }
        } catch (GeneralSecurityException | IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, KEY, new GCMParameterSpec(128, iv));
        return cipher;
    }

    private static byte[] toBytes(Serializable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return bytes.toByteArray();
    }

    private static SecretKey newKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, RANDOM);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
