/*
 * Runnable that defers a static helper call on a stored target. Mode 0 treats the target as a
 * QueryInterceptorDatabase, and every other mode treats it as a QueryInterceptorStatement, so the
 * target's type must match the mode.
 */
package androidx.room;

public final class o0OOO0o_2 implements Runnable{

    public final int mode;
    public final Object target;

    public o0OOO0o_2(Object obj,int mode){
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                QueryInterceptorDatabase.OooO0OO((QueryInterceptorDatabase) target);
                return;
            default:
                QueryInterceptorStatement.OooO0o0((QueryInterceptorStatement) target);
                return;
        }
    }
}
