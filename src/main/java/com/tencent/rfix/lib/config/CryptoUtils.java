/*
 * Wraps the JCA for the encrypted config protocol. generateAesKey makes the symmetric key, the aes
 * methods use it (decryption rebuilds it from raw bytes), and the rsa methods run
 * RSA/ECB/PKCS1Padding with a key that parsePublicKey builds from text. All four cipher calls
 * share crypt, so the same exception mapping holds everywhere.
 */
package com.tencent.rfix.lib.config;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted config protocol's ciphers: a fresh AES key for the body, RSA with the public key
 * of assets/rfix_config.pub for that key. A cipher failure is an IOException.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static Key generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // 128 bits, so the key's encoded form is 16 bytes, a length that SecretKeySpec in
        // aesDecrypt accepts when the key comes back as a byte array.
        generator.init(128);
        return generator.generateKey();
    }

    public static byte[] aesEncrypt(byte[] data, Key key) throws IOException {
        return crypt("AES", Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key) throws IOException {
        // The key arrives as raw bytes and is wrapped back into an AES key here, so no
        // KeyGenerator is involved on this side.
        return crypt("AES", Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), data);
    }

    public static byte[] rsaEncrypt(byte[] data, Key publicKey) throws IOException {
        return crypt("RSA/ECB/PKCS1Padding", Cipher.ENCRYPT_MODE, publicKey, data);
    }

    public static byte[] rsaDecrypt(byte[] data, RSAPublicKey publicKey) throws IOException {
        return crypt("RSA/ECB/PKCS1Padding", Cipher.DECRYPT_MODE, publicKey, data);
    }

    /**
     * An X.509 public key, PEM text (its BEGIN/END lines optional) or bare Base64.
     */
    public static RSAPublicKey parsePublicKey(String text) throws IOException {
        // Removes the -----BEGIN ...----- and -----END ...----- marker lines first, then every
        // whitespace character, including the line breaks PEM wraps at, leaving only the Base64
        // body.
        String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (GeneralSecurityException | IllegalArgumentException | ClassCastException e) {
            // Bad Base64 (IllegalArgumentException from decode), a key the RSA factory rejects or
            // a failed cast all end here as one IOException.
            throw new IOException("bad public key", e);
        }
    }

    private static byte[] crypt(String transformation, int mode, Key key, byte[] data) throws IOException {
        try {
            // A fresh Cipher on each call, so no cipher state is shared between calls or threads;
            // doFinal handles the whole buffer in one step.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(transformation + " failed", e);
        }
    }
}
