/*
 * Adapts two operations to the Function interface, chosen by a mode fixed at construction. Mode 0
 * passes a database to a static helper on
 * AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase. Every other mode runs a statement as
 * a query that yields one long.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OooO_2 implements Function {
    public static final OooO_2 MODE_0
            = new OooO_2(0);
    public static final OooO_2 MODE_1
            = new OooO_2(1);

    public final int mode;
    public OooO_2(int mode){
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode){
            case 0:
                SupportSQLiteDatabase _supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.OooOOO0(_supportSQLiteDatabase);
            default:
                SupportSQLiteStatement _supportSQLiteStatement = (SupportSQLiteStatement) obj;
                // simpleQueryForLong reads the first column of the first result row; the long is
                // boxed on return.
                return _supportSQLiteStatement.simpleQueryForLong();
        }
    }

}
