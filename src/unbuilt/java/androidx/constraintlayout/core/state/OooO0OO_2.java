/*
 * Provides eight shared instances that differ only in the int given to the constructor, and that
 * int matters only in fromBundle. There it picks which record is rebuilt from a Bundle: 2 gives a
 * five-value configuration record, 3 gives a populated window, and any other value gives
 * AudioAttributes. The remaining methods ignore the int: they rank codecs by name, create a basic
 * extractor, read a database page size, delegate interpolation to Transition and forward release
 * to a static call.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.room.OooOOO_2;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.o00000_2;

import java.util.regex.Pattern;

import audio.AudioAttributes;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import ts.BasicExtractor;

public final class OooO0OO_2 implements Interpolator, Function, Bundleable.Creator,
        com.google.android.exoplayer2.drm.OooO0o_2.OooO0O0_2, ExtractorsFactory, MediaCodecUtil.ScoreProvider {
    public static final OooO0OO_2 OooO0oo = new OooO0OO_2(0);
    public static final OooO0OO_2 OooO = new OooO0OO_2(1);
    public static final OooO0OO_2 OooOO0 = new OooO0OO_2(2);
    public static final OooO0OO_2 OooOO0O = new OooO0OO_2(3);
    public static final OooO0OO_2 OooOO0o = new OooO0OO_2(4);
    public static final OooO0OO_2 OooOOO0 = new OooO0OO_2(5);
    public static final OooO0OO_2 OooOOO = new OooO0OO_2(6);
    public static final OooO0OO_2 OooOOOO = new OooO0OO_2(7);
    /**
     * Selector read by fromBundle; it is fixed at construction and never changed.
     */
    public final int OooO0oO;

    public OooO0OO_2(int i) {
        OooO0oO = i;
    }

    @Override
    public int getScore(Object o) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        Pattern pattern = MediaCodecUtil.OooO00o;
        // Codecs whose name begins with OMX.google score 1 and all others score 0, so for example
        // OMX.google.aac.decoder outranks a codec whose name has any other prefix.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh BasicExtractor.
        return new Extractor[]{new BasicExtractor()};
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        int type = OooO0oO;
        int defaultCapturePolicy = 1;
        int defaultFlags = 0;
        switch (type) {
            case 2:
                // When their keys are absent, the three longs default to -9223372036854775807 (one
                // above Long.MIN_VALUE) and the two floats to -3.4028235E38 (the negative of
                // Float.MAX_VALUE). An empty bundle therefore yields a record holding only these
                // defaults.
                return new com.google.android.exoplayer2.o00O0O_2.OooOO0_2(bundle.getLong(com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooO00o(0),
                        -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooO00o(1),
                        -9223372036854775807L),
                        bundle.getLong(com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooO00o(2),
                        -9223372036854775807L),
                        bundle.getFloat(com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooO00o(3), -3.4028235E38F),
                        bundle.getFloat(com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooO00o(4), -3.4028235E38F));
            case 3:
                {
                    Bundle mediaItemBundle = bundle.getBundle(o00000_2.OooO0o_2.OooO0Oo(1));
                    // The nested media item is decoded only when its bundle exists; otherwise null
                    // is handed to the window.
                    com.google.android.exoplayer2.o00O0O_2 mediaItem = mediaItemBundle != null
                            ? (com.google.android.exoplayer2.o00O0O_2) ((OooOOO_2) com.google.android.exoplayer2.o00O0O_2.OooOOO0)
                            .fromBundle(mediaItemBundle) : null;
                    long presentationStartTimeMs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(2), -9223372036854775807L);
                    long windowStartTimeMs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(3), -9223372036854775807L);
                    long elapsedRealtimeEpochOffsetMs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(4), -9223372036854775807L);
                    boolean isSeekable = bundle.getBoolean(o00000_2.OooO0o_2.OooO0Oo(5), false);
                    boolean isDynamic = bundle.getBoolean(o00000_2.OooO0o_2.OooO0Oo(6), false);
                    Bundle liveConfigurationBundle = bundle.getBundle(o00000_2.OooO0o_2.OooO0Oo(7));
                    // The live configuration is decoded by casting the shared creator to this
                    // class, so this class's own fromBundle runs again on the nested bundle, and
                    // the branch it takes depends on that instance's selector.
                    com.google.android.exoplayer2.o00O0O_2.OooOO0_2 liveConfiguration = liveConfigurationBundle != null
                            ? (com.google.android.exoplayer2.o00O0O_2.OooOO0_2) ((OooO0OO_2) com.google.android.exoplayer2.o00O0O_2.OooOO0_2.OooOOO0)
                            .fromBundle(liveConfigurationBundle) : null;
                    boolean isPlaceholder = bundle.getBoolean(o00000_2.OooO0o_2.OooO0Oo(8), false);
                    // Missing keys give 0 for the default position, both period indices and the
                    // first-period offset, false for both flags, and -9223372036854775807 for the
                    // remaining times.
                    long defaultPositionUs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(9), 0L);
                    long durationUs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(10), -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(o00000_2.OooO0o_2.OooO0Oo(11), 0);
                    int lastPeriodIndex = bundle.getInt(o00000_2.OooO0o_2.OooO0Oo(12), 0);
                    long positionInFirstPeriodUs = bundle.getLong(o00000_2.OooO0o_2.OooO0Oo(13), 0L);
                    o00000_2.OooO0o_2 window;
                    o00000_2.OooO0o_2 result = window = new o00000_2.OooO0o_2();
                    // The third argument is passed as null, and isPlaceholder is not among the
                    // arguments, so it is assigned to the field afterwards.
                    window.OooO0o0(o00000_2.OooO0o_2.OooOoO0, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                            elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs,
                            durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                    result.OooOOo = isPlaceholder;
                    return result;
                }
            default:
                {
                    // Each key is checked with containsKey because Bundle.getInt returns 0 for a
                    // missing key, which would be wrong for usage and capture policy, whose
                    // defaults are 1. An empty bundle yields contentType 0, flags 0, usage 1 and
                    // capture policy 1.
                    int contentType = bundle.containsKey(AudioAttributes.keyForField(0)) ? bundle.getInt(AudioAttributes.keyForField(0)) : 0;
                    int flags = bundle.containsKey(AudioAttributes.keyForField(1)) ? bundle.getInt(AudioAttributes.keyForField(1)) : defaultFlags;
                    int usage = bundle.containsKey(AudioAttributes.keyForField(2)) ? bundle.getInt(AudioAttributes.keyForField(2)) : 1;
                    int allowedCapturePolicy = bundle.containsKey(AudioAttributes.keyForField(3)) ? bundle.getInt(AudioAttributes.keyForField(3)) : defaultCapturePolicy;
                    return new AudioAttributes(contentType, flags, usage, allowedCapturePolicy, null);
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // The long page size is boxed to Long to satisfy the Object return type.
        return ((SupportSQLiteDatabase) o).getPageSize();
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.OooO0Oo(f);
    }

    @Override
    public void release() {
        com.google.android.exoplayer2.drm.OooO0o_2.OooO0O0_2.OooO00o();
    }
}
