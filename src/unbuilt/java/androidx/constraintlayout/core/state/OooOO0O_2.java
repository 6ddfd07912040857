/*
 * Provides seven shared instances that differ only in a final integer selector, which only
 * fromBundle consults. That method rebuilds one of four types from a Bundle. Selector 1 fills a
 * builder and checks its two time values. Selector 2 rebuilds a window with nested metadata, and
 * selector 5 rebuilds a Cue in which missing keys become sentinel values. Any other selector
 * rebuilds a TrackInfo. OooO0O0 scores a codec by its name and SDK level, while createModules and
 * getInterpolation behave the same for every instance.
 */
package androidx.constraintlayout.core.state;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.o00000_2;

import java.util.regex.Pattern;

import ads.Entry;

import creator.BundleCreator;

import info.TrackInfo;

import module.BundleFactory;
import module.Module;

import reader.ReaderModule;

import text.Cue;

import util.AppConstants;
import util.Checks;

public final class OooOO0O_2
        implements Interpolator, Bundleable.Creator, BundleFactory,
                MediaCodecUtil.OooOO0_2 {

    /**
     * Seven presets with selectors 0 to 6.
     */
    public static final OooOO0O_2 OooO0oo = new OooOO0O_2(0);
    public static final OooOO0O_2 OooO = new OooOO0O_2(1);
    public static final OooOO0O_2 OooOO0 = new OooOO0O_2(2);
    public static final OooOO0O_2 OooOO0O = new OooOO0O_2(3);
    public static final OooOO0O_2 OooOO0o = new OooOO0O_2(4);
    public static final OooOO0O_2 OooOOO0 = new OooOO0O_2(5);
    public static final OooOO0O_2 OooOOO = new OooOO0O_2(6);

    // Selects which behaviour this shared instance provides.
    public final int OooO0oO;

    public OooOO0O_2(int variantId) {
        this.OooO0oO = variantId;
    }

    /**
     * Scores a MediaCodecInfo by name. Names starting with "OMX.google" or "c2.android" score 1.
     * "OMX.MTK.AUDIO.DECODER.RAW" scores -1 only when SDK_INT is below 26. Everything else scores
     * 0. For example, that MTK name scores -1 on SDK 25 and 0 on SDK 26.
     */
    @Override
    public final int OooO0O0(Object arg0) {

        Pattern codecPrefixPattern = MediaCodecUtil.OooO00o;

        String mediaCodecInfoName = ((MediaCodecInfo) arg0).name;

        // The prefix test runs before the SDK test, so a matching prefix scores 1 on any SDK
        // level.
        if (!mediaCodecInfoName.startsWith("OMX.google") && !mediaCodecInfoName.startsWith("c2.android")) {
            if (AppConstants.SDK_INT >= 26 || !mediaCodecInfoName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return 0;
            }
            return -1;
        }
        return 1;
    }

    @Override
    public final Module[] createModules() {
        // Each call returns a new array with one ReaderModule(0), whatever the selector.
        return new Module[]{new ReaderModule(0)};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        // Selectors 1, 2 and 5 have their own cases; 0, 3, 4, 6 and any other value decode a
        // TrackInfo.
        switch (this.OooO0oO) {
            case 1:
                Bundleable.Creator<com.google.android.exoplayer2.o00O0O_2.OooO0o_2> creator =
                        com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooOO0o;

                com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o_2 builder =
                        new com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o_2();

                String stKey = com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o(0);
                // An absent key reads as 0; a negative stored value is rejected by
                // Checks.checkArgument.
                long stValue = bundle.getLong(stKey, 0L);
                Checks.checkArgument(stValue >= 0);
                builder.OooO00o = stValue;

                String enKey = com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o(1);
                // Long.MIN_VALUE is the absent default and is exempt from the non-negative rule:
                // -5 is rejected, but Long.MIN_VALUE passes.
                long enValue = bundle.getLong(enKey, Long.MIN_VALUE);
                Checks.checkArgument((enValue == Long.MIN_VALUE || enValue >= 0));
                builder.OooO0O0 = enValue;

                String rdfKey = com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o(2);
                // The three flags read as false when their keys are missing.
                boolean rdfValue = bundle.getBoolean(rdfKey, false);
                builder.OooO0OO = rdfValue;

                String rtsKey = com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o(3);
                boolean rtsValue = bundle.getBoolean(rtsKey, false);
                builder.OooO0Oo = rtsValue;

                String durKey = com.google.android.exoplayer2.o00O0O_2.OooO0OO_2.OooO00o(4);
                boolean durValue = bundle.getBoolean(durKey, false);
                builder.OooO0o0 = durValue;

                // All five builder fields are set before OooO00o produces the result.
                return builder.OooO00o();

            case 2:
                String periodIndexKey = o00000_2.OooO0O0_2.OooO0o(0);
                int periodIndexValue = bundle.getInt(periodIndexKey, 0);

                String durationUsKey = o00000_2.OooO0O0_2.OooO0o(1);
                // An absent duration reads as -9223372036854775807, one above Long.MIN_VALUE.
                long durationUsValue = bundle.getLong(durationUsKey, -9223372036854775807L);

                String defaultPositionUsKey = o00000_2.OooO0O0_2.OooO0o(2);
                long defaultPositionUsValue = bundle.getLong(defaultPositionUsKey, 0L);

                String isSeekableKey = o00000_2.OooO0O0_2.OooO0o(3);
                // With no default given, Bundle.getBoolean returns false for a missing key.
                boolean isSeekableValue = bundle.getBoolean(isSeekableKey);

                String mKey = o00000_2.OooO0O0_2.OooO0o(4);
                Bundle mBundle = bundle.getBundle(mKey);
                // The nested bundle is decoded through Entry.CREATOR, and Entry.EMPTY is used when
                // it is absent.
                Entry mediaMetadataEntry = mBundle != null
                        ? (Entry) ((BundleCreator) Entry.CREATOR).fromBundle(mBundle)
                        : Entry.EMPTY;

                o00000_2.OooO0O0_2 window = new o00000_2.OooO0O0_2();
                // The window is filled through OooO0oO with the five decoded values; its first two
                // arguments are null.
                window.OooO0oO(null, null, periodIndexValue, durationUsValue, defaultPositionUsValue,
                    mediaMetadataEntry, isSeekableValue);

                return window;

            case 5:
                String textKey = Cue.keyFor(0);
                CharSequence textValue = bundle.getCharSequence(textKey);

                String textAlignmentKey = Cue.keyFor(1);
                // Missing alignment or bitmap keys give null from the Bundle getters.
                Layout.Alignment textAlignmentValue = (Layout.Alignment) bundle.getSerializable(textAlignmentKey);

                String multiRowAlignmentKey = Cue.keyFor(2);
                Layout.Alignment multiRowAlignmentValue = (Layout.Alignment) bundle.getSerializable(multiRowAlignmentKey);

                String bitmapKey = Cue.keyFor(3);
                Bitmap bitmapValue = (Bitmap) bundle.getParcelable(bitmapKey);

                String lineKey = Cue.keyFor(4);
                String lineTypeKey = Cue.keyFor(5);
                // -3.4028235E+38f equals -Float.MAX_VALUE and is used for unset float fields, with
                // Integer.MIN_VALUE for unset int fields.
                float linePositionKey = -3.4028235E+38f;
                int lineTypeValue = Integer.MIN_VALUE;
                // Line value and line type are read only as a pair: a bundle with key 4 but not
                // key 5 leaves both at their sentinels.
                if (bundle.containsKey(lineKey) && bundle.containsKey(lineTypeKey)) {
                    linePositionKey = bundle.getFloat(lineKey);
                    lineTypeValue = bundle.getInt(lineTypeKey);

                }

                String lineAnchorKey = Cue.keyFor(6);
                int lineAnchorValue = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;

                String positionKey = Cue.keyFor(7);
                float positionValue = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E+38f;

                String positionAnchorKey = Cue.keyFor(8);
                int positionAnchorValue = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;

                String textSizePositionTypeKey = Cue.keyFor(10);
                String textSizeKey = Cue.keyFor(9);

                float textSizePositionTypeValue = -3.4028235E+38f;
                int textSizeValue = Integer.MIN_VALUE;
                // The float from key 10 and the int from key 9 likewise need both keys present, or
                // both stay at their sentinels.
                if (bundle.containsKey(textSizePositionTypeKey) && bundle.containsKey(textSizeKey)) {
                    textSizePositionTypeValue = bundle.getFloat(textSizePositionTypeKey);
                    textSizeValue = bundle.getInt(textSizeKey);
                }

                String sizeKey = Cue.keyFor(11);
                float sizeValue = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E+38f;

                String bitmapHeightKey = Cue.keyFor(12);
                float bitmapHeightValue = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E+38f;

                // A missing window colour falls back to opaque black and leaves the colour unset.
                String windowColorKey = Cue.keyFor(13);
                boolean hasWindowColor = true;
                int windowColorValue;
                if (bundle.containsKey(windowColorKey)) {
                    windowColorValue = bundle.getInt(windowColorKey);
                } else {
                    windowColorValue = -16777216;
                    hasWindowColor = false;
                }

                String windowColorSetKey = Cue.keyFor(14);
                // The flag is true only if key 14 holds true and key 13 is present; a true flag
                // with no stored colour yields false.
                boolean windowColorSetValue = bundle.getBoolean(windowColorSetKey, false) ? hasWindowColor : false;

                String verticalTypeKey = Cue.keyFor(15);
                int verticalTypeValue = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;

                String shearDegreesKey = Cue.keyFor(16);
                // Unlike the other optional floats, a missing shear falls back to 0 rather than
                // the sentinel.
                float shearDegreesValue = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0f;

                return new Cue(textValue, textAlignmentValue, multiRowAlignmentValue, bitmapValue, linePositionKey,
                        lineTypeValue, lineAnchorValue, positionValue, positionAnchorValue, textSizeValue,
                        textSizePositionTypeValue, sizeValue, bitmapHeightValue, windowColorSetValue,
                        windowColorValue, verticalTypeValue, shearDegreesValue, null);

            default:
                String typeKey = TrackInfo.keyFor(0);
                // The three ints default to -1 when absent, and a missing byte array gives null.
                int typeValue = bundle.getInt(typeKey, -1);

                String formatIndexKey = TrackInfo.keyFor(1);
                int formatIndexValue = bundle.getInt(formatIndexKey, -1);

                String representationIndexKey = TrackInfo.keyFor(2);
                int representationIndexValue = bundle.getInt(representationIndexKey, -1);

                String dataKey = TrackInfo.keyFor(3);
                byte[] dataValue = bundle.getByteArray(dataKey);

                return new TrackInfo(typeValue, formatIndexValue, representationIndexValue, dataValue);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Every instance delegates to Transition.OooO0OO, whatever its selector.
        return Transition.OooO0OO(f);
    }
}
