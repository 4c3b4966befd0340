/*
 * Decrypts a text that carries its own salt and IV: the three "]"-separated Base64 fields are
 * decoded, a 256-bit AES key is derived from the password with PBKDF2 over HMAC-SHA1, and the
 * ciphertext is decrypted in CBC mode with PKCS5 padding and read as UTF-8. Checked crypto and
 * encoding errors are rethrown as RuntimeException, so callers get either the plain text or an
 * unchecked exception, never null.
 */
package app.download;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * The iteration count, hash and 256-bit key length must match those used to encrypt, or the
     * derived key differs and decryption fails or yields garbage.
     */
    private static final int PBE_ITERATION_COUNT = 1000;

    private static final String SECRET_KEY_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CIPHER_ALGORITHM = "AES";

    private static final SecureRandom secureRandom;

    static {
        secureRandom = new SecureRandom();
    }

    // Input format: base64(salt) ] base64(iv) ] base64(ciphertext)
    public static String decrypt(String secretKey, String encryptedText) {
        // A lone "]" is a literal in Java regex; trailing empty parts are dropped, so "A]B]" gives
        // two parts and is rejected below.
        final String[] parts = encryptedText.split("]");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }

        final byte[] salt = base64Decode(parts[0]);
        final byte[] iv = base64Decode(parts[1]);
        final byte[] encrypted = base64Decode(parts[2]);
        final SecretKeySpec key;
        try {
            // 256 bits gives a 32-byte key, so AES-256 is used.
            final PBEKeySpec pbeKeySpec = new PBEKeySpec(secretKey.toCharArray(), salt, PBE_ITERATION_COUNT, 256);
            final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM);
            final byte[] keyBytes = secretKeyFactory.generateSecret(pbeKeySpec).getEncoded();
            key = new SecretKeySpec(keyBytes, CIPHER_ALGORITHM);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        try {
            Cipher cipher;
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // The IV must be 16 bytes for AES-CBC, otherwise init throws and the error is wrapped
            // below.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] base64Decode(String input) {
        // Invalid Base64 makes Android's decoder throw IllegalArgumentException.
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
