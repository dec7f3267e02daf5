package com.cisco.veop.common.services;

import com.cisco.veop.client.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The service discovery from the lab settings: the service discovery parameters list the
 * servers as "name=address" pairs separated by ';' or ',', e.g.
 * "SessionGuard=http://127.0.0.1:8080;LBSecureGW=127.0.0.1:9000".
 */
public class CsdsDiscovery {

    /** The address of each server, by name. */
    public Map<String, String> discover() {
        final Map<String, String> servers = new HashMap<>();
        for (String pair : AppConfig.getSharedInstance().getserviceDiscoveryParams().split("[;,]")) {
            final int equals = pair.indexOf('=');
            if (equals > 0) {
                servers.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        return servers;
    }
}
