/*
 * Maps unit settings. For each of six measures (distance, altitude, speed, temperature, date and
 * time) it holds a list of options, and each option carries display text, an abbreviation and a
 * selected flag. Getters and setters pass the lists straight through.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Units {

    /**
     * Each list holds the options for one measure. Nothing here checks that exactly one option is
     * selected, so code that looks for the selected entry has to cope with finding none or
     * several.
     */
    @SerializedName("distance")
    private List<Config> distance;

    @SerializedName("altitude")
    private List<Config> altitude;

    @SerializedName("speed")
    private List<Config> speed;

    @SerializedName("temperature")
    private List<Config> temperature;

    @SerializedName("date")
    private List<Config> date;

    @SerializedName("time")
    private List<Config> time;

    /**
     * Returns null when the reply lacks the distance key, and the other list getters behave the
     * same way for their keys.
     */
    public List<Config> getDistance() {
        return distance;
    }

    public void setDistance(List<Config> distance) {
        this.distance = distance;
    }

    public List<Config> getAltitude() {
        return altitude;
    }

    public void setAltitude(List<Config> altitude) {
        this.altitude = altitude;
    }

    public List<Config> getSpeed() {
        return speed;
    }

    public void setSpeed(List<Config> speed) {
        this.speed = speed;
    }

    public List<Config> getTemperature() {
        return temperature;
    }

    public void setTemperature(List<Config> temperature) {
        this.temperature = temperature;
    }

    public List<Config> getDate() {
        return date;
    }

    public void setDate(List<Config> date) {
        this.date = date;
    }

    public List<Config> getTime() {
        return time;
    }

    public void setTime(List<Config> time) {
        this.time = time;
    }

    /**
     * Non-static inner class shared by all six lists; each instance holds one selectable unit
     * option.
     */
    public class Config {
        @SerializedName("display")
        private String display;
        @SerializedName("abbr")
        private String abbr;
        /**
         * Primitive boolean, so an option without a selected key reads as false.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getAbbr() {
            return abbr;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
