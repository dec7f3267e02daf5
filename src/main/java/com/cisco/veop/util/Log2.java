package com.cisco.veop.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for logging all app specific messages and errors.
 * Log records are filled with the device model, device category, OS name and user ID and
 * dispatched to all registered {@link LogListener listeners} if their level is enabled.
 */
public class Log2 {
    /**
     * Key: Device Name
     */
    private static String deviceModel = "MOBILE";
    /**
     * Key: Device Category
     */
    private static String deviceCategory = "MOBILE";
    /**
     * Key: OS Name
     */
    private static String osName = "ANDROID";
    /**
     * Key: User ID
     */
    private static String userId = "0";
    /**
     * Key: Log Level for the client
     */
    private static LogLevel level = LogLevel.VERBOSE;

    /**
     * Format for the timestamp used in the log record
     */
    private static DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    /**
     * All log listeners to which log records will be dispatched.
     */
    private static List<LogListener> listeners = new ArrayList<>();

    /**
     * The {@link ObjectPool pool} of {@link LogRecord} instances to efficiently allocate new
     * {@link LogRecord log records}.
     */
    protected static ObjectPool<LogRecord> pool = new ObjectPool<>(10, 10, new ObjectPool.Factory<LogRecord>() {
        @Override
        public LogRecord newInstance() {
            return createRecord();
        }

        public LogRecord createRecord() {
            return new LogRecord();
        }

    });

    /**
     * Takes a record from the pool, which may come from a batch created when the pool was empty.
     * Nothing in this class returns dispatched records; that is done only through recycleRecord.
     */
    public static LogRecord obtainRecord(final int type, final String tag, final String source, final String message) {
        return pool.acquire().setCode(type).setTag(tag).setSource(source).setMessage(message);
    }

    /**
     * Reset runs before the record re-enters the pool, so it always happens before another acquire
     * can hand it out. The pool keys by hash code, so a record equal in hash to a pooled one
     * replaces it.
     */
    public static void recycleRecord(final LogRecord record) {
        record.reset();
        pool.release(record);
    }

    public static void setUserId(String id) {
        // Null or empty ids fall back to the default "0".
        userId = !TextUtils.isEmpty(id) ? id : "0";
    }

    public static void setLevel(LogLevel level) {
        Log2.level = level;
    }

    public static LogLevel getLevel() {
        return level;
    }

