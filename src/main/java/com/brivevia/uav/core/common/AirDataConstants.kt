/*
 * Central store of app-wide constants: intent extra keys, request parameter names, error message
 * prefixes, retry limits, map layer ids, map and location defaults, and bottom-sheet sizing
 * tokens. The only logic here builds map style URLs. Each builder takes a style string resource
 * and appends a language and unit query fragment from mapboxStyleQueryParams. That fragment reads
 * the current locale and the shared unit setting held by FeatureInitializer. The satellite check
 * matches by prefix because of that appended fragment.
 */
package com.brivevia.uav.core.common

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.localization.LocaleHelper

object AirDataConstants {

    //------------------------- urls -------------------------
    const val AIRDATA_URL = "uavlog.example/"
    const val ENTERPRISE_TRIAL_URL = "https://app.uavlog.example/enterprise"
    const val SCAN_QR_HELP_URL =
        "https://app.uavlog.example/wiki/Help/QR+Codes+for+Equipment+Management"
    const val HELP_GRANTING_PERMISSIONS_ANDROID_13_14_URL =
        "https://app.uavlog.example/wiki/Help/Granting+Permissions+in+Android+13+and+14"
    const val HELP_UPLOAD_URL = "https://app.uavlog.example/wiki/Help/Upload"
    const val HELP_MISSIONS_URL = "https://app.uavlog.example/wiki/Help/Missions"

    //----------------------- params -----------------------
    const val EXTRA_BASE_URL = "extra_base_url"
    const val EXTRA_HTML_CONTENT_OR_URL = "extra_html_content_or_url"
    const val EXTRA_TITLE = "extra_title"
    const val EXTRA_QR_ERROR = "extra_qr_error"
    const val EXTRA_USER_HASH = "extra_user_hash"
    const val EXTRA_FROM_LIVE_STREAMING = "extra_from_live_streaming"
    const val EXTRA_FROM_DEEP_LINK = "extra_from_deep_link"
    const val EXTRA_CLOSE_REDIRECT_URL = "extra_close_redirect_url"

    const val PARAM_FLAVOR_SERVER = "flavorServer"
    const val PARAM_FLAVOR_DISTRO = "flavorDistro"
    const val PARAM_SDK = "sdkVer"
    const val PARAM_TARGET = "sdkTarget"
    const val PARAM_CURRENT_NAME = "appName"
    const val PARAM_CURRENT_VERSION = "appVer"
    const val PARAM_IS_STORE_INSTALL = "isStore"
    const val PARAM_MODEL = "model"
    const val PARAM_MANUFACTURER = "manu"
    const val PARAM_MY_LATITUDE = "m_latitude"
    const val PARAM_MY_LONGITUDE = "m_longitude"
    const val PARAM_ROOMS = "rooms"
    const val SOURCE = "source"
    const val PARAM_TIMEZONE = "timezone"
    const val PARAM_AUTO_SYNC_ENABLED = "autoSyncEnabled"
    const val PARAM_AUTO_SYNC_DAYS = "autoSyncDays"
    const val PARAM_MANUAL = "manual"
    const val PARAM_PHOTOS_SUPPORTED = "photos_supported"
    const val AIRDATA_PROVIDER = "airdata"
    const val NO_PROVIDER = "dummy_no_provider_ad"

    // ---------------------------- sso ----------------------------------------
    const val AIRDATA_SSO_REDIRECT = "main?a=home"
    const val AIRDATA_SSO_MOBILE_PARAM = "mobile_post_sso_login"
    const val AIRDATA_REG_REDIRECT = "main?a=login"

    // ----------------------------- LAANC --------------------------------
    const val AIRDATA_LAANC_REDIRECT = "https://mobile.uavlog.example/laanc_redirect"

    // ------------------------------ Manage --------------------------------
    const val AIRDATA_MANAGE_CLOSE_REDIRECT = "airdata://close-manage"

    //--------------------- errors --------------------------------
    const val SERVER_ERROR_PREFIX = "Server error:"
    const val SERVER_AUTH_ERROR_PREFIX = "Server Auth error:"
    const val NETWORK_ERROR_PREFIX = "Network error:"
    const val UNKNOWN_ERROR_PREFIX = "Unknown error:"

    //-------------------- retries ----------------------------
    const val BACKOFF_DELAY_IN_SECONDS: Long = 30
    const val MAX_RETRIES = 10


