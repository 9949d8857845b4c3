package com.brivevia.uav.app.run

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * One run of the app for StartApp (not a test: it checks nothing). Starts the backend stand-in,
 * lets Robolectric create the Application the manifest names, opens the launcher activity (or the
 * one asked for) and then every activity the app starts by itself, one after the other. Each screen
 * gets time to do its work — its network calls to the stand-in, its timers — and is then printed:
 * its texts, fields and buttons, from the View hierarchy and from Compose's semantics, and a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartAppSession {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val out = File(System.getProperty("startapp.out") ?: "target/start-app")
    private val maxScreens = System.getProperty("startapp.screens")?.toIntOrNull() ?: 8
    private val waitMs = (System.getProperty("startapp.wait")?.toDoubleOrNull() ?: 6.0).times(1000).toLong()
    // "<email>\n<password>": a newline, or the two characters \ and n as a shell passes them
    /** Texts to tap, in order, wherever a screen shows them (-Dstartapp.tap="I have read|Accept|Skip"). */
    private val taps = ArrayDeque(System.getProperty("startapp.tap")?.split("|")?.filter { it.isNotBlank() }.orEmpty())
    private val login = System.getProperty("startapp.login")?.split("\n", "\\n")

    @Test
    fun run() {
        BackendStandIn.start()
        out.mkdirs()
        println("Backend stand-in: ${BackendStandIn.BASE_URL}")
        println("Application: ${app.javaClass.name} (package ${app.packageName})")

        var intent: Intent? = firstIntent()
        var previous: org.robolectric.android.controller.ActivityController<Activity>? = null
        var screen = 0
        var loggedIn = false
        while (intent != null && screen < maxScreens) {
            val component = resolve(intent)
            if (component == null) {
                println("\n--- The app asked Android to open $intent (no activity of this app); stopping here.")
                break
            }
            screen++
            println("\n=== Screen $screen: ${component.className}${describe(intent)}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<Activity>
            // The screen left behind stops, and is destroyed when it finished, as Android does once the next one shows
            // (a left screen's running animation would otherwise keep drawing).
            previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            val controller = Robolectric.buildActivity(cls, Intent(intent).setComponent(component))
            previous = controller
            val activity = controller.setup().get()
            var next = settle(activity)
            // Android's permission dialog belongs to another app: answer it as a user tapping Allow.
            var answered = 0
            while (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS" && !activity.isFinishing && answered++ < 3) {
                val asked = shadowOf(activity).lastRequestedPermission ?: break
                println("--- Android asks for ${asked.requestedPermissions.joinToString()}: answered Allow")
                shadowOf(app).grantPermissions(*asked.requestedPermissions)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
                next = settle(activity)
            }
            show(activity, screen)
            if (next == null && login != null && !loggedIn && !activity.isFinishing && typeLogin(activity)) {
                loggedIn = true
                next = settle(activity)
                println("--- after logging in:")
                show(activity, screen, suffix = "-after-login")
            }
            var taps = 0
            while (next == null && !activity.isFinishing && tapNext(activity)) {
                next = settle(activity)
                show(activity, screen, suffix = "-tap-${++taps}")
            }
            if (next == null && !activity.isFinishing) {
                println("\n--- ${cls.simpleName} stays open; no further screen was started.")
            }
            intent = next
        }
        println("\nScreens shown: $screen. PNGs in ${out.absolutePath}")
    }

    /** The launcher intent as Android builds it, or the --open / --intent one. */
    private fun firstIntent(): Intent {
        val open = System.getProperty("startapp.open")
        val asked = System.getProperty("startapp.intent")
        val intent = when {
            open != null -> Intent().setClassName(app.packageName, open)
            asked != null -> {
                val parts = asked.split("\n", "\\n")
                Intent(parts[0]).apply { if (parts.size > 1) data = Uri.parse(parts[1]) }
            }
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        }
        System.getProperty("startapp.extra")?.split("\n", "\\n")?.forEach { kv ->
            val eq = kv.indexOf('=')
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1))
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** The activity of this app that Android would open for the intent. */
    private fun resolve(intent: Intent): ComponentName? {
        intent.component?.let { c -> return if (c.packageName == app.packageName) c else null }
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
            ?: return null
        if (info.activityInfo.packageName != app.packageName) return null
        return ComponentName(info.activityInfo.packageName, info.activityInfo.name)
    }

    /**
     * Runs the main thread (and its clock) alongside real time, so the screen's network answers
     * and timers arrive; returns the next activity the app started, if any.
     */
    private fun settle(activity: Activity): Intent? {
        val shadowApp = shadowOf(app)
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Measured in real time: a screen with a running animation draws slowly under Robolectric, and its network
        // answers arrive in real time.
        val start = System.currentTimeMillis()
        var startedAt = -1L
        while (System.currentTimeMillis() - start < waitMs) {
            pump(mainLooper, 50)
            Thread.sleep(50)
            val waited = System.currentTimeMillis() - start
            if (startedAt < 0 && shadowApp.peekNextStartedActivity() != null) startedAt = waited
            // A screen that hands over to the next one and closes is left at once.
            if (startedAt >= 0 && activity.isFinishing && waited - startedAt >= 500) break
        }
        pump(mainLooper, 0)
        return shadowApp.nextStartedActivity
    }

    /**
     * Runs the main thread's tasks that fall due within the next [ms] of its clock, then moves the clock on. Bounded:
     * a screen with a running animation (the log-in's progress indicator) asks for a frame after every frame, and
     * Robolectric's idle() would never see the main thread idle.
     */
    private fun pump(looper: org.robolectric.shadows.ShadowLooper, ms: Long) {
        val until = android.os.SystemClock.uptimeMillis() + ms
        var tasks = 0
        while (tasks++ < 200) {
            val next = looper.nextScheduledTaskTime
            if (next == Duration.ZERO || next.toMillis() > until) break
            looper.runOneTask()
        }
        val now = android.os.SystemClock.uptimeMillis()
        if (until > now) org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(until - now))
    }

    private fun describe(intent: Intent): String {
        val parts = mutableListOf<String>()
        intent.action?.let { parts += it }
        intent.data?.let { parts += it.toString() }
        intent.extras?.let { b -> parts += b.keySet().joinToString(", ") { "$it=${b.get(it)}" } }
        return if (parts.isEmpty()) "" else "  (" + parts.joinToString("; ") + ")"
    }

    // ---- what a screen shows ------------------------------------------------------------------

    private fun windowRoots(activity: Activity): List<View> {
        val roots = try {
            val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            (wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<View>).toList()
        } catch (e: Exception) {
            emptyList()
        }
        val decor = activity.window.decorView
        // The activity's own window first, then the dialogs and pop-ups it opened.
        return listOf(decor) + roots.filter { it !== decor && it.isAttachedToWindow && it.context.let { c -> owns(activity, c) } }
    }

    private fun owns(activity: Activity, context: android.content.Context): Boolean {
        var c: android.content.Context? = context
        while (c != null) {
            if (c === activity) return true
            c = (c as? android.content.ContextWrapper)?.baseContext
        }
        return false
    }

    private fun show(activity: Activity, screen: Int, suffix: String = "") {
        val title = activity.title?.toString().orEmpty()
        if (title.isNotEmpty()) println("title: $title")
        if (activity.isFinishing) println("(finishing)")
        val roots = windowRoots(activity)
        roots.forEachIndexed { i, root ->
            if (i > 0) println("-- window ${i + 1} (dialog / pop-up):")
            val lines = mutableListOf<String>()
            collect(root, lines)
            if (lines.isEmpty()) println("  (no text)") else lines.forEach { println("  $it") }
        }
        savePng(activity, roots, File(out, "%02d-%s%s.png".format(screen, activity.javaClass.simpleName, suffix)))
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return
        when {
            view is RootForTest -> composeLines(view, lines)
            view is EditText -> lines += "[field] " + (view.text?.toString()?.ifEmpty { null } ?: view.hint?.let { "($it)" } ?: "")
            view is CompoundButton -> lines += (if (view.isChecked) "[x] " else "[ ] ") + view.text
            view is Button -> lines += "[button] " + view.text
            view is TextView -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { lines += it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }

    private val isTransparent = SemanticsNode::class.java.getMethod("isTransparent\$ui_release")

    private fun composeLines(root: RootForTest, lines: MutableList<String>) {
        fun walk(node: SemanticsNode) {
            if (isTransparent.invoke(node) as Boolean) return
            val bounds = node.boundsInWindow
            val c = node.config
            val text = c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            val editable = c.getOrNull(SemanticsProperties.EditableText)?.text
            val description = c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
            val onScreen = bounds.width > 0f && bounds.height > 0f
            if (onScreen) {
                when {
                    c.contains(SemanticsActions.SetText) ->
                        lines += "[field] " + (editable?.ifEmpty { null } ?: text?.let { "($it)" } ?: description?.let { "($it)" } ?: "")
                    c.contains(SemanticsActions.OnClick) && (text != null || description != null) ->
                        lines += "[button] " + (text ?: description)
                    text != null -> lines += text
                    description != null -> lines += "($description)"
                }
            }
            node.children.forEach { walk(it) }
        }
        try {
            walk(root.semanticsOwner.rootSemanticsNode)
        } catch (e: Exception) {
            lines += "(Compose content could not be read: ${e.message})"
        }
    }

    private fun savePng(activity: Activity, roots: List<View>, file: File) {
        try {
            val decor = activity.window.decorView
            if (decor.width <= 0 || decor.height <= 0) return
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            decor.draw(canvas)
            // Dialogs are drawn over the activity, centred as their windows are.
            roots.drop(1).filter { it.width > 0 && it.height > 0 }.forEach { root ->
                canvas.save()
                canvas.translate((decor.width - root.width) / 2f, (decor.height - root.height) / 2f)
                root.draw(canvas)
                canvas.restore()
            }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("png: ${file.path}")
        } catch (e: Throwable) {
            println("(no PNG: ${e.message})")
        }
    }

    // ---- --login -------------------------------------------------------------------------------

    /**
     * Types the --login e-mail and password into the screen's first two text fields and presses
     * its log-in button, through the same semantics actions a user's touches trigger.
     */
    private fun typeLogin(activity: Activity): Boolean {
        val (email, password) = login ?: return false
        val compose = windowRoots(activity).flatMap { findCompose(it) }.firstOrNull() ?: return false
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach { walk(it) }
        }
        walk(compose.semanticsOwner.rootSemanticsNode)
        val fields = nodes.filter { it.config.contains(SemanticsActions.SetText) }
            .sortedBy { it.boundsInWindow.top }
        if (fields.size < 2) return false
        println("--- typing the e-mail and password into the log-in fields")
        fields[0].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(email))
        fields[1].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(password))
        shadowOf(Looper.getMainLooper()).idle()
        val labels = listOf("log in", "login", "sign in")
        val button = nodes.filter { it.config.contains(SemanticsActions.OnClick) }.firstOrNull { node ->
            val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.lowercase().orEmpty()
            labels.any { text == it || text.startsWith(it) }
        } ?: return false
        println("--- pressing \"${button.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }}\"")
        button.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    // ---- --tap ---------------------------------------------------------------------------------

    /**
     * Taps the next --tap text if this screen shows it: a Compose node (or the clickable node holding it) through its
     * click action, a View (or its clickable parent) through performClick, as a user's touch would.
     */
    private fun tapNext(activity: Activity): Boolean {
        val label = taps.firstOrNull() ?: return false
        fun matches(text: String?) = text != null && text.trim().startsWith(label, ignoreCase = true)
        for (root in windowRoots(activity)) {
            for (compose in findCompose(root)) {
                fun find(node: SemanticsNode): SemanticsNode? {
                    val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                    if (matches(text)) {
                        var n: SemanticsNode? = node
                        while (n != null && !n.config.contains(SemanticsActions.OnClick)) n = n.parent
                        if (n != null) return n
                    }
                    return node.children.firstNotNullOfOrNull { find(it) }
                }
                val node = find(compose.semanticsOwner.rootSemanticsNode) ?: continue
                taps.removeFirst()
                println("--- tapping \"$label\"")
                node.config[SemanticsActions.OnClick].action?.invoke()
                return true
            }
            fun findView(view: View): View? {
                if (view.visibility != View.VISIBLE) return null
                if (view is TextView && view !is EditText && matches(view.text?.toString())) {
                    var v: View? = view
                    while (v != null && !v.isClickable) v = v.parent as? View
                    if (v != null && v.isEnabled) return v
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i))?.let { return it }
                return null
            }
            val view = findView(root) ?: continue
            taps.removeFirst()
            println("--- tapping \"$label\"")
            view.performClick()
            return true
        }
        return false
    }

    private fun findCompose(view: View): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        if (view is RootForTest) found += view
        if (view is ViewGroup) for (i in 0 until view.childCount) found += findCompose(view.getChildAt(i))
        return found
    }
}
