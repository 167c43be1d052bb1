/*
 * Static helpers for hashing and signing: a hex digest of a stream, a salted double SHA-256 and an
 * HMAC-SHA1 signature in Base64. md5Hash, sha1Hash and both sha256HashWithSalt forms go through
 * hexDigest, which logs and returns null on any failure. A missing UTF-8 charset in the string
 * paths is rethrown as a RuntimeException.
 */
package com.ixlenex.android.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class CryptoUtil {

    public static String md5Hash(InputStream in) {
        return hexDigest(Algorithm.MD5, in);
    }

    public static String sha1Hash(InputStream in) {
        return hexDigest(Algorithm.SHA1, in);
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns the digest as lowercase hex, for
     * example 64 characters for SHA-256. The stream is not closed, so the caller keeps ownership
     * of it.
     */
    public static String hexDigest(Algorithm algorithm, InputStream in) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.getAlgorithm());
            byte[] buffer = new byte[1024];
            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                digest.update(buffer, 0, readCount);
            }
            byte[] digested = digest.digest();
            return new String(Hex.encodeHex(digested));
        } catch (Exception e) {
            Log.error(CryptoUtil.class, "Could not create digest", e);
            return null;
        }
    }

    /**
     * Maps each choice to the name passed to MessageDigest.getInstance.
     */
    public enum Algorithm {
        SHA1("SHA1"), SHA256("SHA-256"), MD5("MD5");

        private final String algorithm;

        Algorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return this.algorithm;
        }
    }

    /**
     * Keys HMAC-SHA1 with the UTF-8 bytes of key and signs the UTF-8 bytes of the text, returning
     * 28 Base64 characters for the 20-byte result. It logs the signature at debug level and
     * returns null on failure.
     */
    public static String hmacSha1(String key, String stringToEncode) {
        try {
            String algorithmName = "HmacSHA1";
            Mac mac = Mac.getInstance(algorithmName);
            Key sk = new SecretKeySpec(key.getBytes("UTF-8"), mac.getAlgorithm());
            mac.init(sk);
            String signature = Base64.encodeToString(mac.doFinal(stringToEncode.getBytes("UTF-8")), Base64.NO_WRAP);
            Log.debug(CryptoUtil.class, "hmac-sha1 signature : {}", signature);
            return signature;
        } catch (Exception e) {
            Log.error(CryptoUtil.class, "Could not create signature", e);
            return null;
        }
    }

    /**
     * Calls {@link #sha256HashWithSalt(java.io.InputStream, String)} by wraping value in a stream.
     *
     * @param value the string to hash
     * @param salt  the salt
     * @return the hex encoded hash
     */
    public static String sha256HashWithSalt(String value, String salt) {
        try {
            return sha256HashWithSalt(new ByteArrayInputStream(value.getBytes("UTF-8")), salt);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hashes with SHA-256 concatenating the input with the salt
     *
     * @param in   the input stream to hash
     * @param salt the salt
     * @return the hex encoded hash
     */
    public static String sha256HashWithSalt(InputStream in, String salt) {
        // The salt is joined to the hex digest of the input rather than to the input itself, and
        // the result is hashed again. For salt abc, the second digest covers 64 hex characters
        // followed by abc.
        try {
            String hash = hexDigest(Algorithm.SHA256, in);
            // A failed first digest stops here, rather than hashing the text null joined with the
            // salt.
            if (hash == null) {
                return null;
            }
            return hexDigest(Algorithm.SHA256, new ByteArrayInputStream((hash + salt).getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private CryptoUtil() {
        //intentionally empty
    }
}
