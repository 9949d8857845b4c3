/*
 * Compose dialogs sharing one frame: AirDataDialog wraps BasicAlertDialog with a width-capped,
 * padded modifier and hands its content lambda to AirDataDialogBody, which draws the card and
 * passes the DialogTypography back into that lambda. SimpleConfirmDialog and ConfirmationDialog
 * fill the frame with a title, a description and a right-aligned button row, turning off dismissal
 * by back press and outside tap. Descriptions go through parseFlexibleText, which is
 * parseBoldText, so "**" markers become bold spans. Button labels come from small private helpers
 * that pick the colour scheme role for each button kind.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

// Segments enclosed in "**" markers are rendered bold.
@Composable
fun parseBoldText(text: String): AnnotatedString {
    // Splitting on "**" puts the marked text at odd indices: "Save **now** please" gives ["Save ",
    // "now", " please"], so only "now" is bold and the markers vanish. An unmatched marker bolds
    // to the end ("a **b" makes "b" bold), and empty text yields one empty segment, so an empty
    // string.
    return buildAnnotatedString {
        val segments = text.split("**")
        segments.forEachIndexed { index, segment ->
            if (index % 2 == 1) {
                // This is bold text
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(segment)
                }
            } else {
                // This is regular text
                append(segment)
            }
        }
    }
}

/**
 * Passes straight through to parseBoldText, so callers get only the "**" bold handling.
 */
@Composable
fun parseFlexibleText(text: String): AnnotatedString {
    return parseBoldText(text)
}

/**
 * onDismissRequest defaults to onConfirm, so any dismissal runs the confirm action unless a caller
 * passes something else; back press and outside taps are both turned off below.
 */
@Composable
fun SimpleConfirmDialog(
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit = onConfirm,
    typography: DialogTypography = DialogTypography.Default,
    confirmButtonText: String = "OK",
) {
    AirDataDialog(
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        typography = typography
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Parsed inside the content lambda, so the bold markup is applied at each recomposition of
        // the dialog body.
        val processedText = parseFlexibleText(description)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = processedText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The only button; it calls onConfirm directly, not onDismissRequest.
            TextButton(onClick = onConfirm) {
                confirmButtonLabel(confirmButtonText)
            }
        }
    }
}

/**
 * A two-button dialog where onCancel doubles as the dismiss handler, so every way of closing
 * without confirming ends in onCancel.
 */
@Composable
fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    typography: DialogTypography = DialogTypography.Default,
    confirmButtonText: String = "Confirm",
    cancelButtonText: String = "Cancel",
    isDestructive: Boolean = false,
    extraContent: @Composable (() -> Unit)? = null,
) {
    // Parsed before the dialog opens and captured by the content lambda below.
    val processedDescription = parseFlexibleText(description)

    AirDataDialog(
        onDismissRequest = onCancel,
        modifier = modifier,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        typography = typography,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = processedDescription,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )
        // Optional caller content sits between the description and the buttons, so it is part of
        // the same spaced column.
        extraContent?.invoke()
        Spacer(modifier = Modifier.height(16.dp))

        // spacedBy with End alignment packs the buttons to the right, 16dp apart, cancel first and
        // confirm last.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onCancel) {
                cancelButtonLabel(cancelButtonText)
            }
            TextButton(onClick = onConfirm) {
                // With isDestructive the confirm label turns the error colour; otherwise it
                // matches the primary colour used by confirmButtonLabel.
                destructiveConfirmButtonLabel(isDestructive, confirmButtonText)
            }
        }
    }
}

/**
 * usePlatformDefaultWidth defaults to false so the modifier chain, not the platform, sets the
 * dialog width.
 */
