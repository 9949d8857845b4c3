/*
 * Re-declares WebRtcConfigOverridesEntryPoint as an empty subinterface that adds no methods of its
 * own.
 */
package com.brivevia.uav.feature.streaming.ui.tabs;

public interface HiltWrapper_WebRtcConfigOverridesEntryPoint extends WebRtcConfigOverridesEntryPoint {
}
