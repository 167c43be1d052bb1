/*
 * Keeps one AES key per install for encrypting short strings. The key is random and cached in
 * memory, and it is stored in default shared preferences only after RSA encryption with a key pair
 * held in the Android Keystore. encryptData and decryptData both get the key through
 * getSecretKeySpec. On first use that method creates the key and the key pair; after that it
 * decrypts the stored copy once. Encrypted strings carry a marker prefix, so encryptData passes
 * through input that is already encrypted and decryptData passes through unmarked input. One
 * shared instance is reached through getInstance.
 */
package com.ixlenex.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Uses the Android Keystore to generate locally a secret key
 * then it uses that secret key to encrypt data, the secret key
 * is stored encrypted using RSA and after decrypting it is used within AES
 */
public class CryptoManager {

    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String UTF_8 = "UTF-8";
    private static final String GYFT_ALIAS = "GYFT_ALIAS";
    /**
     * Preference key under which the Base64 text of the RSA-encrypted AES key is stored; whether
     * it is present decides whether getSecretKeySpec creates a new key.
     */
    private static final String LOCAL_SECRET_KEY = "LOCAL_SECRET_KEY";
    /**
     * Marker written as the first colon-separated field of every string that encryptData produces,
     * and checked by both encryptData and decryptData.
     */
    private static final String ENCRYPTED_DATA_FIELD = "ENCRYPTED_DATA_FIELD";

    private static final String AES = "AES";
    private static final String AES_GCM_NO_PADDING = "AES/GCM/NoPadding";

    private static final String RSA_ECB_OAEP_PADDING = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private static Log logger = Log.getLogger(CryptoManager.class);

    /**
     * Created lazily under the class lock in getInstance, and holds the Context from the first
     * call.
     */
    private static CryptoManager instance;

    private KeyStore keyStore;
    private SecureRandom secureRandom;
    private Context context;

    /**
     * Base64 text of the raw AES key, null until it is created or decrypted; getSecretKeySpec
     * decodes it into the key bytes.
     */
    private String localUUIDBytes;
    private SharedPreferences sharedPreferences;

