/*
 * Stores Compose content lambdas as fields of one object per tab screen. Each lambda is created
 * once, when its object is first used, and the same instance is then passed around. Some lambdas
 * draw a whole tab with fixed sample arguments and no-op callbacks. The rest are small icon or
 * text slots. Slots typed RowScope.() -> Unit run inside a Row, which is why
 * Modifier.align(Alignment.CenterVertically) is available to them. The objects share no mutable
 * state, and each lambda only has to be invoked from within a composition.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import android.location.Location
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.preview.StreamUiStatePreviewParameterProvider
import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState

/**
 * Three RtmpTab samples: all three endpoint strings with streaming off, then only the RTMP address
 * with streaming off and then on. The last two leave the other addresses to RtmpTab's own
 * defaults.
 */
object `ComposableSingletons$RtmpTabKt` {
  internal val `lambda-1`: @Composable (() -> Unit) = @Composable {
    RtmpTab(
      rtmpUrl = "rtmp://rtc101.media.example/app/demoKey01",
      rtsp = "rtsp://rtc101.media.example:8554/demoKey01",
      srtUrl = "srt://rtc101.media.example:10080/#!::r=app/demoKey01,m=publish",
      isStreaming = false,
      onUrlSelected = {},
    )
  }

  internal val `lambda-2`: @Composable (() -> Unit) = @Composable {
    RtmpTab(
      rtmpUrl = "rtmp://rtc101.media.example/app/demoKey01",
      isStreaming = false,
      onUrlSelected = {},
    )
  }

  internal val `lambda-3`: @Composable (() -> Unit) = @Composable {
    RtmpTab(
      rtmpUrl = "rtmp://rtc101.media.example/app/demoKey01",
      isStreaming = true,
      onUrlSelected = {},
    )
  }
}

internal object `ComposableSingletons$SharingTabKt` {
  /**
   * The localized add-share label is centered on the row's vertical axis. It is coloured
   * onPrimary, the theme colour meant for content drawn on primary surfaces.
   */
  internal val `lambda-1`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = T(com.brivevia.uav.core.common.R.string.streaming_share_add_new_share),
      modifier = Modifier.align(Alignment.CenterVertically),
      color = MaterialTheme.colorScheme.onPrimary,
    )
  }

  internal val `lambda-2`: @Composable (() -> Unit) = @Composable {
    // painterResource is itself composable, so the drawable has to be loaded here inside the
    // lambda rather than outside composition.
    val painter_resource = painterResource(com.brivevia.uav.core.common.R.drawable.ic_qr_code)
    Icon(
      painter = painter_resource,
      contentDescription = "QR Code",
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * The QR, Email and Edit icons share a size of 20 dp and an onSurface tint, so they line up as
   * one visual set.
   */
  internal val `lambda-3`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Rounded.Email,
      contentDescription = "Share",
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  internal val `lambda-4`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Rounded.Edit,
      contentDescription = "Edit",
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  /**
   * With no size or tint given, this icon falls back to Icon's default size and the current
   * content colour.
   */
  internal val `lambda-5`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = "Close",
    )
  }

  internal val `lambda-6`: @Composable (() -> Unit) = @Composable {
    SharingTab(
      uiState = StreamUiStatePreviewParameterProvider().values.first(),
      onAddNewShare = {},
      onRevokeRoom = {},
      onShareLinkByEmail = {},
      onShareQR = {},
    )
  }
}

object `ComposableSingletons$SpeedTestTabKt` {
  internal val `lambda-1`: @Composable (() -> Unit) = @Composable {
    // A new Location is built on every run of this lambda because it is not remembered. So time
    // takes a fresh wall-clock value each time, while the coordinates stay fixed.
    val currentLocation = Location("preview").apply {
        latitude = 40.008473
        longitude = -76.761268
        time = System.currentTimeMillis()
    }
    SpeedTestTab(
      username = "asdXaxaBaasd23A@3BsK",
      currentLocation = currentLocation,
    )
  }
}

