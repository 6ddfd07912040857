/*
 * Creates an SSLSocketFactory that checks server certificates with the platform's default trust
 * managers and a new SecureRandom.
 */
package app.net

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

internal fun createSslSocketFactory(): SSLSocketFactory {
    try {
        val sslContext = SSLContext.getInstance("SSL")
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        // Passing null key managers means no client certificate is offered; any setup failure is
        // rethrown wrapped in RuntimeException.
        sslContext.init(
            null, trustManagerFactory.trustManagers, SecureRandom()
        )
        return sslContext.socketFactory
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}