@Composable
fun AirDataDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    usePlatformDefaultWidth: Boolean = false,
    contentPadding: Dp = 24.dp,
    shape: Shape = RoundedCornerShape(12.dp),
    spacing: Dp = 6.dp,
    typography: DialogTypography = DialogTypography.Default,
    content: @Composable (typography: DialogTypography) -> Unit,
) {
    // Modifier order matters: widthIn caps the width at 460dp, fillMaxWidth then takes all of it,
    // and padding comes inside that cap, so the visible card is at most 460 - 2 * 16 = 428dp wide.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .widthIn(max = 460.dp)
            .fillMaxWidth()
            .padding(16.dp),
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = usePlatformDefaultWidth,
        )
    ) {
        // The column's spacing adds to any Spacer the content places: title, an 8dp Spacer, then
        // description gives 6 + 8 + 6 = 20dp between the two texts at the default spacing.
        AirDataDialogBody(shape, spacing, contentPadding, content, typography)
    }
}

@Preview(showBackground = true)
@Composable
private fun SimpleConfirmDialogPreview() {
    // No onDismissRequest is given, so it falls back to the empty onConfirm lambda.
    SimpleConfirmDialog(
        title = "Success",
        description = "Your changes have been saved successfully.",
        onConfirm = { },
        confirmButtonText = "OK"
    )
}

@Preview(showBackground = true)
@Composable
private fun ConfirmationDialogPreview() {
    ConfirmationDialog(
        title = "Delete Item?",
        description = "Are you sure you want to delete this item? This action cannot be undone.",
        onConfirm = { },
        onCancel = { },
        confirmButtonText = "Delete",
        cancelButtonText = "Cancel",
        isDestructive = true
    )
}

@Preview(showBackground = true)
@Composable
private fun AirDataDialogPreview() {
    // The only preview whose content reads the typography argument, through Title.
    AirDataDialog(
        onDismissRequest = {},
        dismissOnBackPress = true,
        dismissOnClickOutside = true
    ) { typo ->
        Title(text = "Sample Dialog", typo = typo)
        Spacer(modifier = Modifier.height(8.dp))
        Description(text = "This is a description text that gives more details about the dialog.")
        Spacer(modifier = Modifier.height(8.dp))
        Description(text = "You can also use custom content here, like input fields or more complex layouts.")
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = { },
                modifier = Modifier.padding(end = 8.dp)
            ) {
                cancelButtonLabel("Cancel")
            }
            TextButton(
                onClick = { }
            ) {
                confirmButtonLabel("Inspect")
            }
        }
    }
}

/**
 * The dialog's card: a surface of the given shape holding the content in a padded column, the
 * children [spacing] apart.
 */
@Composable
private fun AirDataDialogBody(
    shape: Shape,
    spacing: Dp,
    contentPadding: Dp,
    content: @Composable (typography: DialogTypography) -> Unit,
    typography: DialogTypography,
) {
    // Container colour and tonal elevation come from AlertDialogDefaults, so the card follows the
    // Material 3 alert dialog look.
    Surface(
        shape = shape,
        color = AlertDialogDefaults.containerColor,
        tonalElevation = AlertDialogDefaults.TonalElevation,
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // The same typography given to AirDataDialog arrives here unchanged for the caller's
            // content.
            content(typography)
        }
    }
}

/**
 * Styled from the DialogTypography's titleStyle rather than MaterialTheme, unlike the titles in
 * the two wrapper dialogs.
 */
@Composable
private fun Title(text: String, typo: DialogTypography = DialogTypography.Default) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = typo.titleStyle
    )
}

/**
 * Runs the text through parseFlexibleText, so "**" segments render bold here too.
 */
@Composable
private fun Description(text: String) {
    Text(
        text = parseFlexibleText(text),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Primary colour marks the affirmative action.
 */
@Composable
private fun confirmButtonLabel(text: String) {
    Text(text = text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
}

/**
 * onSurface keeps the cancel action plain next to the primary-coloured confirm label.
 */
@Composable
private fun cancelButtonLabel(text: String) {
    Text(text = text, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelLarge)
}

/** The confirm label, in the error colour when the action destroys something. */
@Composable
private fun destructiveConfirmButtonLabel(isDestructive: Boolean, text: String) {
    Text(
        text = text,
        color = if (isDestructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge
    )
}
