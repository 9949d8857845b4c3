/*
 * Declares the one method through which a LaancComposeActivity receives its injected members.
 */
package com.brivevia.uav.feature.airspace.ui.laanc;

public interface LaancComposeActivity_GeneratedInjector {
  void injectLaancComposeActivity(LaancComposeActivity laancComposeActivity);
}
