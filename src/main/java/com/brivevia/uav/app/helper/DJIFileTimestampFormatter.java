/*
 * Reads the flight start from a DJI record's file name. Its static parse also serves the Anzu
 * formatter, which passes its own pattern.
 */
package com.brivevia.uav.app.helper;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * DJI flight records carry their start in the name, in device time:
 * DJIFlightRecord_2024-01-15_[10-30-45].txt. Any other name gives null.
 */
class DJIFileTimestampFormatter extends ManufacturerFileDateFormatter {
    private static final Pattern NAME = Pattern.compile("DJIFlightRecord_(\\d{4}-\\d{2}-\\d{2})_\\[(\\d{2}-\\d{2}-\\d{2})\\].*");
    /**
     * The two captured groups are joined with a space. For example, 2024-01-15 and 10-30-45 give
     * "2024-01-15 10-30-45", which this pattern reads as 10:30:45 on 15 January 2024.
     */
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm-ss");

    public DJIFileTimestampFormatter() {
    }

    public LocalDateTime getTimestamp(File file) {
        return parse(NAME, file);
    }

    static LocalDateTime parse(Pattern name, File file) {
        if (file == null || file.getName() == null) {
            return null;
        }
        Matcher matcher = name.matcher(file.getName());
        if (!matcher.matches()) {
            return null;
        }
        // Digits that fit the regex but not the calendar, such as month 13, make parse throw, and
        // the catch returns null.
        try {
            return LocalDateTime.parse(matcher.group(1) + " " + matcher.group(2), FORMAT);
        } catch (Exception e) {
            return null;
        }
    }
}
