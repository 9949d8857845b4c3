/*
 * Shows the stored message of the day either as a modal alert or as a fullscreen page, and exposes
 * the same UI as composables. The Java path reads the body HTML and mode from MotdPrefs, stores
 * the image loader, prefs and dismiss callback in pendingData, then starts MotdDialogActivity with
 * the mode in its intent. pendingData must therefore be set before each start. The composable path
 * reads the same prefs and renders MotdDialog, whose three actions mark the message seen, defer
 * it, or opt out of its category. The HTML body is drawn by a platform TextView inside
 * AndroidView, with edge shadows that hint at more scrollable text.
 */
package com.brivevia.uav.core.common.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.storage.MotdPrefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import java.util.Locale

/**
 * Previews the alert layout. The arguments are positional: loader, body, confirm label, remind
 * label, category, mode, then no-op confirm, remind and hide callbacks.
 */
@Preview
@Composable
fun PreviewMotdDialog() {
    AirDataTheme {
        ComposeMotdDialog.MotdDialog(
            ImageLoader(LocalContext.current), "A brief and important message of the day",
            "Continue", "Remind me later", "General", "alert", {}, {}, {}
        )
    }
}

/**
 * Same call with mode "fullscreen", so the body renders inline instead of inside a dialog window.
 * The \n\n breaks are plain text, which the HTML parser folds into whitespace.
 */
@Preview
@Composable
fun PreviewMotdFullscreenDialog() {
    AirDataTheme {
        ComposeMotdDialog.MotdDialog(
            ImageLoader(LocalContext.current),
            "Welcome to SkyLog!\n\nWe are glad to have you here. Check out the latest updates and features.",
            "Continue", "Remind me later", "General", "fullscreen", {}, {}, {}
        )
    }
}

/**
 * Java-friendly helper for showing the Message of the Day (MOTD) either as an
 * alert dialog or a fullscreen screen. Also preserves the @Composable API.
 */
object ComposeMotdDialog {

    /** Data container for passing state safely to MotdDialogActivity */
    internal data class PendingData(
        val imageLoader: ImageLoader,
        val motdPrefs: MotdPrefs,
        val onDismiss: Runnable?
    )

    /**
     * The pending data, held until MotdDialogActivity is dismissed (it clears it then): nothing
     * else holds it while the activity starts.
     */
    @Volatile internal var pendingData: PendingData? = null

