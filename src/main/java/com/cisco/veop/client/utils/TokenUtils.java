package com.cisco.veop.client.utils;

import android.net.Uri;

import com.cisco.veop.util.ListJoiner;
import com.cisco.veop.util.Log2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The activation token of a device, from the operator's token generator.
 */
public class TokenUtils {

    private static final String LOG_TAG = "TokenUtils";

    /**
     * Asks the token generator at http://host:port/path for the activation token of the household's
     * user on this device. Blocks: call it off the UI thread.
     *
     * @return the token (the answer's text), or null when the generator gave none
     */
    public static String generateActivationToken(String host, int port, String path, String household,
                                                 String username, String uniqueDeviceId) {
        final String url = new Uri.Builder().scheme("http").encodedAuthority(host + ":" + port).path(path)
                .appendQueryParameter("household", household)
                .appendQueryParameter("username", username)
                .appendQueryParameter("deviceId", uniqueDeviceId)
                .build().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log2.debug(LOG_TAG, "no activation token: HTTP " + connection.getResponseCode());
                return null;
            }
            final InputStream in = connection.getInputStream();
            try {
                final String token = ListJoiner.readText(in).trim();
                return token.isEmpty() ? null : token;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log2.logException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
