package com.cisco.veop.util;

/**
 * Checks whether the installed app is the version to run.
 */
public abstract class VersionChecker {

    /** Where to find the version to install: the url of its {packageUrl, versionCode} JSON. */
    public static class VersionCheckResult {
        private final String url;

        public VersionCheckResult(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface VersionCheckListener {
        void onVersionCheckResult(boolean upToDate, VersionCheckResult result);

        void onVersionCheckFailed(Exception e);
    }

    private static VersionChecker sharedInstance;

    public static void setSharedInstance(VersionChecker checker) {
        sharedInstance = checker;
    }

    public static VersionChecker getInstance() {
        return sharedInstance;
    }

    /** Checks the version; the listener may be called on any thread. */
    public abstract void checkVersion(VersionCheckListener listener);
}
