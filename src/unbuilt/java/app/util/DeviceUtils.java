/*
 * Device and codec helpers: network type detection, ROM checks for MIUI, Flyme and Huawei/EMUI,
 * codec strings for AVC and HEVC tracks, and the IV builder used by CipherUtils. The ROM checks
 * read build constants, the presence of a class, or a system property read through a getprop
 * subprocess.
 */
package app.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.m.x.h;
import com.bytedance.t.er.yb.er;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Cipher;

import device.SystemInfo;

import common.AppConstants;

public class DeviceUtils {

    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};

    public static DeviceUtils instance;

    /**
     * The context is ignored, and the lazy creation is not synchronized.
     */
    public static DeviceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    public static h getNetworkType(Context context) {
        try {
            NetworkInfo networkInfo = SystemInfo.getNetworkInfo(null, context);
            // ConnectivityManager type 0 (mobile) maps through the subtype. Type 1 (Wi-Fi) gives
            // WIFI. Anything else, a null network or an exception gives NONE.
            return (networkInfo == null || networkInfo.getType() != 0) ? (networkInfo == null || networkInfo.getType() != 1) ? h.NONE : h.WIFI : h.a(networkInfo.getSubtype());
        } catch (Exception e) {
            return h.NONE;
        }
    }

    public static boolean isMiui() {
        // The class lookup runs once. Later calls return the cached flag, which this method only
        // ever sets to true.
        if (!miuiChecked) {
            try {
                Class.forName("miui.os.Build");
                er.OooO00o = true;
            } catch (Exception e) {
            }
            miuiChecked = true;
        }
        return er.OooO00o;
    }

    public static boolean isFlyme() {
        return Build.DISPLAY.contains("Flyme") || Build.USER.equals("flyme");
    }

    /**
     * Each value is printed as two uppercase hex digits. Profile 100, flags 0 and level 40 give
     * "avc1.640028".
     */
    public static String getAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    public static String getHevcCodecString(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder stringBuilder = new StringBuilder(AppConstants.format("hvc1.%s%d.%X.%c%d", PROFILE_SPACES[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        int length = constraintBytes.length;
        // 去掉末尾为 0 的字节
        while (length > 0 && constraintBytes[length - 1] == 0) {
            length--;
        }
        for (int i = 0; i < length; i++) {
            stringBuilder.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return stringBuilder.toString();
    }

    public static final String[] PROFILE_SPACES = {"", "A", "B", "C"};

    public static boolean flymeChecked;

    public static boolean huaweiChecked;

    public static boolean miuiChecked;

    /**
     * An empty argument makes the method read the EMUI property itself. It then checks,
     * case-insensitively, for an "emotionui" version prefix, then the "huawei" brand, then the
     * "huawei" manufacturer. Any exception returns false.
     */
    public static boolean isHuaweiDevice(String emui) {
        if (TextUtils.isEmpty(emui)) {
            emui = getEmuiVersion();
        }
        if (!TextUtils.isEmpty(emui) && emui.toLowerCase(Locale.getDefault()).startsWith("emotionui")) {
            return true;
        }
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return true;
            }
            brand = Build.MANUFACTURER;
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getEmuiVersion() {
        BufferedReader reader = null;
        String ret = null;
        try {
            // Returns the first line printed by getprop, or null if the command fails or prints
            // nothing. closeQuietly in finally covers the reader when an exception skips the close
            // above.
            Process process = Runtime.getRuntime().exec("getprop " + "ro.build.version.emui");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            ret = reader.readLine();
            reader.close();
        } catch (Throwable e) {
        } finally {
            closeQuietly(reader);
        }
        return ret;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }
    /**
     * An empty seed is replaced by the text of a random double, and each seed character is masked
     * to 7 bits. The second half of extBytes is copied over the SecureRandom bytes, so the
     * returned IV comes from extBytes, not from the random draw.
     */
    public static byte[] generateIv(Cipher cipher, String data) {
        SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(data)) {
            data = String.valueOf(random.nextDouble());
        }
        byte[] iv = new byte[blockSize];
        byte[] extBytes = new byte[(blockSize * 2)];
        random.nextBytes(iv);
        for (int i = 1; i < extBytes.length; i++) {
            extBytes[i] = (byte) (data.codePointAt(i % data.length()) & 127);
            if (i >= blockSize) {
                extBytes[i] = (byte) (extBytes[i] & extBytes[0]);
            }
        }
        System.arraycopy(extBytes, blockSize, iv, 0, blockSize);
        return iv;
    }


}