    /**
     * Holds the same class lock as the logging methods, so a listener is never added during a
     * dispatch from another thread. Adding the same listener twice makes it receive each record
     * twice.
     */
    public static synchronized void addListener(LogListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns a copy so callers can iterate without holding the class lock.
     */
    public static synchronized List<LogListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Each listener is flushed before the list is cleared. Records logged afterwards reach no one
     * until a listener is added again.
     */
    public static synchronized void closeListeners() {
        for (LogListener listener : listeners) {
            listener.flush();
        }
        listeners.clear();
    }

    /**
     * Builds a logging record for verbose messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void verbose(final String tag, final String msgDetails) {
        verbose(tag, "", "", msgDetails);
    }

    /**
     * Builds a logging record for verbose messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param trackId    Track id prefixed to the message, may be empty
     * @param deviceId   Source of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void verbose(final String tag, final String trackId, final String deviceId, final String msgDetails) {
        String msg = msgDetails;
        // A null or empty track id leaves the message unchanged. Otherwise "abc" and "hi" become
        // "abc: hi".
        if (trackId != null && !trackId.equals("")) {
            msg = trackId + ": " + msgDetails;
        }
        // Code 1 is shared by verbose, debug, info and warning; error and exception records use 4.
        logVerbose(obtainRecord(1, tag, deviceId, msg));
    }

    /**
     * Dispatches the log {@link LogRecord record} as a {@code verbose} logging event if that
     * {@link LogLevel log level} is enabled, overriding the record's existing level.
     *
     * @param record The {@link LogRecord record} with the messages to be logged.
     */
    public synchronized static void logVerbose(final LogRecord record) {
        if (record != null) {
            // Overrides whatever level the record carried, so the method chosen decides filtering.
            record.setLevel(LogLevel.VERBOSE);
            dispatchRecord(record);
        }
    }

    /**
     * Builds a logging record for debug messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void debug(final String tag, final String msgDetails) {
        debug(tag, "", "", msgDetails);
    }

    /**
     * Builds a logging record for debug messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param trackId    Track id prefixed to the message, may be empty
     * @param deviceId   Source of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void debug(final String tag, final String trackId, final String deviceId, final String msgDetails) {
        String msg = msgDetails;
        if (trackId != null && !trackId.equals("")) {
            msg = trackId + ": " + msgDetails;
        }
        logDebug(obtainRecord(1, tag, deviceId, msg));
    }

    /**
     * Dispatches the log {@link LogRecord record} as a {@code debug} logging event if that
     * {@link LogLevel log level} is enabled, overriding the record's existing level.
     *
     * @param record The {@link LogRecord record} with the messages to be logged.
     */
    public synchronized static void logDebug(final LogRecord record) {
        if (record != null) {
            record.setLevel(LogLevel.DEBUG);
            dispatchRecord(record);
        }
    }

    /**
     * Builds a logging record for info messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void info(final String tag, final String msgDetails) {
        info(tag, "", "", msgDetails);
    }

    /**
     * Builds a logging record for info messages with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param trackId    Track id prefixed to the message, may be empty
     * @param deviceId   Source of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void info(final String tag, final String trackId, final String deviceId, final String msgDetails) {
        String msg = msgDetails;
        if (trackId != null && !trackId.equals("")) {
            msg = trackId + ": " + msgDetails;
        }
        logInfo(obtainRecord(1, tag, deviceId, msg));
    }

    /**
     * Dispatches the log {@link LogRecord record} as a {@code info} logging event if that
     * {@link LogLevel log level} is enabled, overriding the record's existing level.
     *
     * @param record The {@link LogRecord record} with the messages to be logged.
     */
    public synchronized static void logInfo(final LogRecord record) {
        if (record != null) {
            record.setLevel(LogLevel.INFO);
            dispatchRecord(record);
        }
    }

    /**
     * Builds a logging record for warning events with the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param trackId    Track id prefixed to the message, may be empty
     * @param deviceId   Source of the log record
     * @param msgDetails Message details of the log record
     */
    public synchronized static void warning(final String tag, final String trackId, final String deviceId, final String msgDetails) {
        String msg = msgDetails;
        if (trackId != null && !trackId.equals("")) {
            msg = trackId + ": " + msgDetails;
        }
        logWarning(obtainRecord(1, tag, deviceId, msg));
    }

    /**
     * Dispatches the log {@link LogRecord record} as a {@code warning} logging event
     * if that {@link LogLevel log level} is enabled, overriding the record's existing level.
     *
     * @param record The {@link LogRecord record} with the messages to be logged.
     */
    public synchronized static void logWarning(final LogRecord record) {
        if (record != null) {
            record.setLevel(LogLevel.WARNING);
            dispatchRecord(record);
        }
    }

    /**
     * Builds a logging record for error events with custom stack data and the current time stamp.
     *
     * @param tag        Tag of the log record
     * @param trackId    Track id prefixed to the message, may be empty
     * @param deviceId   Source of the log record
     * @param fileName   Filename in which the error occurred
     * @param lineNumber Line number in the code where the error occurred
     * @param msgDetails Message details of the log record
     */
    public synchronized static void error(final String tag, final String trackId, final String deviceId, final String fileName,
        final String lineNumber, final String msgDetails) {
        String msg = msgDetails;
        if (trackId != null && !trackId.equals("")) {
            msg = trackId + ": " + msgDetails;
        }
        // Stack info is attached before dispatch so listeners see file and line.
        logError(obtainRecord(4, tag, deviceId, msg).setStackInfo(fileName, lineNumber));
    }

    /**
     * Dispatches the log {@link LogRecord record} as a {@code error} logging event
     * if that {@link LogLevel log level} is enabled, overriding the record's existing level.
     *
     * @param record The {@link LogRecord record} with the messages to be logged.
     */
    public synchronized static void logError(final LogRecord record) {
        if (null != record) {
            record.setLevel(LogLevel.ERROR);
            dispatchRecord(record);
        }
    }

    /**
     * Builds a logging record for exception events with the exception stack trace and message.
     *
     * @param e Exception that needs to be logged
     */
    public synchronized static void logException(final Exception e) {
        logException("ExceptionStackTrace", "", "", e);
    }

    /**
     * Builds a logging record for exception events with the exception stack trace and message.
     *
     * @param tag      Tag of the log record
     * @param trackId  Message of the log record
     * @param deviceId Source of the log record
     * @param e        Exception that needs to be logged
     */
    public synchronized static void logException(final String tag, final String trackId, final String deviceId, final Exception e) {
        // The exception must not be null. The trace is printed before any level check. Since ERROR
        // is the lowest ordinal, exception records always pass isLoggable.
        e.printStackTrace();
        dispatchException(obtainRecord(4, tag, deviceId, trackId).setLevel(LogLevel.ERROR).setDeviceModel(deviceModel).setException(e));
    }

    /**
     * Checks whether the given log {@code level} is to be logged.
     *
     * @param tag   The tag associated with the record, or {@code null} if no tag.
     * @param level The {@link LogLevel level} to check.
     * @return {@code true} if the given log level is to be logged as per current setting,
     * {@code false} otherwise.
     * @see #setLevel(LogLevel)
     * @see #getLevel()
     */
    private static boolean isLoggable(String tag, LogLevel level) {
        // Ordinals run from ERROR 0 to VERBOSE 4, so reordering LogLevel changes filtering. With
        // level INFO (2), ERROR, WARNING and INFO pass; DEBUG and VERBOSE are dropped. The tag
        // does not affect the result.
        return level.ordinal() <= Log2.level.ordinal();
    }

    private static String currentTimestamp() {
        // Time comes from the service locator's clock. The format has no zone set, so it uses the
        // device's default zone with a numeric offset.
        final long time = ServiceLocator.getClock().currentTimeMillis();
        return timestampFormat.format(new Date(time));
    }

    /**
     * Common fields are stamped only after the level check and overwrite any values already on the
     * record. An exception from a listener skips the remaining listeners and finish().
     */
    private static void dispatchRecord(final LogRecord record) {
        if (record != null && isLoggable(record.getTag(), record.getLevel())) {
            record.setTimestamp(currentTimestamp())
                .setDeviceModel(Log2.deviceModel)
                .setDeviceCategory(Log2.deviceCategory)
                .setOsName(Log2.osName)
                .setUserId(Log2.userId);

            // Iterates the live list under the class lock. A listener that calls addListener or
            // closeListeners from onRecord changes the list mid-loop, and
            // ConcurrentModificationException is thrown.
            for (LogListener listener : listeners) {
                listener.onRecord(record);
            }
            record.finish();
        }
    }

    private static void dispatchException(final LogRecord record) {
        if (record != null && isLoggable(record.getTag(), record.getLevel())) {
            record.setTimestamp(currentTimestamp())
                .setDeviceModel(Log2.deviceModel)
                .setDeviceCategory(Log2.deviceCategory)
                .setOsName(Log2.osName)
                .setUserId(Log2.userId);

            for (LogListener listener : listeners) {
                // Exception records go to onException rather than onRecord; stamping and finish()
                // are the same.
                listener.onException(record);
            }
            record.finish();
        }
    }

    /**
     * Log record levels.
     */
    public enum LogLevel {
        /**
         * Log {@code error} events.
         */
        ERROR,

        /**
         * Log {@code warning} events.
         */
        WARNING,

        /**
         * Log {@code information} events.
         */
        INFO,

        /**
         * Log {@code debug} events.
         */
        DEBUG,

        /**
         * Log {@code verbose} events.
         */
        VERBOSE
    }

    /**
     * Base class for a {@linkplain LogRecord log record} listener.
     */
    public static abstract class BaseLogListener implements LogListener {

        /**
         * The {@linkplain String name} for this listener.
         */
        private final String name;

        /**
         * Creates a new {@linkplain LogRecord log record} listener with the given {@code name}.
         *
         * @param name The name for this log record listener.
         */
        public BaseLogListener(String name) {
            this.name = name;
        }

        /**
         * Returns the name of <b><i>this</i></b> log record listener.
         *
         * @return the name of <b><i>this</i></b> log record listener.
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Called by the Log2 to intercept log records and dispatch them.
     */
    public static interface LogListener {
        /**
         * Dispatches the given log {@link LogRecord record} to where it belongs.
         *
         * @param record The log record with the messages to be dispatched.
         */
        void onRecord(LogRecord record);

        /**
         * Dispatches the given  log {@link LogRecord record} exception to where it belongs.
         *
         * @param record The log record with the message to be dispatched.
         */
        void onException(LogRecord record);

        /**
         * Flushes unsent log records to their destinations.
         */
        void flush();
    }
}
