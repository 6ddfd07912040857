/*
 * Runnable that defers one of two calls on a stored target, chosen by mode. Mode 0 passes a
 * QueryInterceptorStatement to a static helper. Every other mode triggers an InvalidationTracker's
 * auto-close callback, so the target's type must match the mode.
 */
package androidx.room;

public final class o0000Ooo_2 implements Runnable{

    public final int mode;
    public final Object target;

    public o0000Ooo_2(Object obj,int mode){
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                QueryInterceptorStatement.OooO0O0((QueryInterceptorStatement) target);
                return;
            default:
                InvalidationTracker invalidationTracker = (InvalidationTracker) target;
                invalidationTracker.onAutoCloseCallback();
                return;
        }
    }
}
