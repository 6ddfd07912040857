/*
 * Shares a few stateless singletons whose only field, a final integer selector, picks what each
 * interface method does. For selectors 3 and 4, fromBundle rebuilds a playback exception. For all
 * other selectors it rebuilds a Tracks object by pairing each decoded entry with its track group
 * in a flat key/value array. The apply method reads either the version or the path of a
 * SupportSQLiteDatabase. Module creation, the callback and interpolation each delegate to one
 * other type, and only createModules and apply look at the selector.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.o0O0O0O_2;
import com.google.common.collect.o0OOO0o_2;

import java.util.Arrays;
import java.util.List;

import decoder.DecoderModule;

import media.TrackGroup;

import module.BundleFactory;
import module.Module;

import playback.Tracks;

import util.Bundles;
import util.Callback;

public final class OooO0o_2
        implements Interpolator, Function, Bundleable.Creator, BundleFactory, Callback {

    /**
     * Nine preset instances with selectors 0 to 8; the selector is their only state and is final,
     * so one instance can be reused by any number of callers.
     */
    public static final OooO0o_2 OooO0oo = new OooO0o_2(0);
    public static final OooO0o_2 OooO = new OooO0o_2(1);
    public static final OooO0o_2 OooOO0 = new OooO0o_2(2);
    public static final OooO0o_2 OooOO0O = new OooO0o_2(3);
    public static final OooO0o_2 OooOO0o = new OooO0o_2(4);
    public static final OooO0o_2 OooOOO0 = new OooO0o_2(5);
    public static final OooO0o_2 OooOOO = new OooO0o_2(6);
    public static final OooO0o_2 OooOOOO = new OooO0o_2(7);
    public static final OooO0o_2 OooOOOo = new OooO0o_2(8);

    // Selects which behaviour this shared instance provides.
    public final int OooO0oO;

    public OooO0o_2(int variantId) {
        this.OooO0oO = variantId;
    }

    @Override
    public final Module[] createModules() {
        // Only selector 6 gets the default module set; every other selector gets a new one-element
        // array holding a fresh DecoderModule(0) on each call.
        switch (OooO0oO) {
            case 6:
                return BundleFactory.defaultModules();
            default:
                return new Module[]{new DecoderModule(0)};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Selector 3 delegates to ExoPlaybackException and selector 4 to the PlaybackException
        // constructor; selectors 0 to 2 and 5 to 8 fall through to Tracks decoding.
        switch (OooO0oO) {
            case 3:
                return ExoPlaybackException.OooO00o(bundle);
            case 4:
                return new PlaybackException(bundle);
            default:
                Tracks entryAt = Tracks.EMPTY;
                Bundleable.Creator creator = Tracks.Entry.CREATOR;
                int index = 0;

                // The list is read under the key Integer.toString(0, 36), which is "0", and each
                // element is decoded by Tracks.Entry.CREATOR.
                List listBundleListFromBundle = Bundles.fromBundleList(creator, bundle.getParcelableArrayList(Integer.toString(0, 36)), ImmutableList.of());

                // Entries are stored as alternating key/value pairs, keyed by their track group.
                Object[] keysAndValues = new Object[8];
                // size counts stored pairs, so 2 * size slots are in use; the initial length of 8
                // holds four pairs.
                int size = 0;
                while (index < listBundleListFromBundle.size()) {

                    Tracks.Entry data = (Tracks.Entry) listBundleListFromBundle.get(index);

                    TrackGroup key = data.trackGroup;

                    int newSize = size + 1;
                    // For the fifth entry, size is 4, newSize is 5 and requiredLength is 10, which
                    // exceeds 8, so the array is copied to the length that the ImmutableCollection
                    // helper derives from 8 and 10; the copy keeps the existing pairs.
                    int requiredLength = newSize * 2;
                    if (requiredLength > keysAndValues.length) {
                        keysAndValues = Arrays.copyOf(keysAndValues,
                                ImmutableCollection.OooO0O0_2.OooO00o(keysAndValues.length, requiredLength));
                    }

                    o0OOO0o_2.OooO00o(key, data);

                    // Keys go in even slots and entries in the following odd slot; the third entry
                    // (size 2) fills slots 4 and 5.
                    int offset = size * 2;
                    keysAndValues[offset] = key;
                    keysAndValues[offset + 1] = data;
                    index++;
                    size = newSize;
                }

                // Only the first size pairs are filled, and any slots after them stay null.
                return new Tracks(o0O0O0O_2.OooO00o(size, keysAndValues));
        }
    }

    /**
     * The argument must be the DRM listener type or the cast throws ClassCastException; the
     * selector is ignored.
     */
    @Override
    public final void accept(java.lang.Object arg0) {
        ((com.google.android.exoplayer2.drm.OooO0OO_2.OooO00o_2) arg0).OooO0OO();
    }

    @Override
    public final java.lang.Object apply(java.lang.Object arg0) {
        // Selector 1 returns the database version boxed as an Integer, and every other selector
        // returns its path; a non-database argument throws ClassCastException.
        switch (this.OooO0oO) {
            case 1:
                return Integer.valueOf(((SupportSQLiteDatabase)arg0).getVersion());
            default:
                return ((SupportSQLiteDatabase)arg0).getPath();
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Every instance delegates to Transition.OooO0o0, whatever its selector.
        return Transition.OooO0o0(f);
    }
}
