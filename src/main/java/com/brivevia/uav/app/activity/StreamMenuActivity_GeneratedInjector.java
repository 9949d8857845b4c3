/*
 * Declares the single method that injects dependencies into a StreamMenuActivity.
 */
package com.brivevia.uav.app.activity;

public interface StreamMenuActivity_GeneratedInjector {
  void injectStreamMenuActivity(StreamMenuActivity streamMenuActivity);
}
