/*
 * Hostname verifier that defers to the platform default captured at class load. Replacing the
 * default verifier later does not change what this instance checks.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    // platform verifier, taken before this class can be installed as the default
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Shared instance; the class holds no state apart from the static platform verifier.
     */
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    @Override
    public final boolean verify(String name, SSLSession session) {
        // A null name or session is rejected before the platform verifier is asked.
        if (name == null || session == null) {
            return false;
        }
        // Otherwise the result is exactly the platform verifier's answer.
        return PLATFORM_VERIFIER.verify(name, session);
    }
}
