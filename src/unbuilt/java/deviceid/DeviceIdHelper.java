/*
 * Bundles unrelated static utilities with three small interface implementations. encryptAes and
 * decryptAes share one key from KeyDerivation and one IV from getAesIv, and they exchange data as
 * uppercase hex. saveTradeToken relies on parseTradeToken to pull a token out of a
 * semicolon-separated result string before storing it in PrefStore. The remaining helpers stand
 * alone: loading a class through several loaders, sniffing an MP4 stream, extracting a zip
 * archive, reading a system property and comparing values. As an IdProvider it reads an identifier
 * from a content provider, as a LoggerFactory it returns a no-op logger, and as a BoxParser it
 * creates insertion-ordered sets.
 */
package deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.common.collect.NaturalOrdering;
import com.google.common.collect.SortedIterable;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.SortedSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.ByteTransformer;
import crypto.KeyDerivation;

import app.util.PrefStore;

import report.CrashReporter;

import extractor.ExtractorInput;

import parsing.ByteCursor;

import factory.BoxParser;
import factory.Config;

import logging.Logger;
import logging.LoggerFactory;

import vendor.IdProvider;

import app.crash.StatsReporter;

import app.stat.StatReporter;

import text.TextHelper;

import org.slf4j.helpers.NOPLogger;

public class DeviceIdHelper implements IdProvider, BoxParser, LoggerFactory {

    /**
     * Public and non-final, so these endpoint settings are shared mutable state for every user of
     * the class.
     */
    public static int port = 443;
    public static String scheme = "https";
    public static String host = "app-api.example";

    /**
     * Both start as empty strings rather than null and are shared across all threads and
     * instances.
     */
    public static String cachedOaid = "";
    public static String cachedAdid = "";

    /** Compatible ftyp brands: isom, iso2-iso6, iso8, avc1, hvc1, hev1, av01, mp41, mp42, 3g2a, 3g2b, 3gr6,
     * 3gs6, 3ge6, 3gg6, 'M4V ', 'M4A ', 'f4v ', kddi, M4VP, 'qt  ', MSNV, dby1, isml, piff. */
    public static final int[] allowedBoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789,
            1769172790, 1769172792, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938,
            862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144,
            1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    public DeviceIdHelper() {
    }

    /**
     * The Config argument is accepted but not stored, so both constructors build identical
     * stateless objects.
     */
    public DeviceIdHelper(Config config) {
    }

    /**
     * Encrypts the platform-default-charset bytes of str with AES/CBC/PKCS5Padding, then
     * hex-encodes the ciphertext. Any exception, including one from a null str, is swallowed and
     * yields null. For example, a 5-byte input pads to one 16-byte block and produces 32 hex
     * characters.
     */
    public static String encryptAes(String str) {
        byte[] data;
        byte[] resultBytes = null;
        try {
            byte[] encodeBytes = KeyDerivation.derive(new byte[]{});
            data = str.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(encodeBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec usDiacritic = new IvParameterSpec(getAesIv());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, usDiacritic);
            resultBytes = cipher.doFinal(data);
        } catch (Exception e) {
        }
        if (resultBytes != null) {
            int i = 0;
            // The capacity is exact because each byte becomes two characters.
            StringBuffer stringBuffer = new StringBuffer(resultBytes.length * 2);
            while (i < resultBytes.length) {
                // The mask is needed because a byte is sign-extended before the shift. For 0xA3
                // (-93), the shift gives -6 and & 15 gives 10, so 'A' is written; the next line
                // writes '3'.
                stringBuffer.append("0123456789ABCDEF".charAt((resultBytes[i] >> 4) & 15));
                stringBuffer.append("0123456789ABCDEF".charAt(resultBytes[i] & 15));
                i++;
            }
            return stringBuffer.toString();
        }
        return null;
    }

    /**
     * Logs only whether a token was found, never the token itself. A null or empty parse leaves
     * any previously stored pref_trade_token unchanged. Every Throwable is reported to both
     * reporters and then swallowed, so callers never see an exception.
     */
    public static void saveTradeToken(StatsReporter reporter, Context context, String str) {
        try {
            String token = parseTradeToken(str);
            CrashReporter.log("", "trade token received: " + !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                PrefStore.putString(reporter, context, "pref_trade_token", token);
            }
        } catch (Throwable th) {
            StatReporter.reportError(reporter, "", "SaveTradeTokenError", th);
            CrashReporter.logError(th);
        }
    }

