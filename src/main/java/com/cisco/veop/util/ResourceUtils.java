package com.cisco.veop.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.cisco.veop.core.VeopApplication;

import java.io.InputStream;

/**
 * Utility class to retrieve application resources.
 */
public class ResourceUtils {

    /**
     * Implementors of this interface can pass them to {@link #readRawResource(String, StreamCallback)}
     * to be notified about an {@link InputStream input stream} with the contents of the
     * retrieved resource.
     */
    public static interface StreamCallback {
        /**
         * Called when the {@code InputStream} was successfully retrieved; it is usually called as a
         * result of the execution of {@code getResourcesForApplication()} on the app's
         * {@link PackageManager} if no error occurred during its execution.
         * <p>The stream is closed after this callback returns.</p>
         *
         * @param stream an {@link InputStream input stream} with the resource contents.
         */
        void onStream(InputStream stream);

        /**
         * Called when an error occurs while trying to retrieve the stream of a raw resource with
         * {@link #readRawResource(String, StreamCallback)}. It may be called if the app does not
         * have a default {@link Context context}, or if the raw resource could not be opened
         * or retrieved.
         *
         * @param e the {@link Exception exception} that happened while trying to retrieve the
         *          stream for the requested resource.
         */
        void onError(Exception e);
    }

    public static int getResourceId(String path) {
        // Null, empty or non-matching paths give 0, as does a name getIdentifier cannot find.
        if (!TextUtils.isEmpty(path) && path.startsWith("android.resource://")) {
            final String host = VeopApplication.getSharedInstance().getPackageName();
            String resPath = path.substring("android.resource://".length());
            return VeopApplication.getSharedInstance()
                .getResources()
                .getIdentifier(host + ":" + resPath, null, host);
        } else {
            return 0;
        }
    }

    /**
     * Opens the raw resource with the given name and passes its stream to the callback.
     *
     * @deprecated
     */
    @Deprecated
    public static void readRawResource(final String path, final StreamCallback callback) {
        InputStream in = null;
        try {
            final String host = VeopApplication.getSharedInstance().getPackageName();
            final Resources res = VeopApplication.getSharedInstance().getPackageManager().getResourcesForApplication(host);
            // An unknown name gives 0. openRawResource then throws, and the failure reaches
            // onError.
            final int resId = res.getIdentifier(host + ":raw/" + path, null, host);
            // The stream is assigned inline so the finally block closes it after onStream returns.
            // Exceptions thrown by onStream are also passed to onError. The callback must not be
            // null.
            callback.onStream(in = res.openRawResource(resId));
        } catch (Exception e) {
            callback.onError(e);
        } finally {
            if (in != null) try {
                in.close();
            } catch (Exception e) { /* ignored */ }
        }
    }
}
