/*
 * Accepts a TLS hostname only when it exactly equals one of the given hosts and the platform's
 * default verifier also accepts it for this session's certificate.
 */
package app.net

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class HostsVerifier(private val hosts: Array<String>) : HostnameVerifier {
    override fun verify(host: String, session: SSLSession): Boolean {
        return host in hosts && HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)
    }
}
