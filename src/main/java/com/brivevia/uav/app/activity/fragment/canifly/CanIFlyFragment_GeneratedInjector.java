/*
 * Hilt entry point in the fragment component, through which CanIFlyFragment instances receive
 * their injected fields, such as prefs.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CanIFlyFragment.class
)
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CanIFlyFragment_GeneratedInjector {
  void injectCanIFlyFragment(CanIFlyFragment canIFlyFragment);
}
