package com.brivevia.uav.app.helper;

import java.io.File;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDateTime;

/**
 * Anzu flight records name their start the way DJI's do, with their own prefix:
 * AnzuFlightRecord_2024-01-15_[10-30-45].txt. Any other name gives null.
 */
class AnzuFileTimestampFormatter extends ManufacturerFileDateFormatter {
    private static final Pattern NAME = Pattern.compile("AnzuFlightRecord_(\\d{4}-\\d{2}-\\d{2})_\\[(\\d{2}-\\d{2}-\\d{2})\\].*");

    public AnzuFileTimestampFormatter() {
    }

    public LocalDateTime getTimestamp(File file) {
        return DJIFileTimestampFormatter.parse(NAME, file);
    }
}
