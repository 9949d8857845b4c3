// Stand-in for Mapbox's bindgen types (com.mapbox.bindgen, part of the Mapbox Maps SDK, which isn't
// served by the registries here): a value or an error.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isError() {
        return error != null;
    }

    public boolean isValue() {
        return error == null;
    }

    public E getError() {
        return error;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return isError() ? "Expected{error=" + error + "}" : "Expected{value=" + value + "}";
    }
}
