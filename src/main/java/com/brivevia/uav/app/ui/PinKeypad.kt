/*
 * Builds a PIN entry screen from three Compose pieces: a circular-key numeric pad, a layout that
 * places a caller-supplied header beside or above that pad, and a one-shot entrance animation.
 * PinKeypad only reports taps through onDigit and onBackspace and keeps no entered-digit state, so
 * the caller owns the PIN and any length limit. PinKeypadLayout receives header and keypad as
 * slots, and PinKeypad sizes its keys from whatever space its slot gives it. PinScreenTransition
 * can wrap the whole screen so it fades and slides in when first shown.
 */
package com.brivevia.uav.app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Numeric PIN pad with a backspace key; the key size adapts to the available space.
 */
@Composable
fun PinKeypad(
    onDigit: (Char) -> Unit,
    onBackspace: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Only digits 1 to 9 form the three-key grid rows; 0 is placed separately in a fourth row
    // together with backspace.
    val rows = listOf(
        listOf('1', '2', '3'),
        listOf('4', '5', '6'),
        listOf('7', '8', '9'),
    )
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        val gap = 12.dp
        // Width must fit three keys and two gaps, and height must fit four rows and three gaps;
        // the smaller result is capped at 76dp. For a 312dp by 320dp box, (312-24)/3=96 and
        // (320-36)/4=71, so keys are 71dp. The 44dp floor is applied last, so it holds even when
        // the box is too small for four rows.
        val keySize = minOf(
            (maxWidth - gap * 2) / 3,
            (maxHeight - gap * 3) / 4,
            76.dp,
        ).coerceAtLeast(44.dp)

        Column(
            verticalArrangement = Arrangement.spacedBy(gap),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            rows.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                    row.forEach { digit ->
                        DigitKey(digit = digit, keySize = keySize, onClick = { onDigit(digit) })
                    }
                }
            }
            // The empty spacer fills the left slot so that 0 lines up under 8 and backspace under
            // 9.
            Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                Spacer(Modifier.size(keySize))
                DigitKey(digit = '0', keySize = keySize, onClick = { onDigit('0') })
                // Backspace uses the lower surfaceContainerLow color against the digits'
                // surfaceContainerHighest, so it reads as a different kind of key while keeping
                // the same circular size.
                Surface(
                    onClick = onBackspace,
                    modifier = Modifier.size(keySize),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.Backspace,
                            contentDescription = "Backspace",
                            modifier = Modifier.size(28.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * One circular tappable key with the digit centred in it; the size comes from PinKeypad so that
 * every key in the grid matches.
 */
@Composable
private fun DigitKey(
    digit: Char,
    keySize: Dp,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(keySize),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHighest,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                digit.toString(),
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * Portrait: header above, pad below. Landscape: header and pad in left and right panels.
 */
@Composable
fun PinKeypadLayout(
    header: @Composable () -> Unit,
    keypad: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding is applied before BoxWithConstraints measures, so maxWidth and maxHeight below
    // are the space left after 24dp per side and 16dp top and bottom.
    BoxWithConstraints(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        // Only a strictly wider box counts as landscape; a square box takes the portrait column.
        val landscape = maxWidth > maxHeight
        if (landscape) {
            // Equal weights give header and keypad half the width each, and fillMaxHeight lets
            // each centre its content vertically.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    header()
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    keypad()
                }
            }
        } else {
            // Only the portrait branch reads the navigation bar inset; it adds that inset plus
            // 16dp below the column so the bottom key row sits above the bar.
            val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = navBottom + 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Equal weights split the remaining height evenly, so the keypad gets the lower
                // half and sizes its keys from that half.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    header()
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    keypad()
                }
            }
        }
    }
}

/**
 * Plays the enter animation once, when the content first appears. Content fades from alpha 0 over
 * 220ms while sliding up over 260ms. The 150ms fade-out would only run if visible turned false,
 * and nothing in this function sets it back.
 */
@Composable
fun PinScreenTransition(
    modifier: Modifier = Modifier.fillMaxSize(),
    content: @Composable () -> Unit,
) {
    // Remembered state starts false so that AnimatedVisibility first composes hidden and has a
    // transition to run.
    var visible by remember { mutableStateOf(false) }
    // The Unit key makes the effect run only on first composition; flipping visible there starts
    // the enter animation, and later recompositions do not replay it.
    LaunchedEffect(Unit) { visible = true }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(220), initialAlpha = 0f) +
            slideInVertically(
                animationSpec = tween(260),
                initialOffsetY = { it / 8 },
            ),
        exit = fadeOut(animationSpec = tween(150)),
    ) {
        content()
    }
}

/**
 * Portrait preview: in a 360 by 640 frame, the width after padding is 312dp, which gives 96dp keys
 * by width alone before the height limit is applied.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
private fun PinKeypadPortraitPreview() {
    PinKeypadLayout(
        header = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "Set an app PIN",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "Enter a 4-digit app PIN.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        },
        keypad = {
            PinKeypad(
                onDigit = {},
                onBackspace = {},
            )
        },
    )
}

/**
 * Landscape preview takes the Row branch. The 640 by 360 frame leaves 592 by 328dp after padding,
 * so the keypad panel is 296 by 328dp. Keys come out at min((296-24)/3, (328-36)/4, 76) = 73dp.
 */
@Preview(showBackground = true, widthDp = 640, heightDp = 360)
@Composable
private fun PinKeypadLandscapePreview() {
    PinKeypadLayout(
        header = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "Set an app PIN",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "Enter a 4-digit app PIN.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        },
        keypad = {
            PinKeypad(
                onDigit = {},
                onBackspace = {},
            )
        },
    )
}
