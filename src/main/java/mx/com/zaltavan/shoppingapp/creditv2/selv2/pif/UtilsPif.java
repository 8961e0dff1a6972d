/*
 * Static helpers that AES-encrypt or decrypt bytes with keys made from a string's raw bytes, and
 * Base64-encode results. encrypt and decrypt use the same provider-default AES transformation, so
 * decrypt reads back encrypt's output when given the same key string.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.pif;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UtilsPif {
    public static byte[] encrypt(byte[] data, String llave) throws Exception {
        // Key bytes use the platform default charset. AES accepts only 16, 24 or 32 bytes, so
        // other lengths fail in init.
        byte[] keyData = llave.getBytes();
        SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] enVal = cipher.doFinal(data);
        return enVal;
    }

    public static byte[] encryptEcb(byte[] datosEnBytes, String keyString) throws Exception {
        byte[] keyBytes = keyString.getBytes("UTF-8");
        // A 32-character ASCII key gives 32 bytes, but any multibyte character raises the count
        // and triggers this exception.
        if (keyBytes.length != 32) {
            throw new IllegalArgumentException("La clave debe ser de 32 bytes (256 bits) para AES-256");
        }
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptedBytes = cipher.doFinal(datosEnBytes);
        return encryptedBytes;

    }

    public static String encryptIv(String datos, String llave, String iv) throws Exception {
        byte[] datosEnBytes = datos.getBytes();
        byte[] bytesLLave = llave.getBytes();
        byte[] ivEnBytes = iv.getBytes();
        // CBC needs a 16-byte IV, so iv must encode to exactly 16 bytes.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivEnBytes);
        SecretKeySpec secretKey = new SecretKeySpec(bytesLLave, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] encryptedBytes = cipher.doFinal(datosEnBytes);
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
    }

    /**
     * Returns null instead of throwing on any failure, such as a wrong key or bad padding, after
     * printing the stack trace.
     */
    public static String decrypt(byte[] encData, String llave) {
        try {
            byte[] keyData = llave.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] desVal = cipher.doFinal(encData);

            return new String(desVal);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Base64.DEFAULT wraps long output and appends a newline, so the result can contain line
     * breaks.
     */
    public static String encoderfun(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
