/*
 * Declares the entry point that injects a MainComposeActivity's dependencies.
 */
package com.brivevia.uav.app.activity;

public interface MainComposeActivity_GeneratedInjector {
  void injectMainComposeActivity(MainComposeActivity mainComposeActivity);
}
