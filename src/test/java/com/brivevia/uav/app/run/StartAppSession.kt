package com.brivevia.uav.app.run

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.mission.setOnline
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * One run of the app for StartApp (not a test: it checks nothing). Starts the backend stand-in,
 * lets Robolectric create the Application the manifest names, opens the launcher activity (or the
 * one asked for) and then every activity the app starts by itself, one after the other. Each screen
 * gets time to do its work — its network calls to the stand-in, its timers — and is then printed:
 * its texts, fields and buttons, from the View hierarchy and from Compose's semantics, and a PNG.
 * A screen that closes without opening another hands back to the one below it, as Android does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-port-xxhdpi", shadows = [StartAppSession.AppProcess::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartAppSession {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val out = File(System.getProperty("startapp.out") ?: "target/start-app")
    private val maxScreens = System.getProperty("startapp.screens")?.toIntOrNull() ?: 8
    private val waitMs = (System.getProperty("startapp.wait")?.toDoubleOrNull() ?: 6.0).times(1000).toLong()
    // "<email>\n<password>": a newline, or the two characters \ and n as a shell passes them
    /** Steps, in order, on the screens that offer them (-Dstartapp.tap="I have read|Accept|Skip"; see tapNext). */
    private val taps = ArrayDeque(System.getProperty("startapp.tap")?.split("|")?.filter { it.isNotBlank() }.orEmpty())
    private val login = System.getProperty("startapp.login")?.split("\n", "\\n")
    /** The device's GPS fix (-Dstartapp.location=<lat>,<lng>). */
    private val fix = System.getProperty("startapp.location")?.split(",")?.map { it.trim().toDouble() }

    @Test
    fun run() {
        BackendStandIn.start()
        // The device as a phone has it, set as the tests set it: online on a validated Wi-Fi network; a primary shared
        // storage volume (Environment.isExternalStorageManager reads it); frames every 16 ms of the clock (back to
        // back, an endless animation would never let setup() return).
        setOnline(true)
        ShadowEnvironment.addExternalDir("emulated/0")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        fix?.let { simulateLocation(it[0], it[1]) }
        out.mkdirs()
        println("Backend stand-in: ${BackendStandIn.BASE_URL}")
        println("Application: ${app.javaClass.name} (package ${app.packageName}, process ${app.applicationInfo.processName})")

        var intent: Intent? = firstIntent()
        // The task's screens, the top one last.
        val task = ArrayDeque<ActivityController<Activity>>()
        var screen = 0
        var loggedIn = false
        while (screen < maxScreens) {
            val activity: Activity
            var next: Intent?
            if (intent == null) {
                // The top screen closed without opening another: the one below it shows again and takes the next taps.
                task.removeLast().pause().stop().destroy()
                val below = task.lastOrNull() ?: break
                screen++
                println("\n=== Screen $screen: back to ${below.get().javaClass.name}")
                activity = below.restart().resume().get()
                next = settle(activity)
                show(activity, screen)
            } else {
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
                task.lastOrNull()?.let { if (it.get().isFinishing) task.removeLast().pause().stop().destroy() else it.pause().stop() }
                val controller = Robolectric.buildActivity(cls, Intent(intent).setComponent(component))
                task.addLast(controller)
                activity = controller.setup().get()
                next = settle(activity)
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
            }
            var taps = 0
            while (next == null && !activity.isFinishing && tapNext(activity)) {
                next = settle(activity)
                show(activity, screen, suffix = "-tap-${++taps}")
            }
            if (next == null && !activity.isFinishing) {
                println("\n--- ${activity.javaClass.simpleName} stays open; no further screen was started.")
                break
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
        // The GPS reports its fix again, to whichever screen listens now.
        fix?.let { simulateLocation(it[0], it[1]) }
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
            view is WebView -> page(view)?.let { page ->
                lines += page.toString().lines().map { it.trim() }.filter { it.isNotEmpty() }
                lines += page.getSpans(0, page.length, URLSpan::class.java).map { "[link] " + page.subSequence(page.getSpanStart(it), page.getSpanEnd(it)) }
            }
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
            layOut(root)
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
     * Does the next --tap step if this screen offers it. "<text>" taps the topmost element showing that text or
     * content description (the whole text first, else one containing it: "Alerts" reaches "3 Alerts"): a Compose node
     * (or the clickable node holding it) through its click action, a View (or its clickable parent) through
     * performClick, as a user's touch would, a web page's link through the page's client; hidden layers are passed
     * over, as the printer passes them over. "<label>=<value>" types the value into the field of that label or hint
     * (or the field nearest that text). Either is looked for further down the screen's lists while the screen doesn't
     * show it yet. "@<x>,<y>" touches the screen at that pixel of its PNG (controls that take raw touches and show no
     * text); "<back>" presses the back key.
     */
    private fun tapNext(activity: Activity): Boolean {
        val step = taps.firstOrNull() ?: return false
        val point = Regex("@(\\d+),(\\d+)").matchEntire(step)?.destructured?.let { (x, y) -> x.toFloat() to y.toFloat() }
        val done = when {
            step.equals("<back>", ignoreCase = true) -> pressBack(activity)
            point != null -> touch(activity, point.first, point.second)
            '=' in step -> reach(activity, step) { type(activity, step.substringBefore('='), step.substringAfter('=')) }
            else -> reach(activity, step) { tap(activity, step) }
        }
        if (done) taps.removeFirst()
        return done
    }

    /** Does [action]; while the screen doesn't offer it, scrolls the screen's lists on, as a user's swipe would. */
    private fun reach(activity: Activity, step: String, action: () -> Boolean): Boolean {
        var swipes = 0
        while (!action()) {
            val lists = windowRoots(activity).flatMap { findCompose(it) }.flatMap { visibleNodes(it) }.filter { n ->
                n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true &&
                    n.config.contains(SemanticsActions.ScrollBy)
            }
            if (lists.isEmpty() || swipes++ == 10) return false
            println("--- scrolling down to find \"$step\"")
            lists.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, it.boundsInWindow.height * 0.7f) }
            repeat(10) { pump(shadowOf(Looper.getMainLooper()), 50) }
        }
        return true
    }

    private fun tap(activity: Activity, label: String): Boolean {
        fun clickableNode(node: SemanticsNode): SemanticsNode? =
            generateSequence(node) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
        fun clickableView(view: View): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.takeIf { it.isEnabled }
        for (root in windowRoots(activity).reversed()) {
            for (compose in findCompose(root)) {
                val node = match(visibleNodes(compose).filter { clickableNode(it) != null }, label) { it.labels() } ?: continue
                println("--- tapping \"$label\"")
                clickableNode(node)!!.config[SemanticsActions.OnClick].action?.invoke()
                return true
            }
            for (web in visibleViews(root).filterIsInstance<WebView>()) {
                val page = page(web) ?: continue
                val link = match(page.getSpans(0, page.length, URLSpan::class.java).toList(), label) {
                    listOf(page.subSequence(page.getSpanStart(it), page.getSpanEnd(it)).toString())
                } ?: continue
                val url = shadowOf(web).lastLoadDataWithBaseURL?.baseUrl?.let { runCatching { URI(it).resolve(link.url).toString() }.getOrNull() } ?: link.url
                println("--- tapping the link \"$label\" ($url)")
                // The web engine hands a tapped link to the page's client first, and loads it if the client leaves it.
                val request = object : WebResourceRequest {
                    override fun getUrl() = Uri.parse(url)
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = true
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                if (shadowOf(web).webViewClient?.shouldOverrideUrlLoading(web, request) != true) web.loadUrl(url)
                return true
            }
            val view = match(visibleViews(root).filter { it !is EditText && clickableView(it) != null }, label) { it.labels() } ?: continue
            println("--- tapping \"$label\"")
            clickableView(view)!!.performClick()
            return true
        }
        return false
    }

    private fun type(activity: Activity, label: String, value: String): Boolean {
        for (root in windowRoots(activity).reversed()) {
            for (compose in findCompose(root)) {
                fun field(): SemanticsNode? {
                    val nodes = visibleNodes(compose)
                    val fields = nodes.filter { it.config.contains(SemanticsActions.SetText) }
                    return match(fields, label) { it.labels() } ?: match(nodes, label) { it.labels() }?.let { text ->
                        fields.minByOrNull { (it.boundsInWindow.center - text.boundsInWindow.center).getDistance() }
                    }
                }
                val field = field() ?: continue
                println("--- typing \"$value\" into \"$label\"")
                // A finger on the field first: it takes the focus (and may react to it), then the keyboard types.
                (field.config.getOrNull(SemanticsActions.RequestFocus) ?: field.config.getOrNull(SemanticsActions.OnClick))?.action?.invoke()
                pump(shadowOf(Looper.getMainLooper()), 100)
                (field() ?: field).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
                return true
            }
            val field = match(visibleViews(root).filterIsInstance<EditText>(), label) { it.labels() } ?: continue
            println("--- typing \"$value\" into \"$label\"")
            field.setText(value)
            return true
        }
        return false
    }

    /** A touch, down and up, at the point of the PNG: in the window drawn there (a dialog centred over the activity). */
    private fun touch(activity: Activity, x: Float, y: Float): Boolean {
        val decor = activity.window.decorView
        val (root, left, top) = windowRoots(activity).reversed()
            .map { if (it === decor) Triple(it, 0f, 0f) else Triple(it, (decor.width - it.width) / 2f, (decor.height - it.height) / 2f) }
            .first { (r, left, top) -> r === decor || (x >= left && y >= top && x < left + r.width && y < top + r.height) }
        println("--- touching the screen at ${x.toInt()},${y.toInt()}")
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - left, y - top, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - left, y - top, 0))
        return true
    }

    /** The back key, to the topmost window that takes keys (a dialog closes; an activity hands it to its back handlers). */
    private fun pressBack(activity: Activity): Boolean {
        println("--- pressing back")
        val root = windowRoots(activity).last { r ->
            r === activity.window.decorView || (r.layoutParams as? WindowManager.LayoutParams)?.flags?.and(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
        }
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return true
    }

    /** The item whose text is [label], else the first whose text contains it. */
    private fun <T> match(items: List<T>, label: String, texts: (T) -> List<String>): T? =
        items.firstOrNull { item -> texts(item).any { it.trim().equals(label, ignoreCase = true) } }
            ?: items.firstOrNull { item -> texts(item).any { it.contains(label, ignoreCase = true) } }

    private fun SemanticsNode.labels(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun View.labels(): List<String> = listOfNotNull(
        (this as? TextView)?.text, (this as? EditText)?.hint,
        generateSequence(parent) { it.parent }.filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull()?.hint,
        contentDescription,
    ).map { it.toString() }

    /**
     * Lays out what was composed since the last frame. A device does it when it draws the frame; Robolectric draws none,
     * so a screen's newest content (the streaming screen's licence notice) would still be unplaced, of no size.
     */
    private fun layOut(root: RootForTest) = root.measureAndLayoutForTest()

    /** The nodes the printer shows: none under a transparent layer, none of no size. */
    private fun visibleNodes(root: RootForTest): List<SemanticsNode> {
        layOut(root)
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (isTransparent.invoke(node) as Boolean) return
            if (node.boundsInWindow.width > 0f && node.boundsInWindow.height > 0f) nodes += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        return nodes
    }

    /** A web view's page as it was loaded from data (Robolectric has no web engine to show it). */
    private fun page(web: WebView): Spanned? =
        shadowOf(web).let { it.lastLoadDataWithBaseURL?.data ?: it.lastLoadData?.data }
            ?.let { Html.fromHtml(it.replace(Regex("<(style|script)[\\s\\S]*?</\\1>", RegexOption.IGNORE_CASE), ""), Html.FROM_HTML_MODE_COMPACT) }

    /** The views the printer shows. */
    private fun visibleViews(view: View): List<View> =
        if (view.visibility != View.VISIBLE || view.alpha == 0f) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { visibleViews(view.getChildAt(it)) } else emptyList()

    private fun findCompose(view: View): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        if (view is RootForTest) found += view
        if (view is ViewGroup) for (i in 0 until view.childCount) found += findCompose(view.getChildAt(i))
        return found
    }

    /**
     * Android binds the app in its main process, named after its package, and creates the manifest's content providers
     * before Application.onCreate. Robolectric (SDK 28 and later) leaves applicationInfo.processName unset, so WorkManager
     * takes the app for a secondary process and runs none of its work, and it creates no provider (Picasso.get() and
     * ML Kit need theirs).
     */
    @Implements(Instrumentation::class)
    class AppProcess : ShadowInstrumentation() {
        @Implementation
        fun callApplicationOnCreate(app: Application) {
            app.applicationInfo.processName = app.packageName
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
                }
            app.onCreate()
        }
    }
}
