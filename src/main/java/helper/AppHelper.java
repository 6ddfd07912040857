/*
 * Declares four session methods, all with empty bodies, so calling any of them has no effect.
 */
package helper;

public class AppHelper {
    public strictfp void closeSession() {
    }

    private static final void clearSession() {
    }

    public static final void resumeSession() {
    }

    public static final void openSession() {

    }

}
