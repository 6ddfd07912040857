package helper;

import com.volcengine.mobsecBiz.matrix.pgla;

public class AppHelper extends pgla {
    public strictfp void closeSession() {
    }

    private static final void clearSession() {
    }

    public static final void resumeSession() {
    }

    public static final void openSession() {

    }

}
