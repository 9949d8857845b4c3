/*
 * Draws the map's search bar as a white, shadowed card holding a locate button, an optional title,
 * an editable address field, a coordinates line or a pulsing loading text, an optional voice
 * button and caller-supplied profile actions. MapSearchBar owns the text value, the focus flag and
 * the selection requests as remembered state and passes each value down together with a setter.
 * MapSearchBarContent wraps them in ForwardingState objects so the field can read and write them
 * while every write flows back to the owner. Effects in the owner keep the text in step with
 * locationName and with focus and keyboard changes, and fittingFontSize picks the largest
 * coordinates size that fits the row.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextOverflow

import com.brivevia.uav.app.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Barra de búsqueda del mapa
 * Fondo blanco con sombra
 */
@Composable
fun MapSearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    locationName: String?,
    coordinates: String?,
    title: String?, // Optional Title
    // Profile Header
    profile: ProfileHeaderData? = null,
    count: Int = 0,
    isLoading: Boolean = false, // Loading state
    onSearchQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onVoiceSearchClick: () -> Unit,
    isVoiceEnabled: Boolean = true,
    onSyncNowClick: () -> Unit,
    onAlertsClick: () -> Unit,
    onMyCertificatesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLocationClick: () -> Unit = {},
    showAlerts: Boolean = true,
    onFocusChanged: (Boolean) -> Unit = {},
    onKeyboardVisibleChanged: ((Boolean) -> Unit)? = null,
    profileActions: @Composable () -> Unit = {}
) {
    // Only the content writes this flag, through onIsFocusedChange, and every focus-dependent
    // effect below is keyed on it.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
    val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recomposition and the field keeps its focus
    // target.
    val focusRequester = remember { androidx.compose.ui.focus.FocusRequester() }

    // Keyboard State
    val density = androidx.compose.ui.platform.LocalDensity.current
    // Bottom inset of the keyboard in pixels, read during composition; any nonzero value, even
    // mid-animation, counts as visible.
    val imeBottom = androidx.compose.foundation.layout.WindowInsets.ime.getBottom(density)
    val isKeyboardVisible = imeBottom > 0

    // State to track if keyboard was actually shown
    var keyboardWasShown by remember { mutableStateOf(false) }

    // Track previous locationName to detect changes
    var previousLocationName by remember { mutableStateOf(locationName) }

    // TextFieldValue para controlar la selección Y el cursor
    var textFieldValue by remember { mutableStateOf(TextFieldValue(locationName ?: "", TextRange.Zero)) } // Start at position 0 (beginning)
    // One-shot request raised by the field through selectAllState and served by the effect below,
    // which then lowers it.
    var shouldSelectAll by remember { mutableStateOf(false) }
    // One-shot request served inside MapSearchBarContent, which moves the cursor to 0 and lowers
    // the flag.
    var shouldCursorToStart by remember { mutableStateOf(false) }
    // Mirrors the selection start of each edit, for example 3 after typing "Mad" with the cursor
    // at the end.
    var cursorPosition by remember { mutableIntStateOf(0) }

    // Seleccionar todo el texto cuando cambia shouldSelectAll
    LaunchedEffect(shouldSelectAll) {
        // Only a true flag with non-empty text is served; for "Madrid" the selection becomes
        // TextRange(0, 6) after 50 ms.
        if (shouldSelectAll && textFieldValue.text.isNotEmpty()) {
            // Pequeño delay antes de aplicar la selección
            kotlinx.coroutines.delay(50)

            // Re-validar en caso de que el text haya cambiado durante el delay
            textFieldValue = TextFieldValue(
                text = textFieldValue.text,
                selection = TextRange(0, textFieldValue.text.length)
            )
            // Lowering the flag restarts this effect with false, which does nothing, so each
            // request is served once.
            shouldSelectAll = false
        }
    }

    // Update value when prop changes (only if not focused to avoid overriding user input)
    LaunchedEffect(locationName) {
        // On first composition previousLocationName already equals locationName, so the initial
        // run leaves the text set at creation untouched.
        if (locationName != previousLocationName) {
            previousLocationName = locationName
            // While the user is editing, the new name is only recorded; the focus-loss effect
            // shows it later because it reads locationName at that point.
            if (!isFocused) {
                val newText = locationName ?: ""
                // The default selection of a new TextFieldValue is TextRange.Zero, so the cursor
                // lands at the start of the new name.
                textFieldValue = TextFieldValue(
                    text = newText
                )
            }
        }
    }

    // Detect if keyboard was shown
    LaunchedEffect(isKeyboardVisible) {
        // Only a keyboard that appears while this field is focused arms the auto-close below.
        if (isKeyboardVisible && isFocused) {
            keyboardWasShown = true
        }
    }

    // Auto-close only if:
    // 1. Component has focus (isFocused)
    // 2. Keyboard is NOT visible
    // 3. Keyboard was previously shown (keyboardWasShown)
    LaunchedEffect(isKeyboardVisible, isFocused, keyboardWasShown) {
        // Keyed on all three values so the check reruns when any one changes. Example: tap the
        // field, the keyboard opens and arms keyboardWasShown, the user dismisses it, the inset
        // drops to 0 and focus is cleared. Without the armed flag, focus gained before the
        // keyboard inset rises would be cleared at once.
        if (isFocused && !isKeyboardVisible && keyboardWasShown) {
            focusManager.clearFocus()
        }
    }

    // Reset keyboardWasShown when focus is lost
    LaunchedEffect(isFocused) {
        // This also runs on first composition, since isFocused starts false, so the text is reset
        // to locationName and onSearchQueryChange("") is called once at start.
        if (!isFocused) {
            // Disarms the auto-close so the next focus waits for a fresh keyboard show.
            keyboardWasShown = false
            // Revert to location name ONLY when losing focus (cancel search)
            textFieldValue = TextFieldValue(locationName ?: "")
            // Limpiar el query cuando perdemos el foco sin buscar
            onSearchQueryChange("")
        }
    }

    // A fixed color, not a theme color, so the card stays white under any color scheme.
    val surfaceColor = Color.White

    // Custom text selection colors
    val textSelectionColors = androidx.compose.foundation.text.selection.TextSelectionColors(
        handleColor = MaterialTheme.colorScheme.primary,
        backgroundColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
    )

    // Fixed 72 dp height; the content row centers its children vertically inside it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
        shape = RoundedCornerShape(8.dp),
        color = surfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 4.dp
    ) {
        // Every piece of owned state goes down as a value plus a setter lambda; the content keeps
        // none of it except acceptsFocus.
        MapSearchBarContent(
            coordinates = coordinates,
            title = title,
            profile = profile,
            count = count,
            isLoading = isLoading,
            isFocused = isFocused,
            onIsFocusedChange = { isFocused = it },
            isVoiceEnabled = isVoiceEnabled,
            showAlerts = showAlerts,
            selectionColors = textSelectionColors,
            textFieldValue = textFieldValue,
            onTextFieldValueChange = { textFieldValue = it },
            shouldSelectAll = shouldSelectAll,
            onShouldSelectAllChange = { shouldSelectAll = it },
            shouldCursorToStart = shouldCursorToStart,
            onShouldCursorToStartChange = { shouldCursorToStart = it },
            selectionPosition = cursorPosition,
            onSelectionPositionChange = { cursorPosition = it },
            requester = focusRequester,
            keyboardController = keyboardController,
            focusManager = focusManager,
            onSearchQueryChange = onSearchQueryChange,
            onSearch = onSearch,
            onVoiceSearchClick = onVoiceSearchClick,
            onSyncNowClick = onSyncNowClick,
            onAlertsClick = onAlertsClick,
            onMyCertificatesClick = onMyCertificatesClick,
            onSettingsClick = onSettingsClick,
            onLocationClick = onLocationClick,
            onFocusChanged = onFocusChanged,
            onKeyboardVisibleChanged = onKeyboardVisibleChanged,
            profileActions = profileActions
        )
    }
}


