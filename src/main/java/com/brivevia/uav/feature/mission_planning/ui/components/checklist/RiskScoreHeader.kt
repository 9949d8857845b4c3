/*
 * Draws a mission risk score header that shrinks from a full card into a compact bar as a scroll
 * position advances, plus a still preview of it. RiskScoreHeaderSlot turns a RiskScoreHeaderState
 * into a derived RiskScoreCollapse and a set of remembered lambdas, so that collapse, viewport
 * width, slot position and vertical offset are mostly read during measure, placement and draw.
 * RiskScoreHeaderLayout measures hidden, fully expanded and fully condensed copies of the content
 * and reports both heights back to the state. It then sizes the live content, its background and a
 * shadow strip from RiskHeaderGeometry and places them at a top that depends on scroll.
 * RiskScoreHeaderContent lays out the title, score, maximum, band pill and segmented range bar,
 * moving and resizing them from the collapse fields, and band names and colors come from keyword
 * matching on each range.
 */
package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag as semanticsTestTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.preview.RiskScoreHeaderPreviewParameterProvider
import com.brivevia.uav.feature.mission_planning.ui.preview.RiskScoreHeaderPreviewState

import kotlin.math.roundToInt

/**
 * Keyed on the scroll state, so a new ScrollState yields a new header state and the old one is
 * dropped.
 */
@Composable
internal fun rememberRiskScoreHeaderState(scroll: ScrollState): RiskScoreHeaderState = remember(scroll) { RiskScoreHeaderState(scroll) }

/**
 * Forwards each global-position callback of the modified element to state.onViewportPositioned.
 */
internal fun Modifier.riskScoreHeaderViewport(state: RiskScoreHeaderState): Modifier = onGloballyPositioned(state::onViewportPositioned)

@Composable
internal fun RiskScoreHeaderSlot(
    model: RiskScoreModel,
    state: RiskScoreHeaderState?,
    modifier: Modifier = Modifier,
) {
    // Without a state the header never collapses: it renders the expanded content once, in a card
    // with the expanded corner radius, and this copy carries the accessibility summary itself.
    if (state == null) {
        val radius = RiskScoreCollapse(0f).cornerRadius.dp
        val staticShape = Modifier.fillMaxWidth().clip(RoundedCornerShape(radius)).background(MaterialTheme.colorScheme.surfaceContainerLowest)
        Box(modifier = modifier.then(staticShape), contentAlignment = Alignment.TopStart) {
            RiskScoreHeaderContent(model, RiskScoreCollapse(0f), sharedSemantics = true)
        }
        return
    }

    // Marks the state as present only while this slot is in the composition; on disposal, or when
    // a different state is passed, the old state's flag goes back to false.
    DisposableEffect(state) {
        state.isPresent = true
        onDispose {
            state.isPresent = false
        }
    }

    // This pixel distance is passed to the state's progress and offset calculations; 16dp at
    // density 2 is 32 px.
    val switchPx = with(LocalDensity.current) { 16.dp.toPx() }
    // derivedStateOf reruns progress when the states it reads change, but it notifies readers only
    // when the resulting RiskScoreCollapse differs from the previous one.
    val collapseState = remember(state, switchPx) {
        derivedStateOf { RiskScoreCollapse(state.progress(switchPx)) }
    }
    val collapse by collapseState
    // These lambdas are remembered so their identity stays stable; RiskScoreHeaderLayout keys its
    // measure policy on them, and fresh lambdas would rebuild the policy on every recomposition.
    val collapseProvider = remember(collapseState) { { collapse } }
    val widthProvider = remember(state) { { state.viewportWidth } }
    val slotLeftProvider = remember(state) { { state.slotLeft } }
    val offsetProvider = remember(state, switchPx) { { state.collapseOffset(switchPx) } }
    // Called from measure with the heights of the hidden expanded and condensed copies, which it
    // stores in the state.
    val measured = remember(state) {
        { expanded: Int, condensed: Int ->
            state.expandedHeight = expanded
            state.condensedHeight = condensed
        }
    }
    // zIndex 1 draws the header over siblings in the same parent, and the slot's position is
    // reported to the state after each layout.
    RiskScoreHeaderLayout(
        model = model,
        collapse = collapseProvider,
        viewportWidth = widthProvider,
        slotLeft = slotLeftProvider,
        collapseOffset = offsetProvider,
        onMeasured = measured,
        modifier = modifier
            .zIndex(1f)
            .onGloballyPositioned(state::onSlotPositioned),
    )
}

