/*
 * Shows how feature code builds dialogs from the shared dialog components and the DialogTypography
 * presets, with a preview for each example. The simple and confirmation examples only pass text,
 * callbacks and a typography to SimpleConfirmDialog or ConfirmationDialog. The custom and feature
 * examples lay out their own Compose content inside AirDataDialog. That content styles its text
 * from the typography handed to the content lambda, so its font sizes follow the DialogTypography
 * in use there. Each preview puts one example in a Surface capped at 400dp wide, with callbacks
 * that do nothing.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

// ============================================================================
// Example Usage and Previews
// ============================================================================

/**
 * Example custom typography with larger fonts
 */
val CustomLargeDialogTypography = DialogTypography(
    titleFontSize = 24f,
    bodyFontSize = 18f,
    buttonFontSize = 16f
)

/**
 * Feature-specific example: Simple error dialog
 */
@Composable
fun ExampleSimpleConfirmDialog(
    onDismissRequest: () -> Unit
) {
    // The same callback is passed as both dismiss and confirm, so closing the dialog and
    // confirming it run one action; no typography argument is given.
    SimpleConfirmDialog(
        title = "Error",
        description = "Something went wrong. Please try again.",
        onDismissRequest = onDismissRequest,
        onConfirm = onDismissRequest
    )
}

/**
 * Feature-specific example: Confirmation with large fonts
 */
@Composable
fun ExampleConfirmationDialogWithLargeFonts(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Uses the built-in Large preset (title 22sp, body and buttons 16sp), not
    // CustomLargeDialogTypography; isDestructive is set because the confirm action deletes the
    // item.
    ConfirmationDialog(
        title = "Delete Item?",
        description = "Are you sure you want to delete this item? This action cannot be undone.",
        onConfirm = onConfirm,
        onCancel = onCancel,
        typography = DialogTypography.Large,
        confirmButtonText = "Delete",
        cancelButtonText = "Cancel",
        isDestructive = true
    )
}

/**
 * Feature-specific example: Custom content with flexibility
 */
@Composable
fun ExampleCustomDialog(
    onDismissRequest: () -> Unit,
    typography: DialogTypography = DialogTypography.Default
) {
    // Both dismiss flags are true here, whereas FeatureSpecificDialog passes false for both.
    AirDataDialog(
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        typography = typography
    ) { dialogTypography ->
        Text(
            text = "Custom Dialog",
            style = dialogTypography.titleStyle
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "This dialog uses custom content for maximum flexibility. " +
                    "You can add any Compose UI here.",
            style = dialogTypography.bodyStyle
        )

        // This 24dp spacer plus the footer's 8dp top padding leaves a 32dp gap between body and
        // footer, against 16dp between title and body.
        Spacer(modifier = Modifier.height(24.dp))

        // Custom buttons or other content
        Text(
            text = "Custom footer",
            style = dialogTypography.bodyStyle,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Feature-specific example: Using global custom typography
 */
@Composable
fun ExampleWithCustomGlobalTypography(
    onDismissRequest: () -> Unit
) {
    // CustomLargeDialogTypography gives a 24sp title and 18sp body, 2sp above the Large preset,
    // while buttons stay at 16sp as in Large.
    SimpleConfirmDialog(
        title = "Large Dialog",
        description = "This dialog uses the custom large typography configuration.",
        onDismissRequest = onDismissRequest,
        onConfirm = onDismissRequest,
        typography = CustomLargeDialogTypography
    )
}

/**
 * Feature-specific example: Composite dialog in your feature
 */
@Composable
fun FeatureSpecificDialog(
    title: String,
    content: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // You can create your own composite dialogs using AirDataDialog
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ) { typography ->
        // Feature-specific header
        Text(
            text = title,
            style = typography.titleStyle
        )

        // This dialog turns off back-press and outside-click dismissal and hands onCancel over as
        // its dismiss request; the 16dp gap matches ExampleCustomDialog.
        Spacer(modifier = Modifier.height(16.dp))

        // Feature-specific content
        Text(
            text = content,
            style = typography.bodyStyle
        )

        // The content ends with a 24dp spacer and adds no buttons of its own.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

// ============================================================================
// Previews
// ============================================================================

@Preview
@Composable
private fun ExampleSimpleConfirmDialogPreview() {
    // Caps the preview at 400dp wide; the empty lambda makes the dismiss callback do nothing.
    Surface(modifier = Modifier.widthIn(max = 400.dp)) {
        ExampleSimpleConfirmDialog(onDismissRequest = {})
    }
}

@Preview
@Composable
private fun ExampleConfirmationDialogWithLargeFontsPreview() {
    Surface(modifier = Modifier.widthIn(max = 400.dp)) {
        ExampleConfirmationDialogWithLargeFonts(
            onConfirm = {},
            onCancel = {}
        )
    }
}

@Preview
@Composable
private fun ExampleCustomDialogPreview() {
    Surface(modifier = Modifier.widthIn(max = 400.dp)) {
        ExampleCustomDialog(onDismissRequest = {})
    }
}

@Preview
@Composable
private fun ExampleWithCustomGlobalTypographyPreview() {
    Surface(modifier = Modifier.widthIn(max = 400.dp)) {
        ExampleWithCustomGlobalTypography(onDismissRequest = {})
    }
}

/**
 * Supplies sample title and content strings; both callbacks do nothing.
 */
@Preview
@Composable
private fun FeatureSpecificDialogPreview() {
    Surface(modifier = Modifier.widthIn(max = 400.dp)) {
        FeatureSpecificDialog(
            title = "Feature Dialog",
            content = "This is a feature-specific dialog with custom layout.",
            onConfirm = {},
            onCancel = {}
        )
    }
}