    private CryptoManager(Context context) {
        this.context = context;
        this.secureRandom = new SecureRandom();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Loading with a null parameter initialises the Android Keystore. If this fails, keyStore
        // stays null, and later keystore calls throw into their own catch blocks or out to the
        // caller.
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
        } catch (Exception e) {
            // ignore fails on KeyStore unavailable.
        }
    }

    /**
     * Recovers the AES key text into localUUIDBytes by RSA-decrypting the stored preference value
     * with the Keystore private key. It uses the same OAEP parameters that createLocalSecretKey
     * uses to encrypt, so the two must change together.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void decryptLocalSecretKey() throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(GYFT_ALIAS, null);
        PrivateKey privateKey = privateKeyEntry.getPrivateKey();
        OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec(
                "SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);

        Cipher cipher = Cipher.getInstance(RSA_ECB_OAEP_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepParameterSpec);
        // The stored value is Base64 of the RSA ciphertext. The stream yields the plaintext one
        // byte at a time, and the bytes are gathered in a list because the length is not known in
        // advance.
        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(Base64.decode(sharedPreferences.getString(LOCAL_SECRET_KEY, ""), Base64.NO_WRAP)), cipher);
        List<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] localKey = new byte[values.size()];
        for (int i = 0; i < localKey.length; i++) {
            localKey[i] = values.get(i);
        }

        // The plaintext is the UTF-8 bytes of the Base64 key text, so decoding gives back the
        // string that was encrypted; for example, 24 random bytes were encoded as 32 Base64
        // characters.
        localUUIDBytes = new String(localKey, 0, localKey.length, UTF_8);
    }

    /**
     * Creates the RSA key pair under the alias only when the alias is missing, so repeated calls
     * keep the existing pair; failures are logged, not thrown.
     */
    private void generateNewKeyPair() {
        try {
            if (!keyStore.containsAlias(GYFT_ALIAS)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The self-signed certificate is valid for ten years from the moment of
                // generation.
                end.add(Calendar.YEAR, 10);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(GYFT_ALIAS)
                        .setSubject(new X500Principal("CN=" + GYFT_ALIAS + ", O=Example Organization"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEYSTORE);
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            logger.error("Exception occured on generateNewKeyPair", e);
        }
    }

    /**
     * Returns the shared instance; the Context from the first call is stored and later arguments
     * are ignored.
     */
    public static CryptoManager getInstance(Context context) {
        synchronized (CryptoManager.class) {
            if (instance == null) {
                instance = new CryptoManager(context);
            }
        }
        return instance;
    }

    /**
     * Ensures the key pair exists, makes a fresh AES key, caches its Base64 text and stores the
     * RSA-encrypted copy in preferences. On any failure it resets the cache to null and throws
     * nothing. Calling it again replaces the stored key, so data encrypted under the old key no
     * longer decrypts.
     */
    public void createLocalSecretKey() {
        generateNewKeyPair();
        try {
            // The 192-bit AES key is 24 bytes taken from the secure random generator.
            byte[] initializedKey = new byte[24];
            secureRandom.nextBytes(initializedKey);
            localUUIDBytes = Base64.encodeToString(initializedKey, Base64.NO_WRAP);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(GYFT_ALIAS, null);
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();

            // Encrypt the local secret key
            OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec(
                    "SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            Cipher cipher = Cipher.getInstance(RSA_ECB_OAEP_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParameterSpec);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
            cipherOutputStream.write(localUUIDBytes.getBytes(UTF_8));
            cipherOutputStream.flush();
            // Closing the stream runs the final RSA step, so the byte buffer holds the complete
            // ciphertext only after this call.
            cipherOutputStream.close();
            String base64Encrypted = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
            sharedPreferences.edit().putString(LOCAL_SECRET_KEY, base64Encrypted).apply();
        } catch (Exception e) {
            localUUIDBytes = null;
            logger.error("createLocalSecretKey#", e);
        }
    }

    /**
     * Expects the form marker:ciphertext:iv, with both values in Base64. Input without the marker
     * in the first field, or with fewer than three fields, is returned unchanged. A failed
     * decryption (wrong key, altered text or bad Base64) returns null. Fields after the third are
     * ignored.
     */
    public String decryptData(String data) {
        String decryptedData = null;
        String[] fields = data.split(":");
        if (fields.length >= 3 && TextUtils.equals(fields[0], ENCRYPTED_DATA_FIELD)) {
            try {
                String base64alue = fields[1];
                String base64iv = fields[2];
                byte[] encryptedData = Base64.decode(base64alue.getBytes(), Base64.NO_WRAP);
                Cipher decryptCipher = Cipher.getInstance(AES_GCM_NO_PADDING);
                // GCM checks the authentication tag in doFinal, so any change to the ciphertext or
                // the IV makes it throw into the catch below.
                decryptCipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(), new IvParameterSpec(Base64.decode(base64iv, Base64.NO_WRAP)));
                byte[] decryption = decryptCipher.doFinal(encryptedData);
                decryptedData = new String(decryption, UTF_8);
            } catch (Exception e) {
                logger.error("failed to decrypt", e);
            }
        } else {
            decryptedData = data;
        }
        return decryptedData;
    }

    /**
     * A value that already contains the marker anywhere is returned as is, which keeps repeated
     * calls from encrypting twice. Otherwise the value is encrypted with a new random 16-byte IV
     * and the method returns marker:ciphertext:iv, or null if encryption fails.
     */
    public String encryptData(String value) {
        if (value.contains(ENCRYPTED_DATA_FIELD)) {
            return value;
        }
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        String encodedIv = Base64.encodeToString(iv, Base64.NO_WRAP);
        String encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance(AES_GCM_NO_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec(), new IvParameterSpec(iv));
            // The result holds the ciphertext followed by the GCM authentication tag, which
            // decryptData checks.
            byte[] cipherText = cipher.doFinal(value.getBytes(UTF_8));
            encrypted = new String(Base64.encode(cipherText, Base64.NO_WRAP));
            return String.format("%s:%s:%s", ENCRYPTED_DATA_FIELD, encrypted, encodedIv);
        } catch (Exception e) {
            logger.error("failed to encrypt", e);
        }
        return encrypted;
    }


    /**
     * Synchronized so that two first uses through this method cannot both create a key. It creates
     * the key when preferences lack it; otherwise it decrypts the stored copy once and reuses the
     * cached text. Exceptions from decryption reach the caller.
     */
    public synchronized SecretKey getSecretKeySpec() throws Exception {
        if (!sharedPreferences.contains(LOCAL_SECRET_KEY)) {
            createLocalSecretKey();
        }

        if (localUUIDBytes == null) {
            decryptLocalSecretKey();
        }
        return new SecretKeySpec(Base64.decode(localUUIDBytes, Base64.NO_WRAP), AES);
    }
}
