/*
 * Dagger component hook that injects members into a CanIFlyContainerFragment.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

public interface CanIFlyContainerFragment_GeneratedInjector {
  void injectCanIFlyContainerFragment(CanIFlyContainerFragment canIFlyContainerFragment);
}
