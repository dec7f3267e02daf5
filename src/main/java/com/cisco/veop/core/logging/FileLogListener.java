/*
 * Appends each record it receives as one formatted line to a log file. The file opens lazily on
 * the first record, so the OS name, device category and server URL must be set before that record
 * or the header shows the empty defaults. Every public entry point is synchronized, so lines from
 * different threads never interleave. Plain records stay in the buffer, while exception records
 * and flush() push the text to disk.
 */
package com.cisco.veop.core.logging;

import android.text.TextUtils;
import android.util.Log;

import com.cisco.veop.util.Log2;
import com.cisco.veop.util.LogRecord;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the app's log records, one line each, to the file {@code <name>.log} in a directory.
 * The file opens on the first record with a header naming the OS, the device category and the
 * app server; exceptions are written with their stack trace and flushed at once.
 */
public class FileLogListener extends Log2.BaseLogListener {

    private static final String LOG_TAG = "FileLogListener";

    private final File file;
    private String appServerUrl = "";
    private String osName = "";
    private String deviceCategory = "";
    private PrintWriter writer = null;
    /**
     * Set before the open attempt so a failed open is never retried; writer then stays null and
     * write() drops every later record.
     */
    private boolean opened = false;

    public FileLogListener(String name, String dir) {
        super(name);
        file = new File(dir, name + ".log");
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @Override
    public synchronized void onRecord(LogRecord record) {
        write(record);
    }

    @Override
    public synchronized void onException(LogRecord record) {
        // write() returns false when no file is open, so the stack trace is skipped too; otherwise
        // the trace goes right after the record's own line.
        if (write(record) && record.getException() != null) {
            record.getException().printStackTrace(writer);
        }
        flush();
    }

    @Override
    public synchronized void flush() {
        if (writer != null) {
            writer.flush();
            // PrintWriter swallows IOExceptions, so checkError is the only sign that an earlier
            // write or this flush failed.
            if (writer.checkError()) {
                Log.e(LOG_TAG, "could not write " + file);
            }
        }
    }

    private boolean write(LogRecord record) {
        if (!opened) {
            opened = true;
            open();
        }
        if (writer == null) {
            return false;
        }
        StringBuilder line = new StringBuilder();
        line.append(record.getTimestamp()).append(' ').append(record.getLevel()).append(' ').append(record.getTag());
        if (!TextUtils.isEmpty(record.getSource())) {
            line.append(" [").append(record.getSource()).append(']');
        }
        line.append(": ").append(record.getMessage());
        if (record.getFileName() != null) {
            line.append(" (").append(record.getFileName()).append(':').append(record.getLineNumber()).append(')');
        }
        writer.println(line);
        return true;
    }

    private void open() {
        // The mkdirs result is ignored; if the directory can't be made, the FileWriter below
        // throws and the failure is only logged.
        file.getParentFile().mkdirs();
        try {
            // Append mode: a new listener on the same name adds its header and records after
            // earlier content instead of truncating the file.
            writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            writer.println("# os=" + osName + " category=" + deviceCategory + " server=" + appServerUrl);
        } catch (IOException e) {
            Log.e(LOG_TAG, "could not open " + file, e);
        }
    }
}
