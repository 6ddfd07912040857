/*
 * Groups a database lock query, two bundle decoders and an iteration listener behind one class,
 * with an integer mode fixed at construction and shared static instances. apply ignores the mode
 * and reports whether the current thread holds the database lock. OooO0o0 uses the mode. Mode 1
 * rebuilds an object from a saved id plus optional configuration, metadata and clipping bundles.
 * Every other mode rebuilds an object from window and period bundle lists and an index array.
 */
package androidx.room;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.o00000_2;
import com.google.android.exoplayer2.o00O0O_2;
import com.google.android.exoplayer2.o00Oo0_2;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

import ad.AdComponent;

import util.Action;
import util.BundleHelper;
import util.Flags;

public final class OooOOO_2 implements Function, com.google.android.exoplayer2.OooOO0_2.OooO00o_2, Action.IterationListener {
    public static final OooOOO_2 MODE_0 = new OooOOO_2(0);
    public static final OooOOO_2 MODE_1 = new OooOOO_2(1);
    public static final OooOOO_2 MODE_3 = new OooOOO_2(3);
    public static final OooOOO_2 MODE_4 = new OooOOO_2(4);

    public final int mode;
    public OooOOO_2(int i){
        this.mode = i;
    }
    @Override
    public Object apply(Object obj) {
        SupportSQLiteDatabase _supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
        return _supportSQLiteDatabase.isDbLockedByCurrentThread();
    }

    @Override
    public com.google.android.exoplayer2.OooOO0_2 OooO0o0(Bundle bundle) {
        switch (mode){
            case 1:
                // getString with a default returns the empty string for a missing or null entry,
                // so the id reaching requireNonNull is never null.
                String mediaId = bundle.getString(o00O0O_2.OooO00o(0),"");
                Objects.requireNonNull(mediaId);
                Bundle configurationBundle = bundle.getBundle(o00O0O_2.OooO00o(1));
                // Each nested bundle is optional: a missing one falls back to a shared default
                // instance instead of being decoded. Metadata and clipping repeat the same pattern
                // below.
                o00O0O_2.OooOO0_2 configuration = configurationBundle == null ? o00O0O_2.OooOO0_2.OooOO0o : (o00O0O_2.OooOO0_2) o00O0O_2.OooOO0_2.OooOOO0.OooO0o0(configurationBundle);
                Bundle metadataBundle = bundle.getBundle(o00O0O_2.OooO00o(2));
                o00Oo0_2 metadata = metadataBundle == null ? o00Oo0_2.Oooo0oO : (o00Oo0_2) o00Oo0_2.Oooo0oo.OooO0o0(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(o00O0O_2.OooO00o(3));
                o00O0O_2.OooO0o_2 clipping = clippingBundle == null ? o00O0O_2.OooO0o_2.OooOOO0 : (o00O0O_2.OooO0o_2) o00O0O_2.OooO0OO_2.OooOO0o.OooO0o0(clippingBundle);
                // Arguments go in the order id, clipping, null, configuration, metadata, which
                // differs from the order the keys are read.
                return new o00O0O_2(mediaId, clipping, null, configuration, metadata);
            default:
                // Window and period lists come from bundle lists stored under keys 0 and 1; the
                // index array sits under key 2.
                ImmutableList<o00000_2.OooO0o_2> windows =
                        o00000_2.OooO00o(o00000_2.OooO0o_2.OooOoOO, BundleHelper.getBundleList(bundle, o00000_2.OooOOoo(0)));
                ImmutableList<o00000_2.OooO0O0_2> periods =
                        o00000_2.OooO00o(o00000_2.OooO0O0_2.OooOOO, BundleHelper.getBundleList(bundle, o00000_2.OooOOoo(1)));
                int[] intArray = bundle.getIntArray(o00000_2.OooOOoo(2));
                if (intArray == null) {
                    // Without a stored order, use the identity order.
                    intArray = new int[windows.size()];
                    // Example: with three windows and no stored array, the order becomes {0, 1,
                    // 2}. Its length always follows the window count, never the period count.
                    for (int i = 0; i < intArray.length; i++) {
                        intArray[i] = i;
                    }
                }
                return new o00000_2.OooO0OO_2(windows, periods, intArray);
        }
    }

    @Override
    public void onIterationFinished(Object obj, Flags flags) {
        // Only casts the argument to AdComponent and does nothing more, so an argument of another
        // type still throws ClassCastException.
        AdComponent adComponent = (AdComponent) obj;
    }
}
