/*
 * Encrypts a string parameter: encryptParam URL-encodes it as UTF-8, encrypts those bytes with an
 * RSA public key given as Base64 X.509 text, and returns the ciphertext as unwrapped Base64. Any
 * failure returns null instead.
 */
package com.evrovan.rn.page.util;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {

    private static byte[] encryptWithPublicKey(byte[] content, String publicKeyStr) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = base64Decode(publicKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);

        // PKCS#1 v1.5 padding encrypts a single block, so the URL-encoded input may be at most the
        // key length in bytes minus 11, for example 117 bytes with a 1024-bit key. Longer input
        // throws, and encryptParam then returns null.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(content);
    }

    /**
     * base64编码
     */
    private static String base64Encode(byte[] data) {
        String result = null;
        // Null or zero-length input gives null rather than an encoded string.
        if (data != null && data.length > 0) {
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * base64解码
     */
    public static byte[] base64Decode(String data) {
        // NO_WRAP matches the encoder. A malformed string makes Base64.decode throw
        // IllegalArgumentException.
        if (data != null) {
            return Base64.decode(data, Base64.NO_WRAP);
        }
        return null;
    }

    public static String encryptParam(String str, String publicKey) {
        try {
            byte[] encryptBytes = encryptWithPublicKey(URLEncoder.encode(str, "UTF-8").getBytes(StandardCharsets.UTF_8), publicKey);
            return base64Encode(encryptBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
