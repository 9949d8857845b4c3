package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.core.common.helpers.ChecklistSignatureFiles

import java.io.File

object RecordedKeyUpload {

    /**
     * Wraps a real uploader with the uploaded-key record: a signature file whose key was
     * already recorded as uploaded is not uploaded again, and every new key from a
     * successful upload is recorded before the caller sees it.
     */
    @JvmStatic
    fun wrap(filesDir: File, upload: TokenUploader): TokenUploader = TokenUploader { token, done ->
        val recorded = ChecklistSignatureFiles.uploadedKey(filesDir, token)
        // An already recorded key is reported as a success without calling the real uploader.
        if (recorded != null) {
            done.onUploaded(recorded, null)
        } else {
            upload.upload(token) { key, failure ->
                if (failure == null && !key.isNullOrEmpty()) {
                    // The key is recorded before done runs, so done already sees it; failures and
                    // empty keys are never recorded.
                    ChecklistSignatureFiles.recordUploaded(filesDir, token, key)
                }
                done.onUploaded(key, failure)
            }
        }
    }

}
