/*
 * Moves and copies files, making the destination's parent directories first, and creates temporary
 * files in the app's cache directory. Move and copy report success as a boolean, and copy logs I/O
 * errors rather than throwing them.
 */
package com.cisco.veop.util;

import com.cisco.veop.core.VeopApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the app's cache.
 */
public class FileUtils {

    public static boolean move(File src, File dst) {
        final File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Any existing target is removed first, because File.renameTo may fail when the
        // destination already exists.
        dst.delete();
        return src.renameTo(dst);
    }

    public static boolean copy(File src, File dst) {
        final File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(dst);
            final byte[] buffer = new byte[8 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            Log2.logException(e);
            // Deletes the partly written destination before reporting failure.
            dst.delete();
            return false;
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Creates an empty file in the app's cache directory.
     */
    public static File createTempFile() throws IOException {
        final File dir = new File(VeopApplication.getSharedInstance().getVeopCachePath());
        dir.mkdirs();
        // The directory was made just above because File.createTempFile throws IOException when it
        // is missing. The name gets the "reply" prefix, a unique middle part and the ".tmp"
        // suffix.
        return File.createTempFile("reply", ".tmp", dir);
    }
}
