package com.brivevia.uav.core.common.network

import android.os.Build
import android.util.Log
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Bundled ISRG root certificates for devices below API 25, whose platform trust store lacks them.
 * [compositeTrustManager] keeps the system's own anchors as the primary and only consults the
 * bundled roots when system validation fails.
 */
object LegacyTrustAnchors {

    /** First API level whose platform trust store includes ISRG Root X1. */
    const val FIRST_SDK_WITH_ISRG_ROOT = 25

    private const val TAG = "LegacyTrustAnchors"

    /** True below API 25. */
    @JvmStatic
    val isNeeded: Boolean
        get() = isNeededFor(Build.VERSION.SDK_INT)

    /** The two bundled ISRG roots, parsed from their PEM encoding. */
    @JvmStatic
    fun bundledRoots(): List<X509Certificate> {
        val factory = CertificateFactory.getInstance("X.509")
        // One factory parses both PEM strings. trimIndent strips the source indentation and trim
        // drops the surrounding newlines before the bytes reach generateCertificate. A malformed
        // entry throws instead of being skipped, so callers get both roots or an exception.
        return listOf(
            """
            -----BEGIN CERTIFICATE-----
            MIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAw
            TzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2Vh
            cmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4
            WhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJu
            ZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBY
            MTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygc
            h77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+
            0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6U
            A5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sW
            T8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyH
            B5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UC
            B5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUv
            KBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWn
            OlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTn
            jh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbw
            qHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CI
            rU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV
            HRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkq
            hkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZL
            ubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ
            3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KK
            NFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5
            ORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7Ur
            TkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdC
            jNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVc
            oyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq
            4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPA
            mRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57d
            emyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc=
            -----END CERTIFICATE-----
            """.trimIndent(),
            """
            -----BEGIN CERTIFICATE-----
            MIICGzCCAaGgAwIBAgIQQdKd0XLq7qeAwSxs6S+HUjAKBggqhkjOPQQDAzBPMQsw
            CQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2gg
            R3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMjAeFw0yMDA5MDQwMDAwMDBaFw00
            MDA5MTcxNjAwMDBaME8xCzAJBgNVBAYTAlVTMSkwJwYDVQQKEyBJbnRlcm5ldCBT
            ZWN1cml0eSBSZXNlYXJjaCBHcm91cDEVMBMGA1UEAxMMSVNSRyBSb290IFgyMHYw
            EAYHKoZIzj0CAQYFK4EEACIDYgAEzZvVn4CDCuwJSvMWSj5cz3es3mcFDR0HttwW
            +1qLFNvicWDEukWVEYmO6gbf9yoWHKS5xcUy4APgHoIYOIvXRdgKam7mAHf7AlF9
            ItgKbppbd9/w+kHsOdx1ymgHDB/qo0IwQDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0T
            AQH/BAUwAwEB/zAdBgNVHQ4EFgQUfEKWrt5LSDv6kviejM9ti6lyN5UwCgYIKoZI
            zj0EAwMDaAAwZQIwe3lORlCEwkSHRhtFcP9Ymd70/aTSVaYgLXTWNLxBo1BfASdW
            tL4ndQavEi51mI38AjEAi/V3bNTIZargCyzuFJ0nN6T5U6VR5CmD1/iQMVtCnwr1
            /q4AaOeMSQ+2b1tbFfLn
            -----END CERTIFICATE-----
            """.trimIndent(),
        ).map { pem ->
            factory.generateCertificate(ByteArrayInputStream(pem.trim().toByteArray())) as X509Certificate
        }
    }

    /** Pure trust store built from [roots] alone. */
    @JvmStatic
    fun trustManagerFor(roots: Collection<X509Certificate>): X509TrustManager {
        // load(null, null) initialises an empty store, and setCertificateEntry throws on a store
        // that was never loaded. The index suffix gives each root its own alias; a repeated alias
        // would replace the earlier entry.
        val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        roots.forEachIndexed { i, cert -> store.setCertificateEntry("isrg-root-$i", cert) }
        return firstX509TrustManager(store)
    }

    /** Default X509TrustManager of the running platform (system anchors). */
    @JvmStatic
    fun systemTrustManager(): X509TrustManager = firstX509TrustManager(null)

    /** Delegates to the [primary] anchors first and falls back to the [fallback] ones. */
    @JvmStatic
    fun compositeTrustManager(primary: X509TrustManager, fallback: X509TrustManager): X509TrustManager =
        CompositeTrustManager(primary, fallback)