/**
 * Inside of the search bar: the locate button, the title over the search field and the
 * coordinates line, the voice button and the profile menu. Text, focus and the selection requests
 * are owned by [MapSearchBar]; this reads them and reports changes through the paired callbacks.
 * The field takes focus only after a tap (not a drag across the map overlay).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MapSearchBarContent(
    coordinates: String?,
    title: String?,
    profile: ProfileHeaderData?,
    count: Int,
    isLoading: Boolean,
    isFocused: Boolean,
    onIsFocusedChange: (Boolean) -> Unit,
    isVoiceEnabled: Boolean,
    showAlerts: Boolean,
    selectionColors: TextSelectionColors,
    textFieldValue: TextFieldValue,
    onTextFieldValueChange: (TextFieldValue) -> Unit,
    shouldSelectAll: Boolean,
    onShouldSelectAllChange: (Boolean) -> Unit,
    shouldCursorToStart: Boolean,
    onShouldCursorToStartChange: (Boolean) -> Unit,
    selectionPosition: Int,
    onSelectionPositionChange: (Int) -> Unit,
    requester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onSearchQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onVoiceSearchClick: () -> Unit,
    onSyncNowClick: () -> Unit,
    onAlertsClick: () -> Unit,
    onMyCertificatesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onLocationClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onKeyboardVisibleChanged: ((Boolean) -> Unit)?,
    profileActions: @Composable () -> Unit,
) {
    // Local to this content, starting false each time it enters composition, and shared with the
    // field through MapSearchBarFieldContent.
    val acceptsFocus = remember { mutableStateOf(false) }
    // Each edit from the field updates the owner's text first and then records the new cursor
    // start.
    val textFieldState = rememberForwardingState(textFieldValue) {
        onTextFieldValueChange(it)
        onSelectionPositionChange(it.selection.start)
    }
    // Lets the field treat the owner's focus flag and select-all request as ordinary MutableState.
    val focusedState = rememberForwardingState(isFocused, onIsFocusedChange)
    val selectAllState = rememberForwardingState(shouldSelectAll, onShouldSelectAllChange)

    // Reported at first composition and then on each change, because the effect is keyed on the
    // value; a null callback is skipped.
    val imeVisible = WindowInsets.isImeVisible
    LaunchedEffect(imeVisible) {
        onKeyboardVisibleChanged?.invoke(imeVisible)
    }

    // A request to move the cursor to the start is served once and cleared.
    LaunchedEffect(shouldCursorToStart) {
        // The order matters: the text gets a collapsed selection at 0, the position mirror
        // follows, and lowering the flag last restarts this effect with false so it ends.
        if (shouldCursorToStart) {
            onTextFieldValueChange(textFieldValue.copy(selection = TextRange(0)))
            onSelectionPositionChange(0)
            onShouldCursorToStartChange(false)
        }
    }

    // Shared with the field and matching LoadingText's 16 sp size and 20 sp line height, so
    // swapping between them does not shift the line.
    val addressStyle = MaterialTheme.typography.bodyLarge.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        lineHeight = 20.sp
    )

    // Layout order: locate button, a weighted column taking the leftover width, an optional mic
    // button, then profileActions at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onLocationClick) {
            Icon(
                imageVector = Icons.Filled.MyLocation,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The title is hidden while editing, leaving the column to the field.
            if (!title.isNullOrEmpty() && !isFocused) {
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }

            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                // MapSearchBarFieldContent returns a composable lambda that is invoked at once;
                // the provider above makes the custom selection colors reach the text field.
                MapSearchBarFieldContent(
                    focusRequester = requester,
                    onFocusChanged = onFocusChanged,
                    onSearchQueryChange = onSearchQueryChange,
                    addressStyle = addressStyle,
                    textFieldValue = textFieldState,
                    acceptsFocus = acceptsFocus,
                    isFocused = focusedState,
                    shouldSelectAll = selectAllState,
                    onSearch = onSearch,
                    keyboardController = keyboardController,
                    focusManager = focusManager,
                    isLoading = isLoading,
                )()
            }

            // While unfocused, the loading text shows only if loading and no coordinates exist;
            // coordinates win even while loading, and with neither nothing is drawn.
            if (!isFocused) {
                if (isLoading && coordinates.isNullOrEmpty()) {
                    LoadingCoordinatesText()
                } else if (!coordinates.isNullOrEmpty()) {
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                        val coordinatesStyle = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            lineHeight = 16.sp
                        )
                        // maxWidth is in dp and is converted to whole pixels because
                        // fittingFontSize compares it with measured pixel widths.
                        val availableWidth = with(LocalDensity.current) { maxWidth.roundToPx() }
                        val fontSize = fittingFontSize(coordinates, coordinatesStyle, availableWidth, COORDINATES_FONT_STEPS)
                        // A null result means even the smallest step overflows, so the last step
                        // of 9 sp is used and the ellipsis cuts the text.
                        Text(
                            text = coordinates,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = coordinatesStyle.copy(fontSize = fontSize ?: COORDINATES_FONT_STEPS.last())
                        )
                    }
                }
            }
        }

        if (isVoiceEnabled) {
            IconButton(onClick = onVoiceSearchClick) {
                Icon(
                    imageVector = Icons.Filled.Mic,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        profileActions()
    }
}

/**
 * A [MutableState] over a value that [MapSearchBar] owns: it reads this composition's value (or the
 * last one written since), and a write goes to the owner's change callback.
 */
