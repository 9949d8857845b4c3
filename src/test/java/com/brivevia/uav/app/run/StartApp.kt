package com.brivevia.uav.app.run

import org.junit.runner.JUnitCore
import org.junit.runner.Request
import kotlin.system.exitProcess

/**
 * The app's start command (README): starts the backend stand-in, then the app under Robolectric
 * the way Android would — the Application from the manifest, then the launcher activity (or the
 * activity/intent named with --open / --intent) — and follows every screen the app opens itself,
 * printing what each one shows (its visible texts, fields and buttons) and saving a PNG of it.
 *
 * Options:
 *   --open <activity class>         start this activity of the app instead of the launcher
 *   --intent <action>[ <data uri>]  start whatever the app resolves for this intent (deep links, shares)
 *   --extra <key>=<value>           a string extra for the first intent (repeatable)
 *   --login <email> <password>      type these into the log-in screen's fields and press its button
 *   --tap "<step>|<step>..."        do these steps, in order, on the screens that offer them: <text> taps the
 *                                   element showing that text or description (or a text containing it);
 *                                   <label>=<value> types into the field of that label; @<x>,<y> touches that
 *                                   pixel of the screen's PNG; <back> presses back
 *   --location <lat>,<lng>          the device's GPS fix
 *   --screens <n>                   follow at most n screens (default 8)
 *   --wait <seconds>                how long each screen may work (network, timers) before it is shown (default 6)
 *   --out <dir>                     where the PNGs go (default target/start-app)
 *
 * The session itself runs in StartAppSession, inside Robolectric's sandbox (SDK 35, native graphics).
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val options = mutableMapOf<String, String>()
        val extras = mutableListOf<String>()
        var i = 0
        while (i < args.size) {
            when (val key = args[i]) {
                "--open", "--screens", "--wait", "--out", "--tap", "--location" -> { options[key] = args[i + 1]; i += 2 }
                "--intent" -> {
                    val next = args.getOrNull(i + 2)
                    if (next != null && !next.startsWith("--")) {
                        options[key] = args[i + 1] + "\n" + next; i += 3
                    } else {
                        options[key] = args[i + 1]; i += 2
                    }
                }
                "--extra" -> { extras += args[i + 1]; i += 2 }
                "--login" -> { options[key] = args[i + 1] + "\n" + args[i + 2]; i += 3 }
                else -> {
                    System.err.println("Unknown option $key")
                    exitProcess(2)
                }
            }
        }
        options.forEach { (k, v) -> System.setProperty("startapp." + k.removePrefix("--"), v) }
        if (extras.isNotEmpty()) System.setProperty("startapp.extra", extras.joinToString("\n"))

        val result = JUnitCore().run(Request.method(StartAppSession::class.java, "run"))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
