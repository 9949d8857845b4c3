/*
 * Declares the hook that fills a StreamingActivity's injected fields.
 */
package com.brivevia.uav.feature.streaming;

public interface StreamingActivity_GeneratedInjector {
  void injectStreamingActivity(StreamingActivity streamingActivity);
}
