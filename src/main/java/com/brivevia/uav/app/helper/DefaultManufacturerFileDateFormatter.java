/*
 * Fallback formatter that dates any file by its last-modified time in the device's default time
 * zone.
 */
package com.brivevia.uav.app.helper;

import java.io.File;

import org.threeten.bp.LocalDateTime;

class DefaultManufacturerFileDateFormatter extends ManufacturerFileDateFormatter {
    public DefaultManufacturerFileDateFormatter() {
    }

    public LocalDateTime getTimestamp(File file) {
        return this.toLocalDateTime(file.lastModified());
    }
}
