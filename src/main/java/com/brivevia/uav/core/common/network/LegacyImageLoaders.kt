package com.brivevia.uav.core.common.network

import android.content.Context
import android.os.Build
import android.util.Log
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient

/**
 * Routes the image loaders (Coil and Picasso) through the [LegacyTrustAnchors] client.
 */
object LegacyImageLoaders {
    private const val TAG = "LegacyImageLoaders"

    /**
     * The client [coilLoader] loads images through on the given platform version.
     */
    internal fun coilClientFor(sdkInt: Int): OkHttpClient = LegacyTrustAnchors.trustedClientFor(sdkInt)

    /**
     * Installs a Picasso singleton backed by the bundled-roots client, only on an OS that needs it.
     *
     * A pre-existing singleton is kept rather than replaced — `setSingletonInstance` would throw —
     * and `false` is returned in that case.
     */
    @JvmStatic
    fun installPicassoIfNeeded(context: Context): Boolean {
        // A null builder means the system store suffices; nothing is installed and false is
        // returned.
        val builder = picassoBuilderFor(context, Build.VERSION.SDK_INT) ?: return false
        try {
            // Works only before anything creates the Picasso singleton; after that this call
            // throws and the existing instance stays.
            Picasso.setSingletonInstance(builder.build())
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Picasso singleton was already created; legacy image loads keep the system store", e)
            return false
        }
        Log.i(TAG, "Picasso routed through the bundled-roots client on API ${Build.VERSION.SDK_INT}")
        return true
    }

    /**
     * The builder [installPicassoIfNeeded] installs, or `null` where the system store is fine.
     *
     * Takes the platform version as a parameter so the decision can be tested without a device.
     */
    internal fun picassoBuilderFor(context: Context, sdkInt: Int): Picasso.Builder? {
        if (!LegacyTrustAnchors.isNeededFor(sdkInt)) return null
        return Picasso.Builder(context).downloader(OkHttp3Downloader(LegacyTrustAnchors.trustedClientFor(sdkInt)))
    }

    /**
     * @param sdkInt the platform version to decide by; defaults to the one the app runs on.
     */
    @JvmStatic
    @JvmOverloads
    fun coilLoader(context: Context, sdkInt: Int = Build.VERSION.SDK_INT): ImageLoader =
        ImageLoader.Builder(context)
            .okHttpClient { coilClientFor(sdkInt) }
            .components {
                // SVG images need an explicitly registered decoder.
                add(SvgDecoder.Factory())
            }
            .build()
}
