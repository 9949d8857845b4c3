/*
 * Turns image ids into 64 px aircraft and drone bitmaps and keeps each one rendered in a shared
 * cache. bitmapFor looks in the cache first, then picks renderDrone or renderShape from the id.
 * Both renderers scale the canvas so drawing happens in 32-unit author space, and both take their
 * brushes from paint. Path strings go through parseSvgPath. Every caller asking for the same id
 * gets back the same cached Bitmap instance.
 */
package com.brivevia.uav.feature.airspace.traffic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * Rasterizes aircraft vectors ([AircraftShapes]) and the drone glyph into styled bitmaps.
 * Bitmaps are cached by image id. Each part is drawn outline first, then fill.
 */
object TrafficIconFactory {

    /** One author unit = 2 px → 64 px icons. */
    private const val UNIT = 2f

    const val ICON_SIZE_FACTOR = 1.0
    const val IMG_DRONE = "adt_drone"                 // vehicle drone with heading nose
    const val IMG_DRONE_NODIR = "adt_drone_nodir"     // heading-unknown fallback (no nose)
    /**
     * Equals 32 author units times UNIT, so shapes authored on a 32x32 grid fill the bitmap
     * exactly.
     */
    const val IMG_PX = 64                             // square bitmap size in px

    // Drone arm/prop, body and nose colours.
    private const val DRONE_BLUE = -14110765            // 0xFF28AFD3
    private const val DRONE_BODY = -10525594            // 0xFF5F6466
    private const val DRONE_NOSE = -14734800            // 0xFF1F2A30

    /**
     * Read and written only inside the synchronized bitmapFor. Only successful renders are stored,
     * so an id that yields null is parsed again on every call.
     */
    private val cache = HashMap<String, Bitmap>()

    /** Bitmap for an `adt_drone…` drone or `adt_<shapeClass>_<category>` image id. */
    @Synchronized
    fun bitmapFor(imageId: String): Bitmap? {
        cache[imageId]?.let { return it }
        val bitmap = when {
            imageId == IMG_DRONE -> renderDrone(withNose = true)
            imageId == IMG_DRONE_NODIR -> renderDrone(withNose = false)
            imageId.startsWith("adt_") -> {
                // Rightmost "_" splits class | category — shape-class keys may contain "_".
                val tail = imageId.removePrefix("adt_")
                // For tail "a_b_c" the split is at index 3, giving class "a_b" and category "c". A
                // tail with no "_" gives -1, and a leading "_" gives 0 and an empty class; both
                // return null.
                val split = tail.lastIndexOf('_')
                // Returning here leaves the function from inside the when, so nothing is cached.
                if (split <= 0) return null
                val shapeClass = tail.substring(0, split)
                val category = tail.substring(split + 1)
                // Checking membership here keeps getValue in renderShape from throwing for an
                // unknown class.
                if (shapeClass !in AircraftShapes.SHAPES) return null
                renderShape(shapeClass, TrafficMath.colorForKey(category))
            }
            else -> null
        }
        if (bitmap != null) cache[imageId] = bitmap
        return bitmap
    }

