/*
 * Builds a 72 by 96 document icon with a Java logo and exposes it as the VividJava extension
 * property on DocumentIcons, caching the result in a private file-level variable. The first read
 * of the property runs the ImageVector builder and stores the result, and later reads return that
 * stored instance. Paths are drawn in the order they are added, so each later shape paints over
 * earlier ones: the gray page body and fold, then the white panel and header letters, then the
 * blue and red logo strokes.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Every read goes through this getter, so the null check is the only thing that stops the vector
 * from being rebuilt each time.
 */
val DocumentIcons.VividJava: ImageVector
  get() {
    // The mutable top-level variable cannot be smart-cast, which is why the non-null assertion is
    // needed even after the null check.
    if (_javaVivid != null) return _javaVivid!!
    // The viewport matches the dp size, so one path unit equals one dp at the default size.
    _javaVivid = ImageVector.Builder(
        name = "VividJava",
        defaultWidth = 72.0.dp,
        defaultHeight = 96.0.dp,
        viewportWidth = 72f,
        viewportHeight = 96f
    ).apply {
        // page body
        path(fill = SolidColor(Color(0xFF666666))) {
            // Traced outline: it runs from (0,2) down to y=94, rounds to (2,96), and goes across
            // to x=70. It rounds up to (72,94) and rises to y=28, then steps left to x=50 and
            // curves to (48,26). It climbs to y=0 and returns to x=2 before rounding back to
            // (0,2), which leaves the top-right corner notched out for the fold.
            moveTo(0f, 2f); verticalLineToRelative(92f); curveToRelative(0f,1.1f,0.9f,2f,2f,2f)
            horizontalLineToRelative(68f); curveToRelative(1.1f,0f,2f,-0.9f,2f,-2f); verticalLineTo(28f)
            horizontalLineTo(50f); curveToRelative(-1.1f,0f,-2f,-0.9f,-2f,-2f); verticalLineTo(0f)
            horizontalLineTo(2f); curveTo(0.9f,0f,0f,0.9f,0f,2f); close()
        }
        // fold
        path(fill = SolidColor(Color(0xFF666666))) {
            // The fold spans x 52 to 71.9 and y 1.2 to 24, inside the notch left by the body, so a
            // thin gap separates the two gray shapes.
            moveTo(71.9f, 24f); curveToRelative(-0.1f,-0.4f,-0.2f,-0.7f,-0.4f,-1f)
            lineTo(52f, 1.2f); verticalLineTo(24f); horizontalLineToRelative(19.9f); close()
        }
        // white panel + "JAVA" label
        path(fill = SolidColor(Color(0xFFFFFFFF))) {
            // The first subpath is the white rectangle x 6 to 66, y 41 to 90. The following
            // subpaths are the label letters drawn in white on the gray header above it.
            moveTo(6f, 41f); horizontalLineToRelative(60f); verticalLineToRelative(49f); lineTo(6f,90f); close()
            moveTo(5.7f, 15.3f); horizontalLineToRelative(2.7f); verticalLineToRelative(1.1f)
            curveToRelative(0f,1.5f,0.3f,1.6f,0.6f,1.6f); curveToRelative(0.4f,0f,0.6f,-0.3f,0.6f,-1.6f)
            verticalLineToRelative(-7f); lineTo(7.3f,9.4f); verticalLineToRelative(-3f); horizontalLineToRelative(4.9f)
            verticalLineToRelative(9.9f); curveToRelative(0f,3.3f,-1.6f,4.6f,-3.3f,4.6f); curveToRelative(-1.7f,0f,-3.3f,-1.4f,-3.3f,-4.6f)
            verticalLineToRelative(-1f); close()
            // The second A repeats these commands shifted 19 units right (17.2 to 36.2), with
            // slightly different counter offsets.
            moveTo(17.2f, 6.4f); horizontalLineToRelative(2.9f); lineToRelative(3f, 14.3f)
            horizontalLineToRelative(-2.7f); lineToRelative(-0.5f,-3f); horizontalLineToRelative(-2.5f)
            lineToRelative(-0.5f,3f); horizontalLineToRelative(-2.7f); lineToRelative(3f,-14.3f); close()
            // This small closed subpath sits inside the A outline. Under the builder's default
            // non-zero fill rule, it shows as a hole only if it winds opposite to the outer
            // outline.
            moveTo(19.5f,15f); lineToRelative(-0.5f,-2.9f); curveToRelative(-0.2f,-0.9f,-0.3f,-2.5f,-0.3f,-2.5f)
            horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f,1.5f,-0.3f,2.5f); lineToRelative(-0.5f,2.9f)
            horizontalLineToRelative(1.7f); close()
            moveTo(23.6f, 6.4f); horizontalLineToRelative(2.9f); lineToRelative(1.3f,8.1f)
            curveToRelative(0.1f,0.9f,0.3f,2.3f,0.3f,2.3f); horizontalLineToRelative(0.1f)
            reflectiveCurveToRelative(0.1f,-1.4f,0.3f,-2.3f); lineToRelative(1.4f,-8.1f); horizontalLineToRelative(2.9f)
            lineToRelative(-3.2f,14.3f); horizontalLineToRelative(-2.7f); lineTo(23.6f,6.4f); close()
            moveTo(36.2f, 6.4f); horizontalLineToRelative(2.9f); lineToRelative(3f, 14.3f)
            horizontalLineToRelative(-2.7f); lineToRelative(-0.5f,-3f); horizontalLineToRelative(-2.5f)
            lineToRelative(-0.5f,3f); horizontalLineToRelative(-2.7f); lineToRelative(3f,-14.3f); close()
            moveTo(38.5f,15f); lineToRelative(-0.5f,-2.8f); curveToRelative(-0.2f,-0.9f,-0.3f,-2.5f,-0.3f,-2.5f)
            horizontalLineToRelative(-0.1f); reflectiveCurveToRelative(-0.2f,1.5f,-0.3f,2.5f); lineToRelative(-0.4f,2.8f)
            horizontalLineToRelative(1.6f); close()
        }
        // java logo — blue cup and red steam, each outlined in its own color
        val BLUE = SolidColor(Color(0xFF265DB4))
        // Each logo path uses one brush for both fill and stroke, so its outline matches its body.
        val RED  = SolidColor(Color(0xFFCC0000))
        // A 0.5 stroke adds 0.25 units on each side of the edge. These paths never call close(),
        // but the fill still closes them implicitly, while the stroke stays open.
        path(fill = BLUE, stroke = BLUE, strokeLineWidth = 0.5f) {
            moveTo(44.2f,75.3f); curveToRelative(7.2f,-3.7f,3.9f,-7.3f,1.5f,-6.8f)
            curveToRelative(-0.6f,0.1f,-0.8f,0.2f,-0.8f,0.2f); reflectiveCurveToRelative(0.2f,-0.3f,0.6f,-0.5f)
            curveToRelative(4.6f,-1.6f,8.1f,4.8f,-1.5f,7.3f); lineToRelative(0.2f,-0.2f)
        }
        path(fill = RED, stroke = RED, strokeLineWidth = 0.5f) {
            moveTo(37.8f,64.8f); curveToRelative(1.8f,2.1f,-0.5f,4f,-0.5f,4f)
            reflectiveCurveToRelative(4.7f,-2.4f,2.5f,-5.5f); curveToRelative(-2f,-2.8f,-3.6f,-4.2f,4.8f,-9.1f)
            curveToRelative(0f,0.1f,-13.1f,3.4f,-6.8f,10.6f)
        }
        path(fill = RED, stroke = RED, strokeLineWidth = 0.5f) {
            moveTo(39.8f,46.5f); reflectiveCurveToRelative(4f,4f,-3.8f,10.1f)
            curveToRelative(-6.2f,4.9f,-1.4f,7.7f,0f,10.9f); curveToRelative(-3.6f,-3.3f,-6.3f,-6.2f,-4.5f,-8.8f)
            curveToRelative(2.7f,-4f,9.9f,-5.9f,8.3f,-12.2f)
        }
        path(fill = BLUE, stroke = BLUE, strokeLineWidth = 0.5f) {
            moveTo(31f,76.8f); reflectiveCurveToRelative(-1.5f,0.9f,1f,1.1f)
            curveToRelative(3f,0.3f,4.6f,0.3f,7.9f,-0.3f); curveToRelative(0f,0f,0.9f,0.6f,2.1f,1f)
            // moveToRelative starts a second ring from the current end point rather than from an
            // absolute coordinate.
            curveToRelative(-7.4f,3.3f,-16.9f,-0.1f,-11f,-1.8f); moveToRelative(-0.9f,-4.2f)
            reflectiveCurveToRelative(-1.6f,1.2f,0.9f,1.5f); curveToRelative(3.2f,0.3f,5.8f,0.4f,10.2f,-0.5f)
            curveToRelative(0f,0f,0.6f,0.6f,1.6f,1f); curveToRelative(-9.1f,2.6f,-19.2f,0.2f,-12.7f,-2f)
        }
        path(fill = BLUE, stroke = BLUE, strokeLineWidth = 0.5f) {
            moveTo(47.7f,79.9f); reflectiveCurveToRelative(1.1f,0.9f,-1.2f,1.6f)
            curveToRelative(-4.3f,1.3f,-18f,1.7f,-21.8f,0.1f); curveToRelative(-1.4f,-0.6f,1.2f,-1.4f,2f,-1.6f)
            curveToRelative(0.8f,-0.2f,1.3f,-0.1f,1.3f,-0.1f); curveToRelative(-1.5f,-1.1f,-9.8f,2.1f,-4.2f,3f)
            curveToRelative(15.3f,2.4f,27.9f,-1.2f,23.9f,-3f); moveToRelative(-16f,-11.6f)
            reflectiveCurveToRelative(-7f,1.7f,-2.5f,2.3f); curveToRelative(1.9f,0.3f,5.7f,0.2f,9.2f,-0.1f)
            curveToRelative(2.9f,-0.2f,5.8f,-0.8f,5.8f,-0.8f); reflectiveCurveToRelative(-1f,0.4f,-1.8f,0.9f)
            curveToRelative(-7.1f,1.9f,-20.7f,1f,-16.8f,-0.9f); curveToRelative(3.4f,-1.6f,6.1f,-1.4f,6.1f,-1.4f)
        }
        // This path is added last, so it paints over the logo shapes before it.
        path(fill = BLUE, stroke = BLUE, strokeLineWidth = 0.5f) {
            moveTo(32.4f,85.4f); curveToRelative(6.9f,0.4f,17.5f,-0.2f,17.7f,-3.5f)
            curveToRelative(0f,0f,-0.5f,1.2f,-5.7f,2.2f); curveToRelative(-5.9f,1.1f,-13.1f,1f,-17.5f,0.3f)
            curveToRelative(0.1f,0f,1f,0.7f,5.5f,1f)
        }
    }.build()
    // This returns the instance stored above, so every later read gets the same object.
    return _javaVivid!!
  }

/**
 * The variable stays null until the first read of VividJava and is visible only inside this file.
 */
private var _javaVivid: ImageVector? = null