private class ForwardingState<T>(var current: T, var onChange: (T) -> Unit) : MutableState<T> {
    /**
     * Reads return current, which rememberForwardingState refreshes on every composition. A write
     * stores the new value locally before forwarding it, so a read right after a write sees the
     * new value before the owner recomposes.
     */
    override var value: T
        get() = current
        set(newValue) {
            current = newValue
            onChange(newValue)
        }

    /**
     * Destructuring yields the current value and a setter that goes through the forwarding setter
     * above.
     */
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}

/**
 * remember has no keys, so one instance lives for the whole composition; its value and callback
 * are overwritten each time so it tracks the owner's latest value and newest lambda.
 */
@Composable
private fun <T> rememberForwardingState(value: T, onChange: (T) -> Unit): MutableState<T> =
    remember { ForwardingState(value, onChange) }.also {
        it.current = value
        it.onChange = onChange
    }

/**
 * Pointer handler of the search field: focus is granted only after a tap (see
 * [MapSearchBarTapFocus]).
 */
internal fun focusPointerHandler(
    focusRequester: FocusRequester,
    acceptsFocus: MutableState<Boolean>,
): suspend PointerInputScope.() -> Unit {
    // The handler is built once per call, and the returned lambda runs it inside the pointer
    // scope, with both the handler and the scope available as receivers.
    val handler = MapSearchBarTapFocus(focusRequester, acceptsFocus)
    return { with(handler) { invoke() } }
}

