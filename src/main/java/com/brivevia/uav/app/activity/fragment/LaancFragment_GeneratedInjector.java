/*
 * Declares the single injection method for a LaancFragment instance.
 */
package com.brivevia.uav.app.activity.fragment;

public interface LaancFragment_GeneratedInjector {
  void injectLaancFragment(LaancFragment laancFragment);
}
