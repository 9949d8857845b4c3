package com.brivevia.uav.app.helper

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Diagnostics for folders granted through the Storage Access Framework: logs why a granted
 * folder lists nothing, and renders the SAF view and the File API view of granted drone
 * folders side by side for support logs.
 */
object SafListingDiagnostics {
    private const val TAG = "SafListingDiagnostics"
    private const val MAX_NAMES = 25
    private const val SNAPSHOT_DEPTH = 3
    private const val SNAPSHOT_LINES = 60
    private const val SNAPSHOT_TIME_LIMIT_MS = 2_000L
    private const val MAX_SUB_FOLDERS = 12
    private const val MAX_NEWEST_FILES = 5
    private const val MAX_FOLDER_NAMES = 12
    private const val STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    // Lower-case drone app folder names; folder names are compared case-insensitively.
    private val DRONE_ROOT_FOLDERS = setOf(
        "explorer",
        "autel",
        "autelsky",
        "enterprise",
        "",
        "dronealbum",
        ""
    )

    // Standard external-storage folders, skipped when looking for drone app folders.
    private val STANDARD_ROOT_FOLDERS = setOf(
        "Android", "Music", "Podcasts", "Ringtones", "Alarms", "Notifications", "Pictures",
        "Movies", "Download", "DCIM", "Audiobooks", "Documents"
    )

    /** "Android/..." (any case, optional leading slash) -> "primary:Android/..." in exact case. */
    @JvmStatic
    fun exactCaseDocId(path: String): String =
        path.replaceFirst(Regex("""^/?android""", RegexOption.IGNORE_CASE), "primary:Android")

    /**
     * The SAF ancestors on the way to a folder below "Android/data/<package>": the package
     * root first, then each nested path prefix above the folder itself. Empty when the path
     * is not below a package root.
     */
    @JvmStatic
    fun ancestorDocIds(path: String): List<String> {
        val docId = exactCaseDocId(path).trimEnd('/')
        val match = Regex("""^(primary:Android/data/[^/]+)(/.*)?$""").matchEntire(docId)
            ?: return emptyList()
        val segments = (match.groupValues[2]).split('/').filter { it.isNotEmpty() }
        var current = match.groupValues[1]
        val ancestors = ArrayList<String>()
        ancestors.add(current)
        for (seg in segments.dropLast(1)) {
            current = "$current/$seg"
            ancestors.add(current)
        }
        return if (segments.isEmpty()) emptyList() else ancestors
    }

    @JvmStatic
    fun summarizeNames(names: List<String>, cap: Int): String {
        if (names.isEmpty()) return "0 entries"
        val shown = names.take(cap).joinToString(", ")
        val more = if (names.size > cap) " (+${names.size - cap} more)" else ""
        return "${names.size} entries: $shown$more"
    }

    /** Report deduplication: returns whether the outcome for [path] is new and records it. */
    @JvmStatic
    fun shouldReport(seen: MutableMap<String, String>, path: String, outcome: String): Boolean {
        val previous = seen[path]
        if (previous == outcome) return false
        seen[path] = outcome
        return true
    }

