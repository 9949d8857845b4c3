package com.brivevia.uav.app.ui.streams

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.models.StreamMediaInfo
import com.brivevia.uav.core.localization.T

/**
 * The live streams the user may watch: a card per stream with its preview, pilot and place, live
 * ones marked. Pull down to refresh; a tap opens the stream.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailableStreamsScreen(
    uiState: AvailableStreamsUiState,
    isRefreshing: Boolean,
    imageLoader: ImageLoader,
    onStreamClick: (StreamMediaInfo) -> Unit,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = { CompactTopAppBar(title = T(R.string.streaming_available_streams_title), onBack = onBackClick) },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            when (uiState) {
                AvailableStreamsUiState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                AvailableStreamsUiState.Offline -> CenteredMessage(T(R.string.stream_media_library_offline))
                AvailableStreamsUiState.Empty -> CenteredMessage(T(R.string.stream_media_library_no_data))
                is AvailableStreamsUiState.Content -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(uiState.streams, key = { it.id ?: it.hashCode().toString() }) { stream ->
                        StreamCard(stream, imageLoader) { onStreamClick(stream) }
                    }
                }
            }
        }
    }
}

// Scrollable so pull-to-refresh also works over an empty or offline list.
@Composable
private fun CenteredMessage(text: String) {
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(32.dp)) {
        item {
            Text(
                text,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun StreamCard(stream: StreamMediaInfo, imageLoader: ImageLoader, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("stream_${stream.id}")
            .clickable(enabled = stream.canView, onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)) {
            SubcomposeAsyncImage(
                model = stream.previewImageUrl,
                imageLoader = imageLoader,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                content = previewImageContent,
            )
            if (stream.isLive) {
                Text(
                    "LIVE",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFE53935))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stream.pilotName ?: stream.roomName ?: "",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
            }
            (stream.fullAddress ?: stream.roomName)?.takeIf { it.isNotBlank() && it != stream.pilotName }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
