/*
 * Builds a folder-shaped vector icon the first time the DocumentIcons.VividFolder extension
 * property is read. It keeps the result in a private file-level field, so every later read returns
 * that same ImageVector. The 72 by 63 viewport holds two opaque filled paths: a body spanning y 21
 * to 63, and, painted after it, a back panel with a tab above it.
 */
package com.brivevia.uav.core.designsystem.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs; afterwards it holds the built icon.
 */
private var _VividFolder: ImageVector? = null

public val DocumentIcons.VividFolder: ImageVector
  get() {
    if (_VividFolder != null) {
      return _VividFolder!!
    }
    // The viewport equals the default size in dp, so at default size one path unit draws as one
    // dp.
    _VividFolder = ImageVector.Builder(
        name = "VividFolder",
        defaultWidth = 72.dp,
        defaultHeight = 63.dp,
        viewportWidth = 72f,
        viewportHeight = 63f,
      ).apply {
        path(
          fill = SolidColor(Color(0xFFEFCE4A)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          moveTo(69.5f, 63.0f)
          horizontalLineToRelative(-67.0f)
          // Rounds the bottom-left corner with radius 2.5, running from (2.5, 63) to (0, 60.5).
          curveTo(1.1f, 63.0f, 0.0f, 61.9f, 0.0f, 60.5f)
          verticalLineTo(21.0f)
          horizontalLineToRelative(72.0f)
          verticalLineToRelative(39.5f)
          curveToRelative(0.0f, 1.4f, -1.1f, 2.5f, -2.5f, 2.5f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFFEBBA16)),
          stroke = null,
          strokeLineWidth = 0.0f,
          strokeLineCap = DefaultStrokeLineCap,
          strokeLineJoin = DefaultStrokeLineJoin,
          strokeLineMiter = 4.0f,
          pathFillType = DefaultFillType,
        ) {
          // The tab's right edge sits at x 32.3. From y 9.9 down to 21, the panel spans the full
          // 72 width.
          moveTo(32.3f, 9.9f)
          verticalLineTo(2.5f)
          curveToRelative(0.0f, -1.4f, -1.1f, -2.5f, -2.5f, -2.5f)
          horizontalLineTo(2.5f)
          curveTo(1.1f, 0.0f, 0.0f, 1.1f, 0.0f, 2.5f)
          verticalLineTo(21.0f)
          horizontalLineToRelative(72.0f)
          verticalLineToRelative(-8.6f)
          curveToRelative(0.0f, -1.4f, -1.1f, -2.5f, -2.5f, -2.5f)
          horizontalLineTo(32.3f)
          close()
        }
      }.build()

    return _VividFolder!!
  }
