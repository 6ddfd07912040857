/*
 * Picks an IdProvider implementation from Build.BRAND using case-insensitive string comparisons
 * checked in a fixed order. If no brand matches, it falls back to two reflectively read system
 * properties, and returns null when nothing matches. The class also offers an overflow-checked int
 * addition and, as a BoxParser, supplies a TreeSet.
 */
package vendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.TreeSet;

import meizu.MeizuIdProvider;

import xiaomi.XiaomiIdProvider;

import vivo.VivoIdProvider;

import parser.Config;
import parser.BoxParser;

import deviceid.HuaweiIdProvider;
import deviceid.NubiaIdProvider;
import deviceid.HeytapIdProvider;
import deviceid.LenovoIdProvider;
import deviceid.SamsungIdProvider;

import text.StringHelper;

public class VendorIdFactory implements BoxParser {

    public static String pk = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    public static IdProvider provider;

    public static boolean initialized;

    /**
     * Returns a new provider on each call; the result is null when the brand is empty or matches
     * no group.
     */
    public static IdProvider getProvider(Context context) {
        String bdName = Build.BRAND;
        if (TextUtils.isEmpty(bdName)) {
			return null;
		}
        if (bdName.equalsIgnoreCase("huawei") || bdName.equalsIgnoreCase("honor")
                || bdName.equalsIgnoreCase("\u534e\u4e3a")) {
            return new HuaweiIdProvider();
        }
        if (bdName.equalsIgnoreCase("xiaomi") || bdName.equalsIgnoreCase("redmi") || bdName.equalsIgnoreCase("meitu")
                || bdName.equalsIgnoreCase("\u5c0f\u7c73") || bdName.equalsIgnoreCase("blackshark")) {
            return new XiaomiIdProvider();
        }
        if (bdName.equalsIgnoreCase("vivo")) {
            return new VivoIdProvider();
        }
        if (bdName.equalsIgnoreCase("oppo") || bdName.equalsIgnoreCase("oneplus") || bdName.equalsIgnoreCase("realme")) {
            return new HeytapIdProvider();
        }
        if (bdName.equalsIgnoreCase("lenovo") || bdName.equalsIgnoreCase("zuk")) {
            return new LenovoIdProvider();
        }
        if (bdName.equalsIgnoreCase("nubia")) {
            return new NubiaIdProvider();
        }
        if (bdName.equalsIgnoreCase("samsung")) {
            return new SamsungIdProvider();
        }
        // Huawei devices under other brand names still report an EMUI or HarmonyOS version
        String emuiVersion = getSystemProperty("ro.build.version.emui");
        String harmonyVersion = getSystemProperty("hw_sc.build.platform.version");
        if (!TextUtils.isEmpty(emuiVersion) || !TextUtils.isEmpty(harmonyVersion)) {
            return new HuaweiIdProvider();
        }
        if (bdName.equalsIgnoreCase("meizu") || bdName.equalsIgnoreCase("mblu")) {
            return new MeizuIdProvider();
        }
        return null;
    }

    public static boolean checked = false;

    public VendorIdFactory() {}

    public VendorIdFactory(Config config) {}

    /**
     * Calls SystemProperties.get through reflection; if the lookup or the call throws, the empty
     * string is returned.
     */
    public static String getSystemProperty(String key) {
        String ret = "";
        try {
            @SuppressLint("PrivateApi") Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getDeclaredMethod("get", String.class);
            ret = (String) getMethod.invoke(null, key);
        } catch (Throwable ignore) {}
        return ret;
    }

    public static int checkedAdd(int a, int b) {
        // Adds in long, so the true sum is exact. For a = 2147483647 and b = 1 the sum is
        // 2147483648, which casts to -2147483648; the values differ, so it throws with a message
        // starting "overflow: checkedAdd(2147483647, ".
        long sum = (long) a + b;
        int result = (int) sum;
        if (sum != result) {
            throw new ArithmeticException(StringHelper.appendAndBuild(
                    new StringBuilder().append("overflow: ").append("checkedAdd").append("(").append(a).append(", "),
                    b, ")"));
        }
        return result;
    }

    @Override
    public Object createSortedSet() {
        // A raw TreeSet with natural ordering, so added elements must be mutually Comparable or
        // add throws ClassCastException.
        return new TreeSet();
    }
}