    /** Ready-to-use trust manager combining the platform store with the bundled ISRG roots. */
    @JvmStatic
    fun trustManager(): X509TrustManager = compositeTrustManager(systemTrustManager(), trustManagerFor(bundledRoots()))

    /**
     * The new TLS context trusts only the given manager. Null key managers mean no client
     * certificate is offered, and a null SecureRandom means the platform default is used.
     */
    @JvmStatic
    fun socketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf<TrustManager>(trustManager), null)
        return context.socketFactory
    }

    /** Installs the composite trust as the default HttpsURLConnection socket factory below API 25. */
    @JvmStatic
    fun installIfNeeded(): Boolean {
        // The SDK check comes first, so devices on API 25 and above never parse the roots or touch
        // the process-wide default.
        if (!isNeeded) return false
        return try {
            // The default factory applies to HttpsURLConnection instances created after this call.
            // A failure is logged and reported as false rather than thrown.
            HttpsURLConnection.setDefaultSSLSocketFactory(factoryAndTrustManager().first)
            Log.i(TAG, "Bundled ISRG roots installed for HttpsURLConnection on API ${Build.VERSION.SDK_INT}")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Could not install the bundled ISRG roots", e)
            false
        }
    }

    /** Applies the composite trust to an OkHttp builder on affected API levels only. */
    @JvmStatic
    fun applyIfNeeded(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        if (isNeeded) apply(builder) else builder

    /**
     * Builds an OkHttp client, with the composite trust applied only on API levels below 25.
     *
     * @param sdkInt decides whether custom anchors are needed.
     */
    @JvmStatic
    @JvmOverloads
    fun trustedClientFor(sdkInt: Int, builder: OkHttpClient.Builder = OkHttpClient.Builder()): OkHttpClient =
        (if (isNeededFor(sdkInt)) apply(builder) else builder).build()

    /** Process-wide OkHttp client carrying the composite trust on affected devices. */
    @JvmStatic
    fun trustedClient(): OkHttpClient =
        sharedClient ?: synchronized(this) {
            // The second read inside the lock means two threads that both saw null still build
            // only one client. The volatile field lets later calls return the published client
            // without locking.
            sharedClient ?: trustedClientFor(Build.VERSION.SDK_INT).also { sharedClient = it }
        }

    /**
     * This member takes precedence over the apply scope function for one-argument calls here. On
     * failure the builder is returned unchanged, so the client still works with platform trust
     * alone.
     */
    private fun apply(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        try {
            val (factory, manager) = factoryAndTrustManager()
            builder.sslSocketFactory(factory, manager)
        } catch (e: Exception) {
            Log.e(TAG, "Could not apply the bundled ISRG roots to OkHttp", e)
            builder
        }

    /** Socket factory only, or null when not needed or none can be built. */
    @JvmStatic
    fun socketFactoryOrNull(): SSLSocketFactory? {
        if (!isNeeded) return null
        // This is the same cached pair used by installIfNeeded and the OkHttp paths, so all of
        // them share one SSLContext.
        return runCatching { factoryAndTrustManager().first }
            .onFailure { Log.e(TAG, "Could not build the bundled ISRG roots socket factory", it) }
            .getOrNull()
    }

    /**
     * The lock is the object's own monitor, the same one trustedClient holds while building its
     * client. It is reentrant, so that path can call in here. A failed build leaves shared null,
     * and the next call tries again.
     */
    @Synchronized
    private fun factoryAndTrustManager(): Pair<SSLSocketFactory, X509TrustManager> =
        shared ?: run {
            val trustManager = trustManager()
            (socketFactory(trustManager) to trustManager).also { shared = it }
        }

    @Volatile
    private var shared: Pair<SSLSocketFactory, X509TrustManager>? = null

    @Volatile
    private var sharedClient: OkHttpClient? = null

    /**
     * A null store makes the factory use the platform's default anchors, while a given store
     * limits trust to its entries. The first X509TrustManager is taken, and having none is an
     * error.
     */
    private fun firstX509TrustManager(store: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: error("No X509TrustManager available")
    }

    /**
     * For example, 24 gives true and 25 gives false.
     */
    @JvmStatic
    fun isNeededFor(sdkInt: Int): Boolean = sdkInt < FIRST_SDK_WITH_ISRG_ROOT
}
