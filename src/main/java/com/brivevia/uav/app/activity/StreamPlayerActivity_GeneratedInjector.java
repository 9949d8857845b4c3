/*
 * Declares the single method that injects dependencies into a StreamPlayerActivity.
 */
package com.brivevia.uav.app.activity;

public interface StreamPlayerActivity_GeneratedInjector {
  void injectStreamPlayerActivity(StreamPlayerActivity streamPlayerActivity);
}
