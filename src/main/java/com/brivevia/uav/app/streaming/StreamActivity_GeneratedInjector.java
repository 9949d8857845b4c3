/*
 * Declares the single method that injects a StreamActivity's dependencies.
 */
package com.brivevia.uav.app.streaming;

public interface StreamActivity_GeneratedInjector {
  void injectStreamActivity(StreamActivity streamActivity);
}
