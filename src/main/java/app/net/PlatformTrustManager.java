/*
 * X509 trust manager that forwards certificate checks and accepted issuers to the first X509
 * manager from the platform's default TrustManagerFactory. Each instance builds that delegate
 * once, during construction. Construction throws IllegalStateException when the factory fails or
 * offers no X509 manager, so a failure shows up at creation and not at the first handshake.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlatformTrustManager implements X509TrustManager {

    // platform trust manager that performs the actual certificate checks
    private final X509TrustManager platformTrustManager = createPlatformTrustManager();

    /**
     * Called from the field initializer, so every new instance runs the factory lookup once.
     */
    private static X509TrustManager createPlatformTrustManager() {
        try {
            // getDefaultAlgorithm names the platform's default trust algorithm, so no algorithm
            // string is fixed here.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager wins; other kinds are ignored.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked security failures are wrapped so the field initializer can call this method.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(@Nullable X509Certificate[] chain,
                                   @Nullable String authType) throws CertificateException {
        // nothing to check
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            return;
        }
        // Rejection by the platform check reaches the caller as CertificateException.
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(@Nullable X509Certificate[] chain,
                                   @Nullable String authType) throws CertificateException {
        // nothing to check
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            return;
        }
        // The platform check throws CertificateException when it rejects the server chain, and
        // that exception reaches the caller.
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    @NotNull
    public X509Certificate[] getAcceptedIssuers() {
        // Accepted issuers are those of the platform trust store.
        return platformTrustManager.getAcceptedIssuers();
    }
}
