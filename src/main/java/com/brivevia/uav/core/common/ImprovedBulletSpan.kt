package com.brivevia.uav.core.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A bullet span with its own radius and gap (in pixels), drawn as a filled circle centred on the
 * first line of its paragraph. A [color] of 0 draws the bullet in the text's own colour.
 */
class ImprovedBulletSpan(
    private val bulletRadius: Int,
    private val gapWidth: Int,
    private val color: Int
) : LeadingMarginSpan {

    private var bulletPath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // Only the line where the span starts gets the bullet.
        if ((text as Spanned).getSpanStart(this) != start) return
        val oldStyle = paint.style
        val oldColor = paint.color
        if (color != 0) paint.color = color
        paint.style = Paint.Style.FILL

        val lineTop = layout?.getLineTop(layout.getLineForOffset(start))?.toFloat() ?: top.toFloat()
        val lineBottom = layout?.getLineBaseline(layout.getLineForOffset(start))?.toFloat() ?: baseline.toFloat()
        val yPosition = (lineTop + lineBottom + paint.fontMetrics.descent) / 2f
        val xPosition = (x + dir * bulletRadius).toFloat()

        if (canvas.isHardwareAccelerated) {
            val path = bulletPath ?: Path().also {
                it.addCircle(0f, 0f, bulletRadius.toFloat(), Path.Direction.CW)
                bulletPath = it
            }
            canvas.save()
            canvas.translate(xPosition, yPosition)
            canvas.drawPath(path, paint)
            canvas.restore()
        } else {
            canvas.drawCircle(xPosition, yPosition, bulletRadius.toFloat(), paint)
        }

        paint.style = oldStyle
        paint.color = oldColor
    }
}
