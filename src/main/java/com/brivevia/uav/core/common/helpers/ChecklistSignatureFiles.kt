package com.brivevia.uav.core.common.helpers

import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * Store for checklist signature PNGs. A signature answer is the token
 * `file://<files-dir>/checklist_signatures/signature-<uuid>.png`, written when a signature is
 * saved. Alongside the files, a JSON record keeps the server key each uploaded token resolves to,
 * and pins plus registered reference checks keep files that are still in use from being deleted.
 *
 * Every function is best-effort: failures leave an orphan file at worst, never a crash.
 */
object ChecklistSignatureFiles {

    /** Folder under the files dir for signature-entry PNGs. */
    const val FOLDER = "checklist_signatures"

    /** Signature token scheme + file prefix. */
    private const val SCHEME = "file://"
    const val PREFIX = "signature-"
    private const val EXTENSION = ".png"

    /** Uploaded-key record file and its entry fields. */
    private const val UPLOADED_KEYS_FILE = "uploaded-keys.json"
    private const val RECORD_KEY = "key"
    private const val RECORD_AT = "at"

    /**
     * Orphan retention. The sweep removes a signature file only when it is at least this old
     * **and** not referenced by any payload passed to it.
     */
    const val SWEEP_AGE_MS: Long = 30L * 24 * 60 * 60 * 1000

    // --- Paths --------------------------------------------------------------------------------

    @JvmStatic
    fun folder(filesDir: File): File = File(filesDir, FOLDER)

    // --- Token write path (CRUD) --------------------------------------------------------------

    /**
     * Persists [png] as a new signature file and returns its token; `null` on any failure so the
     * caller never records a token whose PNG does not exist.
     */
    @JvmStatic
    fun save(filesDir: File, png: ByteArray): String? = runCatching {
        val dir = folder(filesDir)
        dir.mkdirs()
        // A random UUID per save means a new signature never overwrites an earlier file.
        val file = File(dir, "$PREFIX${UUID.randomUUID()}$EXTENSION")
        file.writeBytes(png)
        "$SCHEME${file.absolutePath}"
    }.getOrNull()

    /**
     * Saves a replacement and, once the new token exists, best-effort deletes the replaced one
     * through the guarded [delete]. On PNG write failure the previous token is kept and `null`
     * is returned.
     */
    @JvmStatic
    fun replace(filesDir: File, previousToken: String?, png: ByteArray): String? {
        // Saving first means a failed write leaves the previous file untouched.
        val token = save(filesDir, png) ?: return null
        // The equality check keeps a replace from deleting the file it just wrote.
        if (previousToken != null && previousToken != token) delete(filesDir, previousToken)
        return token
    }

    // --- Identity / lookup --------------------------------------------------------------------

    @JvmStatic
    fun isSignatureToken(token: String?): Boolean = nameOf(token) != null

    /** The bare PNG file name of a valid token, else `null` (guards against traversal). */
    @JvmStatic
    fun nameOf(token: String?): String? {
        // A null or blank token becomes empty and fails the scheme check.
        val raw = token?.trim().orEmpty()
        if (!raw.startsWith(SCHEME)) return null
        val name = raw.substringAfterLast('/')
        if (!name.startsWith(PREFIX)) return null
        val parent = raw.substringBeforeLast('/')
        // The name holds no '/' and must start with PREFIX, and the parent path must end in the
        // folder name, so a token cannot reach files outside a checklist_signatures folder.
        if (!parent.endsWith("/${FOLDER}")) return null
        return name
    }

    @JvmStatic
    fun fileFor(filesDir: File, token: String?): File? {
        val name = nameOf(token) ?: return null
        return runCatching {
            // Only regular files count, so a directory named like a token resolves to null.
            File(folder(filesDir), name).takeIf { it.isFile }
        }.getOrNull()
    }

    // --- Uploaded-key record ------------------------------------------------------------------

    private val recordLock = Any()

    /**
     * JSON object at `checklist_signatures/uploaded-keys.json` mapping a token file name to
     * `{ "key", "at" }` — the uploaded server key and the time it was recorded.
     */
    private fun recordFile(filesDir: File): File = File(folder(filesDir), UPLOADED_KEYS_FILE)

    private fun readRecord(filesDir: File): JSONObject = runCatching {
        val file = recordFile(filesDir)
        // A missing or unparsable record reads as empty, and the next write then starts a fresh
        // record.
        if (file.isFile) JSONObject(file.readText()) else JSONObject()
    }.getOrDefault(JSONObject())

