/*
 * Bundles several small callbacks into one class, with shared instances held in static fields and
 * an integer mode fixed at construction. As a Function it reads a boolean state from a
 * SupportSQLiteDatabase. As an item consumer it releases a registry entry's resource, and as a
 * listener it forwards a seek-processed event. As a bundle reader it rebuilds objects from saved
 * keys. Only apply and OooO0o0 look at the mode; accept and invoke act the same for every
 * instance.
 */
package androidx.room;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.Objects;

import source.GroupDescriptor;
import source.ResourceRegistry;

import util.Action;
import util.ItemConsumer;

public final class OooOOOO_2 implements Function, Action.Listener, com.google.android.exoplayer2.OooOO0_2.OooO00o_2, ItemConsumer {
    public static final OooOOOO_2 MODE_0 = new OooOOOO_2(0);
    public static final OooOOOO_2 MODE_1 = new OooOOOO_2(1);
    public static final OooOOOO_2 MODE_2 = new OooOOOO_2(2);
    public static final OooOOOO_2 MODE_4 = new OooOOOO_2(4);
    public static final OooOOOO_2 MODE_5 = new OooOOOO_2(5);

    public final int mode;
    public OooOOOO_2(int mode){
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        boolean result;
        // Mode 0 asks whether a transaction is open; every other mode, including 1, 2, 4 and 5,
        // runs the integrity check instead. The boolean is boxed on return.
        switch (mode){
            case 0:
                SupportSQLiteDatabase _supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
                result = _supportSQLiteDatabase.inTransaction();
                return result;
            default:
                SupportSQLiteDatabase _supportSQLiteDatabase2 = (SupportSQLiteDatabase) obj;
                result = _supportSQLiteDatabase2.isDatabaseIntegrityOk();
                return result;
        }
    }
    /**
     * Expects a ResourceRegistry.Entry; any other argument type throws ClassCastException before
     * release is reached.
     */
    @Override
    public void accept(Object obj) {
        ((ResourceRegistry.Entry)obj).resource.release();
    }

    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.o0OOO0o_2.OooO0OO_2)obj).onSeekProcessed();
    }

    @Override
    public com.google.android.exoplayer2.OooOO0_2 OooO0o0(Bundle bundle) {
        switch (this.mode){
            case 3:
                // Both floats default to 1.0 when their keys are absent.
                return new com.google.android.exoplayer2.o0ooOOo_2(bundle.getFloat(com.google.android.exoplayer2.o0ooOOo_2.OooO00o(0), 1.0f), bundle.getFloat(com.google.android.exoplayer2.o0ooOOo_2.OooO00o(1), 1.0f));
            default:
                // Every mode except 3 decodes a track override. The nested group bundle is
                // required, so a missing one makes requireNonNull throw NullPointerException.
                Bundle bundle2 = bundle.getBundle(selection.SelectionOverrides.TrackOverride.keyForField(0));
                GroupDescriptor group = (GroupDescriptor) GroupDescriptor.CREATOR.OooO0o0((Bundle) Objects.requireNonNull(bundle2));
                int[] intArray = bundle.getIntArray(selection.SelectionOverrides.TrackOverride.keyForField(1));
                // A missing index array yields an override built from the group alone, while a
                // present but empty array yields one with an empty list, so the two cases stay
                // distinct.
                if (intArray == null) {
                    return new selection.SelectionOverrides.TrackOverride(group);
                }
                return new selection.SelectionOverrides.TrackOverride(group, intArray.length == 0 ? Collections.emptyList() : new primitives.IntArrays.IntListView(intArray));
        }
    }

}