    /**
     * Inverse of encryptAes: reads pairs of hex digits into bytes and decrypts them with the same
     * key and IV. An odd trailing character is ignored. Non-hex input, bad padding or a null str
     * all return null. For example, "A3" parses to 163, and byteValue turns that into -93.
     */
    public static String decryptAes(String str) {
        try {
            byte[] key = KeyDerivation.derive(new byte[]{});
            int length = str.length() / 2;
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = Integer.valueOf(str.substring(i2, i2 + 2), 16).byteValue();
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(getAesIv()));
            // Uses the platform default charset, matching the getBytes call in encryptAes.
            return new String(cipher.doFinal(bArr));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true only when the iterable declares a sort order equal to comparator. A SortedSet
     * with a null comparator counts as natural ordering, and any iterable that is not sorted gives
     * false. Null arguments throw NullPointerException.
     */
    public static boolean comparatorsEqual(Comparator<?> comparator, Iterable<?> iterable) {
        Comparator<?> comparator2;
        Objects.requireNonNull(comparator);
        Objects.requireNonNull(iterable);
        if (iterable instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) iterable;
            comparator2 = sortedSet.comparator();
            if (comparator2 == null) {
                comparator2 = NaturalOrdering.INSTANCE;
            }
        } else if (iterable instanceof SortedIterable) {
            comparator2 = ((SortedIterable) iterable).comparator();
        } else {
            return false;
        }
        return comparator.equals(comparator2);
    }

