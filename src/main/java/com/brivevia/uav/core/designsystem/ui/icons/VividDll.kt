/*
 * Builds a 72×96 document icon the first time DocumentIcons.VividDll is read, caches it in a
 * file-private variable and returns that same instance on every later read. Four filled paths are
 * added in order, and each later path paints over the earlier ones. So the white panel and
 * lettering cover the page sheet, and the window panes, drawn last in the page fill, sit on top of
 * the white panel.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _VividDll: ImageVector? = null

val DocumentIcons.VividDll: ImageVector
    get() {
        if (_VividDll != null) return _VividDll!!
        // The viewport equals the default size, so one path unit is one dp at 72×96 dp.
        _VividDll = ImageVector.Builder(
            name = "VividDll",
            defaultWidth = 72.dp,
            defaultHeight = 96.dp,
            viewportWidth = 72f,
            viewportHeight = 96f
        ).apply {
            // page sheet
            path(fill = SolidColor(Color(0xFF666666))) {
                // Starts at (0,2) and rounds each corner over 2 units. At the top right it steps
                // in to x=50 at y=28 and to x=48 at y=0, which leaves a notch for the folded
                // corner.
                moveTo(0f, 2f)
                verticalLineToRelative(92f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(68f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(28f)
                horizontalLineTo(50f)
                curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                verticalLineTo(0f)
                horizontalLineTo(2f)
                curveTo(0.9f, 0f, 0f, 0.9f, 0f, 2f)
                close()
            }
            // folded corner (top-right)
            path(fill = SolidColor(Color(0xFF666666))) {
                // The triangle (71.9,24), (52,1.2), (52,24) sits 4 units inside the notch edges (x
                // 48→52, y 28→24), so a strip of background separates it from the page.
                moveTo(71.9f, 24f)
                curveToRelative(-0.1f, -0.4f, -0.2f, -0.7f, -0.4f, -1f)
                lineTo(52f, 1.2f)
                verticalLineTo(24f)
                horizontalLineToRelative(19.9f)
                close()
            }
            // white panel and lettering
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // lower panel
                moveTo(6f, 41f)
                horizontalLineToRelative(60f)
                verticalLineToRelative(49f)
                lineTo(6f, 90f)
                close()
                // letter D
                moveTo(6.6f, 6.4f)
                horizontalLineToRelative(4.2f)
                curveToRelative(3.7f, 0f, 5.9f, 2.6f, 5.9f, 7.1f)
                reflectiveCurveToRelative(-2.2f, 7.2f, -5.9f, 7.2f)
                lineTo(6.6f, 20.7f)
                lineTo(6.6f, 6.4f)
                close()
                // The counter of the D winds opposite to the outer outline, so the default nonzero
                // fill treats it as a hole and the page colour shows through.
                moveTo(10.7f, 17.8f)
                curveToRelative(1.7f, 0f, 2.6f, -1.5f, 2.6f, -4.3f)
                reflectiveCurveToRelative(-1f, -4.2f, -2.6f, -4.2f)
                horizontalLineToRelative(-0.8f)
                verticalLineToRelative(8.5f)
                horizontalLineToRelative(0.8f)
                close()
                // letters L, L
                moveTo(19.8f, 6.4f)
                // Each L is a 3.3-wide stem from y=6.4 down to 17.8, then a 4.3-unit foot down to
                // y=20.7, matching the height of the D. The second L is the same shape moved 10.4
                // units right.
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(19.8f, 6.4f)
                close()
                moveTo(30.2f, 6.4f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(11.4f)
                horizontalLineToRelative(4.3f)
                verticalLineToRelative(2.9f)
                horizontalLineToRelative(-7.6f)
                lineTo(30.2f, 6.4f)
                close()
            }
            // four-pane window graphic
            path(fill = SolidColor(Color(0xFF666666))) {
                // Each pane has one slanted edge that shifts 2.3 units across its 17.1 width. The
                // two rows are 3.1 units apart (y≈63.1 to 66.2), and the two columns are about 3
                // units apart (x≈34.1 to 37.1).
                moveTo(54.2f, 47.338f)
                lineToRelative(-17.1f, 2.3f)
                verticalLineToRelative(13.5f)
                horizontalLineToRelative(17.1f)
                verticalLineToRelative(-15.8f)
                close()
                moveTo(34.1f, 49.938f)
                lineToRelative(-17.1f, 2.3f)
                verticalLineToRelative(10.9f)
                horizontalLineToRelative(17.1f)
                verticalLineToRelative(-13.2f)
                close()
                moveTo(17.1f, 66.238f)
                verticalLineToRelative(10.9f)
                lineToRelative(17.1f, 2.3f)
                verticalLineToRelative(-13.1f)
                lineToRelative(-17.1f, -0.1f)
                close()
                moveTo(37.1f, 66.238f)
                verticalLineToRelative(13.5f)
                lineToRelative(17.1f, 2.3f)
                verticalLineToRelative(-15.8f)
                lineTo(37.1f, 66.238f)
                close()
            }
        }.build()
        return _VividDll!!
    }
