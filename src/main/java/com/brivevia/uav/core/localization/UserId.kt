/*
 * Qualifier that tells Dagger which String-returning function supplies the user id.
 */
package com.brivevia.uav.core.localization

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UserId
