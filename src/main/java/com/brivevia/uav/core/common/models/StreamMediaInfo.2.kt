package com.brivevia.uav.core.common.models

/**
 * Demo `StreamMediaInfo` with a placeholder address and pilot name, `isLive` "0",
 * playing from [streamingUrl].
 */
fun demoStreamMediaInfo(
  streamingUrl: String = "rtmp://media.example/app/demo-room",
) = StreamMediaInfo(
  fullAddress = "Demo Address",
  pilotName = "Demo Pilot",
  isLiveRaw = "0",
  streamingUrl = streamingUrl,
)