    //---------------- mapbox layers ids ----------------------
    const val ID_MARKER = "ad_marker"
    const val ID_CONTROL_POINT = "ad_control_point"




    //---------------- mapbox layers ids ----------------------------
    const val LAYER_LINE = "layer_line"
    const val LAYER_LINE_INSET = "layer_line_inset"
    const val LAYER_FILL = "layer_fill"
    const val LAYER_SYMBOL = "layer_symbol"
    const val LAYER_MAP_GEOMETRY = "ad_map_geometry"

    //--------------------- globe -----------------------------------
    const val RADIUS_OF_EARTH_IN_METERS: Double = 6_378_100.0

    //------------------------ DEFAULTS ----------------------------------------
    // Camera and location defaults for new map sessions.
    const val DEFAULT_INTERVAL_IN_MILLISECONDS = 1_000L
    const val DEFAULT_MIN_DISTANCE_IN_METERS_TO_REFRESH_CURRENT_LOCATION = 15
    const val DEFAULT_ZOOM_IN = 13.5
    /**
     * Alias of DEFAULT_ZOOM_IN, so changing that value moves both.
     */
    const val DEFAULT_ZOOM = DEFAULT_ZOOM_IN

    /**
     * Renaming this makes SharedPreferences open a different file, so values saved under the old
     * name stop being read.
     */
    const val CORE_COMMON_SHARED_PREFERENCES_NAME: String = "core_common_shared_pref_air_data_uav"

    /**
     * Bottom sheet scaffold tokens (M3).
     *
     * All dimension constants are platform-neutral. The [getScrimColor] accessor reads the M3
     * `onSurface` color and so must be called from within a Compose composition.
     */
    object BottomSheetScaffoldDefaults {

        val sheetPeekHeight: Dp = 270.dp
        val SheetElevation: Dp = 8.dp
        val topBarHeight: Dp = 56.dp
        val topBarHeightLandscape: Dp = 40.dp

        /**
         * Scrim opacity (32%).
         */
        const val ScrimOpacity: Float = 0.32f

        /**
         * Maximum fraction of the screen height the sheet may occupy.
         */
        const val MaxHeight: Float = 0.7f

        val sheetMaxWidth: Dp = 640.dp

        /**
         * Scrim color derived from the active scheme's `onSurface`.
         */
        val scrimColor: Color
            /**
             * Read from the theme of the current composition on every access, so it follows colour
             * scheme changes; ScrimOpacity of 0.32 gives onSurface at 32% opacity.
             */
            @Composable get() = MaterialTheme.colorScheme.onSurface.copy(alpha = ScrimOpacity)
    }

    @JvmStatic
    fun mapboxStyleNormalUrl(context: Context): String {
        // The result is the style resource string followed directly by the query fragment, e.g.
        // the resource text plus "&lang=en&units=m".
        return context.getString(R.string.mapboxStyleNormalUrl) + mapboxStyleQueryParams(context)
    }

    @JvmStatic
    fun mapboxStyleSatUrl(context: Context): String {
        return context.getString(R.string.mapboxStyleSatUrl) + mapboxStyleQueryParams(context)
    }

    /** True if [styleUrl] is the satellite basemap style. */
    @JvmStatic
    fun isMapboxSatelliteStyle(context: Context, styleUrl: String): Boolean {
        // Prefix match because the URLs built above carry the appended language and unit fragment,
        // which an equality check against the bare resource would not match.
        return styleUrl.startsWith(context.getString(R.string.mapboxStyleSatUrl))
    }

    /**
     * Builds the suffix shared by both style URL builders from the current locale and the shared
     * unit setting.
     */
    private fun mapboxStyleQueryParams(context: Context): String {
        // Language code only, without region: a locale of en-US contributes "en".
        val locale = LocaleHelper.getCurrentLocale(context).language
        // settingsProvider is lateinit, so reading it before FeatureInitializer.initialize throws;
        // that and any other exception here fall back to feet.
        val units = try {
            when (FeatureInitializer.settingsProvider.sharedMeasurementUnitSystem) {
                UnitSystem.METRIC -> "m"
                UnitSystem.IMPERIAL -> "ft"
            }
        } catch (e: Exception) {
            "ft"
        }
        // Example: a German locale with metric units gives "&lang=de&units=m"; before
        // initialization the same locale gives "&lang=de&units=ft".
        return "&lang=$locale&units=$units"
    }


}
