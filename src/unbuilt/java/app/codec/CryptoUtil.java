/*
 * Stores short strings in Android shared preferences encrypted with AES-CBC, using a key derived
 * by PBKDF2-HMAC-SHA1 from a fixed password built by getSeed and a fixed IV built by getIv.
 * storeSecret calls encrypt, which puts a fresh 16-byte salt before the cipher text and
 * hex-encodes the whole. loadSecret reads that hex back, and decrypt takes the salt from the first
 * 16 bytes to derive the same key again. The seed argument of storeSecret and loadSecret is only
 * the preference key, never the password. JSON helpers and a TreeMap factory for BoxParser share
 * the class.
 */
package app.codec;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import util.CrashReporter;

import encoding.AdSwitchConfig;

import parsing.Config;
import parsing.BoxParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypts and decrypts values kept in shared preferences.
 */
public class CryptoUtil implements BoxParser {

    public static Method cachedMethod;

    public CryptoUtil() {
    }

    public CryptoUtil(Config config) {
    }

    public static String decrypt(String seed, String encrypted) {
        try {
            PBEKeySpec keySpec = createKeySpec(seed);
            // Each byte takes two hex digits. On an odd-length input the last digit is ignored,
            // and a non-hex digit throws NumberFormatException, which ends in null.
            int len = encrypted.length() / 2;
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = Integer.valueOf(encrypted.substring(i * 2, i * 2 + 2), 16).byteValue();
            }

            // Only the password from keySpec is used here; its random salt is unused because
            // decryptAes takes the salt from the data.
            byte[] decryptedBytes = decryptAes(keySpec, encryptedBytes, getIv());
            if (decryptedBytes == null) {
                throw new Exception();
            }
            String decryptedString = new String(decryptedBytes);

            boolean printable = true;
            // getBytes uses the platform default charset. The result is rejected as null if any
            // byte, compared as a signed Java byte, lies in 0x00–0x1F or equals 0x7F.
            for (byte b : decryptedString.getBytes()) {
                if ((b >= 0 && b <= 0x1F) || (b >= 0x7F)) {
                    printable = false;
                    break;
                }
            }
            return printable ? decryptedString : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads an encrypted value from shared preferences and decrypts it.
     *
     * @return null if the value is missing or empty or fails to load/decrypt.
     */
    public static synchronized String loadSecret(Context context, String prefsName, String seed) {
        if (context == null || CrashReporter.isEmpty(prefsName) || CrashReporter.isEmpty(seed)) {
            return null;
        }

        String result = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE. The value is looked up under the seed argument,
            // while the password comes from getSeed().
            SharedPreferences settings = context.getSharedPreferences(prefsName, 0);
            String encryptedString = settings.getString(seed, "");
            if (CrashReporter.isEmpty(encryptedString)) {
                return null;
            }
            // Any Throwable from loading or decrypting is swallowed, leaving result null.
            result = decrypt(getSeed(), encryptedString);
        } catch (Throwable th) {
        }
        return result;
    }

    public static String encrypt(String seed, String clear) {
        try {
            PBEKeySpec keySpec = createKeySpec(seed);
            // Each call draws a new random salt, so encrypting the same text twice gives different
            // hex.
            byte[] encryptedBytes = encryptAes(keySpec, clear.getBytes(), getIv());
            if (encryptedBytes == null) {
                return "";
            }

            final String hexAlphabet = "0123456789ABCDEF";
            StringBuffer result = new StringBuffer(2 * encryptedBytes.length);

            for (int i = 0; i < encryptedBytes.length; i++) {
                // Masking after the shift clears sign extension. Byte 0xA7 is -89, -89 >> 4 is -6,
                // and -6 & 0x0F is 10, giving 'A'; the low nibble 7 gives '7'.
                result.append(hexAlphabet.charAt((encryptedBytes[i] >> 4) & 0x0F));
                result.append(hexAlphabet.charAt((encryptedBytes[i]) & 0x0F));
            }
            return result.toString();
        } catch (Exception e) {
            // A null clear text fails at getBytes and ends here with null.
            return null;
        }
    }

    // The password is every fourth character of this string.
    public static String getSeed() {
        String a = new String();
        // Indices 0, 4, …, 56 select 15 characters.
        for (int i = 0; i < 58; i += 4) {
            a += "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(i);
        }
        return a;
    }

