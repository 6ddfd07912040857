/*
 * Lazily creates one shared instance carrying a count field.
 */
package app.state;

public class SdkConfig {

    /* singleton */
    public volatile static SdkConfig instance;
    public int count;

    public static SdkConfig getInstance() {
        if (instance == null) {
            // Rechecked under the lock so that two racing first calls can't both create an
            // instance.
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }
}