/**
 * Decoration of the search field: the pulsing loading text while the location is being resolved
 * (and the field is not being edited), otherwise the field itself.
 */
internal fun MapSearchBarDecoration(
    isLoading: Boolean,
    textFieldValue: State<TextFieldValue>,
    isFocused: State<Boolean>,
    addressStyle: TextStyle,
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Box(contentAlignment = Alignment.CenterStart) {
        // The loading text replaces the field only when loading, unfocused and empty, so any text
        // or focus brings the field back. The loading previews pass "Iniciando..." as the name, so
        // they still show the field there.
        if (isLoading && !isFocused.value && textFieldValue.value.text.isEmpty()) {
            LoadingText()
        } else {
            Box {
                innerTextField()
            }
        }
    }
}

@Composable
private fun LoadingText() {
    // Infinite pulse animation for loading state
    val infiniteTransition = rememberInfiniteTransition(label = "loading")
    // Alpha runs linearly from 0.3 to 1.0 over 600 ms and then back again, so one full pulse lasts
    // 1.2 s.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "loading_alpha"
    )

    Text(
        text = T(R.string.map_loading),
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
            fontSize = 16.sp,
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun LoadingCoordinatesText() {
    val infiniteTransition = rememberInfiniteTransition(label = "loading_coords")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "loading_coords_alpha"
    )

    // Same pulse as LoadingText; the 12 sp size equals the largest coordinates step, so the line
    // height stays 16 sp in both states.
    Text(
        text = T(R.string.map_loading_coordinates),
        maxLines = 1,
        style = MaterialTheme.typography.bodySmall.copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
    )
}

// Tamaños de fuente posibles de mayor a menor
private val COORDINATES_FONT_STEPS = listOf(
    12.sp,
    11.sp,
    10.sp,
    9.sp
)

