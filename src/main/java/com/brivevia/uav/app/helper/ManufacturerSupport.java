/*
 * Matches files to manufacturer entries from a Gson-bound definitions object, then uses the
 * matched entry to read a timestamp from the file name and to decide how long a name is held.
 * findFileManufacturer tries each entry's watch folders against the file path first, then each
 * entry's file-name patterns. A matched pattern extracts date and time groups, toDeviceLocal
 * shifts that wall time from the pattern's name zone to the system zone, and
 * InlineFileDateTimeFormats is consulted when nothing parses. Other helpers turn watch folders and
 * packageNames into lookup maps, and resolveHold turns an entry's configured minutes into a
 * HoldResolution.
 */
package com.brivevia.uav.app.helper;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivevia.uav.core.common.helpers.FileUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Root object of the definitions; supportedManufacturers holds one entry per manufacturer, in the
 * order the definitions list them.
 */
public class ManufacturerSupport {

    private static final String TAG = "ManSup";

    @SerializedName("version")
    int version;

    @SerializedName("manufacturers")
    public ManufacturerSupportEntry[] supportedManufacturers;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Find manufacturer support config entry by manufacturer name (case-insensitive)
    //
    @Nullable
    public ManufacturerSupportEntry getManufacturerEntry(String manufacturerName) {
        // Both sides are lowercased, so "Acme" and "ACME" match; when two entries share a name,
        // the first in array order is returned.
        for (ManufacturerSupportEntry entry : supportedManufacturers) {
            if (entry.manufacturerName.toLowerCase().equals(manufacturerName.toLowerCase())) {
                return entry;
            }
        }
        return null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Inspectors for ManSup data
    //

    @Nullable
    public static ManufacturerSupportEntry findFileManufacturer(@NonNull File file) {
        // Uses the definitions currently held by FileSyncManager; callers that already hold
        // definitions should pass them to the overload instead.
        return findFileManufacturer(file, FileSyncManager.getManufacturerSupportDefinitions());
    }

    @Nullable
    public static ManufacturerSupportEntry findFileManufacturer(@NonNull File file,
                                                                @Nullable ManufacturerSupport manSupport) {
        // Without definitions nothing can match, so the result is null and no fallback is tried.
        if (manSupport == null) {
            return null;
        }

        // Any exception during either pass, such as a null supportedManufacturers array, is logged
        // and ends in null rather than reaching the caller.
        try {
            String filePath = file.getAbsolutePath();

            // The folder pass covers every entry before any name pattern is tried, so a folder
            // match on a later entry wins over a name match on an earlier one.
            for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {

                String[] watchFolders = mse.getWatchFolders();
                if (watchFolders != null) {
                    for (String folderPath : mse.getWatchFolders()) {
                        // contains() lets the watch folder appear anywhere in the transformed
                        // path, not only at its start.
                        if (FileUtils.getPathWithout(filePath).contains(folderPath)) {
                            return mse;
                        }
                    }
                }
            }
            // A log outside every watch folder (a copy shared into ShareFlow) is known by its name.
            for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {
                // Entries without patterns are skipped; matches() needs a quickMatch regex to
                // match the whole file name, not just part of it.
                if (mse.fileMatchingPattern != null && mse.matches(file.getName())) {
                    return mse;
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "findFileManufacturer", e);
        }

        return null;
    }

    //
    // Finds the first entry with a watch folder containing the given string
    //
    public static ManufacturerSupportEntry findFileManufacturerByString(String patternString) {

        // Reverse of the folder test above: here the configured folder must contain the given
        // string, and the first such entry in array order is returned; failures are logged and
        // give null.
        try {

            ManufacturerSupport manSupport = FileSyncManager.getManufacturerSupportDefinitions();

            for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {

                String[] watchFolders = mse.getWatchFolders();
                if (watchFolders != null) {
                    for (String folderPath : mse.getWatchFolders()) {
                        if (folderPath.contains(patternString)) {
                            return mse;
                        }
                    }
                }
            }

        }catch (Exception e) {
            LogTools.LogAD("FileSyncManager", "findFileManufacturer #244 Exception   ERR:"+e.getMessage());
        }

        return null;
    }

    public static Map<String, String> getSupportedAndroidDataPackageNames() {
        ManufacturerSupport manSupport = FileSyncManager.getManufacturerSupportDefinitions();
        // Captures a dotted package name after /android/data/, requiring at least one dot; for
        // "/Android/data/com.example.app/files" the lowercased folder yields key "com.example.app"
        // and value "/android/data/com.example.app".
        String patternString = "/android/data/(\\w+(\\.\\w+)+)";
        Pattern pattern = Pattern.compile(patternString);
        Map<String, String> result = new HashMap<>();

        for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {
            if (mse.getWatchFolders() != null) {
                for (String watchFolder : mse.getWatchFolders()) {
                    // find() searches anywhere in the lowercased folder, and folders without a
                    // dotted package segment add nothing.
                    Matcher matcher = pattern.matcher(watchFolder.toLowerCase());
                    if (matcher.find()) {
                        // A package seen in several folders or entries keeps the value from the
                        // last one processed.
                        result.put(matcher.group(1), extractPackageFolderFromPath(watchFolder));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds a packageName -> entry map from already-resolved
     * {@link ManufacturerSupport} definitions. Returns an empty map when none are given.
     */
    public static Map<String, ManufacturerSupportEntry> getSupportedQueryPackageNames(
            @Nullable ManufacturerSupport manSupport) {
        Map<String, ManufacturerSupportEntry> result = new HashMap<>();
        if (manSupport == null || manSupport.supportedManufacturers == null) {
            return result;
        }
        for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {
            // getPackageNames never returns null, so entries without packageNames add nothing; a
            // package listed by two entries maps to the later entry.
            for (String packageName : mse.getPackageNames()) {
                if (packageName != null && !packageName.isEmpty()) {
                    result.put(packageName, mse);
                }
            }
        }
        return result;
    }

    /**
     * Resolves the manufacturer support definitions and delegates to the
     * {@link ManufacturerSupport} overload above.
     */
    public static Map<String, ManufacturerSupportEntry> getSupportedQueryPackageNames() {
        return getSupportedQueryPackageNames(FileSyncManager.getManufacturerSupportDefinitions());
    }

    /**
     * Maps watch folders that sit under "/<manufacturer name>/" to their path after that prefix;
     * for name "Acme" and folder "/Acme/logs/flight" the key is "logs/flight" and the value the
     * full folder.
     */
    public static Map<String, String> getSupportedNonAndroidDataPackageNames() {
        ManufacturerSupport manSupport = FileSyncManager.getManufacturerSupportDefinitions();
        Map<String, String> result = new HashMap<>();

        for (ManufacturerSupportEntry mse : manSupport.supportedManufacturers) {
            if (mse.getWatchFolders() == null) {
                continue;
            }
            String expectedPrefix = "/" + mse.manufacturerName + "/";
            for (String watchFolder : mse.getWatchFolders()) {
                // Both tests are case-sensitive, so "/Android/data/..." is not excluded by the
                // first test, and the prefix must match the name's exact case.
                if (!watchFolder.startsWith("/android/data") && watchFolder.startsWith(expectedPrefix)) {
                    result.put(watchFolder.substring(expectedPrefix.length()), watchFolder);
                }
            }
        }

        return result;
    }

    public static String extractPackageFolderFromPath(String folderPath) {
        // The whole input must match; the captured group stops at the first slash after the
        // package segment, dropping any subfolders.
        String patternString = "(/android/data/[^/]+).*";
        Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        // Input is lowercased before matching, so a successful result is always lowercase, while a
        // failed match returns the input with its original case.
        Matcher matcher = pattern.matcher(folderPath.toLowerCase());

        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            Log.d(TAG, "extractPackageFolderFromPath: Extraction failed...");
            return folderPath;
        }
    }


    /**
     * One manufacturer's configuration: watch folders and package names locate its files,
     * filePattern entries recognise and date its file names, and minNameAgeMinutes feeds
     * resolveHold.
     */
    public static class ManufacturerSupportEntry {

        @SerializedName("name")
        String manufacturerName;

        @SerializedName("uploadUrl")
        String uploadUrl;

        @SerializedName("watchFolders")
        String[] watchFolders;

        @SerializedName("packageNames")
        String[] packageNames;

        @SerializedName("filePattern")
        ManufacturerSupportEntryFilePattern[] fileMatchingPattern;

        @SerializedName("recursive")
        boolean recursive = false;

        @SerializedName("applyToDirectory")
        boolean applyToDirectory = false;

        /**
         * Configured name-hold in minutes; {@link ManufacturerSupport#resolveHold} clamps it
         * and supplies the fallbacks. See {@link HoldResolution}.
         */
        @SerializedName("minNameAgeMinutes")
        Integer minNameAgeMinutes;

        /**
         * Null means not configured, which resolveHold treats differently from an explicit zero.
         */
        public @Nullable Integer getMinNameAgeMinutes() {
            return minNameAgeMinutes;
        }

        public boolean isRecursive() {
            return recursive;
        }

        public void setRecursive(boolean recursive) {
            this.recursive = recursive;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public void setManufacturerName(String name) {
            this.manufacturerName = name;
        }

        @Deprecated
        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        public String[] getWatchFolders() {
            return watchFolders;
        }

        public void setWatchFolders(String[] watchFolders) {
            this.watchFolders = watchFolders;
        }

        public String[] getPackageNames() {
            if (packageNames != null) {
                return packageNames;
            } else {
                // An empty array instead of null lets callers iterate without a null check.
                return new String[0];
            }
        }

        public ManufacturerSupportEntryFilePattern[] getFileMatchingPattern() {
            return fileMatchingPattern;
        }

        /**
         * Collects each pattern's quickMatch regex in declaration order.
         */
        public String[] getFileMatchingPatternAsString() {
            ManufacturerSupportEntryFilePattern[] patterns = getFileMatchingPattern();
            List<String> quickMatchList = new ArrayList<>();
            for (ManufacturerSupportEntryFilePattern pattern : patterns) {
                quickMatchList.add(pattern.quickMatch);
            }
            return quickMatchList.toArray(new String[0]);
        }

        public boolean matches(String fileName) {
            return getFilePattern(fileName) != null;
        }

        /**
         * The first pattern whose quickMatch fully matches the name wins; String.matches compiles
         * the regex on each call.
         */
        public ManufacturerSupportEntryFilePattern getFilePattern(String fileName) {
            if (fileMatchingPattern == null) {
                return null;
            }
            for (ManufacturerSupportEntryFilePattern pattern : fileMatchingPattern) {
                if (fileName.matches(pattern.quickMatch)) {
                    return pattern;
                }
            }
            return null;
        }

        /**
         * Returns null when the name is empty, no pattern matches, or the matched pattern fails to
         * parse; otherwise the raw wall time, still in the pattern's name zone.
         */
        public LocalDateTime extractTimestamp(File file) {
            if (file.getName() == null) {
                LogTools.LogADInfo(TAG, "extractTimestamp - Filename is null for: " + file.getAbsolutePath());
                return null;
            }
            if (file.getName().isEmpty()) {
                LogTools.LogADInfo(TAG, "extractTimestamp - Filename is empty for: " + file.getAbsolutePath());
                return null;
            }
            ManufacturerSupportEntryFilePattern pattern = this.getFilePattern(file.getName());
            if (pattern == null) {
                LogTools.LogADInfo(TAG, "extractTimestamp - No matching pattern found for file: " + file.getAbsolutePath());
                return null;
            }
            try {
                return pattern.extractTimestamp(file.getName());
            } catch (Exception e) {
                // A name that fails to parse is logged and treated as having no timestamp.
                LogTools.LogADError(TAG, "extractTimestamp - Exception for file: " + file.getAbsolutePath(), e);
                return null;
            }
        }
    }

    /**
     * One recognisable file-name form: quickMatch selects the form, dataMatch captures the date
     * and time groups, and the two format patterns parse them.
     */
    public static class ManufacturerSupportEntryFilePattern {

        @SerializedName("quickMatch")
        String quickMatch;

        @SerializedName("dataMatch")
        String dataMatch;

        @SerializedName("dateMatchGroup")
        int dateMatchGroup;

        @SerializedName("dateFormatPattern")
        String dateFormatPattern;

        @SerializedName("timeMatchGroup")
        int timeMatchGroup;

        @SerializedName("timeFormatPattern")
        String timeFormatPattern;

        @SerializedName("dateTimeParser")
        String dateTimeParser;

        @SerializedName("nameTimeZone")
        String nameTimeZone;

        /**
         * Returns the timezone the file name is stated in — a fixed offset for "UTC",
         * otherwise the device system default.
         */
        public ZoneId nameZone() {
            // Only the value "UTC", in any case, yields a fixed offset; null or any other value
            // yields the system default zone, which makes toDeviceLocal leave the time as it is.
            if ("UTC".equalsIgnoreCase(nameTimeZone)) {
                return ZoneOffset.UTC;
            }
            try {
                return ZoneId.systemDefault();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The date group and time group are joined with one space and parsed with the two format
         * patterns joined the same way, so together they must describe a complete date and time.
         */
        public LocalDateTime extractTimestamp(String fileName) {

            if (dataMatch == null || dataMatch.isEmpty()) {
                return null;
            }

            // dataMatch is compiled on every call, and the whole name must match it, not just part
            // of it.
            Pattern pattern = Pattern.compile(dataMatch);
            Matcher matcher = pattern.matcher(fileName);

            if (matcher.matches()) {
                String dateString = matcher.group(this.dateMatchGroup);
                String timeString = matcher.group(this.timeMatchGroup);

                String dateTimeString = dateString + " " + timeString;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(this.dateFormatPattern + " " + this.timeFormatPattern);

                // A mismatch between captured text and format throws here;
                // ManufacturerSupportEntry.extractTimestamp catches it and returns null.
                LocalDateTime dateTime = LocalDateTime.parse(dateTimeString, formatter);

                return dateTime;
            }
            return null;
        }
    }

    /**
     * Name-hold minutes resolved for a file, together with the matched manufacturer
     * and the rule that produced the value.
     */
    public static final class HoldResolution {
        /**
         * Upper bound for configured hold minutes: 1440 minutes is one day.
         */
        public static final long MAX_NAME_HOLD_MINUTES = 1440L;

        /**
         * CONFIG keeps the configured value, CONFIG_CLAMPED means resolveHold changed it, the two
         * defaults apply without configuration, and ERROR_DEFAULT comes from an exception while
         * finding the entry.
         */
        public enum Source {
            CONFIG,
            CONFIG_CLAMPED,
            DJI_ANZU_DEFAULT,
            OTHER_ZERO,
            NO_MATCH_DEFAULT,
            ERROR_DEFAULT
        }

        public final long minutes;
        public final String manufacturerName;
        public final Source source;

        HoldResolution(long minutes, String manufacturerName, Source source) {
            this.minutes = minutes;
            this.manufacturerName = manufacturerName;
            this.source = source;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Priority algorithm for timestamping initial uploads based on file name
    //

    @Nullable
    public static LocalDateTime getFileTimestamp(File file) {

        // Null, unnamed and empty-named files return null before any lookup, so the inline
        // fallback below is never reached for them.
        if (file == null) {
            LogTools.LogAD(TAG, "getFileTimestamp: File is null. Returning default timestamp.");
            return null;
        }

        if (file.getName() == null) {
            LogTools.LogAD(TAG, "getFileTimestamp: File name is null for " + file.getAbsolutePath());
            return null;
        }

        if (file.getName().isEmpty()) {
            LogTools.LogAD(TAG, "getFileTimestamp: File name is empty for " + file.getAbsolutePath());
            return null;
        }

        // Get manufacturer support definition regardless of directory or file in order to determine timestamp parsing definitions
        ManufacturerSupportEntry manufacturerEntry = findFileManufacturer(file);

        if (manufacturerEntry != null) {
            LocalDateTime extractedTimestamp = manufacturerEntry.extractTimestamp(file);

            if (extractedTimestamp != null) {
                LogTools.LogAD(TAG, "Extracted timestamp for file " + file.getAbsolutePath() +
                        " using " + manufacturerEntry.manufacturerName + " - Timestamp: " + extractedTimestamp);

                // Convert the name-derived time from the matched pattern's name zone
                // to the device's zone.
                return toDeviceLocal(extractedTimestamp,
                        manufacturerEntry.getFilePattern(file.getName()));
            }
        }

        // Not matched from manufacturer support definitions; fall back to the default inline formats.
        return InlineFileDateTimeFormats.getFileTimestamp(file);
    }

    //
    // Converts a name-derived wall time from the matched pattern's name zone into the
    // system default zone. A null time or pattern, or a failed conversion, passes through unchanged.
    //
    static LocalDateTime toDeviceLocal(LocalDateTime nameDerivedWallTime,
                                       @Nullable ManufacturerSupportEntryFilePattern matchedPattern) {
        // Without a time or a pattern there is no name zone to convert from, so the input passes
        // through unchanged.
        if (nameDerivedWallTime == null || matchedPattern == null) {
            return nameDerivedWallTime;
        }
        try {
            ZoneId nameZone = matchedPattern.nameZone();
            ZoneId localZone = ZoneId.systemDefault();
            // Converts only when the zones differ; with name zone UTC and a device at UTC+2, a
            // name time of 10:00 becomes 12:00.
            if (nameZone != null && !nameZone.equals(localZone)) {
                return nameDerivedWallTime.atZone(nameZone)
                        .withZoneSameInstant(localZone)
                        .toLocalDateTime();
            }
        } catch (Exception ignored) { }
        // Reached when zones are equal, nameZone is null, or conversion threw; the time is then
        // returned unconverted.
        return nameDerivedWallTime;
    }

    //
    // This differs from getFileTimestamp(): strictly derived from file name ONLY — no last modified fallback.
    //
    @Nullable
    public static Long getFileEpochMillisFromNameOnly(File file) {
        return getFileEpochMillisFromNameOnly(file, FileSyncManager.getManufacturerSupportDefinitions());
    }

    @Nullable
    public static Long getFileEpochMillisFromNameOnly(File file, @Nullable ManufacturerSupport manufacturerSupport) {
        try {
            LocalDateTime timestamp = getFileTimestampFromNameOnly(file, manufacturerSupport);
            if (timestamp == null) {
                return null;
            }
            // The device-local wall time is read in the system zone to get epoch milliseconds; any
            // exception, including one from the lookup, is logged and gives null.
            return timestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception e) {
            LogTools.LogADError(TAG, "getFileEpochMillisFromNameOnly: no flight time for " + file.getName(), e);
            return null;
        }
    }

    @Nullable
    public static LocalDateTime getFileTimestampFromNameOnly(File file) {
        // Same as the two-argument form with the shared definitions from FileSyncManager.
        return getFileTimestampFromNameOnly(file, FileSyncManager.getManufacturerSupportDefinitions());
    }

    @Nullable
    public static LocalDateTime getFileTimestampFromNameOnly(File file, @Nullable ManufacturerSupport manufacturerSupport) {
        if (file == null) {
            return null;
        }

        String fileName = file.getName();

        if (fileName == null || fileName.isEmpty()) {
            return null;
        }

        // Same lookup and zone conversion as getFileTimestamp, but against the given definitions,
        // which may be null and then skip straight to the inline name formats.
        ManufacturerSupportEntry manufacturerEntry = findFileManufacturer(file, manufacturerSupport);
        if (manufacturerEntry != null) {
            LocalDateTime extractedTimestamp = manufacturerEntry.extractTimestamp(file);
            if (extractedTimestamp != null) {
                // Convert the name-derived time from the pattern's name zone to the device's zone.
                return toDeviceLocal(extractedTimestamp,
                        manufacturerEntry.getFilePattern(fileName));
            }
        }

        return InlineFileDateTimeFormats.getFileTimestampFromNameOrNull(file);
    }

    /**
     * Convenience wrapper that keeps only the minutes from resolveNameHoldForFile.
     */
    public static long getNameHoldMinutesForFile(File file, long defaultHoldMinutes) {
        return resolveNameHoldForFile(file, defaultHoldMinutes).minutes;
    }

    /**
     * Any exception while finding the entry falls back to the caller's default and is marked
     * ERROR_DEFAULT so it can be told apart from a plain non-match.
     */
    public static HoldResolution resolveNameHoldForFile(File file, long defaultHoldMinutes) {
        try {
            ManufacturerSupportEntry manufacturerEntry = findFileManufacturer(file);
            return resolveHold(manufacturerEntry, defaultHoldMinutes);
        } catch (Exception e) {
            return new HoldResolution(defaultHoldMinutes, null, HoldResolution.Source.ERROR_DEFAULT);
        }
    }

    /**
     * Worked cases: configured 2000 becomes 1440 (CONFIG_CLAMPED); configured 30 stays 30
     * (CONFIG); configured 0 or less becomes 0 (CONFIG) unless the dji flag is set, when it
     * becomes the default; unconfigured entries get the default with the dji flag and 0 without.
     */
    static HoldResolution resolveHold(ManufacturerSupportEntry entry, long defaultHoldMinutes) {
        if (entry == null) {
            return new HoldResolution(defaultHoldMinutes, null, HoldResolution.Source.NO_MATCH_DEFAULT);
        }
        String mfr = entry.getManufacturerName();
        // The flag covers the two names compared here, ignoring case; a null name leaves it false.
        boolean dji = mfr != null
                && ("dji".equalsIgnoreCase(mfr) || "anzu".equalsIgnoreCase(mfr));
        Integer configured = entry.getMinNameAgeMinutes();
        if (configured != null) {
            long clamped;
            if (configured > HoldResolution.MAX_NAME_HOLD_MINUTES) {
                clamped = HoldResolution.MAX_NAME_HOLD_MINUTES;
            } else if (configured <= 0) {
                clamped = dji ? defaultHoldMinutes : 0;
            } else {
                clamped = configured;
            }
            // The Integer is unboxed for the comparison, so a non-positive value with the dji flag
            // set counts as clamped unless the default happens to equal it.
            boolean changed = clamped != configured;
            return new HoldResolution(clamped, mfr,
                    changed ? HoldResolution.Source.CONFIG_CLAMPED : HoldResolution.Source.CONFIG);
        }
        if (dji) {
            return new HoldResolution(defaultHoldMinutes, mfr, HoldResolution.Source.DJI_ANZU_DEFAULT);
        }
        return new HoldResolution(0, mfr, HoldResolution.Source.OTHER_ZERO);
    }

}
