/*
 * Gathers several unrelated single-method callbacks into one class with no fields, so that each
 * shared instance can be passed wherever one of the implemented interfaces is expected. It builds
 * a transport-stream extractor set, rebuilds a track-group record from a Bundle, filters ID3
 * frames by their four id bytes, forwards a consumed object, yields a contended SQLite database,
 * ignores device-info strings and delegates interpolation to Transition. Because no method reads
 * or writes fields, every result depends only on the arguments.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.anythink.core.api.DeviceInfoCallback;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.o00000O0_2;

import java.util.Objects;

import base.MoreObjects;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import id3.Id3Decoder;

import mp3.Mp3Extractor;

import source.TrackGroup;

import ts.TsExtractor;

import util.BundleUtil;
import util.Consumer;

public final class OooO0O0_2 implements Interpolator, Function, DeviceInfoCallback,
        Bundleable.Creator, Consumer, Id3Decoder.FramePredicate, ExtractorsFactory {
    public static final OooO0O0_2 OooO0oO = new OooO0O0_2();
    public static final OooO0O0_2 OooO0oo = new OooO0O0_2();
    public static final OooO0O0_2 OooO = new OooO0O0_2();
    public static final OooO0O0_2 OooOO0 = new OooO0O0_2();
    public static final OooO0O0_2 OooOO0O = new OooO0O0_2();
    public static final OooO0O0_2 OooOO0o = new OooO0O0_2();
    public static final OooO0O0_2 OooOOO0 = new OooO0O0_2();

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new one-element array holding a fresh TsExtractor, so callers never
        // share extractor state.
        return new Extractor[]{new TsExtractor(1, 0, 112800)};
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Bundleable.Creator<o00000O0_2.OooO00o_2> creator = o00000O0_2.OooO00o_2.OooOO0O;
        TrackGroup trackGroup = BundleUtil.fromNullableBundle(TrackGroup.CREATOR,
                bundle.getBundle(o00000O0_2.OooO00o_2.OooO00o(0)));
        // A null trackGroup throws NullPointerException here, before any default array is sized
        // from its length.
        Objects.requireNonNull(trackGroup);
        // Absent keys give arrays of length trackGroup.length, all zeros or all false, and a track
        // type of -1; for a group of 3 tracks with no other keys, the record holds {0,0,0}, -1 and
        // {false,false,false}.
        int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(o00000O0_2.OooO00o_2.OooO00o(1)),
                new int[trackGroup.length]);
        int trackType = bundle.getInt(o00000O0_2.OooO00o_2.OooO00o(2), -1);
        boolean[] tracksSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(o00000O0_2.OooO00o_2.OooO00o(3)),
                new boolean[trackGroup.length]);
        return new o00000O0_2.OooO00o_2(trackGroup, trackSupport, trackType, tracksSelected);
    }

    // Matches the COMM and MLLT frame ids ('C','O','M','M' / 'M','L','L','T'); any fourth id for version 2
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        Id3Decoder.FramePredicate predicate = Mp3Extractor.REQUIRED_ID3_FRAME_PREDICATE;
        // Because && binds tighter than ||, each id pattern is tested as a whole. Example: ids
        // 67,79,77,0 pass under major version 2 but fail under version 3, where the fourth id must
        // be 77.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void accept(Object o) {
        ((com.google.android.exoplayer2.drm.OooO0OO_2.OooO00o_2) o).OooO0O0();
    }

    @Override
    public Object apply(Object o) {
        return ((SupportSQLiteDatabase) o).yieldIfContendedSafely();
    }

    @Override
    public void deviceInfo(String s) {}

    @Override
    public float getInterpolation(float f) {
        return Transition.OooO0O0(f);
    }
}
