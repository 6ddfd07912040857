/*
 * Static helpers for triple-DES CBC encryption with PKCS5 padding, a three-second call throttle,
 * and a length-prefixed byte packing format. The encrypt and decrypt methods take their IV from
 * DeviceUtils.generateIv, using the same seed argument.
 */
package app.util;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.ErrorLogger;

public class CipherUtils {

    public static long lastCallTime = -1L;

    /**
     * A call is throttled when it comes less than 3000 ms after the last unthrottled call, and
     * throttled calls do not move the window. Example: calls at 10000, 12000 and 13000 ms return
     * false, true, false.
     */
    public static synchronized boolean isThrottled() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastCallTime < 3000) {
            return true;
        }
        lastCallTime = time;
        return false;
    }

    public static byte[] encrypt3DES(String key, byte[] data, String ivSeed) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The key bytes come from the platform default charset,
            // and any failure, such as a key of the wrong length, returns null.
            instance.init(1, secretKeySpec, new IvParameterSpec(DeviceUtils.generateIv(instance, ivSeed)));
            byte[] encrypted = instance.doFinal(data);
            return encrypted;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt3DES(String key, byte[] data, String ivSeed) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key, IV or padding makes doFinal throw, and
            // the method returns null.
            instance.init(2, secretKeySpec, new IvParameterSpec(DeviceUtils.generateIv(instance, ivSeed)));
            byte[] decrypted = instance.doFinal(data);
            return decrypted;
        } catch (Exception e) {
            return null;
        }
    }

    // 每段写入 5 位长度前缀，后接该段内容
    public static byte[] packChunks(byte[]... chunks) {
        // No arguments returns null rather than an empty array.
        if (chunks.length == 0) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            for (byte[] chunk : chunks) {
                // The prefix is the chunk length, zero-padded to at least five digits. A 12-byte
                // chunk is written as "00012" followed by its 12 bytes. Lengths above 99999 print
                // more digits, so the prefix grows past five characters.
                dataOutputStream.write(String.format(Locale.getDefault(), "%05d", new Object[]{Integer.valueOf(chunk.length)}).getBytes());
                dataOutputStream.write(chunk);
            }
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