    /** Whether the system's persisted-grant list holds a read grant for [treeUri]. */
    @JvmStatic
    fun hasPersistedReadGrant(context: Context, treeUri: Uri): Boolean {
        return try {
            context.contentResolver.persistedUriPermissions.any { it.uri == treeUri && it.isReadPermission }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Logs a granted folder whose SAF listing came back empty or failed, once per distinct
     * outcome: the File API view of the path and the SAF children of each ancestor document.
     * The lines are kept for the snapshot.
     */
    @JvmStatic
    fun report(
        context: Context,
        treeUri: Uri,
        path: String,
        rows: Int,
        failure: Exception?,
        exactRows: Int,
        exactFailure: Exception?
    ) {
        val outcome = "rows=$rows error=${describe(failure)} exactCaseRows=$exactRows exactCaseError=${describe(exactFailure)}"
        val firstReport: Boolean
        synchronized(lastReported) {
            firstReport = shouldReport(lastReported, path, outcome)
        }
        if (!firstReport) return
        val lines = ArrayList<String>()
        try {
            lines.add("Granted folder lists nothing via SAF: $path | $outcome | direct: ${describeDirect(path)}")
            // Walk the ancestors to see where the SAF listing stops working.
            for (ancestorId in ancestorDocIds(path)) {
                lines.add("  SAF children of $ancestorId -> ${describeChildren(context, treeUri, ancestorId)}")
            }
        } catch (e: Exception) {
            lines.add("Diagnostics failed for $path: ${describe(e)}")
        }
        for (line in lines) LogTools.LogAD(TAG, line)
        synchronized(lastReported) {
            lastReportLines[path] = lines
        }
    }

    /**
     * One folder entry, the shape shared by the SAF and the File API side of a snapshot.
     * Timestamps are epoch millis.
     */
    data class Node(val id: String, val name: String, val isDir: Boolean, val modified: Long, val size: Long)

    /**
     * The one-line content summary used wherever a folder listing is logged: count, folders,
     * and the newest files with their timestamps in [zone].
     */
    @JvmStatic
    @JvmOverloads
    fun summarizeNodes(nodes: List<Node>, zone: TimeZone = TimeZone.getDefault()): String {
        if (nodes.isEmpty()) return "0 entries"
        val dirs = nodes.filter { it.isDir }
        val files = nodes.filter { !it.isDir }.sortedByDescending { it.modified }
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = zone }
        val sb = StringBuilder("${nodes.size} entries (${dirs.size} folders, ${files.size} files)")
        if (dirs.isNotEmpty()) {
            sb.append("; folders: ").append(dirs.take(MAX_FOLDER_NAMES).joinToString(", ") { "${it.name}/" })
            if (dirs.size > MAX_FOLDER_NAMES) sb.append(" (+${dirs.size - MAX_FOLDER_NAMES} more)")
        }
        if (files.isNotEmpty()) {
            sb.append("; newest files: ").append(
                files.take(MAX_NEWEST_FILES).joinToString(", ") {
                    "${it.name} (${stamp.format(Date(it.modified))}, ${it.size}"
                }
            )
        }
        return sb.toString()
    }

    /**
     * Renders a folder tree depth-first with one summary line per visited folder, up to
     * [maxDepth] levels below the root and [maxLines] lines in total. The SAF and the File API
     * side both come through this so the two sides can be read line against line; a failing
     * branch is reported in-line instead of aborting.
     */
    @JvmStatic
    @JvmOverloads
    fun renderTree(
        rootId: String,
        rootLabel: String,
        maxDepth: Int,
        maxLines: Int,
        zone: TimeZone = TimeZone.getDefault(),
        shouldStop: () -> Boolean = { false },
        list: (id: String) -> List<Node>
    ): List<String> = ArrayList<String>().apply {
        // Each folder line is followed by the lines of its subfolders.
        fun visit(id: String, label: String, depth: Int) {
            if (size >= maxLines || shouldStop()) return
            val indent = "  ".repeat(depth)
            val nodes = try {
                list(id)
            } catch (e: Exception) {
                add("$indent$label -> ERROR ${describe(e)}")
                return
            }
            add("$indent$label -> ${summarizeNodes(nodes, zone)}")
            if (depth < maxDepth) {
                for (child in nodes.filter { it.isDir }.take(MAX_SUB_FOLDERS)) {
                    visit(child.id, "${child.name}/", depth + 1)
                }
            }
        }
        visit(rootId, rootLabel, 0)
    }

    /** Whether a top-level storage folder name is a known drone app folder (case-insensitive). */
    @JvmStatic
    fun isDroneRootFolder(name: String): Boolean = name.lowercase() in DRONE_ROOT_FOLDERS

    /**
     * Whether a granted tree is one the snapshot diagnoses: "Android/data/" and
     * "Android/media/" trees and drone app folders with their descendants on primary storage.
     */
    @JvmStatic
    fun isDiagnosedGrant(rootId: String): Boolean {
        if (!rootId.startsWith("primary:")) return false
        val relPath = rootId.substringAfter(':')
        if (relPath.startsWith("Android/data/") || relPath.startsWith("Android/media/")) return true
        return relPath.substringBefore('/').isNotEmpty() && isDroneRootFolder(relPath.substringBefore('/'))
    }

    /**
     * Diagnostic lines for the support log: for each diagnosed external-storage grant, its tree
     * as SAF lists it next to the same tree through the File API; then the drone app folders in
     * external storage; then this run's empty-listing reports. Listing stops once the time
     * budget is used up, and the partial result is flagged.
     */
    @JvmStatic
    fun snapshot(context: Context): List<String> {
        val lines = ArrayList<String>()
        val deadline = System.nanoTime() + SNAPSHOT_TIME_LIMIT_MS * 1_000_000
        val shouldStop = { System.nanoTime() > deadline }
        val storageRoot = Environment.getExternalStorageDirectory()

        val grants = try {
            context.contentResolver.persistedUriPermissions
                .map { it.uri }
                .filter { it.authority == STORAGE_AUTHORITY }
        } catch (e: Exception) {
            lines.add("Reading the folder grants failed: ${describe(e)}")
            emptyList()
        }
        for (treeUri in grants) {
            val grantDocId = try {
                DocumentsContract.getTreeDocumentId(treeUri)
            } catch (e: Exception) {
                lines.add("Grant $treeUri -> ERROR ${describe(e)}")
                continue
            }

            if (!isDiagnosedGrant(grantDocId)) continue
            if (shouldStop()) break

            lines.add("SAF grant $grantDocId:")
            lines += renderTree(
                grantDocId, grantDocId, SNAPSHOT_DEPTH, SNAPSHOT_LINES,
                shouldStop = shouldStop
            ) { safChildren(context, treeUri, it) }

            // The same folder through the File API.
            val file = File(storageRoot, grantDocId.substringAfter(':'))
            lines.add("Same folder through the File API:")
            lines += renderTree(
                file.path, file.path, SNAPSHOT_DEPTH, SNAPSHOT_LINES,
                shouldStop = shouldStop
            ) { fileChildren(it) }
        }

        // The drone app folders at the top of external storage, through the File API.
        lines.add("Drone app folders in ${storageRoot.path}:")
        val droneRoots = (storageRoot.listFiles() ?: emptyArray())
            .filter { it.isDirectory && it.name !in STANDARD_ROOT_FOLDERS && isDroneRootFolder(it.name) }
            .sortedBy { it.name }
            .take(MAX_SUB_FOLDERS)
        for (root in droneRoots) {
            if (shouldStop()) break
            lines += renderTree(
                root.path, "/${root.name}", SNAPSHOT_DEPTH, SNAPSHOT_LINES,
                shouldStop = shouldStop
            ) { fileChildren(it) }
        }
        if (shouldStop()) {
            lines.add("(stopped after ${SNAPSHOT_TIME_LIMIT_MS / 1000} s; the rest was not listed)")
        }

        // The empty-listing reports of this run come along too.
        val reports = synchronized(lastReported) { lastReportLines.values.flatten() }
        if (reports.isNotEmpty()) {
            lines.add("Empty-listing reports of this app run:")
            lines.addAll(reports)
        }
        return lines
    }

    /** Children of [docId] through SAF; throws when the query fails or returns no cursor. */
    private fun safChildren(context: Context, treeUri: Uri, docId: String): List<Node> {
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE
        )
        val result = ArrayList<Node>()
        context.contentResolver.query(childrenUri, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                result.add(
                    Node(
                        id = cursor.getString(0),
                        name = cursor.getString(1) ?: "?",
                        isDir = DocumentsContract.Document.MIME_TYPE_DIR == cursor.getString(2),
                        modified = cursor.getLong(3),
                        size = cursor.getLong(4)
                    )
                )
            }
        } ?: error("null cursor")
        return result
    }

    /** Through the File API; throws when the folder is not listable (missing/denied). */
    private fun fileChildren(path: String): List<Node> {
        val dir = File(path)
        val content = dir.listFiles()
            ?: error("not listable (exists=${dir.exists()} canRead=${dir.canRead()})")
        return content.map { Node(it.path, it.name, it.isDirectory, it.lastModified(), it.length()) }
    }

    private fun describe(e: Exception?): String =
        if (e == null) "none" else "${e.javaClass.simpleName}: ${e.message?.take(160)}"

    private val lastReported = HashMap<String, String>()

    /** The lines of the most recent empty-listing report per folder, shown with the snapshot. */
    private val lastReportLines = LinkedHashMap<String, List<String>>()

    private fun describeChildren(context: Context, treeUri: Uri, docId: String): String {
        return try {
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
            val cursor = context.contentResolver.query(
                childrenUri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_MIME_TYPE
                ),
                null, null, null
            ) ?: return "null cursor"
            val names = ArrayList<String>()
            cursor.use {
                while (it.moveToNext()) {
                    val isDir = DocumentsContract.Document.MIME_TYPE_DIR == it.getString(1)
                    names.add(it.getString(0) + if (isDir) "/" else "")
                }
            }
            summarizeNames(names, MAX_NAMES)
        } catch (e: Exception) {
            "ERROR ${describe(e)}"
        }
    }

    private fun describeDirect(path: String): String {
        return try {
            val dir = File(Environment.getExternalStorageDirectory(), path)
            val names = dir.list()
            "exists=${dir.exists()} canRead=${dir.canRead()} list=${names?.size?.toString() ?: "null"}"
        } catch (e: Exception) {
            "ERROR ${describe(e)}"
        }
    }
}
