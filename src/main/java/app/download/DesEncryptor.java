/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64. Each call builds a fresh key and cipher from a fixed key string and the
 * shared IV, then encrypts inside a class-wide lock.
 */
package app.download;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
    public static final IvParameterSpec IV = new IvParameterSpec("".getBytes(StandardCharsets.UTF_8));

    public static String encrypt(String raw) {
        Cipher cipher = null;
        try {
            //获得密匙记录对象
            DESKeySpec desKeySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8));
            //使用工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //构建密匙
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            //获得密码算法对象，指定加密方式【DES加密，密码块方式处理算法，使用PKCS5Padding分组方式】
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            //设置处理模式，使用加密模式并设置密匙
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IV);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //根据一组密匙算法，获得加密的字节数据
        synchronized (DesEncryptor.class) {
            byte[] encode;
            try {
                // Input is encoded as UTF-8 first, and padding rounds the result up to whole
                // 8-byte blocks, so 5 input bytes give 8 ciphertext bytes and 8 input bytes give
                // 16.
                encode = cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8));
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                // propagate the checked exception unchanged without declaring it
                throw sneakyThrow(e);
            }
            //Base64编码
            return Base64.encodeToString(encode, Base64.NO_WRAP);
        }
    }

    /**
     * Rethrows any throwable without a throws clause: erasure makes the cast to T unchecked, so
     * the original exception escapes unchanged. The return type only lets callers write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