/**
 * Takes every changing input as a lambda and reads it inside measure or placement, so changes in
 * those values cause relayout rather than recomposition of this function.
 */
@Composable
private fun RiskScoreHeaderLayout(
    model: RiskScoreModel,
    collapse: () -> RiskScoreCollapse,
    viewportWidth: () -> Int,
    slotLeft: () -> Int,
    collapseOffset: () -> Float,
    onMeasured: (expanded: Int, condensed: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val contentModifier = modifier.testTag("risk_score_header_slot")
    // The policy is rebuilt only when a lambda changes identity; state read through the lambdas
    // during measure causes a remeasure when it changes.
    val policy = remember(collapse, viewportWidth, slotLeft, collapseOffset, onMeasured) {
        MeasurePolicy { measurables, constraints ->
            val maxWidth = constraints.maxWidth
            val sidePadding = 16.dp.toPx()
            val currentCollapse = collapse()
            val measuredViewportWidth = viewportWidth()
            // Until the viewport has been measured (width 0), the slot's own width serves as the
            // viewport width and its origin is taken as 0.
            val layoutWidth = if (measuredViewportWidth > 0) measuredViewportWidth else maxWidth
            val layoutOriginX = if (measuredViewportWidth > 0) slotLeft() else 0

            // Geometry works in viewport coordinates: the slot's centre is slotLeft plus half its
            // width, e.g. slotLeft 48 and maxWidth 984 give 540.
            fun geometryFor(collapseProgress: Float): RiskHeaderGeometry = RiskHeaderGeometry.make(
                layoutWidth.toFloat(),
                maxWidth.toFloat(),
                layoutOriginX + maxWidth.toFloat() / 2f,
                collapseProgress,
                sidePadding,
            )

            // Children 0 and 1 are the expanded and condensed copies; they are measured for their heights and never placed.
            val expandedContent = measurables[0].measure(Constraints.fixedWidth(maxWidth))
            // The condensed copy is measured at the fully collapsed content width, so its height
            // reflects any wrapping at that width.
            val condensedContent = measurables[1].measure(
                Constraints.fixedWidth(geometryFor(1f).contentWidth.roundToInt()),
            )
            // Heights reach the caller before placement, so a collapseOffset derived from them in
            // the placement block already sees this pass's values.
            onMeasured(expandedContent.height, condensedContent.height)
            val geometry = geometryFor(currentCollapse.progress)
            // Index 4 is the live content, measured at the width for the current progress.
            val live = measurables[4].measure(Constraints.fixedWidth(geometry.contentWidth.roundToInt()))
            // The background is forced to the live content's height, so it covers exactly the live
            // content at any collapse.
            val background = measurables[2].measure(
                Constraints.fixed(geometry.backgroundWidth.roundToInt(), live.height),
            )
            // The shadow takes the background's width; its 4dp height comes from its own
            // modifiers.
            val shadow = measurables[3].measure(Constraints.fixedWidth(background.width))

            // The slot always reports the expanded height to its parent, so surrounding content
            // keeps its place as the visible header shrinks; collapseOffset is read in placement,
            // so offset changes only re-place the children.
            layout(maxWidth, expandedContent.height) {
                val y = RiskScoreCollapse.headerTop(collapseOffset(), currentCollapse.progress, sidePadding).roundToInt()
                // Geometry centres become left edges, then slot-local x by subtracting
                // layoutOriginX: a 1000 px background centred at 540 starts at 40, which with
                // slotLeft 48 places it at x = -8.
                val backgroundLeft = geometry.backgroundCenterX - geometry.backgroundWidth / 2f
                val backgroundX = (backgroundLeft - layoutOriginX).roundToInt()
                val contentLeft = geometry.contentCenterX - geometry.contentWidth / 2f
                val contentX = (contentLeft - layoutOriginX).roundToInt()
                // Placement order sets drawing order: the background first, then the shadow strip
                // right beneath it, then the live content on top.
                background.place(backgroundX, y)
                shadow.place(backgroundX, y + live.height)
                live.place(contentX, y)
            }
        }
    }

    // Children are emitted in the order the policy indexes them (expanded copy, condensed copy,
    // background, shadow, live content); reordering them breaks the measurables indices.
    Layout(
        content = {
            RiskScoreHeaderContent(model, RiskScoreCollapse(0f), sharedSemantics = false)
            RiskScoreHeaderContent(model, RiskScoreCollapse(1f), sharedSemantics = false)
            RiskScoreHeaderBackground(collapse)
            RiskScoreHeaderShadow(collapse)
            RiskScoreHeaderLiveContent(model, collapse)
        },
        modifier = contentModifier,
        measurePolicy = policy,
    )
}

/**
 * Fills its measured size with a rounded rectangle whose color and corner radius follow the
 * collapse; collapse is read inside drawBehind, so progress changes only redraw it.
 */
@Composable
private fun RiskScoreHeaderBackground(collapse: () -> RiskScoreCollapse) {
    val surfaceContainerLowest = MaterialTheme.colorScheme.surfaceContainerLowest
    val surfaceContainerLow = MaterialTheme.colorScheme.surfaceContainerLow
    Box(
        Modifier
            .pointerInput(Unit) {}
            .drawBehind {
                val currentCollapse = collapse()
                val cornerRadius = currentCollapse.cornerRadius.dp.toPx()
                // A barBackgroundBlend of 0 gives surfaceContainerLowest and 1 gives
                // surfaceContainerLow.
                drawRoundRect(
                    color = lerp(
                        surfaceContainerLowest,
                        surfaceContainerLow,
                        currentCollapse.barBackgroundBlend,
                    ),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            },
    )
}

/**
 * Draws a 4dp scrim gradient under the header whose strength follows shadowOpacity, faded out at
 * both horizontal ends.
 */
@Composable
private fun RiskScoreHeaderShadow(collapse: () -> RiskScoreCollapse) {
    val scrim = MaterialTheme.colorScheme.scrim
    Box(
        Modifier
            .fillMaxWidth()
            .height(4.dp)
            .graphicsLayer {
                // At full shadowOpacity the layer is half opaque, on top of the gradient's own
                // starting alpha of 0.5.
                alpha = collapse().shadowOpacity * 0.5f
                // Offscreen compositing makes the DstIn mask below act only on this layer's
                // pixels, instead of erasing what lies beneath the header.
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .background(Brush.verticalGradient(listOf(scrim.copy(alpha = 0.5f), Color.Transparent)))
            .drawWithContent {
                drawContent()
                // DstIn keeps the gradient only where the mask is opaque; on a 400 px strip it
                // fades in over the first 32 px and out over the last 32 px.
                drawRect(
                    brush = Brush.horizontalGradient(
                        0.0f to Color.Transparent,
                        0.08f to Color.Black,
                        0.92f to Color.Black,
                        1.0f to Color.Transparent,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            },
    )
}

/**
 * Reads collapse during composition, so this small scope recomposes when the collapse changes; it
 * is the only layered copy that exposes the accessibility summary.
 */
@Composable
private fun RiskScoreHeaderLiveContent(model: RiskScoreModel, collapse: () -> RiskScoreCollapse) {
    RiskScoreHeaderContent(model, collapse(), sharedSemantics = true)
}

/**
 * Lays out one rendering of the header for a given collapse value; the same function draws the
 * expanded copy, the condensed copy and the live content.
 */
@Composable
internal fun RiskScoreHeaderContent(
    model: RiskScoreModel,
    collapse: RiskScoreCollapse,
    sharedSemantics: Boolean,
    modifier: Modifier = Modifier,
) {
    val band = model.band
    val titleText = T(R.string.checklist_mission_risk_score)
    val scoreText = model.score.toString()
    // Only a positive maxScore yields a maximum text; with maxScore 0 the score appears alone.
    val maximumText = model.maxScore
        .takeIf { it > 0 }
        ?.let { "/ ${model.maxScore}" }
    val statusText = band?.let { "${localizedRiskBandName(it)} ${T(R.string.risk_label_risk)}" }
    // The summary joins the non-null parts with commas: a score of 12 out of 30 gives "<title>, 12
    // / 30, <band status>", and without a maximum the middle part is just "12".
    val summary = listOfNotNull(titleText, maximumText?.let { "$scoreText $it" } ?: scoreText, statusText).joinToString(", ")
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // The children's own semantics are always cleared; only with sharedSemantics does this node
    // get the summary and test tag, so the hidden copies stay silent to accessibility and tests.
    val contentModifier = modifier.clearAndSetSemantics {
        if (sharedSemantics) {
            contentDescription = summary
            semanticsTestTag = "risk_score_header"
        }
    }

    // The policy captures one specific collapse value, so it is rebuilt whenever a different
    // collapse is passed in.
    val policy = remember(collapse) {
        MeasurePolicy { measurables, constraints ->
            val maxWidth = constraints.maxWidth
            val sidePadding = 16.dp.roundToPx()
            val verticalPadding = collapse.verticalPadding.dp.roundToPx()
            val sectionSpacing = collapse.sectionSpacing.dp.roundToPx()
            // This is the horizontal room inside the 16dp side paddings, kept at 0 or more on very
            // narrow constraints.
            val available = (maxWidth - sidePadding * 2).coerceAtLeast(0)
            val title = measurables.firstOrNull { it.layoutId == RiskSlot.Title }!!
                .measure(Constraints(maxWidth = available))
            // Width is handed out in priority order: the pill first, then the maximum, then the
            // score takes what is left; with 300 px available, a 120 px pill and a 50 px maximum
            // plus 4 px spacing leave the score at most 126 px.
            val pill = measurables.firstOrNull { it.layoutId == RiskSlot.Pill }
                ?.measure(Constraints(maxWidth = available))
            val pillWidth = pill?.width ?: 0
            val pillSpacing = 4.dp.roundToPx()
            val maximum = measurables.firstOrNull { it.layoutId == RiskSlot.Maximum }
                ?.measure(Constraints(maxWidth = (available - pillWidth).coerceAtLeast(0)))
            val maximumWidth = maximum?.width?.plus(pillSpacing) ?: 0
            val score = measurables.firstOrNull { it.layoutId == RiskSlot.Score }!!
                .measure(Constraints(maxWidth = (available - pillWidth - maximumWidth).coerceAtLeast(0)))
            // The score row is as tall as its tallest member.
            val rowHeight = maxOf(score.height, maximum?.height ?: 0, pill?.height ?: 0)
            val titleTop = verticalPadding
            // The title's height here is already scaled by the collapsing modifier, so the score
            // row moves up as the title collapses.
            val scoreTop = titleTop + title.height + sectionSpacing
            val columnPivotY = scoreTop + (rowHeight - score.height) / 2
            // Without a first baseline, 80% of the height stands as the baseline estimate for
            // alignment.
            val scoreBaseline = score[FirstBaseline].takeIf { it != AlignmentLine.Unspecified }
                ?: (score.height * 0.8f).roundToInt()
            val pillTrailingX = maxWidth - sidePadding
            val pillLeadingX = pillTrailingX - pillWidth
            val bar = measurables.firstOrNull { it.layoutId == RiskSlot.Bar }
            val labels = measurables.firstOrNull { it.layoutId == RiskSlot.Labels }
            // Labels take the full inner width, which matches the expanded bar's span from
            // sidePadding to maxWidth - sidePadding, so the label columns line up with the bar
            // segments.
            val labelsPlaceable = labels?.measure(Constraints.fixedWidth(available))

            // Collapse is opacity and clipping of already-placed sections, never weight redistribution.
            var contentBottom = scoreTop + rowHeight
            var barTop = 0
            var labelsY = 0
            // The bar's vertical slot shrinks with expandedOnly; at 0 it adds no height, and the
            // labels, collapsed to height 0, sit two section spacings below the score row.
            if (bar != null) {
                barTop = contentBottom + sectionSpacing
                labelsY = (collapse.barHeight * collapse.expandedOnly).dp.roundToPx() + barTop + sectionSpacing
                contentBottom = labelsY + (labelsPlaceable?.height ?: 0)
            }
            // The bottom padding mirrors the top padding.
            val contentHeight = contentBottom + verticalPadding

            // The condensed bar ends pillLeadingGap before the pill, or before the right padding
            // when there is no pill.
            val pillGapEndX = (if (pill != null) pillLeadingX else pillTrailingX) - collapse.pillLeadingGap.dp.toPx()
            val scoreMinimumEndX = sidePadding + score.width + maximumWidth + 8.dp.toPx()
            // The condensed bar width is the free gap between the score group (plus 8dp) and that
            // end, clamped to 0..96dp: at density 1, an end at 250 and a score group ending at 120
            // leave a gap of 130, capped to 96, so the bar runs from 154 to 250.
            val maximumCollapseDistance = (pillGapEndX - scoreMinimumEndX).coerceAtLeast(0f).coerceAtMost(96.dp.toPx())
            val expandedBarStart = sidePadding.toFloat()
            val expandedBarEnd = pillTrailingX.toFloat()
            val condensedBarEnd = pillGapEndX
            val condensedBarStart = condensedBarEnd - maximumCollapseDistance
            val barHorizontalProgress = collapse.barHorizontalProgress
            val barStartX = RiskScoreCollapse.lerp(expandedBarStart, condensedBarStart, barHorizontalProgress)
            val barEndX = RiskScoreCollapse.lerp(expandedBarEnd, condensedBarEnd, barHorizontalProgress)
            // A crossed span would give a negative width, so it is clamped to 0.
            val barPlaceable = bar?.measure(Constraints.fixedWidth((barEndX - barStartX).roundToInt().coerceAtLeast(0)))
            // The second endpoint is the vertical middle of the score row, reached at full
            // progress.
            val barCenterY = RiskScoreCollapse.lerp(barTop + 5.dp.toPx(), scoreTop + rowHeight / 2f, collapse.progress)

            layout(maxWidth, contentHeight) {
                title.place(sidePadding, titleTop)
                score.place(sidePadding, columnPivotY)
                maximum?.let {
                    // The maximum is aligned to the score's baseline: a score baseline of 50 and a
                    // maximum baseline of 20 place the maximum 30 px below the score's top.
                    val maximumBaseline = it[FirstBaseline].takeIf { line -> line != AlignmentLine.Unspecified }
                        ?: (it.height * 0.8f).roundToInt()
                    it.place(sidePadding + score.width + pillSpacing, columnPivotY + scoreBaseline - maximumBaseline)
                }
                pill?.let {
                    // The pill is centred vertically in the score row and ends at the right
                    // padding.
                    it.place(pillLeadingX, scoreTop + (rowHeight - it.height) / 2)
                }
                labelsPlaceable?.place(sidePadding, labelsY)
                // Placed last, so the bar and its marker draw over the other sections.
                barPlaceable?.let {
                    it.place(barStartX.roundToInt(), (barCenterY - it.height / 2f).roundToInt())
                }
            }
        }
    }

    // Each child carries a layoutId, so the policy finds it by slot rather than by position; the
    // title and labels go through collapsing(expandedOnly), so they fade and give up height as the
    // header condenses.
    Layout(
        content = {
            Text(
                titleText,
                Modifier.layoutId(RiskSlot.Title).collapsing(collapse.expandedOnly),
                color = colorScheme.onSurface,
                style = typography.titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                scoreText,
                Modifier.layoutId(RiskSlot.Score),
                color = colorScheme.onSurface,
                style = typography.displayMedium.copy(
                    fontSize = collapse.scoreFontSize.sp,
                    lineHeight = collapse.scoreLineHeight.sp,
                ),
                softWrap = false,
                maxLines = 1,
            )
            maximumText?.let {
                Text(
                    it,
                    Modifier.layoutId(RiskSlot.Maximum),
                    color = colorScheme.onSurfaceVariant,
                    style = typography.bodyLarge.copy(
                        fontSize = collapse.maximumFontSize.sp,
                        lineHeight = collapse.maximumLineHeight.sp,
                    ),
                    softWrap = false,
                    maxLines = 1,
                )
            }
            if (band != null && statusText != null) {
                // The band's palette supplies the pill's fill color and text color.
                val (containerColor, textColor) = riskBandPalette(band)
                Box(
                    Modifier
                        .layoutId(RiskSlot.Pill)
                        .clip(CircleShape)
                        .background(containerColor)
                        .padding(
                            horizontal = collapse.pillHorizontalPadding.dp,
                            vertical = collapse.pillVerticalPadding.dp,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        statusText,
                        color = textColor,
                        style = typography.labelLarge.copy(
                            fontSize = collapse.pillFontSize.sp,
                            lineHeight = collapse.pillLineHeight.sp,
                        ),
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
            if (model.showsRangeBar) {
                // The bar and labels are emitted only when the model asks for the range bar; the
                // policy treats both as optional.
                RiskBandBar(
                    model = model,
                    barHeight = collapse.barHeight.dp,
                    markerSize = collapse.markerSize.dp,
                    modifier = Modifier.layoutId(RiskSlot.Bar),
                )
                RiskBandLabels(model.ranges, Modifier.layoutId(RiskSlot.Labels).collapsing(collapse.expandedOnly))
            }
        },
        modifier = contentModifier,
        measurePolicy = policy,
    )
}

/**
 * Measures the child at full size but reports only factor times its height, clipping the rest and
 * fading it by the same factor; factor 0.5 on a 40 px child reports 20 px and shows its top half
 * at half opacity.
 */
private fun Modifier.collapsing(factor: Float): Modifier = this
    .graphicsLayer {
        alpha = factor
        clip = true
    }
    .layout { measurable, constraints ->
        val child = measurable.measure(constraints)
        layout(child.width, (child.height * factor).roundToInt()) { child.place(0, 0) }
    }

/**
 * Draws the ranges as proportional colored segments inside a rounded track, with a ringed marker
 * at the model's markerFraction when a band is set.
 */
@Composable
private fun RiskBandBar(
    model: RiskScoreModel,
    barHeight: Dp,
    markerSize: Dp,
    modifier: Modifier = Modifier,
) {
    val band = model.band
    // The canvas is as tall as the larger of bar and marker, so the marker circle is not cut off.
    Canvas(modifier.fillMaxWidth().height(maxOf(barHeight, markerSize))) {
        val barHeightPx = barHeight.toPx()
        val barTop = (size.height - barHeightPx) / 2f
        val barPath = Path().apply {
            // A corner radius of half the bar height fully rounds the ends.
            addRoundRect(RoundRect(0f, barTop, size.width, barTop + barHeightPx, CornerRadius(barHeightPx / 2f, barHeightPx / 2f)))
        }
        // Each range's share is its inclusive span, at least 1: ranges 0–9, 10–19 and 20–39 get
        // 10, 10 and 20, which is 25%, 25% and 50% of the bar; the total is at least 1, so the
        // division never divides by zero.
        val widths = model.ranges.map { (it.upperBound - it.lowerBound + 1).coerceAtLeast(1) }
        val totalWidth = widths.sum().coerceAtLeast(1)
        // Segments are plain rectangles clipped to the rounded path, so rounding shows only at the
        // outer ends.
        clipPath(barPath) {
            var barX = 0f
            model.ranges.forEachIndexed { index, range ->
                val segmentWidth = size.width * widths[index].toFloat() / totalWidth
                drawRect(riskBandPalette(range).first.copy(alpha = 0.55f), topLeft = Offset(barX, barTop), size = Size(segmentWidth, barHeightPx))
                barX += segmentWidth
            }
        }
        if (band != null) {
            val markerPx = markerSize.toPx()
            // The marker centre stays inside the canvas for fractions from 0 to 1: a width of 200,
            // a marker of 20 and a fraction of 0.5 give 10 + 0.5 × 180 = 100.
            val markerCenterX = markerPx / 2f + model.markerFraction * (size.width - markerPx).coerceAtLeast(0f)
            val center = Offset(markerCenterX, size.height / 2f)
            drawCircle(Color.White, radius = markerPx / 2f, center = center)
            // The inner disc is smaller by a seventh of the marker size, which leaves a white ring
            // of that width.
            drawCircle(riskBandPalette(band).first, radius = markerPx / 2f - markerPx / 7f, center = center)
        }
    }
}

/**
 * Column weights use the same inclusive spans as RiskBandBar, so each label sits under its own
 * segment.
 */
@Composable
private fun RiskBandLabels(ranges: List<ChecklistRiskRange>, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        ranges.forEach { range ->
            val weight = (range.upperBound - range.lowerBound + 1).coerceAtLeast(1)
            Column(Modifier.weight(weight.toFloat()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(localizedRiskBandName(range), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelMedium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Text(
                    "${range.lowerBound}–${range.upperBound}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Reduces a range to a canonical English name: a non-blank scoreLabel wins, with a trailing "
 * Risk" or " risk" removed ("High Risk" becomes "High"); otherwise keywords in the style pick
 * Medium, Low or High, then the label, then "Risk". Medium is tested first because "yellow"
 * contains "low".
 */
private fun friendlyRiskBandName(band: ChecklistRiskRange): String {
    band.scoreLabel.takeIf { it.isNotBlank() }?.let { return it.removeSuffix(" Risk").removeSuffix(" risk") }
    val normalized = band.style.lowercase()
    return when {
        "medium" in normalized || "warning" in normalized || "amber" in normalized || "yellow" in normalized -> "Medium"
        "low" in normalized || "green" in normalized || "success" in normalized -> "Low"
        "high" in normalized || "danger" in normalized || "red" in normalized -> "High"
        band.label.isNotBlank() -> band.label
        else -> "Risk"
    }
}

/**
 * Maps the canonical names to localized strings; any other name, such as a custom label, is shown
 * as it is.
 */
@Composable
private fun localizedRiskBandName(band: ChecklistRiskRange): String = when (friendlyRiskBandName(band)) {
    "Low" -> T(R.string.risk_band_low)
    "Medium" -> T(R.string.risk_band_medium)
    "High" -> T(R.string.risk_band_high)
    "Risk" -> T(R.string.risk_label_risk)
    else -> friendlyRiskBandName(band)
}

/**
 * Returns the container and text colors for a range by matching keywords in the style, or in the
 * label when the style is blank, in the same order as friendlyRiskBandName; unmatched ranges get
 * the same pair as Low.
 */
private fun riskBandPalette(band: ChecklistRiskRange): Pair<Color, Color> {
    val normalized = band.style.ifBlank { band.label }.lowercase()
    return when {
        "medium" in normalized || "warning" in normalized || "amber" in normalized || "yellow" in normalized -> Color(0xFFE8C66B) to Color(0xFF5C3D00)
        "low" in normalized || "green" in normalized || "success" in normalized -> Color(0xFF5BAE6F) to Color.White
        "high" in normalized || "danger" in normalized || "red" in normalized -> Color(0xFFD8645E) to Color.White
        else -> Color(0xFF5BAE6F) to Color.White
    }
}

/**
 * Renders the header frozen at the preview state's progress, with an offset computed from the
 * measured heights instead of a scroll state.
 */
@Composable
private fun RiskScoreHeaderStill(state: RiskScoreHeaderPreviewState) {
    val horizontalPadding = wizardSideInset()
    val collapse = RiskScoreCollapse(state.progress)
    BoxWithConstraints(Modifier.fillMaxWidth().height(260.dp).background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        val layoutWidth = with(LocalDensity.current) { maxWidth.roundToPx() }
        val slotLeft = with(LocalDensity.current) { horizontalPadding.roundToPx() }
        val switchPx = with(LocalDensity.current) { 16.dp.toPx() }
        // A plain array, not state: writing heights during measure does not trigger recomposition,
        // and onMeasured fills it before the placement block reads collapseOffset.
        val heights = remember { IntArray(2) }
        Box(Modifier.padding(start = horizontalPadding, top = 16.dp, end = horizontalPadding), contentAlignment = Alignment.TopStart) {
            // viewportWidth is the full box width and slotLeft is the side padding, mirroring a
            // slot inset inside a wider viewport.
            RiskScoreHeaderLayout(
                model = state.model,
                collapse = { collapse },
                viewportWidth = { layoutWidth },
                slotLeft = { slotLeft },
                collapseOffset = { collapse.progress * RiskScoreCollapse.distance(heights[0].toFloat(), heights[1].toFloat(), switchPx) },
                onMeasured = { expanded, condensed -> heights[0] = expanded; heights[1] = condensed },
            )
        }
    }
}

/**
 * Renders the still header inside AirDataTheme for each state supplied by the preview parameter
 * provider.
 */
@Composable
private fun RiskScoreHeaderPreview(@PreviewParameter(RiskScoreHeaderPreviewParameterProvider::class) state: RiskScoreHeaderPreviewState) {
    AirDataTheme { RiskScoreHeaderStill(state) }
}
