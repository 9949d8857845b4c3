/*
 * Declares the one method through which a component fills in a LegacyStreamActivity's injected
 * fields.
 */
package com.brivevia.uav.app.streaming;

public interface LegacyStreamActivity_GeneratedInjector {
  void injectLegacyStreamActivity(LegacyStreamActivity legacyStreamActivity);
}
