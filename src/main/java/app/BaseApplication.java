/*
 * Abstract Application base; onCreate only runs the platform's own setup.
 */
package app;

import android.app.Application;

public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
