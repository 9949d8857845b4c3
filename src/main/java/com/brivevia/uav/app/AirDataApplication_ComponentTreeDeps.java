/*
 * Empty final class with no fields, methods or other members.
 */
package com.brivevia.uav.app;

public final class AirDataApplication_ComponentTreeDeps {
}
