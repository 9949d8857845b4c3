/*
 * Unit choices for altitude, distance, speed and temperature, plus an overall unitSetting, in the
 * shape Gson reads. Gson builds the object through the no-argument constructor, so any key missing
 * from the JSON keeps the default set there.
 */
package com.brivevia.uav.core.common.storage;

import com.google.gson.annotations.SerializedName;

public class Units {
    @SerializedName("altitude")
    public UnitInfo[] altitude;
    @SerializedName("distance")
    public UnitInfo[] distance;
    @SerializedName("speed")
    public UnitInfo[] speed;
    @SerializedName("temperature")
    public UnitInfo[] temperature;
    @SerializedName("unitSetting")
    public int unitSetting = 1;

    public int getUnitSetting() {
        return this.unitSetting;
    }

    public void setUnitSetting(int unitSetting) {
        this.unitSetting = unitSetting;
    }

    /**
     * The defaults mark feet for distance and altitude, km/h for speed and Fahrenheit for
     * temperature, each with selected set to 1 in its array; unitSetting is set to 1 again here.
     */
    public Units() {
        this.unitSetting = 1;
        this.distance = new UnitInfo[]{new UnitInfo(1, "Miles", "mi", 0), new UnitInfo(2, "Feet", "ft", 1),
                new UnitInfo(3, "Kilometers", "km", 0), new UnitInfo(4, "Meters", "m", 0)};

        this.altitude = new UnitInfo[]{new UnitInfo(1, "Feet", "ft", 1), new UnitInfo(2, "Meters", "m", 0)};

        this.speed = new UnitInfo[]{new UnitInfo(1, "Miles Per Hour", "mph", 0),
                new UnitInfo(2, "Kilometers Per Hour", "km/h", 1), new UnitInfo(3, "Meters Per Second", "m/s", 0),
                new UnitInfo(4, "Knots", "kt", 0)};

        this.temperature = new UnitInfo[]{new UnitInfo(1, "Fahrenheit", "f", 1), new UnitInfo(2, "Celsius", "c", 0)};
    }
}
