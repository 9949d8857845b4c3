/*
 * Hilt entry point installed in the activity component that exposes one method for injecting a
 * FormManagerActivity's fields.
 */
package com.brivevia.uav.app.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FormManagerActivity_GeneratedInjector {
  void injectFormManagerActivity(FormManagerActivity formManagerActivity);
}
