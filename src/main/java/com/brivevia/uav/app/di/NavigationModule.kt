package com.brivevia.uav.app.di

import com.brivevia.uav.app.navigation.ChecklistNavigatorImpl
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt bindings for navigation abstractions that live in :core:common but need access
 * to app-module implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class NavigationModule {

    /**
     * Lets :core:common depend only on ChecklistNavigator, while every singleton-scoped injection
     * receives ChecklistNavigatorImpl.
     */
    @Binds
    abstract fun bindChecklistNavigator(impl: ChecklistNavigatorImpl): ChecklistNavigator
}
