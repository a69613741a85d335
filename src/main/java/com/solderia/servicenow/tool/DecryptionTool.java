/*
 * Decodes Base64 strings and decrypts them with a symmetric block cipher, using a fixed key and IV
 * held in static fields, then turns the plaintext bytes back into a string. Both public static
 * entry points create an instance and delegate to the private decrypt method: one handles a single
 * value and the other an array. Null or empty input is returned unchanged. Any failure becomes an
 * unchecked RuntimeException whose message includes the encoded input.
 */
package com.solderia.servicenow.tool;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptionTool {

    /**
     * The cipher transformation name is kept as character codes and rebuilt with new String on
     * each call.
     */
    private static final byte[] cipherTransformation = { 68, 69, 83, 101, 100, 101, 47, 67, 66, 67, 47, 80, 75, 67, 83, 53, 80, 97, 100, 100, 105, 110, 103 };
    /**
     * Character codes for the charset name, used both to read the input before Base64 decoding and
     * to build the result string.
     */
    private static final byte[] charsetName = new byte[] { 85, 84, 70, 45, 56 };
    // Placeholder: supply the real 24-byte key
    private static final byte[] keyBytes = "KEY_PLACEHOLDER_24_BYTES".getBytes(StandardCharsets.US_ASCII);
    /**
     * The same IV is used for every value, so it must match the one used when the values were
     * encrypted.
     */
    private static final byte[] ivBytes = new byte[] { 107, 67, 51, 38, 100, 82, 50, 64 };

    /**
     * Returns a new array where position i holds the decryption of input i. A null or zero-length
     * array is returned as the same reference. A failure on any element aborts the whole call with
     * no partial result.
     */
    public static final String[] decryptMultipleValues(String[] encodedValues) {
        DecryptionTool decryptionTool = new DecryptionTool();
        if (encodedValues != null && encodedValues.length > 0) {
            final String[] result = new String[encodedValues.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = decryptionTool.decrypt(encodedValues[i]);
            }
            return result;
        } else {
            return encodedValues;
        }
    }

    public static final String decryptValue(String encodedValue) {
        if (encodedValue == null || encodedValue.isEmpty()) {
            return encodedValue;
        }
        DecryptionTool decryptionTool = new DecryptionTool();
        return decryptionTool.decrypt(encodedValue);
    }

    private final String decrypt(String encValue) {
        try {
            byte[] encryptedBytes = Base64.getDecoder().decode(encValue.getBytes(new String(charsetName)));
            Cipher cipher = Cipher.getInstance(new String(cipherTransformation));
            // The key's algorithm name is taken from the first six characters of the
            // transformation string.
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, new String(cipherTransformation).substring(0, 6));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, new String(charsetName));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Particular cryptographic algorithm is requested but is not available in the environment.");
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Particular padding mechanism is requested but is not available in the environment.");
        } catch (InvalidKeyException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Keys are invalid. Maybe invalid encoding, wrong length, uninitialized, etc.");
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Algorithm parameters are invalid or inappropriate.");
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher.");
        } catch (BadPaddingException e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Particular padding mechanism is expected for the input data but the data is not padded properly.");
        } catch (Exception e) {
            throw new RuntimeException("ETL Decryption error for value: [" + encValue + "]. Reason: Generic error.");
        }
    }
}
