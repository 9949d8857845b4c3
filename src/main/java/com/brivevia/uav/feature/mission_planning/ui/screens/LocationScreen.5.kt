package com.brivevia.uav.feature.mission_planning.ui.screens

import android.location.Location
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
private fun MapStyleToggleButton(
    modifier: Modifier = Modifier,
    currentStyle: String,
    /// Called with the new Mapbox style URL when the user taps the toggle.
    onStyleChanged: (String) -> Unit,
) {
    val ctx = LocalContext.current
    // Derive the toggle's visible state from the current style URL — no extra
    // internal flag.
    val isSat = AirDataConstants.isMapboxSatelliteStyle(ctx, currentStyle)
    Button(
        onClick = {
            // Drive the swap purely off the current URL — `isSat` here is
            // the value just before this click.
            val newUrl = if (isSat) AirDataConstants.mapboxStyleNormalUrl(ctx)
                else AirDataConstants.mapboxStyleSatUrl(ctx)
            onStyleChanged(newUrl)
        },
        modifier = modifier.height(40.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
    ) {
        // The label names the style a tap switches to, not the one currently shown.
        Text(
            text = if (isSat) T(R.string.map_style_map, arrayOf())
                   else T(R.string.map_style_satellite, arrayOf()),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Inject WebView↔native resize plumbing into the advisory HTML so the
 * WebView fills its content rather than rendering into a fixed-height
 * box with internal scroll.
 *
 * The injected script does three things:
 *   - Resets `window.scrollTo(0, 0)` and locks `body { overflow: hidden }`
 *     so any programmatic scroll the inner HTML triggers is clamped to 0.
 *   - Reports `document.body.scrollHeight` to `Mobile.resize(height)` whenever
 *     the layout changes or the document finishes loading.
 *   - A 50 ms timer on `window.load` so the report happens after
 *     late-painting inner content.
 *
 * Blank input is returned unchanged.
 */
private fun injectAdvisoryResizeHook(html: String): String {
    // Blank input is returned without the hook, so the result never consists only of injected
    // style and script.
    if (html.isBlank()) return html
    // The card rules need `!important` because the caps come from inline style attributes, which
    // outrank stylesheet rules. The script catches its own errors so that a missing bridge or
    // observer never breaks the advisory page.
    val hook = (
        "<style>\n" +
        "    html, body {\n" +
        "        margin: 0;\n" +
        "        padding: 0;\n" +
        "        overflow: hidden !important;\n" +
        "        overscroll-behavior: none;\n" +
        "        touch-action: pan-x;\n" +
        "    }\n" +
        "    /* The advisory HTML caps each card at max-width: 400px / 372px via\n" +
        "       inline CSS. In the wizard we have more horizontal room than the\n" +
        "       LAANC bottom sheet, so override those caps and let the cards fill\n" +
        "       the WebView's allocated width. */\n" +
        "    .air_info_outer_container,\n" +
        "    .nearby_title {\n" +
        "        max-width: 100% !important;\n" +
        "        width: auto !important;\n" +
        "        margin-left: 0 !important;\n" +
        "        margin-right: 0 !important;\n" +
        "    }\n" +
        "    .air_info_title_div,\n" +
        "    .air_info_subtitle_div,\n" +
        "    .air_info_bottom_div,\n" +
        "    .air_info_bottom_main {\n" +
        "        max-width: 100% !important;\n" +
        "        width: auto !important;\n" +
        "    }\n" +
        "    /* Pull the right-aligned bits ([+] / [-] expand buttons,\n" +
        "       distance + arrow row, expanded body table) inboard from\n" +
        "       the card's right edge — the widened cards otherwise leave\n" +
        "       them flush against the border. */\n" +
        "    .air_info_bottom_more,\n" +
        "    .air_info_bottom_less,\n" +
        "    .air_info_distance_heading_div {\n" +
        "        margin-right: 24px !important;\n" +
        "        padding-right: 0 !important;\n" +
        "    }\n" +
        "    .air_info_bottom_main {\n" +
        "        padding-right: 24px !important;\n" +
        "    }\n" +
        "</style>\n" +
        "<script>\n" +
        "(function() {\n" +
        "    var report = function() {\n" +
        "        try {\n" +
        "            window.scrollTo(0, 0);\n" +
        "            if (window.Mobile && Mobile.resize) {\n" +
        "                Mobile.resize(document.body.scrollHeight);\n" +
        "            }\n" +
        "        } catch (e) { /* ignore */ }\n" +
        "    };\n" +
        "    if (document.readyState === 'complete') {\n" +
        "        report();\n" +
        "    } else {\n" +
        "        window.addEventListener('load', function() {\n" +
        "            setTimeout(report, 50);\n" +
        "        });\n" +
        "    }\n" +
        "    if (window.ResizeObserver) {\n" +
        "        try {\n" +
        "            var ro = new ResizeObserver(report);\n" +
        "            var attach = function() { if (document.body) ro.observe(document.body); };\n" +
        "            if (document.body) attach(); else document.addEventListener('DOMContentLoaded', attach);\n" +
        "        } catch (e) { /* ignore */ }\n" +
        "    }\n" +
        "})();\n" +
        "</script>"
    )

    // Prefer injecting just before `</body>` so the hook payload is part of the
    // document tree. If `</body>` is missing, fall back to appending — the
    // `<script>` self-guards on `window.Mobile`.
    return if (html.contains("</body>", ignoreCase = true)) {
        // The match ignores case, so `</BODY>` also matches. Every match gets its own copy of the
        // hook.
        html.replace("</body>", "$hook</body>", ignoreCase = true)
    } else {
        "$html$hook"
    }
}

/**
 * Location at the plan's centre coordinates, or an empty provider-less
 * [Location] when the plan has no centre.
 */
private fun fallbackCentroid(state: MissionPlanState): Location {
    // Both values must be present. If either one is null, the whole result falls back to the empty
    // Location.
    val lat = state.location?.centerLat
    val lng = state.location?.centerLng
    return if (lat != null && lng != null) {
        Coordinates(lat, lng).toLocation()
    } else {
        // This Location reports latitude and longitude 0.0, which cannot be told apart by
        // coordinates from a real point at 0,0.
        Location("dummy_no_provider_ad")
    }
}

/**
 * Great-circle distance in metres between two points (haversine formula,
 * mean Earth radius 6 371 km).
 */
private fun haversineMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val sinLat = sin(dLat / 2)
    val cosProduct = cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
    val sinLng = sin(dLng / 2)
    val a = sinLat * sinLat + cosProduct * (sinLng * sinLng)
    // 6.371E6 is the radius in metres. One degree of latitude comes out near 111 195 m. The atan2
    // form stays well behaved when `a` approaches 1 for near-antipodal points.
    return 2 * 6.371E6 * atan2(sqrt(a), sqrt(1 - a))
}

/**
 * Geographically translate a polygon's [MapGeometry] so its centroid sits at
 * [targetLat],[targetLng]. Pure: no I/O, no side effects beyond constructing a
 * new [MapState]. When the geometry has no usable coordinates the geometry is
 * kept as is, but the location, recentre counter and shape lists are still
 * updated.
 */
private fun MapState.translatePolygonTo(targetLat: Double, targetLng: Double): MapState {
    val targetLoc = Coordinates(targetLat, targetLng).toLocation()
    var newGeometry: MapGeometry.FeatureGeometry? = null
    // Only the first ring is read, and the rebuilt geometry holds just that ring. Any further
    // rings are not carried into the new geometry.
    val coords = mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
    if (coords != null && coords.isNotEmpty()) {
        // Compute the current centroid as the simple average of the ring's vertices,
        // ignoring the closing duplicate vertex if the ring is explicitly closed
        // (first == last). The polygon is translated by the delta between old
        // centroid and target, not positioned absolutely.
        val effectiveCoords = if (coords.size > 1 && coords.first() == coords.last()) {
            coords.dropLast(1)
        } else {
            coords
        }

        val oldLats = effectiveCoords.mapNotNull { it.getOrNull(1) }
        val oldLngs = effectiveCoords.mapNotNull { it.getOrNull(0) }

        // This guard is needed because average() of an empty list is NaN, which would turn every
        // shifted coordinate into NaN.
        if (oldLats.isNotEmpty() && oldLngs.isNotEmpty()) {
            // Example: the ring (0,0),(0,2),(2,2),(2,0),(0,0) averages to lat 1, lng 1 once the
            // duplicate is dropped, so a target of (10,10) shifts every vertex by 9 in each axis.
            // Counting the duplicate would give 0.8 and a shift of 9.2.
            val dLat = targetLat - oldLats.average()
            val dLng = targetLng - oldLngs.average()

            // Every vertex of the original ring is shifted, including the closing duplicate, so a
            // closed ring stays closed. Each vertex is rebuilt as [lng, lat] only, so any third
            // component such as altitude is dropped.
            val newCoords = coords.map { vtx ->
                listOf(
                    (vtx.getOrNull(0) ?: 0.0) + dLng,
                    (vtx.getOrNull(1) ?: 0.0) + dLat,
                )
            }
            // The type is always set to "Polygon", whatever type the old geometry had.
            newGeometry = MapGeometry.FeatureGeometry("Polygon", listOf(newCoords))
        }
    }
    // When no new geometry could be built, the previous geometry is kept unchanged.
    val newGeom = mapGeometryState.mapGeometry.copy(
        geometry = newGeometry ?: mapGeometryState.mapGeometry.geometry,
    )
    // The counter is incremented, not assigned, so every call yields a new value even when the
    // target repeats. Drawn and selected shapes are cleared, and editing is switched on.
    return copy(
        location = targetLoc,
        mapGeometryState = mapGeometryState.copy(
            mapGeometry = newGeom,
            isEditable = true,
            drawnShapes = ArrayList(),
            selectedShapes = ArrayList(),
        ),
        forceRecenter = forceRecenter + 1,
    )
}