    /**
     * A ready-made notice body held as an HTML string. trimIndent removes the common leading
     * whitespace of the raw literal, and inline styles are kept as written.
     */
    val HTML_LAANC_OUTAGE = """
        <div style="font-family: 'Open Sans', Helvetica, Arial, sans-serif; color:#222;">
          <!-- Header icon -->
          <div style="text-align:center; margin:20px 10px;">
             <img src="https://www.faa.gov/themes/custom/faa/images/logo-faa.svg"
               alt="FAA / LAANC"
               style="display:block; margin:0 auto; width:250px;"/>
          </div>

          <!-- Title -->
          <h3 style="margin:0 0 8px 0; font-weight:600;">LAANC Outage Notice</h3>

          <!-- Lead -->
          <p style="margin:0 0 10px 0; line-height:1.45;">
            The FAA Low Altitude Authorization and Notification Capability (LAANC) is currently unavailable in some or all areas.
            During an outage, automated near real time authorizations are not processed, and some airspace map layers may be incomplete or delayed.
          </p>

          <!-- Info card -->
          <div style="padding:12px; border:1px solid #ddd; border-radius:8px; background:#fafafa; margin:12px 0;">
            <div style="margin:6px 0;"><b>Status:</b> <span style="color:#b00020;">Outage in progress</span></div>
            <div style="margin:6px 0;"><b>Started:</b> <i>Aug 30, 2025 09:20 ET</i></div>
            <div style="margin:6px 0;"><b>Scope:</b> <i>Selected LAANC enabled facilities</i></div>
            <div style="margin:6px 0 0 0;"><b>Next update:</b> <i>Within 2 hours or when service returns</i></div>
          </div>

          <!-- Sections -->
          <h4 style="margin:12px 0 6px 0;">What this affects</h4>
          <ul style="margin:0 0 10px 16px; padding:0;">
            <li>Automated LAANC approvals for controlled airspace</li>
            <li>Altitude grids and advisories that depend on LAANC feeds</li>
            <li>Some B4UFLY style aeronautical information</li>
          </ul>

          <h4 style="margin:12px 0 6px 0;">What you can do now</h4>
          <ol style="margin:0 0 10px 16px; padding:0;">
            <li><b>Use the manual process</b> for authorization via <a href="https://faadronezone-access.faa.gov/" style="color:#1677ff; text-decoration:underline;">FAADroneZone</a>.</li>
            <li><b>Verify your planned airspace</b> and <a href="https://www.faa.gov/uas/programs_partnerships/data_exchange/laanc_facilities" style="color:#1677ff; text-decoration:underline;">participating facilities</a>.</li>
            <li><b>Check NOTAMs and TFRs</b> for your area and timing.</li>
            <li><b>Delay flights</b> in controlled airspace until service is restored if you cannot obtain manual authorization.</li>
          </ol>

          <h4 style="margin:12px 0 6px 0;">Safety and compliance reminders</h4>
          <ul style="margin:0 0 10px 16px; padding:0;">
            <li>You must have a valid FAA authorization before flying in Class B, C, D, or E2 airspace.</li>
            <li>Keep operations at or below authorized altitudes. Part 107 and recreational rules still apply.</li>
          </ul>

          <!-- Footer note -->
          <div style="padding:10px; border:1px solid #e0e0e0; border-radius:8px; background:#f6fbff; margin:12px 0;">
            <b>Return to service:</b> When LAANC returns, refresh the map and confirm your authorization status.
          </div>

          <h4 style="margin:12px 0 6px 0;">Helpful links</h4>
          <ul style="margin:0 0 10px 16px; padding:0;">
            <li><a href="https://www.faa.gov/uas/getting_started/laanc" style="color:#1677ff; text-decoration:underline;">FAA LAANC Overview</a></li>
            <li><a href="https://www.faa.gov/uas/programs_partnerships/data_exchange/laanc_facilities" style="color:#1677ff; text-decoration:underline;">Participating Facilities</a></li>
            <li><a href="https://app.skylog.example/wiki/Help/LAANC%2520FAQ" style="color:#1677ff; text-decoration:underline;">SkyLog LAANC FAQ</a></li>
          </ul>
        </div>
        """.trimIndent()

    /**
     * A second ready-made HTML body, written in the same inline-styled layout as the notice above.
     */
    val HTML_AIRTIME_INVITE = """
        <div style="font-family: 'Open Sans', Helvetica, Arial, sans-serif; color:#222;">
          <!-- Title -->
          <h3 style="margin:0 0 8px 0; font-weight:600;">SkyLog AirTime: Product Updates</h3>

          <!-- Lead -->
          <p style="margin:0 0 10px 0; line-height:1.45;">
            Join us on <b>August 13 at 9:00 am PDT</b> for our next
            <span style="background:#ffea9a; border-radius:4px; padding:0 4px;">AirTime</span>
            session to hear about the latest product updates in SkyLog.
          </p>

          <!-- Hero image -->
          <div style="text-align:center; margin:8px 0;">
            <img src="https://app.skylog.example/images/general/airtime_aug_product_updates.png#widthFraction=1"
                 alt="SkyLog AirTime Product Updates"
                 style="display:block; width:100%; border-radius:16px; border:0; outline:none; text-decoration:none; margin:0 auto;"/>
          </div>

          <!-- Meta rows -->
          <div style="margin:12px 0 0 0; color:#595959;">
            <p style="margin:6px 0;">Aug 13th, 9:00 am PDT</p>
            <p style="margin:6px 0;">
              <a href="https://skylog.example/linkto/IUTCS4XBiP/1" style="text-decoration:underline; color:#1677ff;">Click here to join</a>
            </p>
            <h4 style="margin:10px 0; text-align:center;">
              <a href="https://skylog.example/linkto/IUTCS4XBiP/1" style="text-decoration:underline; color:#1677ff;">Register</a>
            </h4>
          </div>

          <!-- Section: Updates -->
          <h4 style="margin:12px 0 6px 0;">Updates we will guide you through</h4>
          <ul style="margin:6px 0 0 16px; padding:0; font-size:16px; line-height:26px; color:#2d2d2d;">
            <li><b>Alert:</b> Exceeded Mission Area (as well as LAANC in US)</li>
            <li><b>Alert:</b> Exceeded Mission Height (as well as LAANC in US)</li>
            <li><b>Alert:</b> No Checklists Assigned</li>
            <li><b>Alert:</b> Pilot Activity Threshold (updated)</li>
            <li>Mission and LAANC <b>Overviews Show Flight Tracks</b></li>
            <li>US users: <b>Link Flights to LAANC Requests</b> (replaced with plain text to avoid em dash)</li>
            <li>US users: All <b>LAANC Requests in One List</b></li>
          </ul>
        </div>
        """.trimIndent()

