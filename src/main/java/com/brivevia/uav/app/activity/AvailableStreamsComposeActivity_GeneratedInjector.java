/*
 * Declares the method a generated component uses to inject an AvailableStreamsComposeActivity
 * instance.
 */
package com.brivevia.uav.app.activity;

public interface AvailableStreamsComposeActivity_GeneratedInjector {
  void injectAvailableStreamsComposeActivity(AvailableStreamsComposeActivity instance);
}
