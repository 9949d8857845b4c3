package com.brivevia.uav.feature.streaming

/**
 * Top-level public constant, so every file in this package shares this log tag.
 */
const val TAG = "StreamingActivity"
