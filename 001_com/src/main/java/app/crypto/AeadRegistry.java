/*
 * Registers Google Tink's MAC configuration, seven AEAD key managers and a custom Aead primitive
 * wrapper with Tink's global Registry. The static block first builds, for each of seven key types,
 * a map from primitive class to KeyTypeEntry and rejects duplicate classes. It then calls
 * registerAll, so loading the class is enough to perform the registration. A checked failure
 * during that load becomes an ExceptionInInitializerError, so the class is then unusable.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AesCtrHmacAeadKeyManager;
import com.google.crypto.tink.aead.AesEaxKeyManager;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.KmsAeadKeyManager;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.proto.RegistryConfig;

/**
 * The static block runs when the class is first initialized. Reading AES_GCM_TYPE_URL or
 * AES_CTR_HMAC_AEAD_TYPE_URL does not trigger it, because static final String constants are
 * inlined at compile time; to register, call registerAll or touch a non-constant member.
 */
public abstract class AeadRegistry {
    /**
     * Tink identifies key types by these type URLs; this one names AES-GCM keys.
     */
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    public static final String AES_CTR_HMAC_AEAD_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";

    /**
     * MacConfig.register() runs before any key manager is registered. A GeneralSecurityException
     * from any registration stops the ones after it.
     */
    public static void registerAll() throws GeneralSecurityException {
        // AES-CTR-HMAC AEAD keys authenticate with an HMAC, so the MAC key types are put in the
        // Registry before any AEAD manager.
        MacConfig.register();
        
        // Each registration adds one key manager with a single Aead factory, in this order.
        AesCtrHmacAeadKeyManager.register(true);
        
        // In Tink, the boolean argument permits generating new keys of this type, not just using
        // existing ones; every manager here passes true.
        AesEaxKeyManager.register(true);
        
        AesGcmKeyManager.register(true);
        
        ChaCha20Poly1305KeyManager.register(true);
        
        KmsAeadKeyManager.register(true);
        
        KmsEnvelopeAeadKeyManager.register(true);
        
        XChaCha20Poly1305KeyManager.register(true);
        
        // The wrapper goes in after all key managers. Registry.wrap can then combine a
        // PrimitiveSet of Aead primitives from any of these key types into one AeadPrimitive.
        KeyManagerWrapper keyManagerWrapper = new KeyManagerWrapper();
        Registry.registerPrimitiveWrapper(keyManagerWrapper);
    }

    static {
        // Each key type builds its factory map, rejecting duplicate primitives
        KeyTypeEntry[] keyTypeEntries1 = new KeyTypeEntry[]{
            new KeyTypeEntry(0, Aead.class)
        };
        // HashMap.put would silently replace an earlier entry for the same class, so containsKey
        // is checked first to turn a repeat into an error.
        HashMap<Class, KeyTypeEntry> hashMap1 = new HashMap<>();
        // The bound of 1 matches the single entry in the array. If a second entry is added, the
        // bound must grow with it, or the new entry is never checked.
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries1[i];
            boolean containsKey = hashMap1.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                // An unchecked exception thrown in a static initializer reaches callers as
                // ExceptionInInitializerError, so a duplicate Aead factory makes the whole class
                // fail to load.
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap1.put(cls, keyTypeEntry);
        }
        Class cls1 = keyTypeEntries1[0].primitiveClass;
        Collections.unmodifiableMap(hashMap1);

        // This block and the five after it repeat the first block's check. Each differs only in
        // the integer passed to KeyTypeEntry and in its own local map.
        KeyTypeEntry[] keyTypeEntries2 = new KeyTypeEntry[]{
            new KeyTypeEntry(3, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap2 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries2[i];
            boolean containsKey = hashMap2.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap2.put(cls, keyTypeEntry);
        }
        Class cls2 = keyTypeEntries2[0].primitiveClass;
        Collections.unmodifiableMap(hashMap2);

        KeyTypeEntry[] keyTypeEntries3 = new KeyTypeEntry[]{
            new KeyTypeEntry(2, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap3 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries3[i];
            boolean containsKey = hashMap3.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap3.put(cls, keyTypeEntry);
        }
        Class cls3 = keyTypeEntries3[0].primitiveClass;
        Collections.unmodifiableMap(hashMap3);

        KeyTypeEntry[] keyTypeEntries4 = new KeyTypeEntry[]{
            new KeyTypeEntry(5, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap4 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries4[i];
            boolean containsKey = hashMap4.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap4.put(cls, keyTypeEntry);
        }
        Class cls4 = keyTypeEntries4[0].primitiveClass;
        Collections.unmodifiableMap(hashMap4);

        KeyTypeEntry[] keyTypeEntries5 = new KeyTypeEntry[]{
            new KeyTypeEntry(6, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap5 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries5[i];
            boolean containsKey = hashMap5.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap5.put(cls, keyTypeEntry);
        }
        Class cls5 = keyTypeEntries5[0].primitiveClass;
        Collections.unmodifiableMap(hashMap5);

        KeyTypeEntry[] keyTypeEntries6 = new KeyTypeEntry[]{
            new KeyTypeEntry(4, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap6 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries6[i];
            boolean containsKey = hashMap6.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap6.put(cls, keyTypeEntry);
        }
        Class cls6 = keyTypeEntries6[0].primitiveClass;
        Collections.unmodifiableMap(hashMap6);

        KeyTypeEntry[] keyTypeEntries7 = new KeyTypeEntry[]{
            new KeyTypeEntry(7, Aead.class)
        };
        HashMap<Class, KeyTypeEntry> hashMap7 = new HashMap<>();
        for (int i = 0; i < 1; i++) {
            KeyTypeEntry keyTypeEntry = keyTypeEntries7[i];
            boolean containsKey = hashMap7.containsKey(keyTypeEntry.primitiveClass);
            Class cls = keyTypeEntry.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + cls.getCanonicalName());
            }
            hashMap7.put(cls, keyTypeEntry);
        }
        Class cls7 = keyTypeEntries7[0].primitiveClass;
        Collections.unmodifiableMap(hashMap7);

        int i = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
        // Registration runs last, after all seven duplicate checks have passed, so a duplicate
        // stops loading before anything is registered.
        try {
            registerAll();
        } catch (GeneralSecurityException e) {
            // A static initializer cannot throw a checked exception, so the
            // GeneralSecurityException is wrapped. After this failure, later uses of the class
            // throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }
}
