/*
 * Supplies UvcPreviewFrames to Dagger through one shared factory, because it needs no
 * dependencies, yet that factory still constructs a new UvcPreviewFrames on every get.
 */
package com.brivevia.uav.feature.streaming.usb;

import dagger.internal.Factory;

public final class UvcPreviewFrames_Factory implements Factory<UvcPreviewFrames> {
  @Override
  public UvcPreviewFrames get() {
    return newInstance();
  }

  public static UvcPreviewFrames_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UvcPreviewFrames newInstance() {
    return new UvcPreviewFrames();
  }

  /**
   * The holder class creates the singleton lazily, on first use, through class initialization.
   */
  private static final class InstanceHolder {
    static final UvcPreviewFrames_Factory INSTANCE = new UvcPreviewFrames_Factory();
  }
}
