/*
 * Renders the body of a message-of-the-day surface in one of two modes: a fullscreen page or a
 * width-limited dialog. The HTML body goes either to MotdBodyHtmlContent inside a card that an
 * outer verticalScroll moves, or to CustomScrollableWebView inside a height-bounded box that
 * scrolls itself. In dialog mode, the measured viewport height and the reported content height are
 * written into MutableState holders that the caller owns. The maximum scroll is recomputed from
 * both sides, so whichever measurement arrives last leaves the correct value. Shadow visibility is
 * only read from caller-supplied State objects, and the buttons and the opt-out text call back
 * into the caller's lambdas.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.core.localization.T

/**
 * Body of the MOTD Scaffold: top bar, content, and footer.
 * Differences between fullscreen and dialog:
 * - Container: fullscreen -> fillMaxSize; dialog -> widthIn + bottom padding
 * - Horizontal alignment: fullscreen -> Start; dialog -> CenterHorizontally
 * - Top bar: fullscreen -> no top padding; dialog -> Top padding (16.dp)
 * - Scrolling: fullscreen -> attach ScrollState onto modifier (verticalScroll); dialog -> custom scroll WebView
 * - WebViewContent:
 *   - fullscreen -> Card container
 *   - dialog -> Box container + heightIn/padding and custom scroll WebView
 * - Callbacks (dialog):
 *   - onContentSizeChanged => update heights and show bottom shadow
 *   - scroll => update scroll position and show bottom shadow
 * - Shadows overlay:
 *   - fullscreen -> uses fsShowTopShadow/fsShowBottomShadow
 *   - dialog -> uses dlgShowTopShadow/dlgShowBottomShadow
 * - Spacing above buttons: compact landscape 12.dp; otherwise fullscreen 20.dp, dialog 24.dp
 * - Buttons layout: compact landscape -> row; otherwise column; padding(horizontal) 16.dp fullscreen, 24.dp dialog
 */
