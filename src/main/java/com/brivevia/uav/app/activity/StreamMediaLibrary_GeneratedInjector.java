/*
 * Declares the hook through which the dependency graph injects a StreamMediaLibrary activity.
 */
package com.brivevia.uav.app.activity;

public interface StreamMediaLibrary_GeneratedInjector {
  void injectStreamMediaLibrary(StreamMediaLibrary activity);
}
