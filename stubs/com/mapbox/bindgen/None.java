// Stand-in for Mapbox's bindgen types (com.mapbox.bindgen, part of the Mapbox Maps SDK, which isn't
// served by the registries here): the empty value.
package com.mapbox.bindgen;

public final class None {
    private static final None INSTANCE = new None();

    private None() {
    }

    public static None getInstance() {
        return INSTANCE;
    }
}
