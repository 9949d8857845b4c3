package com.brivevia.uav.core.common.network

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.SslErrorHandler
import java.util.concurrent.Executors

/**
 * Android glue that routes `WebView` SSL errors through [LegacyWebViewTrust]. Eligible
 * errors are verified on a background thread (with decisions cached per leaf) and the
 * handler is then resumed on the main thread with either proceed or cancel. Gated by the
 * [LegacyWebViewTrust] enable switch.
 */
object LegacyWebViewTrustGlue {

    private const val TAG = "LegacyWebViewTrust"
    private val cache = LegacyWebViewTrust.LeafCache()
    /**
     * A single worker runs verifications one at a time, so cache lookups and leaf fetches for
     * concurrent errors never overlap.
     */
    private val verifier = Executors.newSingleThreadExecutor { r -> Thread(r, TAG) }
    /**
     * Lazy, so the main-thread Handler is only built on the first verification.
     */
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Called from `WebViewClient.onReceivedSslError`. Returns true if handled (pending the
     * async decision); false to fall through to default behavior.
     */
    fun handle(handler: SslErrorHandler, error: SslError): Boolean {
        if (!LegacyWebViewTrust.isEnabled) return false

        // A URL without a parseable host leaves host null with port 443; isEligible then decides
        // whether to go on.
        val (host, port) = LegacyWebViewTrust.hostAndPort(error.url) ?: Pair(null, 443)
        val leaf = leafBytes(error)
        if (!LegacyWebViewTrust.isEligible(true, error.primaryError, host, leaf)) {
            return false
        }

        verifier.execute {
            // The !! assertions rely on isEligible having returned true for this host and leaf.
            val decision = LegacyWebViewTrust.decideCached(cache, error.primaryError, host!!, port, leaf!!) { h, p ->
                LegacyWebViewTrust.fetchLeaf(LegacyTrustAnchors.trustedClient(), h, p)
            }
            Log.i(TAG, "Verification for $host:$port → $decision")
            main.post {
                // Any decision other than PROCEED cancels, and each error gets exactly one proceed
                // or cancel.
                if (decision == LegacyWebViewTrust.Decision.PROCEED) handler.proceed() else handler.cancel()
            }
        }
        // True means the handler is resolved later from the worker, so the caller must not apply
        // default handling.
        return true
    }

    /** Full DER leaf certificate bytes from the WebView error (null if not extractable). */
    private fun leafBytes(error: SslError): ByteArray? = runCatching {
        // Any failure, including a missing key in the saved bundle, yields null.
        SslCertificate.saveState(error.certificate).getByteArray("x509-certificate")
    }.getOrNull()
}