    private fun writeRecord(filesDir: File, record: JSONObject) {
        // Write to a temp file and rename it over the record so a partial write never replaces it.
        runCatching {
            val dir = folder(filesDir).apply { mkdirs() }
            val file = recordFile(filesDir)
            val tmp = File(dir, "$UPLOADED_KEYS_FILE.tmp")
            val json = record.toString()
            tmp.writeText(json)
            // renameTo may refuse to replace an existing file, so the fallback writes in place.
            if (!tmp.renameTo(file)) {
                // Rename failed: write the record in place and drop the temp.
                file.writeText(json)
                tmp.delete()
            }
        }
    }

    /** Records that a signature [token] has been uploaded as [key]. Best-effort. */
    @JvmStatic
    @JvmOverloads
    fun recordUploaded(filesDir: File, token: String?, key: String?, nowMs: Long = System.currentTimeMillis()) {
        val name = nameOf(token) ?: return
        val saved = key?.trim().orEmpty()
        if (saved.isEmpty()) return
        synchronized(recordLock) {
            val record = readRecord(filesDir)
            // If building the entry throws, nothing is written.
            runCatching { record.put(name, JSONObject().put(RECORD_KEY, saved).put(RECORD_AT, nowMs)) }.getOrNull() ?: return
            writeRecord(filesDir, record)
        }
    }

    /** The server key recorded for [token], or `null`. */
    @JvmStatic
    fun uploadedKey(filesDir: File, token: String?): String? {
        val name = nameOf(token) ?: return null
        return synchronized(recordLock) {
            // An empty stored key reads as absent; recordUploaded never stores a blank one.
            readRecord(filesDir).optJSONObject(name)?.optString(RECORD_KEY, "")?.takeIf { it.isNotEmpty() }
        }
    }

    // --- Reference engine ---------------------------------------------------------------------

    /**
     * Asks whether a signature file is still referenced outside this store: returns `true` while
     * something still carries a token whose file name is `fileName`.
     */
    fun interface ReferenceCheck {
        fun names(fileName: String): Boolean
    }

    /**
     * Copy-on-write lets isReferenced iterate without a lock while checks are being added.
     */
    private val referenceChecks = CopyOnWriteArrayList<ReferenceCheck>()

    @JvmStatic
    fun addReferenceCheck(check: ReferenceCheck) {
        referenceChecks.add(check)
    }

    /**
     * Whether [token]'s file is referenced by anything this store can see: a pinned payload
     * ([pin]) or a registered [addReferenceCheck]. Keyed by file name, not the token string.
     * An invalid token is not referenced; a check that throws counts as referencing the file.
     */
    @JvmStatic
    fun isReferenced(token: String?): Boolean {
        val name = nameOf(token) ?: return false
        if (synchronized(pinned) { name in pinned }) return true
        return referenceChecks.any { check ->
            runCatching { check.names(name) }.getOrDefault(true)
        }
    }

    // --- In-flight pinning --------------------------------------------------------------------

    private val pinned = HashMap<String, Int>()

    /**
     * Pins the signature files referenced by an answers JSON [body] so they are not deleted while
     * in use. Returns the file names pinned so [unpin] releases exactly those.
     */
    @JvmStatic
    fun pin(body: String?): List<String> {
        val names = tokensIn(body).mapNotNull { nameOf(it) }
        // Pins are counted, so the same body pinned twice needs two unpins. A token repeated
        // within one body is counted once per occurrence.
        synchronized(pinned) { names.forEach { pinned[it] = (pinned[it] ?: 0) + 1 } }
        return names
    }

    /** Releases the [names] a paired [pin] returned, one pin count each. */
    @JvmStatic
    fun unpin(names: List<String>) {
        synchronized(pinned) {
            names.forEach { name ->
                val remaining = (pinned[name] ?: 0) - 1
                // An unpin with no matching pin removes the entry rather than going negative.
                if (remaining > 0) pinned[name] = remaining else pinned.remove(name)
            }
        }
    }

    /** Best-effort delete of a single token file, guarded by [isReferenced]. */
    @JvmStatic
    fun delete(filesDir: File, token: String?): Boolean {
        val file = fileFor(filesDir, token) ?: return false
        // A referenced file is spared unless its upload has already been recorded.
        if (isReferenced(token) && uploadedKey(filesDir, token) == null) return false
        return file.delete()
    }

    /**
     * All signature tokens in an answers JSON object string, ordered by JSON key; each value may
     * hold comma-separated answers. Best-effort: malformed JSON yields empty.
     */
    @JvmStatic
    fun tokensIn(body: String?): List<String> {
        if (body.isNullOrEmpty()) return emptyList()
        return runCatching {
            val answers = JSONObject(body)
            // Sorting the keys gives a fixed order whatever order JSONObject iterates in.
            val keys = answers.keys().asSequence().toList().sorted()
            keys.flatMap { key -> answers.optString(key, "").split(",").map { it.trim() } }
                .filter { isSignatureToken(it) }
        }.getOrDefault(emptyList())
    }

