/*
 * Declares one method that takes an application instance to inject.
 */
package com.brivevia.uav.app;

public interface AirDataApplication_GeneratedInjector {
    void injectAirDataApplication(AirDataApplication application);
}