    private fun renderShape(shapeClass: String, fill: Int): Bitmap {
        val shape = AircraftShapes.SHAPES.getValue(shapeClass)
        val bitmap = Bitmap.createBitmap(IMG_PX, IMG_PX, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(UNIT, UNIT)                      // author units
        val fillPaint = paint(Paint.Style.FILL, fill)
        val outlinePaint = paint(Paint.Style.STROKE, OUTLINE_COLOR)
        // Parts are painted in list order, so later parts cover earlier ones.
        for (part in shape.parts) {
            when (part) {
                is AircraftShapes.Part.PathData -> {
                    val path = parseSvgPath(part.d)
                    // outlinePaint is shared and a stroke-only circle thins it to 0.9, so each
                    // branch sets its own width first. Because the outline is drawn before the
                    // fill, the fill covers the inner half of the stroke and about 0.55 units (1.1
                    // px) of dark edge shows outside the shape.
                    outlinePaint.strokeWidth = 1.1f
                    canvas.drawPath(path, outlinePaint)
                    canvas.drawPath(path, fillPaint)
                }
                is AircraftShapes.Part.Circle -> {
                    if (part.strokeOnly) {
                        outlinePaint.strokeWidth = 0.9f
                        canvas.drawCircle(part.cx, part.cy, part.r, outlinePaint)
                    } else {
                        outlinePaint.strokeWidth = 1.1f
                        canvas.drawCircle(part.cx, part.cy, part.r, outlinePaint)
                        canvas.drawCircle(part.cx, part.cy, part.r, fillPaint)
                    }
                }
                is AircraftShapes.Part.Line -> {
                    // The wide dark stroke goes down first and the 1.2-unit stroke in the fill
                    // colour goes on top, leaving (2.6 − 1.2) / 2 = 0.7 units of dark edge on each
                    // side.
                    val dark = paint(Paint.Style.STROKE, OUTLINE_COLOR).apply { strokeWidth = 2.6f }
                    canvas.drawLine(part.x1, part.y1, part.x2, part.y2, dark)
                    val light = paint(Paint.Style.STROKE, fill).apply { strokeWidth = 1.2f }
                    canvas.drawLine(part.x1, part.y1, part.x2, part.y2, light)
                }
            }
        }
        return bitmap
    }

    private fun renderDrone(withNose: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(IMG_PX, IMG_PX, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(UNIT, UNIT)                      // author units: 32x32, props at corners
        // X arms: halo first, colored core over it.
        val haloPaint = paint(Paint.Style.STROKE, Color.WHITE).apply { strokeWidth = 4.5f }
        // The two diagonals join opposite prop centres and cross at (16, 20). The 4.5-unit halo
        // under the 2.4-unit core leaves 1.05 units of white on each side.
        canvas.drawLine(9f, 13f, 23f, 27f, haloPaint)
        canvas.drawLine(23f, 13f, 9f, 27f, haloPaint)
        val corePaint = paint(Paint.Style.STROKE, DRONE_BLUE).apply { strokeWidth = 2.4f }
        canvas.drawLine(9f, 13f, 23f, 27f, corePaint)
        canvas.drawLine(23f, 13f, 9f, 27f, corePaint)

        val propFill = paint(Paint.Style.FILL, DRONE_BLUE)
        val propRing = paint(Paint.Style.STROKE, Color.WHITE).apply { strokeWidth = 1.4f }
        // Props are drawn after the arms so they cover the arm ends. Each ring goes on after its
        // fill, so the whole ring stays visible.
        for ((cx, cy) in listOf(9f to 13f, 23f to 13f, 9f to 27f, 23f to 27f)) {
            canvas.drawCircle(cx, cy, 4.6f, propFill)
            canvas.drawCircle(cx, cy, 4.6f, propRing)
        }

        // A 7x7 square centred on (16, 20), the arm crossing.
        val body = RectF(12.5f, 16.5f, 19.5f, 23.5f)
        canvas.drawRoundRect(body, 1.6f, 1.6f, paint(Paint.Style.FILL, DRONE_BODY))
        val bodyOutline = paint(Paint.Style.STROKE, Color.WHITE).apply { strokeWidth = 1.0f }
        canvas.drawRoundRect(body, 1.6f, 1.6f, bodyOutline)

        // Without the nose the glyph has no direction, which gives the IMG_DRONE_NODIR variant.
        if (withNose) {
            // The constant has no leading command, so "M" is added here. The nose points towards y
            // = 1, the top of the icon.
            val nose = parseSvgPath("M${DRONE_NOSE_SVG}")
            canvas.drawPath(nose, paint(Paint.Style.FILL, DRONE_NOSE))
            val noseOutline = paint(Paint.Style.STROKE, Color.WHITE).apply { strokeWidth = 1.3f }
            canvas.drawPath(nose, noseOutline)
        }
        return bitmap
    }

    private const val DRONE_NOSE_SVG = "16 1 L21.5 11.5 L16 9 L10.5 11.5 Z"
    /**
     * Alpha 204 of 255 makes the outline about 80% opaque black.
     */
    private val OUTLINE_COLOR = Color.argb(204, 0, 0, 0)

    private fun paint(style: Paint.Style, color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = style
        this.color = color
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Minimal SVG path parser for the command subset [AircraftShapes] uses: M/m, L/l, H/h, V/v,
     * C (cubic), Z.
     */
    internal fun parseSvgPath(d: String): Path {
        val path = Path()
        // i is the read cursor, (cx, cy) is the current point that relative commands add to, and
        // op holds the last command so bare numbers repeat it.
        var i = 0
        var cx = 0f; var cy = 0f
        var op = ' '

        fun skipSeparators() {
            while (i < d.length && (d[i] == ' ' || d[i] == ',')) i++
        }
        fun number(): Float {
            skipSeparators()
            val start = i
            // A number is an optional sign followed by digits and dots, with no exponent. If
            // nothing is consumed, toFloat on the empty substring throws NumberFormatException.
            if (i < d.length && (d[i] == '-' || d[i] == '+')) i++
            while (i < d.length && (d[i].isDigit() || d[i] == '.')) i++
            return d.substring(start, i).toFloat()
        }

        while (i < d.length) {
            skipSeparators()
            if (i >= d.length) break
            val c = d[i]
            // A letter sets the command. A non-letter leaves op unchanged, so the next coordinates
            // are read as another round of the previous command.
            if (c.isLetter()) {
                op = c
                i++
                if (op == 'Z' || op == 'z') {
                    path.close()
                    continue
                }
            }
            // After M or m, op becomes L or l, so "M0 0 10 0" gives moveTo(0,0) and then
            // lineTo(10,0). Only absolute C is supported; lowercase c and any other command reach
            // the throwing branch.
            when (op) {
                'M' -> { cx = number(); cy = number(); path.moveTo(cx, cy); op = 'L' }
                'm' -> { cx += number(); cy += number(); path.moveTo(cx, cy); op = 'l' }
                'L' -> { cx = number(); cy = number(); path.lineTo(cx, cy) }
                'l' -> { cx += number(); cy += number(); path.lineTo(cx, cy) }
                'H' -> { cx = number(); path.lineTo(cx, cy) }
                'h' -> { cx += number(); path.lineTo(cx, cy) }
                'V' -> { cy = number(); path.lineTo(cx, cy) }
                'v' -> { cy += number(); path.lineTo(cx, cy) }
                'C' -> {
                    // The two control points are read first; the third pair is the end point and
                    // becomes the current point.
                    val x1 = number(); val y1 = number()
                    val x2 = number(); val y2 = number()
                    cx = number(); cy = number()
                    path.cubicTo(x1, y1, x2, y2, cx, cy)
                }
                else -> throw IllegalArgumentException("unsupported path command '$op' in \"$d\"")
            }
        }
        return path
    }
}
