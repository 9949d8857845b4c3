/*
 * Metric and imperial systems, each with a display name that toString returns.
 */
package com.brivevia.uav.core.common.storage;

public enum UnitSystem {
    METRIC("Metric"),
    IMPERIAL("Imperial");
    
    private String name;

    /**
     * Matches display names ignoring case, so "metric" or "METRIC" both give METRIC; any other
     * input falls through to valueOf, which throws.
     */
    public static UnitSystem getUnit(String unitName) {
        for (UnitSystem unitSystem : values()) {
            if (unitSystem.toString().equalsIgnoreCase(unitName)) {
                return unitSystem;
            }
        }
        return valueOf(unitName);
    }

    @Override
    public String toString() {
        return this.name;
    }

    UnitSystem(String name) {
        this.name = name;
    }


}
