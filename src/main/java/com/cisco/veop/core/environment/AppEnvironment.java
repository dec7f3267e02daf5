package com.cisco.veop.core.environment;

/**
 * Who the app runs as, for its logs: the device's OS, its category and the user.
 */
public class AppEnvironment {
    private static AppEnvironment instance;

    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    public String getOsName() {
        return "ANDROID";
    }

    public String getDeviceCategory() {
        return "STB";
    }

    /** The user is not known when the app starts. */
    public String getUserId() {
        return "0";
    }
}