    /** Deletes the PNGs with a recorded upload that are referenced by an answers JSON [body]. */
    @JvmStatic
    fun deleteUploadedIn(filesDir: File, body: String?) {
        // This skips isReferenced, so a recorded upload alone lets a pinned or referenced file be
        // deleted.
        tokensIn(body).forEach { if (uploadedKey(filesDir, it) != null) fileFor(filesDir, it)?.delete() }
    }

    /**
     * Removes the signature PNGs in [created] whose file names are not among the [kept] tokens,
     * through the guarded [delete].
     */
    @JvmStatic
    fun removeAbandoned(filesDir: File, created: Collection<String>, kept: Collection<String?>) {
        val keptNames = kept.mapNotNull { nameOf(it) }.toSet()
        // Iterates over a copy of created.
        created.toList().forEach { token ->
            val name = nameOf(token) ?: return@forEach
            if (name !in keptNames) delete(filesDir, token)
        }
    }

    /**
     * Resolves a signature token answer whose local PNG is gone: it becomes the recorded
     * [uploadedKey] when there is one; otherwise the token is kept if a non-blank [serverKey] was
     * passed and blanked if not. Non-token answers and token answers with a local file pass
     * through unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun restoredAnswer(filesDir: File, answer: String, serverKey: String? = null): String = when {
        // For example, if the PNG is gone and key "k1" was recorded, the answer becomes "k1". With
        // no record and a null serverKey it becomes "".
        isSignatureToken(answer) && fileFor(filesDir, answer) == null ->
            uploadedKey(filesDir, answer) ?: if (serverKey.isNullOrBlank()) "" else answer
        else -> answer
    }

    /**
     * Bumps the modification times of the signature PNGs referenced by an answers JSON [body] to
     * [nowMs], so the sweep's age threshold counts from the last reference. Best-effort.
     */
    @JvmStatic
    fun touchAllIn(filesDir: File, body: String?, nowMs: Long) {
        for (token in tokensIn(body)) {
            // A false return from setLastModified is ignored.
            runCatching { fileFor(filesDir, token)?.setLastModified(nowMs) }
        }
    }

    /**
     * Deletes signature files at least [SWEEP_AGE_MS] old whose file name appears in none of the
     * [referenced] strings, then drops uploaded-key records that are as old, unreferenced and
     * whose file is gone. The reference match is a substring match on the file name.
     * Best-effort.
     */
    @JvmStatic
    fun sweep(filesDir: File, referenced: List<String?>, nowMs: Long) {
        runCatching {
            // With no folder, the call returns before expiring any records.
            val files = folder(filesDir).listFiles() ?: return
            files.forEach { file ->
                if (!file.isFile || !file.name.startsWith(PREFIX)) return@forEach
                // SWEEP_AGE_MS is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. A file last touched
                // 29 days ago is kept.
                if (nowMs - file.lastModified() < SWEEP_AGE_MS) return@forEach
                // Any referenced string that contains the file name anywhere spares the file. The
                // UUID in the name keeps accidental matches unlikely.
                if (referenced.any { it?.contains(file.name) == true }) return@forEach
                file.delete()
            }
            // Expire uploaded-key records only when old, unreferenced and without a file.
            synchronized(recordLock) {
                val record = readRecord(filesDir)
                val expired = record.keys().asSequence().toList().filter { name ->
                    val at = record.optJSONObject(name)?.optLong(RECORD_AT, 0L) ?: 0L
                    if (nowMs - at < SWEEP_AGE_MS || referenced.any { it?.contains(name) == true }) return@filter false
                    // A record is kept while its PNG still exists on disk.
                    !File(folder(filesDir), name).isFile
                }
                if (expired.isNotEmpty()) {
                    expired.forEach { record.remove(it) }
                    writeRecord(filesDir, record)
                }
            }
        }
    }

    // --- Content type / upload naming ---------------------------------------------------------

    /** MIME type for an upload: signatures are PNGs, other entries JPEGs. */
    @JvmStatic
    fun mimeTypeFor(token: String?): String = if (isSignatureToken(token)) "image/png" else "image/jpeg"

    /** A file name for the upload, carrying the [nowMs] timestamp. */
    @JvmStatic
    fun uploadNameFor(token: String?, nowMs: Long): String = if (isSignatureToken(token)) {
        "signature_${nowMs}$EXTENSION"
    } else {
        "checklist_${nowMs}.jpg"
    }

    /** Test reset for the reference/pin registries. */
    @JvmStatic
    fun resetForTest() {
        referenceChecks.clear()
        synchronized(pinned) { pinned.clear() }
    }
}
