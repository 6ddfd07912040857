/*
 * Gathers static helpers that share little state: byte packing, parsers for semicolon-separated
 * key={value} strings, GL viewport and orientation setup, and loading of key stores and
 * certificate revocation lists from a stream or location. createRomAdapter picks a device id
 * adapter from build fields, system properties and an installed-package check, and caches the
 * result in the static adapter field. Later calls get that cached adapter without detection
 * running again. getAdapter lazily builds a shared RPC client under a class lock and wraps it in a
 * cached reporter. The two lookup helpers and buildAlipayResult report parse failures and return a
 * default instead of throwing.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.sdk.m.l.c;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapters.DeviceIdAdapter;
import app.crash.StatsReporter;
import app.logs.DeviceReporter;
import app.report.RpcClient;
import app.stat.StatReporter;
import box.BoxParser;
import box.Config;
import client.ApdidClient;
import deviceid.DeviceIdHelper;
import errors.CrashReporter;
import fallback.FallbackImpl;
import meizu.MeizuImpl;
import text.TextHelper;
import vendors.AsusImpl;
import vendors.CoolpadImpl;
import vendors.FreemeImpl;
import vendors.GenericImpl;
import vendors.HonorImpl;
import vendors.HuaweiImpl;
import vendors.LenovoImpl;
import vendors.NubiaImpl;
import vendors.OppoImpl;
import vendors.OppoSecondaryImpl;
import vendors.PrizeImpl;
import vendors.SamsungImpl;
import vendors.SecondaryGenericImpl;
import vendors.UiVersionImpl;
import vendors.VivoImpl;
import vendors.XiaomiImpl;

public class PlatformUtils implements BoxParser {
    /**
     * Cache for createRomAdapter; once it is set, later calls return it as is without re-running
     * detection.
     */
    public static DeviceIdAdapter adapter;

    public PlatformUtils(Config config) {
    }

    public static byte[] longToNativeBytes(long input) {
        // Eight bytes hold one long, and nativeOrder makes the layout follow the device, so on a
        // little-endian device 1L becomes 01 00 00 00 00 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(input);
        return buffer.array();
    }

    /**
     * Returns three arrays: the input itself, a timestamp derived from its header, and a fixed
     * value, with both longs packed in native byte order.
     */
    public static List buildAudioChunks(byte[] bytes) {
        // Bytes 10 and 11 form an unsigned little-endian 16-bit sample count, converted to
        // nanoseconds at 48000 per second: 312 gives 312 * 1e9 / 48000 = 6,500,000. The input must
        // be at least 12 bytes long, and the long multiply keeps even 65535 * 1e9 in range.
        long timestampNs = ((bytes[10] & 0xFF) | (bytes[11] & 0xFF) << 8) * 1000000000L / 48000L;
        ArrayList parts = new ArrayList(3);
        parts.add(bytes);
        parts.add(longToNativeBytes(timestampNs));
        parts.add(longToNativeBytes(80000000L));
        return parts;
    }

    // Parses key={value} blocks separated by semicolons into a map.
    public static Map parseBlockMap(String input) {
        String[] entries = input.split(";");
        HashMap map = new HashMap();
        for (String entry : entries) {
            // The key is everything before the first "={". An entry without it makes indexOf
            // return -1 and substring throw, so malformed input reaches the caller as an
            // exception.
            String key = entry.substring(0, entry.indexOf("={"));
            String marker = TextHelper.concat(key, "={");
            // The value runs from just after key={ to the last }, so nested braces stay inside.
            // For "a={1};b={2}" the map is {a=1, b=2}, and a repeated key keeps its last value.
            String value = entry.substring(entry.indexOf(marker) + marker.length(), entry.lastIndexOf("}"));
            map.put(key, value);
        }
        return map;
    }

    // Returns inner content of a named block like "name={...}" or "?" if not found.
    public static String findBlockContent(String input, String name) {
        try {
            // A match must start the input or follow a semicolon, so a key that merely ends in
            // name does not match. The lazy group stops at the first closing brace. For
            // "x={1};y={2}" and name y the result is 2.
            Matcher matcher = Pattern.compile("(^|;)" + name + "=\\{([^}]*?)\\}").matcher(input);
            return matcher.find() ? matcher.group(2) : "?";
        } catch (Throwable ignored) {
            // Any failure is reported and yields the same "?" as a missing block.
            CrashReporter.report(ignored);
            return "?";
        }
    }

    // Returns the value of a key from a "key={value};..." string, without the surrounding braces.
    public static String getKeyValue(String input, String name) {
        String result = null;
        try {
            String[] parts = input.split(";");
            for (String part : parts) {
                // Splitting at the first = only lets values themselves contain =.
                String[] pair = part.split("=", 2);
                if (pair.length == 2) {
                    String k = pair[0].trim();
                    String v = pair[1].trim();
                    // Each matching key overwrites result, so the last occurrence wins; null is
                    // returned when no key matches.
                    if (TextUtils.equals(k, name)) {
                        // Drops the first and last characters, so "{abc}" becomes abc. A value
                        // shorter than two characters throws here and is reported below, leaving
                        // any earlier result in place.
                        result = v.substring(1, v.length() - 1);
                    }
                }
            }
        } catch (Throwable ignored) {
            CrashReporter.report(ignored);
        }
        return result;
    }

    public static Map buildAlipayResult(StatsReporter reporter, String response) {
        c result = c.a(c.CANCELED.b());
        // A fallback map with resultStatus, memo and an empty result is built before parsing. It
        // is returned only when parseBlockMap throws; on success it is discarded.
        HashMap parsed = new HashMap();
        parsed.put("resultStatus", Integer.toString(result.b()));
        parsed.put("memo", result.a());
        parsed.put("result", "");
        try {
            return parseBlockMap(response);
        } catch (Throwable error) {
            // Parse failures are logged under biz and FormatResultEx, including a null response,
            // which fails on split.
            StatReporter.logError(reporter, "biz", "FormatResultEx", error);
            return parsed;
        }
    }

    public static ApdidClient getAdapter(Context context, String bizId) {
        // A null context returns null without touching the shared state.
        if (context == null) {
            return null;
        }
        // The reporter is built once. bizId matters only when this call also creates the RPC
        // client.
        if (DeviceReporter.delegate == null) {
            RpcClient client;
            // The class-level lock keeps concurrent first calls from creating two RpcClient
            // instances.
            synchronized (RpcClient.class) {
                if (RpcClient.instance == null) {
                    RpcClient.instance = new RpcClient(context, bizId);
                }

                client = RpcClient.instance;
            }

            // The client is stored in DeviceReporter before the delegate is created and returned.
            DeviceReporter.rpcClient = client;
            DeviceReporter.delegate = new DeviceReporter();
        }
        return DeviceReporter.delegate;
    }

    public static boolean validateValues(int a, int b) {
        // Integer.MIN_VALUE is rejected outright. Other negative numbers pass, since only the
        // upper bounds 512 and 384 are checked.
        return a != Integer.MIN_VALUE && b != Integer.MIN_VALUE && a <= 512 && b <= 384;
    }

    public static void setOrientationMatrix(int rotation, boolean flipX, boolean flipY, float[] matrix) {
        PointF scale = new PointF(1.0f, 1.0f);
        // Each flip turns its axis scale to -1, mirroring along that axis.
        float factorX = (float) (flipX ? -1 : 1);
        float factorY = (float) (flipY ? -1 : 1);
        scale = new PointF(scale.x * factorX, scale.y * factorY);
        // The matrix is reset first so the result does not depend on its earlier contents; it must
        // hold at least 16 floats.
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, scale.x, scale.y, 1.0f);
        // rotateM multiplies on the right, so vertices are first rotated by rotation degrees about
        // -z and then flipped. 90 gives a clockwise quarter turn when +z points toward the viewer.
        Matrix.rotateM(matrix, 0, (float) rotation, 0.0f, 0.0f, -1.0f);
    }

    // Sets the GL viewport, optionally fitting it to the video's aspect ratio.
    public static void setViewportAspect(boolean preserveAspect, int orientation, int viewportW, int viewportH, int videoW, int videoH) {
        Pair<Point, Point> viewport;
        if (preserveAspect) {
            // Aspects are width over height, so a value above 1 means landscape.
            float videoAspect = ((float) videoW) / ((float) videoH);
            float viewportAspect = ((float) viewportW) / ((float) viewportH);
            int x = 0;
            int y = 0;
            int width = viewportW;
            int height = viewportH;
            // First group: the video is relatively wider than the viewport. With orientation 0 the
            // full width is kept and the height is scaled, centring vertically. Video 1920x1080 in
            // viewport 1080x1920 gives height 1080*1080/1920 = 607 and y = (607-1920)/-2 = 656.
            if (videoAspect > 1.0f && viewportAspect > 1.0f && videoAspect > viewportAspect
                    || videoAspect < 1.0f && viewportAspect < 1.0f && videoAspect > viewportAspect
                    || videoAspect > 1.0f && viewportAspect < 1.0f) {
                if (orientation == 0) {
                    height = videoH * viewportW / videoW;
                    y = (height - viewportH) / -2;
                } else {
                    // Other orientations keep the full height and widen instead, so x goes
                    // negative and the sides fall outside the surface; the same example gives
                    // width 3413 and x = -1166.
                    width = videoW * viewportH / videoH;
                    x = (width - viewportW) / -2;
                }
            } else if (videoAspect > 1.0f && viewportAspect > 1.0f && videoAspect < viewportAspect
                    || videoAspect < 1.0f && viewportAspect < 1.0f && videoAspect < viewportAspect
                    || videoAspect < 1.0f && viewportAspect > 1.0f) {
                // Second group: the video is relatively narrower. Orientations 0 and 2 keep the
                // full height, so video 1080x1920 in viewport 1920x1080 gives width 607 and x =
                // 656; any other orientation fits the width.
                if (orientation != 0 && orientation != 2) {
                    height = videoH * viewportW / videoW;
                    y = (height - viewportH) / -2;
                } else {
                    width = videoW * viewportH / videoH;
                    x = (width - viewportW) / -2;
                }
            } else if (viewportW < viewportH) {
                y = (viewportH - viewportW) / 2;
                height = viewportW;
            } else {
                x = (viewportW - viewportH) / 2;
                width = viewportH;
            }
            viewport = new Pair<>(new Point(x, y), new Point(width, height));
        } else {
            // Without aspect preservation the whole surface is used.
            viewport = new Pair<>(new Point(0, 0), new Point(viewportW, viewportH));
        }
        GLES20.glViewport(viewport.first.x, viewport.first.y,
                viewport.second.x, viewport.second.y);
    }

    public static KeyStore loadKeyStore(InputStream input, String location, String clientId, String path, String name) throws IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        InputStream inputStream = null;
        KeyStore keyStore = null;

        // With neither a stream nor a location, nothing is loaded and null is returned.
        if (input != null || location != null) {
            try {
                // A supplied stream takes precedence over location.
                if (input == null) {
                    inputStream = of.UriSource.of(location).openStream();
                } else {
                    inputStream = input;
                }

                // clientId is passed as the key store type, and path, when non-null, as the
                // provider name.
                keyStore = path != null
                        ? KeyStore.getInstance(clientId, path)
                        : KeyStore.getInstance(clientId);
                // name supplies the password characters; null loads without one.
                keyStore.load(inputStream, name != null ? name.toCharArray() : null);
            } finally {
                // The stream is closed even when the caller supplied it, and even when loading
                // fails.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }

        return keyStore;
    }

    public static Collection loadCrls(String location) throws IOException, CRLException, CertificateException {
        InputStream inputStream = null;
        Collection certificates = null;

        // A null location returns null rather than an empty collection.
        if (location != null) {
            try {
                inputStream = of.UriSource.of(location).openStream();
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                // Every X.509 CRL in the stream is parsed; exceptions propagate after the stream
                // is closed.
                certificates = factory.generateCRLs(inputStream);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }

        return certificates;
    }

    public static byte[] intToBigEndianBytes(int value) {
        byte[] bytes = new byte[4];
        // Fills from the least significant byte, so 0x01020304 becomes {1, 2, 3, 4}. The byte cast
        // keeps the low eight bits, so negative remainders still give the right byte and -2
        // becomes FF FF FF FE.
        bytes[3] = (byte) (value % 256);
        int temp = value >> 8;
        bytes[2] = (byte) (temp % 256);
        temp >>= 8;
        bytes[1] = (byte) (temp % 256);
        bytes[0] = (byte) ((temp >> 8) % 256);
        return bytes;
    }

    // Picks a vendor-specific device id adapter, falling back to generic ones when it is unsupported.
    public static DeviceIdAdapter createRomAdapter(Context context) {
        // Application contexts are kept, others are replaced by their application context, and
        // null stays null.
        if (context != null && !(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // A cached adapter short-circuits all detection.
        if (adapter != null) {
            return adapter;
        } else {
            DeviceIdAdapter chosen = null;

            boolean knownVendor;
            // Detection compares MANUFACTURER and BRAND case-insensitively, plus vendor system
            // properties, in a fixed order, so a device matching several checks gets the first
            // match.
            if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")
                    || Build.BRAND.equalsIgnoreCase("LENOVO")
                    || Build.BRAND.equalsIgnoreCase("ZUK")) {
                knownVendor = true;
            } else {
                knownVendor = false;
            }

            if (knownVendor || (Build.MANUFACTURER.equalsIgnoreCase("MOTOLORA") || Build.BRAND.equalsIgnoreCase("MOTOLORA"))) {
                chosen = new LenovoImpl(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("MEIZU")
                    || Build.BRAND.equalsIgnoreCase("MEIZU")
                    || Build.DISPLAY.toUpperCase().contains("FLYME")) {
                chosen = new MeizuImpl(context);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("NUBIA") || Build.BRAND.equalsIgnoreCase("NUBIA")) {
                chosen = new NubiaImpl(context);
            } else {
                boolean knownVendor1;
                if (Build.MANUFACTURER.equalsIgnoreCase("XIAOMI")
                        || Build.BRAND.equalsIgnoreCase("XIAOMI")
                        || Build.BRAND.equalsIgnoreCase("REDMI")) {
                    knownVendor1 = true;
                } else {
                    knownVendor1 = false;
                }

                if (knownVendor1 || !TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.miui.ui.version.name", ""))
                        || Build.MANUFACTURER.equalsIgnoreCase("BLACKSHARK")
                        || Build.BRAND.equalsIgnoreCase("BLACKSHARK")) {
                    chosen = new XiaomiImpl(context);
                } else if (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG") || Build.BRAND.equalsIgnoreCase("SAMSUNG")) {
                    chosen = new SamsungImpl(context);
                } else if (!Build.MANUFACTURER.equalsIgnoreCase("VIVO")
                        && !Build.BRAND.equalsIgnoreCase("VIVO")
                        && TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.vivo.os.version", ""))) {
                    if (Build.MANUFACTURER.equalsIgnoreCase("ASUS") || Build.BRAND.equalsIgnoreCase("ASUS")) {
                        chosen = new AsusImpl(context);
                    } else if (Build.BRAND.equalsIgnoreCase("HONOR")) {
                        // For this brand the candidate is kept only if supported. Otherwise chosen
                        // stays null, and the brand check below also matches this brand, so its
                        // else branch supplies the adapter.
                        DeviceIdAdapter candidate = new HonorImpl(context);
                        if (candidate.isSupported()) {
                            chosen = candidate;
                        }
                    }

                    // Runs when no earlier branch in this block chose, which includes devices of
                    // none of the listed brands.
                    if (chosen == null) {
                        boolean knownHuaweiLikeBrand;
                        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                                || Build.BRAND.equalsIgnoreCase("HUAWEI")
                                || Build.BRAND.equalsIgnoreCase("HONOR")) {
                            knownHuaweiLikeBrand = true;
                        } else {
                            knownHuaweiLikeBrand = false;
                        }

                        if (!knownHuaweiLikeBrand
                                && TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.build.version.emui", ""))) {
                            boolean knownOppoLikeBrand;
                            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                                    || Build.BRAND.equalsIgnoreCase("OPPO")
                                    || Build.BRAND.equalsIgnoreCase("REALME")
                                    || !TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.build.version.opporom", ""))) {
                                knownOppoLikeBrand = true;
                            } else {
                                knownOppoLikeBrand = false;
                            }

                            // A further brand is folded into the same adapter pair.
                            if (!knownOppoLikeBrand) {
                                if (Build.MANUFACTURER.equalsIgnoreCase("ONEPLUS") || Build.BRAND.equalsIgnoreCase("ONEPLUS")) {
                                    knownOppoLikeBrand = true;
                                } else {
                                    knownOppoLikeBrand = false;
                                }
                            }

                            if (knownOppoLikeBrand) {
                                DeviceIdAdapter candidate = new OppoImpl(context);
                                // An unsupported first adapter is swapped for its secondary
                                // variant with no support check here; the final check below still
                                // applies.
                                chosen = candidate.isSupported() ? candidate : new OppoSecondaryImpl(context);
                            } else {
                                boolean hasCoolpadService;
                                // An installed package decides this adapter. Any lookup failure,
                                // including one caused by a null context, counts as absent.
                                try {
                                    context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
                                    hasCoolpadService = true;
                                } catch (Exception ignored) {
                                    hasCoolpadService = false;
                                }

                                if (hasCoolpadService) {
                                    chosen = new CoolpadImpl(context);
                                } else if (DeviceIdHelper.getSystemProperty("ro.odm.manufacturer", "").equalsIgnoreCase("PRIZE")) {
                                    chosen = new PrizeImpl(context);
                                } else if (!TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.build.freeme.label", ""))) {
                                    chosen = new FreemeImpl(context);
                                } else if (!TextUtils.isEmpty(DeviceIdHelper.getSystemProperty("ro.build.uiversion", ""))) {
                                    // If none of these match, chosen stays null and the generic
                                    // chain below decides.
                                    chosen = new UiVersionImpl(context);
                                }
                            }
                        } else {
                            chosen = new HuaweiImpl(context);
                        }
                    }
                } else {
                    chosen = new VivoImpl(context);
                }
            }

            // The vendor pick is cached first, then replaced when it is null or reports itself
            // unsupported.
            adapter = chosen;
            if (adapter == null || !adapter.isSupported()) {
                // Two generic adapters are tried in order. FallbackImpl is taken without a support
                // check, so adapter is non-null on return.
                DeviceIdAdapter candidate = new GenericImpl(context);
                if (!candidate.isSupported()) {
                    candidate = new SecondaryGenericImpl(context);
                    if (!candidate.isSupported()) {
                        candidate = new FallbackImpl();
                    }
                }

                adapter = candidate;
            }

            return adapter;
        }
    }

    public static boolean isMediaContentUri(Uri uri) {
        // Matches only content URIs whose authority is exactly media; null and other schemes give
        // false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isFiniteDouble(double value) {
        // Math.getExponent returns 1024 for NaN and infinities and at most 1023 for finite values,
        // zero and subnormals included.
        return Math.getExponent(value) <= 1023;
    }

    public static Throwable getRootCause(Throwable throwable) {
        // A null argument throws instead of returning null.
        if (throwable == null) {
            throw new IllegalArgumentException("Cannot unwrap null throwable");
        }

        Throwable result = throwable;
        // Follows getCause to the last link, so A caused by B caused by C returns C, and a
        // throwable without a cause returns itself.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            result = cause;
        }

        return result;
    }

    @Override
    public Object createQueue() {
        // Each call returns a new, empty deque, so callers never share one.
        return new ArrayDeque();
    }
}
