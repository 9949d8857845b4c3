package com.brivevia.uav.core.common.network

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Trusts a server chain that either store accepts; client chains are checked against the primary
 * store only, and the fallback store is never consulted for them.
 */
internal class CompositeTrustManager(
    private val primary: X509TrustManager,
    private val fallback: X509TrustManager,
) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        primary.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            primary.checkServerTrusted(chain, authType)
        } catch (first: CertificateException) {
            // The fallback store is only consulted when the primary store rejects the chain; if both
            // reject it, the primary store's error is the one reported.
            try {
                fallback.checkServerTrusted(chain, authType)
            } catch (_: CertificateException) {
                throw first
            }
        }
    }

    /**
     * Issuers from both stores, primary first; an issuer held by both stores appears twice.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> =
        primary.acceptedIssuers + fallback.acceptedIssuers
}
