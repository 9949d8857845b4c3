/*
 * Replays a queued checklist body by uploading its embedded photo tokens one at a time, in the
 * order found, collecting the returned keys, then dispatching the rewritten body through the same
 * callback.
 */
package com.brivevia.uav.app.checklistqueue

/**
 * Replays a queued checklist item by uploading each unresolved embedded photo and rewriting its token to the
 * returned storage key, then dispatching the rewritten body.
 */
object EmbeddedPhotoReplay {
    @JvmStatic
    fun send(body: String?, upload: TokenUploader?, dispatch: BodyDispatcher, callback: VerdictCallback) {
        val refs = EmbeddedPhotoTokens.find(body)
        // A body with no tokens, or a null body, is dispatched unchanged; null becomes an empty
        // string.
        if (refs.isEmpty() || body == null) {
            dispatch.dispatch(body ?: "", callback)
            return
        }
        // Tokens cannot be resolved without an uploader, so the item is NotCounted with no status.
        if (upload == null) {
            callback.onVerdict(ReplayVerdict.NotCounted(null))
            return
        }
        uploadNext(body, refs, 0, linkedMapOf(), upload, dispatch, callback)
    }

    private fun uploadNext(
        body: String,
        refs: List<EmbeddedPhotoTokens.Ref>,
        index: Int,
        keys: MutableMap<EmbeddedPhotoTokens.Ref, String>,
        upload: TokenUploader,
        dispatch: BodyDispatcher,
        callback: VerdictCallback,
    ) {
        // Every ref now has a key.
        if (index >= refs.size) {
            dispatch.dispatch(EmbeddedPhotoTokens.rewrite(body, keys), callback)
            return
        }
        val ref = refs[index]
        upload.upload(ref.token) { key, verdict ->
            if (verdict != null || key.isNullOrEmpty()) {
                // Any upload verdict or empty key ends the chain: later tokens are not uploaded
                // and nothing is dispatched.
                callback.onVerdict(verdict ?: ReplayVerdict.NotCounted(null))
            } else {
                keys[ref] = key
                // The next upload starts only from this callback, so uploads never overlap.
                uploadNext(body, refs, index + 1, keys, upload, dispatch, callback)
            }
        }
    }
}
