package com.brivevia.uav.core.common.network

import android.util.Log
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Decides whether an untrusted-certificate error in a WebView can be accepted on devices that
 * need the bundled trust anchors.
 *
 * The certificate the WebView was shown is accepted only if it equals the leaf the server presents
 * over a second, separately verified connection. Trust is therefore narrow on both axes: one host,
 * one presented leaf.
 */
object LegacyWebViewTrust {

    private const val TAG = "LegacyWebViewTrust"

    /** Value of [android.webkit.SslError.SSL_UNTRUSTED]. */
    const val SSL_UNTRUSTED = 3

    /** True when the bundled trust anchors are in use on this device. */
    val isEnabled: Boolean
        get() = LegacyTrustAnchors.isNeeded

    /** Outcome of [decide]. */
    enum class Decision { PROCEED, CANCEL, NOT_HANDLED }

    /**
     * Proceeds only when the leaf fetched over the verified connection equals the one the WebView
     * was shown.
     */
    internal fun decide(
        enabled: Boolean,
        primaryError: Int,
        host: String?,
        port: Int,
        webViewLeaf: ByteArray?,
        verifiedLeaf: (host: String, port: Int) -> ByteArray?,
    ): Decision {
        if (!isEligible(enabled, primaryError, host, webViewLeaf)) return Decision.NOT_HANDLED
        // isEligible has already ensured host and webViewLeaf are non-null. An exception from
        // verifiedLeaf is logged and treated as null, so past this point the result is only
        // PROCEED or CANCEL.
        val verified = host?.let { name ->
            runCatching { verifiedLeaf(name, port) }
                .onFailure { Log.w(TAG, "Could not verify $name:$port through the trusted client", it) }
                .getOrNull()
        }
        // contentEquals compares bytes, not array identity, and a null verified leaf always
        // cancels.
        return if (verified != null && verified.contentEquals(webViewLeaf)) {
            Decision.PROCEED
        } else {
            Decision.CANCEL
        }
    }

    /**
     * Remembers verified leaves per (host, port) so the server is not contacted again on every
     * error for the same leaf.
     */
    internal class LeafCache {
        private val leaves = ConcurrentHashMap<String, ByteArray>()

        /**
         * Lowercasing makes case variants of a host share one entry. The port is part of the key,
         * so one host on different ports is cached separately.
         */
        private fun key(host: String, port: Int) = "${host.lowercase()}:$port"

        fun get(host: String, port: Int): ByteArray? = leaves[key(host, port)]
        fun put(host: String, port: Int, leaf: ByteArray) {
            leaves[key(host, port)] = leaf
        }
        fun evict(host: String, port: Int) {
            leaves.remove(key(host, port))
        }
    }

    /**
     * A cached leaf is accepted only while it equals what the WebView presents. Otherwise the entry
     * is evicted, the leaf is verified again, and it is cached when the verification succeeds.
     */
    internal fun decideCached(
        cache: LeafCache,
        primaryError: Int,
        host: String,
        port: Int,
        webViewLeaf: ByteArray,
        verifiedLeaf: (host: String, port: Int) -> ByteArray?,
    ): Decision {
        // A matching cached leaf proceeds without any network call. A mismatch is evicted before
        // verifying again, so the stale leaf cannot be accepted later.
        val cached = cache.get(host, port)
        if (cached != null && primaryError == SSL_UNTRUSTED) {
            if (cached.contentEquals(webViewLeaf)) return Decision.PROCEED
            cache.evict(host, port)
        }
        // enabled is fixed to true here, so whether the bundled trust applies is left to the
        // caller.
        val decision = decide(
            enabled = true,
            primaryError = primaryError,
            host = host,
            port = port,
            webViewLeaf = webViewLeaf,
            verifiedLeaf = verifiedLeaf,
        )
        // Only PROCEED is cached; a CANCEL leaves no entry, so the next error verifies again.
        if (decision == Decision.PROCEED) cache.put(host, port, webViewLeaf)
        return decision
    }

    internal fun isEligible(
        enabled: Boolean,
        primaryError: Int,
        host: String?,
        webViewLeaf: ByteArray?,
    ) = enabled && primaryError == SSL_UNTRUSTED && host != null && webViewLeaf != null

    /** Host and port of [url], with 443 as the default port, or null if it has no host. */
    internal fun hostAndPort(url: String?): Pair<String, Int>? {
        if (url.isNullOrBlank()) return null
        val uri = try {
            URI(url)
        } catch (e: Exception) {
            return null
        }
        val host = uri.host ?: return null
        return host to if (uri.port > 0) uri.port else 443
    }

    /**
     * Fetches [host] with the given client and returns the encoded leaf the server presents.
     *
     * Redirects are not followed, so a certificate presented by another server is never
     * attributed to the requested host.
     */
    internal fun fetchLeaf(client: OkHttpClient, host: String, port: Int): ByteArray? =
        runCatching {
            // HEAD is used because only the handshake matters and no body is needed.
            val request = Request.Builder().url("https://$host:$port/").head().build()
            val handshake = client.newBuilder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build()
                .newCall(request)
                .execute()
                .use { response ->
                    if (!response.request.url.host.equals(host, ignoreCase = true) ||
                        response.request.url.port != port
                    ) {
                        // A host or port mismatch yields null, so no leaf is returned for it.
                        Log.w(
                            TAG,
                            "Verification connection ended at ${response.request.url.host}:${response.request.url.port}, " +
                                "expected $host:$port",
                        )
                        return@use null
                    }
                    response.handshake
                }
            // The first peer certificate is the leaf, and its encoded bytes are what decide
            // compares. Any failure along the way is logged and returns null.
            handshake?.peerCertificates?.firstOrNull()?.encoded
        }
            .onFailure { Log.w(TAG, "Verification connection to $host:$port failed: ${it.message}") }
            .getOrNull()
}
