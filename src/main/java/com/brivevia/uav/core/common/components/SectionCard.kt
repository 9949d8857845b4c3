/*
 * Draws a rounded card with a title row and a body that can collapse, showing an optional summary
 * while collapsed. The expanded flag comes from the caller when both expanded and onExpandedChange
 * are given, and otherwise from saveable internal state. Taps on the card or on its chevron flip
 * that flag. Each later change to expanded scrolls the card into view. The two previews show the
 * card starting open and starting closed.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Passing expanded without onExpandedChange does not make the card controlled: the expanded value
 * is ignored and internal state is used. With collapsible = false, both expanded and internal
 * state are ignored and the body always shows.
 */
@Composable
fun SectionCard(
    title: String,
    modifier: Modifier = Modifier,
    defaultExpanded: Boolean = true,
    collapsible: Boolean = true,
    summaryWhenCollapsed: (@Composable () -> Unit)? = null,
    expanded: Boolean? = null,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    saveKey: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    showDivider: Boolean = true,
    content: @Composable () -> Unit
) {
    val controlled = expanded != null && onExpandedChange != null

    // The internal flag is saved and restored under this key, so a card without a saveKey is keyed
    // by its title.
    val internalKey = saveKey ?: "SectionCard#$title"
    var uncontrolledExpanded by rememberSaveable(key = internalKey) {
        mutableStateOf(defaultExpanded)
    }

    val isExpanded = when {
        !collapsible -> true
        // controlled is true only when expanded is non-null, so the !! here cannot meet null.
        controlled -> expanded!!
        else -> uncontrolledExpanded
    }

    val bringRequester = remember { BringIntoViewRequester() }
    // Plain remember, not rememberSaveable: after a configuration change this is true again, so
    // restoring an open card does not scroll.
    var firstLaunch by remember { mutableStateOf(true) }
    // Runs once for the first value and again on every flip of isExpanded. Only a flip to true
    // scrolls; collapsing does not.
    LaunchedEffect(isExpanded) {
        // Only scroll into view on later expansions, not on the initial composition
        if (firstLaunch) {
            firstLaunch = false
            return@LaunchedEffect
        }
        if (isExpanded) {
            bringRequester.bringIntoView()
        }
    }

    val surfaceModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .bringIntoViewRequester(bringRequester)

    // In controlled mode, tapping only reports !isExpanded to the caller. The card redraws in its
    // new state only after the caller passes the new expanded value back.
    val clickModifier = if (collapsible) Modifier.clickable {
        if (controlled) onExpandedChange!!.invoke(!isExpanded)
        else uncontrolledExpanded = !uncontrolledExpanded
    } else Modifier

    // The caller's modifier comes after clip, background and click, so it acts inside the rounded
    // surface. For example, the previews' padding(16.dp) insets the content within the background
    // instead of spacing the card from its neighbours.
    Box(modifier = surfaceModifier
        .then(clickModifier)
        .then(modifier)) {
        Column(modifier = Modifier.padding(contentPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a blank title the row stays empty and no chevron is drawn, so a collapsible
                // card can then be toggled only by tapping its body.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = if (summaryWhenCollapsed != null || isExpanded) 4.dp else 0.dp),
                        style = MaterialTheme.typography.titleMedium
                    )
                    if (collapsible) {
                        // The chevron has its own click handler and a circular clip, so a tap on
                        // it toggles the card just as a tap on the body does.
                        val chevronMod = Modifier
                            .clip(RoundedCornerShape(50))
                            .clickable {
                                if (controlled) onExpandedChange!!.invoke(!isExpanded)
                                else uncontrolledExpanded = !uncontrolledExpanded
                            }
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .padding(bottom = if (summaryWhenCollapsed != null || isExpanded) 4.dp else 0.dp)

                        Box(modifier = chevronMod) {
                            Icon(
                                imageVector = if (isExpanded) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
                                contentDescription = null
                            )
                        }
                    }
                }
            }

            // AnimatedVisibility animates the body in and out; a non-collapsible card skips it and
            // draws the body directly.
            if (collapsible) {
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut()
                ) {
                    Column {
                        // showDivider = false keeps the title but drops the line under it.
                        if (title.isNotBlank() && showDivider) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = MaterialTheme.colorScheme.surfaceContainerHighest
                            )
                            Spacer(Modifier.height(4.dp))
                        }
                        content()
                    }
                }

                // The summary appears only while collapsed, below a 4dp gap, in bodyMedium unless
                // it sets its own style. With no summary, only the gap is added.
                if (!isExpanded) {
                    Spacer(Modifier.height(if (isExpanded) 8.dp else 4.dp))
                    ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
                        summaryWhenCollapsed?.invoke()
                    }
                }
            } else {
                // Same divider rule as the collapsible branch, but with a 4dp top margin instead
                // of 8dp.
                if (title.isNotBlank() && showDivider) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHighest
                    )
                    Spacer(Modifier.height(4.dp))
                }
                content()
            }
        }
    }
}

@Preview
@Composable
fun SectionCardPreview() {
    // The navigation bar's height is added to the bottom padding, so a 48dp bar gives 64dp.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Background comes after padding here, so the tinted area sits inside the 16dp margins.
    Column(modifier = Modifier
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomInset + 16.dp)
        .background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        SectionCard(
            title = "Sample Section", modifier = Modifier.padding(16.dp), defaultExpanded = true, summaryWhenCollapsed = {
                Text("Summary text when collapsed")
            }
        ) {
            Text("Expanded content goes here. Provide your fields in this lambda.")
        }
    }
}

@Preview
@Composable
fun SectionCardCollapsedPreview() {
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomInset + 16.dp)) {
        // defaultExpanded = false with no summary shows only the title row and chevron, with the
        // title's bottom gap at 0dp.
        SectionCard(
            title = "Sample Section", modifier = Modifier.padding(16.dp), defaultExpanded = false
        ) {
            Text("Expanded content goes here. Provide your fields in this lambda.")
        }
    }
}