    /**
     * Encrypts a value and saves it in shared preferences.
     */
    public static synchronized void storeSecret(Context context, String prefsName, String seed, String secret) {
        if (CrashReporter.isEmpty(prefsName) || CrashReporter.isEmpty(seed) || context == null) {
            return;
        }

        try {
            // A null secret makes encrypt return null, and that null is what goes into the map;
            // errors from encrypting or saving are swallowed without any signal to the caller.
            String encryptedSecret = encrypt(getSeed(), secret);

            Map<String, String> map = new HashMap<String, String>();
            map.put(seed, encryptedSecret);
            PreferenceWriter.savePreferences(context, prefsName, map);
        } catch (Throwable e) {
        }
    }

    @Override
    public Object newMap() {
        // Keys come back in ascending natural order.
        return new TreeMap<>();
    }

    public static JSONObject mergeJson(JSONObject base, JSONObject update) {
        final JSONObject result = new JSONObject();
        try {
            // base is copied first and update second, so on duplicate keys update wins: base
            // {a:1,b:2} with update {b:3} gives {a:1,b:3}. A null argument is skipped.
            for (final JSONObject json : new JSONObject[] { base, update }) {
                if (json != null) {
                    final Iterator<?> it = json.keys();
                    while (it.hasNext()) {
                        final String key = (String)it.next();
                        final Object value =  json.get(key);
                        result.put(key, value);
                    }
                }
            }
        } catch (final JSONException e) {
            // On a JSONException the keys copied so far are still returned.
            CrashReporter.logException(e);
        }
        return result;
    }

    public static void putBooleanOrRemove(JSONObject jsonObject, String key, Boolean value) throws JSONException {
        // Null removes the key instead of storing a JSON null.
        if (value == null) {
            jsonObject.remove(key);
        } else {
            jsonObject.put(key, value);
        }
    }

    // The IV text is every second character of this string.
    public static byte[] getIv() {
        try {
            String a = new String();
            // Indices 0, 2, …, 46 select 24 characters, which AdSwitchConfig.decode turns into the
            // IV bytes. AES-CBC needs exactly 16, or Cipher.init throws.
            for (int i = 0; i < 48; i += 2) {
                a += "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".charAt(i);
            }
            return AdSwitchConfig.decode(a);
        } catch (Exception e) {
            e.printStackTrace();
            // A null IV later fails when IvParameterSpec is built, so encrypt and decrypt return
            // null.
            return null;
        }
    }

    public static PBEKeySpec createKeySpec(String seed) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Loads a class whose name is kept encoded, instantiates it, and calls its
        // nextBytes(byte[]) reflectively to fill a 16-byte salt.
        Class<?> generatorClass = Class.forName(new String(AdSwitchConfig.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")));
        Object generator = generatorClass.newInstance();
        byte[] iv = new byte[16];
        Class[] types = new Class[1];
        types[0] = iv.getClass();
        Method nextBytesMethod = generatorClass.getMethod("nextBytes", types);
        nextBytesMethod.setAccessible(true);
        nextBytesMethod.invoke(generator, iv);
        // Uses 10 PBKDF2 iterations and a 128-bit derived key, the AES-128 key size; decryptAes
        // must use the same two values to derive the same key.
        return new PBEKeySpec(seed.toCharArray(), iv, 10, 128);
    }

    public static byte[] encryptAes(PBEKeySpec key, byte[] clear, byte[] iv) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, ShortBufferException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] keyBytes = factory.generateSecret(key).getEncoded();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));

        // Output is the salt followed by the cipher text.
        ByteBuffer bb = ByteBuffer.allocate(key.getSalt().length
                + cipher.getOutputSize(clear.length));
        // The buffer holds the 16 salt bytes plus the padded cipher length. Five clear bytes pad
        // to one 16-byte block, giving 32 bytes in all, or 64 hex characters from encrypt.
        bb.put(key.getSalt());
        cipher.doFinal(ByteBuffer.wrap(clear), bb);
        return bb.array();
    }

    public static byte[] decryptAes(PBEKeySpec passwordKey, byte[] encryptedBytes, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // This must match the 16-byte salt written by encryptAes. Data of 16 bytes or fewer (32
        // hex characters) has no cipher text and gives null.
        int saltLen = 16;
        if (encryptedBytes.length <= saltLen) {
            return null;
        }
        byte[] salt = Arrays.copyOf(encryptedBytes, saltLen);
        char[] password = passwordKey.getPassword();
        // The salt, 10 iterations and 128 bits must equal those used when encrypting, or a
        // different key is derived.
        PBEKeySpec spec = new PBEKeySpec(password, salt, 10, 128);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] keyBytes = factory.generateSecret(spec).getEncoded();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        byte[] decrypted = cipher.doFinal(encryptedBytes, saltLen, encryptedBytes.length - saltLen);
        return decrypted;
    }

}