    /**
     * A body skeleton. Each {{#NAME}} … {{/NAME}} pair brackets an optional block, and each
     * {{NAME}} marks a value to insert. The markers are plain text, so they must be replaced
     * before display, or HtmlCompat would show them literally.
     */
    val HTML_NOTICE_TEMPLATE = """
        <div style="font-family: 'Open Sans', Helvetica, Arial, sans-serif; color:#222;">
          <!-- Optional header icon -->
          {{#ICON}}
          <div style="text-align:center; margin:0 0 8px 0;">
            <img src="{{ICON_URL}}#widthFraction=0.75" alt="{{ICON_ALT}}" width="84" height="84" style="vertical-align:middle;"/>
          </div>
          {{/ICON}}

          <!-- Title -->
          <h3 style="margin:0 0 8px 0; font-weight:600;">{{TITLE}}</h3>

          <!-- Lead -->
          <p style="margin:0 0 10px 0; line-height:1.45;">{{LEAD_HTML}}</p>

          <!-- Optional info card with key/value rows -->
          {{#INFO_CARD}}
          <div style="padding:10px; border:1px solid #ddd; border-radius:8px; background:#fafafa; margin:12px 0;">
            {{INFO_ROWS_HTML}}
          </div>
          {{/INFO_CARD}}

          <!-- Optional hero image -->
          {{#HERO}}
          <div style="text-align:center; margin:8px 0;">
            <img src="{{HERO_URL}}#widthFraction=1" alt="{{HERO_ALT}}"
                 style="display:block; width:100%; border-radius:16px; border:0; outline:none; text-decoration:none; margin:0 auto;"/>
          </div>
          {{/HERO}}

          <!-- Optional meta rows (text-only, no icons) -->
          {{#META}}
          <div style="margin:12px 0 0 0; color:#595959;">
            {{META_ROWS_HTML}}
          </div>
          {{/META}}

          <!-- Body sections -->
          {{#SECTIONS}}
          <h4 style="margin:12px 0 6px 0;">{{SECTION_TITLE}}</h4>
          {{SECTION_BODY_HTML}}
          {{/SECTIONS}}

          <!-- Optional footer note -->
          {{#FOOTER}}
          <div style="margin:12px 0 0 0; font-size:12px; color:#888;">{{FOOTER_HTML}}</div>
          {{/FOOTER}}
        </div>
        """.trimIndent()