/**
 * Calcula el tamaño de fuente óptimo para que un texto quepa en un ancho disponible
 * Prueba de mayor a menor hasta que el texto quepa sin truncarse
 * 
 * @param text Texto a medir
 * @param style Estilo de texto base
 * @param availableWidth Ancho disponible en píxeles
 * @param possibleSizes Lista de tamaños posibles de mayor a menor
 * @return El tamaño de fuente que hace caber el texto, o null si ninguno funciona
 */
@Composable
private fun fittingFontSize(
    text: String,
    style: TextStyle,
    availableWidth: Int,
    possibleSizes: List<androidx.compose.ui.unit.TextUnit>
): androidx.compose.ui.unit.TextUnit? {
    // The measurer is remembered, and the result below is keyed on all four inputs, so measuring
    // reruns only when text, style, width or size list change.
    val textMeasurer = rememberTextMeasurer()

    return remember(text, style, availableWidth, possibleSizes) {
        // Zero width, as before layout, or empty text returns the largest step instead of null.
        if (availableWidth <= 0 || text.isEmpty()) {
            possibleSizes.first()
        } else {
            // Sizes are tried from largest to smallest on one unwrapped line. Example: for a width
            // of 180 px where the text measures 200 px at 12 sp, 183 px at 11 sp and 167 px at 10
            // sp, this returns 10 sp; if 9 sp still overflows, the result is null.
            possibleSizes.firstOrNull { size ->
                val measuredText = textMeasurer.measure(
                    text = text,
                    style = style.copy(fontSize = size),
                    softWrap = false,
                    maxLines = 1
                )
                measuredText.size.width <= availableWidth
            }
        }
    }
}

/**
 * At 320 dp the coordinates column is narrow, which exercises the font-size stepping.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 100, name = "Small Width (Collapsed)")
@Composable
fun PreviewMapSearchBarNarrow() {
    AirDataTheme {
        MapSearchBar(
            searchQuery = "",
            locationName = "Madrid",
            coordinates = "40.4168, -3.7038",
            title = "Skyview",
            onSearchQueryChange = {},
            onSearch = {},
            onVoiceSearchClick = {},
            onSyncNowClick = {},
            onAlertsClick = {},
            onMyCertificatesClick = {},
            onSettingsClick = {},
            isVoiceEnabled = true
        )
    }
}

/**
 * Longer coordinates on a wider bar, usually shown at a larger step.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 100, name = "Large Width (Extended)")
@Composable
fun PreviewMapSearchBar() {
    AirDataTheme {
        MapSearchBar(
            searchQuery = "",
            locationName = "Madrid, España",
            coordinates = "40.416775, -3.703790",
            title = "Skyview",
            onSearchQueryChange = {},
            onSearch = {},
            onVoiceSearchClick = {},
            onSyncNowClick = {},
            onAlertsClick = {},
            onMyCertificatesClick = {},
            onSettingsClick = {},
            isVoiceEnabled = true
        )
    }
}

/**
 * Loading with null coordinates shows LoadingCoordinatesText under the field while it is
 * unfocused.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 100, name = "Loading State (Empty)")
@Composable
fun PreviewMapSearchBarLoading() {
    AirDataTheme {
        MapSearchBar(
            searchQuery = "",
            locationName = "Iniciando...",
            coordinates = null,
            title = "Skyview",
            isLoading = true,
            onSearchQueryChange = {},
            onSearch = {},
            onVoiceSearchClick = {},
            onSyncNowClick = {},
            onAlertsClick = {},
            onMyCertificatesClick = {},
            onSettingsClick = {},
            isVoiceEnabled = true
        )
    }
}

/**
 * Same arguments as the preview above: loading, null coordinates and a non-empty name.
 */
@Preview(showBackground = true, widthDp = 400, heightDp = 100, name = "Loading State (With Location)")
@Composable
fun PreviewMapSearchBarLoadingWithLocation() {
    AirDataTheme {
        MapSearchBar(
            searchQuery = "",
            locationName = "Iniciando...",
            coordinates = null,
            title = "Skyview",
            isLoading = true,
            onSearchQueryChange = {},
            onSearch = {},
            onVoiceSearchClick = {},
            onSyncNowClick = {},
            onAlertsClick = {},
            onMyCertificatesClick = {},
            onSettingsClick = {},
            isVoiceEnabled = true
        )
    }
}
