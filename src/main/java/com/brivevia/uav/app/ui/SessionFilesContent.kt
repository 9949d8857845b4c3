package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// A composable lambda: a class implementing a composable function type has no invoke the Compose
// runtime can call.
internal fun SessionFilesContent(session: SyncSessionInfo): @Composable () -> Unit = {
    // An empty file list draws nothing, not even a divider.
    session.files.forEachIndexed { index, file ->
        FileItemRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
            file = file
        )
        // Divider between rows, none after the last one
        if (index < session.files.lastIndex) {
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
        }
    }
}