private class MotdScaffoldBody(
    private val isFullscreen: Boolean,
    private val compactLandscape: Boolean,
    private val onHideCategory: () -> Unit,
    private val bodyHtml: String,
    private val fsScrollState: androidx.compose.foundation.ScrollState?,
    private val dialogContentMax: Float,
    private val dlgViewportPx: androidx.compose.runtime.MutableState<Float>,
    private val dlgContentPx: androidx.compose.runtime.MutableState<Float>,
    private val dlgMaxScrollPx: androidx.compose.runtime.MutableState<Float>,
    private val density: androidx.compose.ui.unit.Density,
    private val epsilonPx: Float,
    private val dlgShowBottomShadowValue: androidx.compose.runtime.MutableState<Boolean>,
    private val dlgScrollYPx: androidx.compose.runtime.MutableState<Float>,
    private val fsShowTopShadow: androidx.compose.runtime.State<Boolean>?,
    private val dlgShowTopShadow: androidx.compose.runtime.State<Boolean>?,
    private val fsShowBottomShadow: androidx.compose.runtime.State<Boolean>?,
    private val dlgShowBottomShadow: androidx.compose.runtime.State<Boolean>?,
    private val onConfirm: () -> Unit,
    private val onRemindLater: () -> Unit,
    private val confirmLabel: String,
    private val remindLaterLabel: String,
    private val category: String,
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function. It reads the
     * caller's State values during composition, so changes to them trigger recomposition here.
     */
    @Composable
    operator fun invoke() {
        // In fullscreen the body takes all the space it is given. In a dialog the width is clamped
        // to between 280 and 560 dp, so very narrow or very wide windows still give readable
        // lines.
        val containerModifier = if (isFullscreen) {
            Modifier.fillMaxSize()
        } else {
            Modifier
                .widthIn(min = 280.dp, max = 560.dp)
                .padding(bottom = 16.dp)
        }
        val horizontalAlign = if (isFullscreen) Alignment.Start else Alignment.CenterHorizontally

        // Because the content Box below uses weight(1f), it receives whatever height is left after
        // the top bar, spacers, buttons and opt-out text are measured. That keeps the buttons
        // visible however long the HTML is.
        Column(
            modifier = containerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontalAlign
        ) {
            // Top bar without title
            CompactTopAppBar(
                modifier = if (isFullscreen) Modifier else Modifier.padding(top = 16.dp),
                title = "",
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )

            // Content
            // Scrollable content area
            Box(
                modifier = if (isFullscreen)
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true)
                else
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = true),
                contentAlignment = Alignment.TopStart
            ) {
                // Apply ScrollState based on mode
                val scrollModifier = if (isFullscreen)
                    // Precondition: in fullscreen, fsScrollState must be non-null, or the !!
                    // throws NullPointerException during composition. Dialog mode never
                    // dereferences it.
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(fsScrollState!!)
                else
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp)

                // After this column, a sibling Box with zIndex 1 draws the top and bottom shadows
                // over the content. A null shadow State, or one holding false, means that shadow
                // is hidden.
                Column(
                    modifier = scrollModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                // Fullscreen wraps the HTML in a card with 16 dp spacers above and below, and
                // relies on the outer scroll. The dialog branch bounds the height between 120 dp
                // and dialogContentMax dp and lets the WebView handle its own scrolling.
                if (isFullscreen) {
                    // Push content below the top bar
                    Spacer(modifier = Modifier.height(16.dp))
                    // Fullscreen: no heightIn; the outer verticalScroll handles scrolling
                    SectionCard(
                        title = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        content = {
                            MotdBodyHtmlContent(bodyHtml = bodyHtml)
                        }
                    )
                    // Final spacing
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    // Dialog: height-bounded box around the custom scrollable WebView
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 120.dp, max = dialogContentMax.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                            .padding(horizontal = 8.dp)
                            .onGloballyPositioned { coords ->
                                run {

                                    // onGloballyPositioned runs after layout and again whenever
                                    // the box's placement or size changes, so the stored viewport
                                    // height follows the heightIn bounds as the dialog resizes.
                                    dlgViewportPx.value = coords.size.height.toFloat()

                                    // The maximum scroll is content minus viewport, floored at
                                    // zero. For example, 900 px of content in a 600 px viewport
                                    // gives 300. Content of 400 px gives -200, which is coerced to
                                    // 0, meaning nothing to scroll.
                                    val maxScroll = (dlgContentPx.value - dlgViewportPx.value)
                                        .coerceAtLeast(0f)
                                    dlgMaxScrollPx.value = maxScroll
                                }
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both callbacks are wrapped in remember, so the WebView receives the same
                        // lambda instances across recompositions. They capture the state holders
                        // from the first composition, so the caller must keep passing the same
                        // MutableState instances. onContentSizeChanged is rebuilt only when
                        // density or epsilonPx changes.
                        CustomScrollableWebView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxSize(),
                            htmlContent = bodyHtml,
                            onContentSizeChanged = remember(density, epsilonPx) {
                                { height ->
                                    dlgContentPx.value = with(density) { height.toPx() }

                                    // This repeats the calculation done in onGloballyPositioned,
                                    // because the content height and the viewport height can
                                    // arrive in either order. Until the viewport has been
                                    // measured, dlgViewportPx holds whatever value the caller
                                    // initialised it with.
                                    val maxScroll = (dlgContentPx.value - dlgViewportPx.value)
                                        .coerceAtLeast(0f)
                                    dlgMaxScrollPx.value = maxScroll

                                    // Show the bottom shadow when the content overflows the viewport.
                                    val needBottomShadow = maxScroll > epsilonPx
                                    // The height arrives in dp and is converted with the current
                                    // density. For example, 300 dp at density 2.625 becomes 787.5
                                    // px. epsilonPx absorbs rounding, so with an epsilon of 1 px,
                                    // a max scroll of 0.5 px shows no shadow.
                                    dlgShowBottomShadowValue.value = needBottomShadow
                                }
                            },
                            onScroll = remember {
                                { scrollY, showBottom ->
                                    dlgScrollYPx.value = scrollY
                                    // On scroll, the bottom-shadow flag is overwritten with the
                                    // WebView's own showBottom value, replacing the overflow-based
                                    // value set when the size changed.
                                    dlgShowBottomShadowValue.value = showBottom
                                }
                            }
                        )
                    }
                }
                }

                // Shadows overlay inside content area (top/bottom)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Top shadow (aligned to top of the content area)
                    ShadowOnScroll(
                        visible = if (isFullscreen) fsShowTopShadow?.value == true else dlgShowTopShadow?.value == true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                        isBottom = false,
                        0.dp,
                        0.dp
                    )

                    // Bottom shadow (aligned to bottom of the content area, above buttons)
                    ShadowOnScroll(
                        visible = if (isFullscreen) fsShowBottomShadow?.value == true else dlgShowBottomShadow?.value == true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        isBottom = true,
                        0.dp,
                        0.dp
                    )
                }
            }

            // In compact landscape the gap above the buttons is 12 dp in both modes. Otherwise it
            // is 20 dp in fullscreen and 24 dp in a dialog.
            Spacer(
                modifier = Modifier.height(
                    when {
                        compactLandscape && isFullscreen -> 12.dp
                        !isFullscreen && compactLandscape -> 12.dp
                        isFullscreen -> 20.dp
                        else -> 24.dp
                    }
                )
            )

            // Action buttons
            run {
                // Compact landscape puts the two buttons side by side to save vertical space.
                // Otherwise they are stacked at full width, 12 dp apart.
                if (compactLandscape) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = if (isFullscreen) 16.dp else 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both buttons use weight(1f), so each gets half of the row width left
                        // after the 12 dp gap.
                        Button(
                            onClick = onConfirm,
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            // The row and column layouts use separate label composables,
                            // RowConfirmLabel and RowRemindLaterLabel here, ColumnConfirmLabel and
                            // ColumnRemindLaterLabel below.
                            RowConfirmLabel(confirmLabel)
                        }
                        OutlinedButton(
                            onClick = onRemindLater,
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            RowRemindLaterLabel(remindLaterLabel)
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = if (isFullscreen) 16.dp else 24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // In the stacked layout, confirm comes first and uses the filled Button.
                        // The outlined remind-later button follows it.
                        Button(
                            onClick = onConfirm,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            ColumnConfirmLabel(confirmLabel)
                        }
                        OutlinedButton(
                            onClick = onRemindLater,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            ColumnRemindLaterLabel(remindLaterLabel)
                        }
                    }
                }
            }

            // The gap before the opt-out text shrinks to 12 dp in compact landscape, matching the
            // tighter spacing above the buttons.
            Spacer(modifier = Modifier.height(if (compactLandscape) 12.dp else 24.dp))
            // Opt-out category text (clickable; bold only the category)
            val linkAnnotated = buildAnnotatedString {
                // The sentence is built from two localized fragments with the category name
                // between them. Only the category span is bold, and an empty category leaves just
                // the two fragments.
                append(T(R.string.motd_stop_showing_start))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(category)
                }
                append(T(R.string.motd_stop_showing_end))
            }
            // The click target is the whole text line, not just the bold category. Any tap calls
            // onHideCategory. The underline applies to the full string, so it reads as one link.
            Text(
                text = linkAnnotated,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isFullscreen) 0.dp else 24.dp)
                    .padding(top = 4.dp)
                    .clickable { onHideCategory() },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                textDecoration = TextDecoration.Underline
            )
            // Final bottom padding
            if (isFullscreen) Spacer(modifier = Modifier.height(24.dp)) else Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
