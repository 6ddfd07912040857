/*
 * Combines a parser factory, two bundle decoders, a statement insert and a string lookup in one
 * class, with shared static instances per integer mode. createParsers and OooO0o0 depend on the
 * mode, while apply and lookup do not. Each createParsers call builds a fresh one-element array.
 */
package androidx.room;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.anythink.core.common.n.b.q;
import com.google.android.exoplayer2.o000OOo_2;

import java.util.ArrayList;
import java.util.List;

import container.ContainerParser;

import dialog.DialogCloseListener;

import parser.ParserFactory;
import parser.StreamParser;

import playback.AdSchedule;

import util.PreconditionChecks;

public final class o0ooOOo_2 implements Function, q, com.google.android.exoplayer2.OooOO0_2.OooO00o_2, ParserFactory {
    public static final o0ooOOo_2 MODE_0 = new o0ooOOo_2(0);
    public static final o0ooOOo_2 MODE_1 = new o0ooOOo_2(1);
    public static final o0ooOOo_2 MODE_2 = new o0ooOOo_2(2);
    public static final o0ooOOo_2 MODE_3 = new o0ooOOo_2(3);
    public static final o0ooOOo_2 MODE_4 = new o0ooOOo_2(4);
    public static final o0ooOOo_2 MODE_5 = new o0ooOOo_2(5);

    public final int mode;
    public o0ooOOo_2(int i){
        this.mode = i;
    }

    @Override
    public StreamParser[] createParsers() {
        switch (mode){
            case 3:
                // Only mode 3 returns the DialogCloseListener parser; every other mode returns a
                // new ContainerParser.
                return new StreamParser[]{new DialogCloseListener(0)};
            default:
                return new StreamParser[]{new ContainerParser()};
        }
    }

    @Override
    public com.google.android.exoplayer2.OooOO0_2 OooO0o0(Bundle bundle) {
        switch (this.mode){
            case 2:
                // Mode 2 accepts only bundles whose type field equals 2. A missing field reads as
                // -1 and fails the check.
                PreconditionChecks.checkArgument(bundle.getInt(o000OOo_2.OooO00o(0), -1) == 2);
                // The maximum defaults to 5 when the key is absent.
                int maxValue = bundle.getInt(o000OOo_2.OooO00o(1), 5);
                float f = bundle.getFloat(o000OOo_2.OooO00o(2), -1.0f);
                // The float defaults to -1.0, so a missing value or a stored -1.0 selects the
                // one-argument constructor. For example, a bundle holding type 2 and max 3 only
                // yields new o000OOo_2(3).
                if (f == -1.0f) {
                    return new o000OOo_2(maxValue);
                }
                return new o000OOo_2(maxValue, f);
            default:
                // Every mode except 2 decodes an ad break. Absent long and boolean keys read as 0
                // and false, and the count defaults to -1.
                long timeUs = bundle.getLong(AdSchedule.AdBreak.keyForField(0));
                int count = bundle.getInt(AdSchedule.AdBreak.keyForField(1), -1);
                ArrayList<Uri> arrayList = bundle.getParcelableArrayList(AdSchedule.AdBreak.keyForField(2));
                int[] states = bundle.getIntArray(AdSchedule.AdBreak.keyForField(3));
                long[] longArray = bundle.getLongArray(AdSchedule.AdBreak.keyForField(4));
                long resumeOffsetUs = bundle.getLong(AdSchedule.AdBreak.keyForField(5));
                boolean serverSideInserted = bundle.getBoolean(AdSchedule.AdBreak.keyForField(6));
                // Missing state, uri and long arrays become empty arrays, so the constructor never
                // receives null for any of them.
                int[] stateArray = states == null ? new int[0] : states;
                Uri[] uris = arrayList == null ? new Uri[0] : arrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new AdSchedule.AdBreak(timeUs, count, stateArray, uris, longArray, resumeOffsetUs, serverSideInserted);
        }
    }

    @Override
    public Object apply(Object obj) {
        SupportSQLiteStatement _supportSQLiteStatement = (SupportSQLiteStatement) obj;
        // executeInsert returns the new row id, or -1 when the insert fails, boxed as a Long.
        return _supportSQLiteStatement.executeInsert();
    }

    @Override
    public List lookup(String str) {
        // Delegates to the static helper on q with the same string and returns its list.
        return q.OooO0O0(str);
    }
}