    /**
     * Java entry point. It returns a Dialog only on the alert path, and that Dialog is already
     * dismissed; fullscreen and empty messages return null. Example: mode "FullScreen" lowercases
     * to "fullscreen" and starts the fullscreen activity, while "alert", an unknown value or any
     * other text takes the alert branch.
     */
    @JvmStatic
    fun show(
        activity: ComponentActivity,
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        onDismiss: Runnable? = null,
    ): Dialog? {
        val html = motdPrefs.getMotdHtml()
        // No HTML means no message. onDismiss runs synchronously before null is returned, and no
        // activity is started.
        if (html.isNullOrEmpty()) {
            onDismiss?.run()
            return null
        }
        // Locale.ROOT keeps the comparison independent of the device language's case rules, such
        // as the Turkish dotted I.
        return when (motdPrefs.getMotdMode().lowercase(Locale.ROOT)) {
            "fullscreen" -> {
                showFullscreen(activity, imageLoader, motdPrefs, onDismiss)
                null
            }
            else -> showAlertDialog(activity, imageLoader, motdPrefs, onDismiss)
        }
    }

    /**
     * Starts MotdDialogActivity in fullscreen mode. The activity picks up its image loader, prefs
     * and callback through pendingData rather than through the intent.
     */
    @JvmStatic
    fun showFullscreen(
        activity: ComponentActivity,
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        onDismiss: Runnable? = null,
    ) {
        // Assigned before startActivity so the activity can read it when it starts. A second call
        // made before that read replaces the earlier loader, prefs and callback.
        pendingData = PendingData(imageLoader, motdPrefs, onDismiss)
        val intent = MotdDialogActivity.intent(activity, "fullscreen")
        // SINGLE_TOP: if MotdDialogActivity is already at the top of the task, Android delivers
        // the intent to that instance instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /**
     * Same hand-off as showFullscreen, except for the mode string and the returned Dialog.
     */
    private fun showAlertDialog(
        activity: ComponentActivity,
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        onDismiss: Runnable?
    ): Dialog {
        pendingData = PendingData(imageLoader, motdPrefs, onDismiss)
        val intent = MotdDialogActivity.intent(activity, "alert")
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        // The alert itself is hosted by MotdDialogActivity; callers get an already dismissed placeholder.
        return Dialog(activity).apply { dismiss() }
    }

    /**
     * Composable alert entry point. Unlike show, it needs no activity and renders inside the
     * caller's composition.
     */
    @Composable
    fun Alert(
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        onDismiss: (() -> Unit)? = null
    ) {
        MotdFromPrefs(imageLoader, motdPrefs, "alert", onDismiss)
    }

    /**
     * Composable fullscreen entry point. It fills whatever space the caller gives it and does not
     * start an activity.
     */
    @Composable
    fun Fullscreen(
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        onDismiss: (() -> Unit)? = null
    ) {
        MotdFromPrefs(imageLoader, motdPrefs, "fullscreen", onDismiss)
    }

    /**
     * Reads the category, epoch and body from prefs whenever it recomposes, then connects the
     * three buttons to prefs updates.
     */
    @Composable
    private fun MotdFromPrefs(
        imageLoader: ImageLoader,
        motdPrefs: MotdPrefs,
        mode: String,
        onDismiss: (() -> Unit)?
    ) {
        val category = motdPrefs.getMotdCategory()
        val motdText = motdPrefs.getMotdEpoch()
        // A null body composes nothing. Unlike show, this path does not call onDismiss in that
        // case.
        val html = motdPrefs.getMotdHtml() ?: return
        val okText = T(R.string.motd_button_continue)
        val remindText = T(R.string.motd_button_remind_later)
        // Confirm records the category together with the epoch read above as seen. Hide stores an
        // opt-out for the category. Remind-later stores nothing. All three then call onDismiss, if
        // one was given.
        MotdDialog(
            imageLoader = imageLoader,
            bodyHtml = html,
            confirmLabel = okText,
            remindLaterLabel = remindText,
            category = category,
            mode = mode,
            onConfirm = {
                motdPrefs.markMotdSeen(category, motdText)
                onDismiss?.invoke()
            },
            onRemindLater = {
                onDismiss?.invoke()
            },
            onHideCategory = {
                motdPrefs.setCategoryOptOut(category, true)
                onDismiss?.invoke()
            }
        )
    }

    /**
     * Only mode "fullscreen", in any letter case, gives the inline page; every other string,
     * including unknown ones, gets the dialog window.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    internal fun MotdDialog(
        imageLoader: ImageLoader,
        bodyHtml: String,
        confirmLabel: String,
        remindLaterLabel: String,
        category: String,
        mode: String,
        onConfirm: () -> Unit,
        onRemindLater: () -> Unit,
        onHideCategory: () -> Unit
    ) {
        if (mode.equals("fullscreen", ignoreCase = true)) {
            MotdScaffoldContent(
                imageLoader,
                bodyHtml,
                confirmLabel,
                remindLaterLabel,
                category,
                fullscreen = true,
                onConfirm,
                onRemindLater,
                onHideCategory
            )
        } else {
            // Back presses and outside taps do not close the dialog, so the buttons are the way
            // out; onDismissRequest is still mapped to remind-later. usePlatformDefaultWidth =
            // false lets the surface's own 320–800dp width bounds apply instead of the platform
            // dialog width.
            BasicAlertDialog(
                onDismissRequest = onRemindLater,
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                MotdScaffoldContent(
                    imageLoader,
                    bodyHtml,
                    confirmLabel,
                    remindLaterLabel,
                    category,
                    fullscreen = false,
                    onConfirm,
                    onRemindLater,
                    onHideCategory
                )
            }
        }
    }

    /**
     * Lays out the body, edge shadows and buttons for both modes. The alert body scrolls in a
     * platform ScrollView, and listeners copy its metrics into Compose state. The fullscreen body
     * scrolls with Compose verticalScroll, and its shadows are derived from ScrollState. The lint
     * suppression covers the boxed mutableStateOf(0f) and mutableStateOf(false) holders.
     */
    @SuppressLint("AutoboxingStateCreation")
    @Composable
    private fun MotdScaffoldContent(
        imageLoader: ImageLoader,
        bodyHtml: String,
        confirmLabel: String,
        remindLaterLabel: String,
        category: String,
        fullscreen: Boolean,
        onConfirm: () -> Unit,
        onRemindLater: () -> Unit,
        onHideCategory: () -> Unit
    ) {
        val density = LocalDensity.current
        // Compose 1.7's WindowInfo has no container size, so the configuration's screen height is
        // used.
        val containerHeightDp = LocalConfiguration.current.screenHeightDp.dp
        val orientation = LocalConfiguration.current.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // The compact layout applies only to landscape screens shorter than 520dp. Example: a
        // 400dp landscape screen gives dialogHeight 376dp and chromeHeight 120dp, leaving the body
        // 256dp. An 800dp portrait screen gives 720 − 192 = 528dp.
        val useCompactLandscapeLayout = isLandscape && containerHeightDp < 520.dp
        val dialogHeight = if (useCompactLandscapeLayout) containerHeightDp * 0.94f else containerHeightDp * 0.90f
        val chromeHeight = if (useCompactLandscapeLayout) 120.dp else 192.dp
        // The floor keeps the body at least 120dp tall. Example: a 200dp compact screen computes
        // 188 − 120 = 68dp, which is raised to 120dp even though that exceeds the space left
        // inside dialogHeight.
        val contentMaxHeight = (dialogHeight - chromeHeight).coerceAtLeast(120.dp)
        // The scroll state and its two derived flags exist only in fullscreen. In alert mode they
        // are null, and the ?.value == true checks below read null as false.
        val scrollState = if (fullscreen) rememberScrollState() else null
        val canScrollUp = if (fullscreen)
            remember { derivedStateOf { (scrollState?.value ?: 0) > 0 } } else null
        val canScrollDown = if (fullscreen)
            remember { derivedStateOf { (scrollState?.value ?: 0) < (scrollState?.maxValue ?: 0) } } else null
        // Alert-mode copy of the ScrollView's geometry, all in pixels: scroll offset, content
        // height, viewport height and maximum offset. The View listeners and onSizeChanged below
        // write these values.
        val dlgScrollYPx = remember { mutableStateOf(0f) }
        val dlgHeightPx = remember { mutableStateOf(0f) }
        val dlgViewportPx = remember { mutableStateOf(0f) }
        val dlgMaxPx = remember { mutableStateOf(0f) }
        // Tolerance for the bottom-shadow test. At density 2 it is 4px, so the shadow hides once
        // 4px or less of text remains below.
        val threshPx = with(density) { 2.dp.toPx() }
        val dlgShowBottomShadowValue = remember { mutableStateOf(false) }
        // Both shadow flags exist only in alert mode; fullscreen uses canScrollUp and
        // canScrollDown instead.
        val showTopShadow = if (!fullscreen) remember { derivedStateOf { dlgScrollYPx.value > 0f } } else null
        val showBottomShadow = if (!fullscreen) remember { derivedStateOf { dlgShowBottomShadowValue.value } } else null
        // In fullscreen the status bar is tinted with the same colour as the surface behind the
        // content.
        if (fullscreen) CustomizeStatusBar(MaterialTheme.colorScheme.surfaceContainerHigh)
        // A zero-percent rounded shape gives square corners, so the fullscreen page meets the
        // screen edges flush.
        val surfaceShape = if (fullscreen) RoundedCornerShape(0) else MaterialTheme.shapes.medium
        val surfaceModifier = if (fullscreen) {
            Modifier.fillMaxSize()
        } else {
            // The alert surface is bounded to 320–800dp wide and at most dialogHeight tall.
            Modifier.widthIn(min = 320.dp, max = 800.dp).wrapContentHeight().heightIn(max = dialogHeight).fillMaxSize()
        }
        Surface(
            modifier = surfaceModifier,
            shape = surfaceShape,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = if (fullscreen) 0.dp else 3.dp,
            shadowElevation = if (fullscreen) 0.dp else 8.dp
        ) {
            // TextView takes an ARGB int, so the theme colour is converted here for the view
            // factories below.
            val textColor = MaterialTheme.colorScheme.onSurface.toArgb()
            // Padding is rounded to whole pixels because View.setPadding takes ints.
            val textPaddingPx = with(density) { 16.dp.roundToPx() }
            // In fullscreen the column is inset by the system bars, keeping text and buttons clear
            // of them; the alert column only takes the surface width.
            Column(
                modifier = (if (fullscreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
                    .then(if (fullscreen) Modifier.systemBarsPadding() else Modifier)
            ) {
                // In fullscreen the hide-category button appears exactly once: at the top in
                // compact landscape, otherwise at the bottom (see further down). Alert mode never
                // shows it.
                if (fullscreen && useCompactLandscapeLayout) {
                    Box(
                        Modifier.fillMaxWidth().padding(8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        TextButton(onClick = onHideCategory) {
                            Text(T(R.string.motd_button_hide, category))
                        }
                    }
                }
                if (!fullscreen) {
                    Box(Modifier.fillMaxWidth()) {
                        // The factory runs only when the view is created, and no update block is
                        // given, so bodyHtml, textColor and padding are read at that moment.
                        // FROM_HTML_MODE_LEGACY parses the HTML into styled text, and
                        // LinkMovementMethod makes its links tappable.
                        AndroidView(
                            factory = { ctx ->
                                ScrollView(ctx).apply {
                                    isVerticalScrollBarEnabled = true
                                    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                                    isNestedScrollingEnabled = true
                                    // The overscroll effect appears only when the text is taller
                                    // than the visible area.
                                    overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                                    addView(
                                        TextView(ctx).apply {
                                            text = HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                            movementMethod = LinkMovementMethod.getInstance()
                                            setTextColor(textColor)
                                            setPadding(textPaddingPx, textPaddingPx, textPaddingPx, textPaddingPx)
                                        },
                                        ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    // Track the body's scroll position to drive the edge shadows
                                    setOnScrollChangeListener { _, _, scrollY, _, _ ->
                                        dlgScrollYPx.value = scrollY.toFloat()
                                        // Example: with dlgMaxPx 500 and threshPx 4, the bottom
                                        // shadow shows up to scrollY 495 and hides from 496
                                        // onward.
                                        dlgShowBottomShadowValue.value = dlgMaxPx.value - scrollY > threshPx
                                    }
                                    // Recomputed on every layout. The maximum scroll is the child
                                    // height minus the viewport height from onSizeChanged, floored
                                    // at 0. Example: 1200 − 800 gives 400px, while 300 − 800 gives
                                    // 0, which also keeps the bottom shadow hidden.
                                    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                                        val scrollView = view as ScrollView
                                        dlgHeightPx.value = scrollView.getChildAt(0)?.height?.toFloat() ?: 0f
                                        dlgMaxPx.value = (dlgHeightPx.value - dlgViewportPx.value).coerceAtLeast(0f)
                                        dlgShowBottomShadowValue.value = dlgMaxPx.value - scrollView.scrollY > threshPx
                                    }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = contentMaxHeight)
                                .onSizeChanged { size -> dlgViewportPx.value = size.height.toFloat() }
                        )
                        // The top shadow appears as soon as the ScrollView has moved away from its
                        // starting position.
                        if (showTopShadow?.value == true) {
                            Box(
                                Modifier
                                    .align(Alignment.TopCenter)
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.15f), Color.Transparent))
                                    )
                            )
                        }
                        if (showBottomShadow?.value == true) {
                            Box(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.15f)))
                                    )
                            )
                        }
                    }
                } else {
                    // weight(1f) gives the body whatever height the buttons leave. The TextView
                    // then scrolls through Compose's verticalScroll instead of a ScrollView.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        AndroidView(
                            factory = { ctx ->
                                TextView(ctx).apply {
                                    text = HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                    movementMethod = LinkMovementMethod.getInstance()
                                    setTextColor(textColor)
                                    setPadding(textPaddingPx, textPaddingPx, textPaddingPx, textPaddingPx)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(if (scrollState != null) Modifier.verticalScroll(scrollState) else Modifier)
                        )
                        // The flags come from ScrollState: the top shadow needs value > 0, the
                        // bottom shadow needs value < maxValue. Text that fits has maxValue 0, so
                        // neither shows.
                        if (canScrollUp?.value == true) {
                            Box(
                                Modifier
                                    .align(Alignment.TopCenter)
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.15f), Color.Transparent))
                                    )
                            )
                        }
                        if (canScrollDown?.value == true) {
                            Box(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .height(8.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.15f)))
                                    )
                            )
                        }
                    }
                }
                // Packs the row's buttons at the end, with 4dp between them.
                val alignEnd = Arrangement.spacedBy(4.dp, Alignment.End)
                // Non-compact fullscreen places the hide-category button below the body,
                // left-aligned.
                if (fullscreen && !useCompactLandscapeLayout) {
                    Box(
                        Modifier.fillMaxWidth().padding(8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        TextButton(onClick = onHideCategory) {
                            Text(T(R.string.motd_button_hide, category))
                        }
                    }
                }
                // Compact landscape fullscreen stacks full-width confirm and remind-later buttons
                // with only 2dp vertical content padding.
                if (fullscreen && useCompactLandscapeLayout) {
                    Column(
                        Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Button(
                            onClick = onConfirm,
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = 2.dp)
                        ) { Text(confirmLabel) }
                        TextButton(
                            onClick = onRemindLater,
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = 2.dp)
                        ) { Text(remindLaterLabel) }
                    }
                } else {
                    // The alert shows remind-later, then confirm. Non-compact fullscreen shows
                    // confirm alone, so it offers no remind-later button.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = alignEnd,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (!fullscreen) {
                            TextButton(onRemindLater) { Text(remindLaterLabel) }
                        }
                        Button(onConfirm) { Text(confirmLabel) }
                    }
                }
            }
        }
    }
}