    /**
     * Tries three loaders in turn: the thread context loader, the loader of cls, and finally
     * Class.forName, which resolves through the loader that defined DeviceIdHelper, the one
     * checked at that step. If every attempt fails, the first ClassNotFoundException is rethrown
     * unchecked.
     */
    public static Class<?> loadClassSafely(Class<?> cls, String str) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        ClassNotFoundException classNotFoundException = null;
        Class<?> cls2 = null;
        HashSet<ClassLoader> hashSet = new HashSet<>();
        // Each loader is tried once; a loader already tried is skipped.
        if (cls2 == null && classLoader != null && hashSet.add(classLoader)) {
            try {
                cls2 = classLoader.loadClass(str);
            } catch (ClassNotFoundException e) {
                // Only the first failure is kept, so the rethrown exception comes from the
                // earliest loader that was tried.
                if (classNotFoundException == null) {
                    classNotFoundException = e;
                }
            }
        }
        ClassLoader classLoader2 = cls.getClassLoader();
        if (cls2 == null && classLoader2 != null && hashSet.add(classLoader2)) {
            try {
                cls2 = classLoader2.loadClass(str);
            } catch (ClassNotFoundException e2) {
                if (classNotFoundException == null) {
                    classNotFoundException = e2;
                }
            }
        }
        ClassLoader classLoader3 = DeviceIdHelper.class.getClassLoader();
        if (cls2 == null && classLoader3 != null && hashSet.add(classLoader3)) {
            try {
                cls2 = Class.forName(str);
            } catch (ClassNotFoundException e3) {
                if (classNotFoundException == null) {
                    classNotFoundException = e3;
                }
            }
        }
        if (cls2 != null) {
            return cls2;
        }
        // sneakyThrow rethrows the original checked exception. Writing this as a throw statement
        // means the method needs no return after it.
        throw DeviceIdHelper.<RuntimeException>sneakyThrow(classNotFoundException);
    }

    /**
     * Sniffs an ISO base media stream. {@code fragmented} is whether a fragmented file is expected,
     * {@code acceptHeic} whether the 'heic' brand counts as compatible.
     */
    public static boolean isSupportedMp4(ExtractorInput extractorInput, boolean fragmented, boolean acceptHeic) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        long length = extractorInput.getLength();
        // The scan limit is at most 4096 bytes, or the whole input when it is shorter. An unknown
        // length (-1) also uses 4096, and a length of 1000 gives 1000.
        int i = (length == -1 || length > 4096) ? 4096 : (int) length;
        ByteCursor cursor = new ByteCursor(64);
        boolean isFragmented = false;
        boolean brandsFound = false;
        int position = 0;
        while (true) {
            if (position >= i) {
                break;
            }
            // A box header is a 32-bit size followed by a 32-bit type, giving 8 bytes.
            int offset = 8;
            cursor.reset(8);
            // With allowEndOfInput set to true, reaching end of input returns false here instead
            // of throwing, and the scan stops with whatever was found so far.
            if (!extractorInput.peekFully(cursor.data, 0, 8, true)) {
                break;
            }
            long atomSize = cursor.readUnsignedInt();
            int atomType = cursor.readInt();
            // A size of 1 means a 64-bit size follows the type, which makes the header 16 bytes.
            if (atomSize == 1) {
                extractorInput.peekFully(cursor.data, 8, 8);
                cursor.setLimit(16);
                atomSize = cursor.readUnsignedLongToLong();
                offset = 16;
            } else if (atomSize == 0) {
                long inputLength = extractorInput.getLength();
                if (inputLength != -1) {
                    atomSize = (inputLength - extractorInput.getPeekPosition()) + 8;
                }
            }
            // A size smaller than the box's own header is malformed, so the stream is rejected.
            if (atomSize < offset) {
                return false;
            }
            position += offset;
            // 'moov'
            if (atomType == 1836019574) {
                // moov's payload is not skipped; instead the limit grows by its size, so its child
                // boxes are read as the next headers. For example, a limit of 4096 and a 2000-byte
                // moov give 6096, capped at the input length.
                i += (int) atomSize;
                if (length != -1 && i > length) {
                    i = (int) length;
                }
            } else {
                // 'moof' or 'mvex'
                if (atomType == 1836019558 || atomType == 1836475768) {
                    isFragmented = true;
                    break;
                }
                // A box reaching past the scan limit ends the scan without reading its payload.
                if (position + atomSize - offset >= i) {
                    break;
                }
                int i2 = (int) (atomSize - offset);
                position += i2;
                // 'ftyp'
                if (atomType == 1718909296) {
                    // ftyp needs at least a major brand and a minor version.
                    if (i2 < 8) {
                        return false;
                    }
                    cursor.reset(i2);
                    extractorInput.peekFully(cursor.data, 0, i2);
                    // The payload is read as 4-byte words: word 0 is the major brand, word 1 the
                    // minor version, and the rest are compatible brands. Any trailing 1 to 3 bytes
                    // are ignored.
                    int i3 = i2 / 4;
                    for (int i4 = 0; i4 < i3; i4++) {
                        if (i4 == 1) {
                            // Skip the minor version.
                            cursor.skipBytes(4);
                        } else {
                            int brand = cursor.readInt();
                            // '3gp*' brands, or 'heic' when allowed.
                            boolean compatible = (brand >>> 8) == 3368816 || (brand == 1751476579 && acceptHeic);
                            for (int i5 : allowedBoxTypes) {
                                if (i5 == brand) {
                                    compatible = true;
                                    break;
                                }
                            }
                            if (compatible) {
                                brandsFound = true;
                                // One compatible brand is enough, so the brand loop stops here.
                                break;
                            }
                        }
                    }
                    // An ftyp box with no compatible brand rejects the stream immediately.
                    if (!brandsFound) {
                        return false;
                    }
                } else if (i2 != 0) {
                    // Any other box is skipped by moving the peek position past its payload.
                    extractorInput.advancePeekPosition(i2);
                }
            }
        }
        // A moof or mvex box seen before ftyp leaves brandsFound false. A fragmented stream
        // checked with fragmented false also fails here.
        if (!brandsFound || fragmented != isFragmented) {
            return false;
        }
        return true;
    }

    /**
     * Creates destDir if needed, then writes each entry beneath it. An entry that resolves outside
     * destDir throws IOException and stops extraction, leaving files already written in place.
     * Both streams are closed in finally blocks, the zip stream first.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File file = new File(destDir);
        if (file.exists() || file.mkdirs()) {
            FileInputStream fileInputStream = new FileInputStream(zipPath);
            try {
                ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
                try {
                    ZipEntry nextEntry;
                    while ((nextEntry = zipInputStream.getNextEntry()) != null) {
                        File file2 = new File(file, nextEntry.getName());
                        // The separator suffix stops a sibling such as dest2 from passing as a
                        // prefix of dest. An entry that resolves to destDir itself is rejected as
                        // well.
                        if (file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                            if (nextEntry.isDirectory()) {
                                if (!file2.isDirectory() && !file2.mkdirs()) {
                                    throw new IOException("Failed to create directory: " + file2.getAbsolutePath());
                                }
                            } else {
                                File parentFile = file2.getParentFile();
                                // parentFile is never null here, because the check above places
                                // file2 strictly under file.
                                if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                                    throw new IOException("Failed to create parent directory: " + parentFile.getAbsolutePath());
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                try {
                                    byte[] bArr = new byte[1024];
                                    while (true) {
                                        int read = zipInputStream.read(bArr);
                                        // read returns -1 at the end of the current entry, so each
                                        // entry is copied in 1 KB chunks.
                                        if (read <= 0) {
                                            break;
                                        }
                                        fileOutputStream.write(bArr, 0, read);
                                    }
                                } finally {
                                    fileOutputStream.close();
                                }
                            }
                            zipInputStream.closeEntry();
                        } else {
                            throw new IOException("Zip entry is trying to escape the target directory: " + nextEntry.getName());
                        }
                    }
                } finally {
                    zipInputStream.close();
                }
            } finally {
                fileInputStream.close();
            }
        } else {
            throw new IOException(TextHelper.concatStrings("Failed to create destination directory: ", destDir));
        }
    }

    /**
     * Scans semicolon-separated parts for one shaped like result={...} and splits its body on '&'.
     * From the first trade_token field it returns the value, stripping surrounding quotes when
     * present. A later matching part overwrites an earlier token. For example,
     * a=1;result={x=2&trade_token="abc"} gives abc.
     */
    public static String parseTradeToken(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String token = null;
        for (String part : result.split(";")) {
            if (part.startsWith("result={") && part.endsWith("}")) {
                // The 8 skips the characters of "result={", and the - 1 drops the closing brace.
                for (String field : part.substring(8, part.length() - 1).split("&")) {
                    if (field.startsWith("trade_token=\"") && field.endsWith("\"")) {
                        // 13 is the length of trade_token=" and the - 1 drops the closing quote;
                        // 12 in the unquoted case skips trade_token=.
                        token = field.substring(13, field.length() - 1);
                        break;
                    }
                    if (field.startsWith("trade_token=")) {
                        token = field.substring(12);
                        break;
                    }
                }
            }
        }
        return token;
    }

    /**
     * Returns the named column from the first row of the provider's result, or null when there is
     * no cursor or no row. The cursor is closed before returning.
     */
    @Override
    public String getIdentifier(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        String oaid = null;
        if (query != null) {
            if (query.moveToNext()) {
                oaid = query.getString(query.getColumnIndex("device_ids_grndid"));
            }
            query.close();
        }
        return oaid;
    }

    /**
     * The name is ignored; every call returns the same shared no-op logger.
     */
    @Override
    public Logger getLogger(String str) {
        return NOPLogger.NOP_LOGGER;
    }

    /**
     * Each call returns a new set that keeps insertion order.
     */
    @Override
    public Object newOrderedSet() {
        return new LinkedHashSet<>();
    }

    /**
     * Builds the IV from KeyDerivation applied to ByteTransformer output. On any exception it
     * returns a new 16-byte array instead, so both AES methods still get an IV of AES block size.
     */
    public static byte[] getAesIv() {
        try {
            return KeyDerivation.derive(ByteTransformer.decode("".getBytes("UTF-8"), 2));
        } catch (Exception e) {
            return new byte[16];
        }
    }

    /**
     * Calls android.os.SystemProperties.get(key, default) through reflection. Because get is
     * static, the receiver passed to invoke is ignored. On any failure the result is "", not
     * defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            value = (String) cls.getMethod("get", String.class, String.class).invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.toString();
        }
        return value == null ? "" : value;
    }

    public static int compareBooleans(boolean a, boolean b) {
        // Orders false before true: (true, false) gives 1, and (false, true) gives -1.
        return a == b ? 0 : a ? 1 : -1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged and no
        // RuntimeException is ever returned.
        throw (T) throwable;
    }
}
