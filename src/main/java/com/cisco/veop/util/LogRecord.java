/*
 * Carries the fields of one log event. Each setter returns the record itself, so a whole record
 * can be filled in one chained expression such as setTag(t).setMessage(m).setLevel(l). The code,
 * device model, device category, OS name and user id are written here but have no getter in this
 * class. reset empties a record for reuse, and finish hands it back to Log2.
 */
package com.cisco.veop.util;

/**
 * One log event, filled by {@link Log2} and handed to its {@link Log2.LogListener listeners}.
 * Records are pooled: {@link #finish()} hands a dispatched record back to {@link Log2}'s pool.
 */
public class LogRecord {
    private int code;
    private String tag;
    private String source;
    private String message;
    private Log2.LogLevel level;
    private String fileName;
    private String lineNumber;
    private String timestamp;
    private String deviceModel;
    private String deviceCategory;
    private String osName;
    private String userId;
    private Exception exception;

    public LogRecord setCode(int code) {
        this.code = code;
        return this;
    }

    public LogRecord setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public LogRecord setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    public LogRecord setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public LogRecord setLevel(Log2.LogLevel level) {
        this.level = level;
        return this;
    }

    public Log2.LogLevel getLevel() {
        return level;
    }

    /**
     * The file name and the line number are set together, and the line number is kept as a string,
     * not a number.
     */
    public LogRecord setStackInfo(String fileName, String lineNumber) {
        this.fileName = fileName;
        this.lineNumber = lineNumber;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    /**
     * The timestamp is stored as an already formatted string, not as a time value.
     */
    public LogRecord setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public LogRecord setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public LogRecord setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
        return this;
    }

    public LogRecord setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public LogRecord setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LogRecord setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public Exception getException() {
        return exception;
    }

    /** Clears every field, so that the pool hands out an empty record. */
    public void reset() {
        // A field added to the class must also be cleared here, or a pooled record would carry the
        // previous event's value into the next one.
        code = 0;
        tag = source = message = fileName = lineNumber = null;
        timestamp = deviceModel = deviceCategory = osName = userId = null;
        level = null;
        exception = null;
    }

    /** Called once the listeners have had the record: it goes back to the pool. */
    public void finish() {
        // After this call the record belongs to the pool: the caller must not read or change it,
        // because Log2 may hand it out for another event.
        Log2.recycleRecord(this);
    }
}
