/*
 * Assembles a WhipStreamEngine from seven dependencies: a Context, a
 * PeerConnectionFactoryProvider, a WhipSignalingClient, CodecPreferences, a Logger, a
 * WebRtcConfigOverridesHolder and UvcPreviewFrames. create() only stores the providers. Nothing is
 * resolved until get(), which asks each provider once, in constructor-argument order, and passes
 * the results to newInstance. This class caches no engine, so each get() yields a new
 * WhipStreamEngine.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider;
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder;
import com.brivevia.uav.core.webrtc.codec.CodecPreferences;
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhipStreamEngine_Factory implements Factory<WhipStreamEngine> {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of PeerConnectionFactoryProvider, not a PeerConnectionFactoryProvider itself;
   * get() unwraps it before the engine receives it.
   */
  private final Provider<PeerConnectionFactoryProvider> factoryProvider;

  private final Provider<WhipSignalingClient> signalingProvider;

  private final Provider<CodecPreferences> codecPreferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WebRtcConfigOverridesHolder> overridesHolderProvider;

  private final Provider<UvcPreviewFrames> uvcPreviewFramesProvider;

  /**
   * Private, so instances come only through create(). The providers are stored as given and are
   * not called here, so building the factory resolves no dependencies.
   */
  private WhipStreamEngine_Factory(Provider<Context> contextProvider,
      Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<WhipSignalingClient> signalingProvider,
      Provider<CodecPreferences> codecPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<WebRtcConfigOverridesHolder> overridesHolderProvider,
      Provider<UvcPreviewFrames> uvcPreviewFramesProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.signalingProvider = signalingProvider;
    this.codecPreferencesProvider = codecPreferencesProvider;
    this.loggerProvider = loggerProvider;
    this.overridesHolderProvider = overridesHolderProvider;
    this.uvcPreviewFramesProvider = uvcPreviewFramesProvider;
  }

  @Override
  public WhipStreamEngine get() {
    // The seven providers are queried left to right. If a later provider throws, the earlier ones
    // have already been called and produced their values.
    return newInstance(contextProvider.get(), factoryProvider.get(), signalingProvider.get(), codecPreferencesProvider.get(), loggerProvider.get(), overridesHolderProvider.get(), uvcPreviewFramesProvider.get());
  }

  public static WhipStreamEngine_Factory create(Provider<Context> contextProvider,
      Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<WhipSignalingClient> signalingProvider,
      Provider<CodecPreferences> codecPreferencesProvider, Provider<Logger> loggerProvider,
      Provider<WebRtcConfigOverridesHolder> overridesHolderProvider,
      Provider<UvcPreviewFrames> uvcPreviewFramesProvider) {
    return new WhipStreamEngine_Factory(contextProvider, factoryProvider, signalingProvider, codecPreferencesProvider, loggerProvider, overridesHolderProvider, uvcPreviewFramesProvider);
  }

  /**
   * Passes each dependency straight to WhipStreamEngine's constructor in the same order. get()
   * routes through here, so a change to the constructor's signature means changing this method,
   * get() and create() together.
   */
  public static WhipStreamEngine newInstance(Context context,
      PeerConnectionFactoryProvider factoryProvider, WhipSignalingClient signaling,
      CodecPreferences codecPreferences, Logger logger,
      WebRtcConfigOverridesHolder overridesHolder, UvcPreviewFrames uvcPreviewFrames) {
    return new WhipStreamEngine(context, factoryProvider, signaling, codecPreferences, logger, overridesHolder, uvcPreviewFrames);
  }
}