object `ComposableSingletons$StreamLiveTabKt` {
  /**
   * Row slot showing the localized used-by-another-device text in bodyLarge.
   */
  internal val `lambda-1`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = T(com.brivevia.uav.core.common.R.string.streaming_button_used_by_another_device),
      style = MaterialTheme.typography.bodyLarge,
    )
  }

  internal val `lambda-2`: @Composable (RowScope.() -> Unit) = @Composable {
    // Row slot with the localized allow label at the default text style.
    Text(text = T(com.brivevia.uav.core.common.R.string.common_allow))
  }

  internal val `lambda-3`: @Composable (() -> Unit) = @Composable {
    StreamLiveTab(
      uiState = StreamUiState(
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        true,
        recordingControlState = RecordingControlState(true, showControls = true),
        midStreamRecordingState = MidStreamRecordingState(true, true, statusLabel = "recording", batteryPercent = 83),
        batteryPercent = 83,
      ),
      isUl60 = true,
      onOpenUsbClick = {},
      toggleLiveStreamingClick = {},
      toggleBackgroundGpsClick = {},
      setDynamicQualityClick = {},
      onUpdateMbps = {},
      onReset = {},
      onStartMidStreamRecording = {},
      onStopMidStreamRecording = {},
      onEndRecordingPart = {},
    )
  }

  /**
   * The state is identical to lambda-3 except that RecordingControlState's first argument is
   * false. Placing the two samples side by side isolates that one flag.
   */
  internal val `lambda-4`: @Composable (() -> Unit) = @Composable {
    StreamLiveTab(
      uiState = StreamUiState(
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        true,
        recordingControlState = RecordingControlState(false, showControls = true),
        midStreamRecordingState = MidStreamRecordingState(true, true, statusLabel = "recording", batteryPercent = 83),
        batteryPercent = 83,
      ),
      isUl60 = true,
      onOpenUsbClick = {},
      toggleLiveStreamingClick = {},
      toggleBackgroundGpsClick = {},
      setDynamicQualityClick = {},
      onUpdateMbps = {},
      onReset = {},
      onStartMidStreamRecording = {},
      onStopMidStreamRecording = {},
      onEndRecordingPart = {},
    )
  }

  internal val `lambda-5`: @Composable (() -> Unit) = @Composable {
    // The notice gets a no-op callback, so acting on it has no effect.
    UsbPermissionDeniedNotice({})
  }

  internal val `lambda-6`: @Composable (RowScope.() -> Unit) = @Composable {
    // Row slot with fixed English text in the small label style.
    Text("Revert all", style = MaterialTheme.typography.labelSmall)
  }

  internal val `lambda-7`: @Composable (() -> Unit) = @Composable {
  }

  internal val `lambda-8`: @Composable (RowScope.() -> Unit) = @Composable {
    // Row slot with a fixed English label, not a localized string.
    Text(text = "Use server value")
  }

  /**
   * Four identical Cancel/OK pairs follow. Each field is its own lambda instance even though they
   * all draw the same text.
   */
  internal val `lambda-9`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Cancel")
  }

  internal val `lambda-10`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "OK")
  }

  internal val `lambda-11`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Cancel")
  }

  internal val `lambda-12`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "OK")
  }

  internal val `lambda-13`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Cancel")
  }

  internal val `lambda-14`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "OK")
  }

  internal val `lambda-15`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Cancel")
  }

  internal val `lambda-16`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "OK")
  }

  internal val `lambda-17`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "Cancel")
  }

  internal val `lambda-18`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = "OK")
  }
}

object `ComposableSingletons$SharingTabForLegacyKt` {
  /**
   * The Copy and Edit Pin icons set no tint, so they take the surrounding content colour. Only the
   * View Only icon is forced to onSurface.
   */
  internal val `lambda-1`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Default.ContentCopy,
      contentDescription = "Copy",
    )
  }

  internal val `lambda-2`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Default.Visibility,
      contentDescription = "View Only",
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }

  internal val `lambda-3`: @Composable (() -> Unit) = @Composable {
    Icon(
      imageVector = Icons.Rounded.Edit,
      contentDescription = "Edit Pin",
    )
  }

  internal val `lambda-4`: @Composable (RowScope.() -> Unit) = @Composable {
    // Localized cancel and save labels come through T, unlike the fixed English Cancel/OK slots in
    // the live-stream tab.
    Text(text = T(com.brivevia.uav.core.common.R.string.common_cancel))
  }

  internal val `lambda-5`: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = T(com.brivevia.uav.core.common.R.string.common_save))
  }
}
