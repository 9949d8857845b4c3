/*
 * Finds a log file's timestamp by asking each formatter in array order and taking the first
 * non-null answer. getFileTimestamp then falls back to the file's last-modified time, so it never
 * returns null; getFileTimestampFromNameOrNull returns null instead.
 */
package com.brivevia.uav.app.helper;

import java.io.File;

import org.threeten.bp.LocalDateTime;

public class InlineFileDateTimeFormats {

    /**
     * Order matters: when both formatters can date a file, the earlier one wins.
     */
    protected static ManufacturerFileDateFormatter[] formatters = {
            new DJIFileTimestampFormatter(),
            new AnzuFileTimestampFormatter()
    };


    public static LocalDateTime getFileTimestamp(File log) {

        LocalDateTime ret_time;

        for(ManufacturerFileDateFormatter formatter : formatters){
            ret_time = formatter.getTimestamp(log);
            if(ret_time != null)
                return ret_time;
        }


        return new DefaultManufacturerFileDateFormatter().getTimestamp(log);
    }

    public static LocalDateTime getFileTimestampFromNameOrNull(File log) {

        LocalDateTime ret_time;

        for(ManufacturerFileDateFormatter formatter : formatters){
            ret_time = formatter.getTimestamp(log);
            if(ret_time != null)
                return ret_time;
        }
        return null;
    }
}
