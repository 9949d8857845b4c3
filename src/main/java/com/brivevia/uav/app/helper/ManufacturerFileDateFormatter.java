/*
 * Base for formatters that date a file; callers treat null as "cannot date this file".
 * toLocalDateTime turns epoch millis into wall-clock time in the system default zone.
 */
package com.brivevia.uav.app.helper;

import java.io.File;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

abstract class ManufacturerFileDateFormatter {
    public ManufacturerFileDateFormatter() {
    }

    public abstract LocalDateTime getTimestamp(File file);

    protected LocalDateTime toLocalDateTime(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime();
    }
}
