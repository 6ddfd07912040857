/*
 * Captures one object at construction and uses it in three callbacks, each casting it to a
 * different type: a RoomDatabase in apply, an Exception in accept, an EventData in invoke. Which
 * casts succeed depends on what the creator stored, so calling a method whose type does not match
 * throws ClassCastException.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.exoplayer2.OooOo00_2;
import com.google.android.exoplayer2.drm.OooO0OO_2;

import data.EventData;

import util.Action;
import util.ItemConsumer;

public final class o0000O0O_2 implements Function, Action.Listener, ItemConsumer{
    public final Object value;

    public o0000O0O_2(Object obj){
        this.value = obj;
    }

    @Override
    public Object apply(Object obj) {
        SupportSQLiteDatabase _supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
        // Hands the argument together with the stored RoomDatabase to a static helper on
        // RoomDatabase and returns its result unchanged.
        return RoomDatabase.OooO00o((RoomDatabase) this.value, _supportSQLiteDatabase);
    }

    @Override
    public void accept(Object obj) {
        Exception e = (Exception) this.value;
        ((OooO0OO_2.OooO00o_2) obj).OooO0o0(e);
    }

    @Override
    public void invoke(Object obj) {
        EventData eventData = (EventData) this.value;
        ((com.google.android.exoplayer2.o0OOO0o_2.OooO0OO_2)obj).OooOo00(OooOo00_2.Ooooo00(eventData));
    }
}
