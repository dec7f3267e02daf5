package com.cisco.veop.util;

import com.cisco.veop.core.time.ServerTimeUtils;

/**
 * Where the app finds its clock. Until the server time service is set, the clock is the
 * device's: Log2 stamps records with it from the first line the app logs.
 */
public class ServiceLocator {
    private static final ServerTimeUtils deviceClock = new ServerTimeUtils();
    private static volatile ServerTimeUtils timeService;

    public static void setTimeService(ServerTimeUtils service) {
        timeService = service;
    }

    public static ServerTimeUtils getTimeService() {
        return timeService;
    }

    public static ServerTimeUtils getClock() {
        final ServerTimeUtils service = timeService;
        return service != null ? service : deviceClock;
    }
}
