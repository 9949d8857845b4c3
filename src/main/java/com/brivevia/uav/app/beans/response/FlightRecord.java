/*
 * Maps one flight entry from JSON to fields, which are mostly strings, through Gson key names and
 * plain getters and setters. Duration arrives as two separate counts, minutes and seconds, and
 * nothing here relates them. Media files arrive as objects that each wrap a thumbnail link, and
 * getMediaFiles flattens them into a string array of links.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

public class FlightRecord {

    @SerializedName("title")
    String title;

    @SerializedName("f_date")
    String date;

    @SerializedName("f_time")
    String time;

    /**
     * Minutes and seconds are read from separate JSON numbers; as primitive longs, each reads as 0
     * when its key is missing.
     */
    @SerializedName("minutes")
    long timeInMinutes;

    @SerializedName("seconds")
    long timeInSecods;

    @SerializedName("hash")
    String hash;

    @SerializedName("pathThumbnailSrc")
    String pathImageLink;

    @SerializedName("maxDistance")
    String maxDistance;

    @SerializedName("mileage")
    String mileage;

    @SerializedName("pathLargeSrc")
    String pathLargeImageLink;

    @SerializedName("city")
    String city;

    @SerializedName("takeoffBattery")
    String takeoffBattery;

    @SerializedName("landingBattery")
    String landingBattery;

    /**
     * Gson fills this from the mediaFiles JSON array. ThumbnailUrl has no SerializedName, so each
     * element's link is read from the key thumbnailLink.
     */
    @SerializedName("mediaFiles")
    ThumbnailUrl mediaFiles[];

    @SerializedName("maxAltitude")
    String maxAltitude;

    @SerializedName("maxSpeed")
    String maxSpeed;

    /**
     * No-argument constructor through which Gson or callers can create an empty record.
     */
    public FlightRecord() {}

    public String getTakeoffBattery() {
        return takeoffBattery;
    }

    public void setTakeoffBattery(String takeoffBattery) {
        this.takeoffBattery = takeoffBattery;
    }

    public String getLandingBattery() {
        return landingBattery;
    }

    public void setLandingBattery(String landingBattery) {
        this.landingBattery = landingBattery;
    }

    public String getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(String maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeInMinutes() {
        return timeInMinutes;
    }

    public void setTimeInMinutes(long timeInMinutes) {
        this.timeInMinutes = timeInMinutes;
    }

    public long getTimeInSecods() {
        return timeInSecods;
    }

    public void setTimeInSecods(long timeInSecods) {
        this.timeInSecods = timeInSecods;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPathImageLink() {
        return pathImageLink;
    }

    public void setPathImageLink(String pathImageLink) {
        this.pathImageLink = pathImageLink;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPathLargeImageLink() {
        return pathLargeImageLink;
    }

    public void setPathLargeImageLink(String pathLargeImageLink) {
        this.pathLargeImageLink = pathLargeImageLink;
    }


    /**
     * Builds a new array of the same length that holds each wrapper's thumbnailLink in order, so
     * two media objects give a two-element array of strings. If the JSON had no mediaFiles key,
     * the field is null and reading its length throws NullPointerException.
     */
    public String[] getMediaFiles() {
        String[] links = new String[mediaFiles.length];
        for(int i = 0; i < mediaFiles.length; i++) {
            links[i] = mediaFiles[i].thumbnailLink;
        }
        return links;
    }

    /**
     * The setter takes the wrapper objects, but the getter returns only their links, so a value
     * set here is not what getMediaFiles hands back.
     */
    public void setMediaFiles(ThumbnailUrl[] mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    /**
     * Non-static inner class whose single field is matched by Gson to the JSON key thumbnailLink.
     */
    class ThumbnailUrl {
        String thumbnailLink;
    }
}
