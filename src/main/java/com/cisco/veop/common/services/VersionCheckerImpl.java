/*
 * Reads the latest version code from the server's clientapp JSON in a background task and compares
 * it with the installed package's version code. The result or any error goes back through the
 * listener.
 */
package com.cisco.veop.common.services;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.VersionChecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Checks the installed version against the version check server: GET {base}/clientapp answers
 * {"packageUrl": ..., "versionCode": "<int>"}, the same JSON as the app server's clientapp.
 * With no version check server, the installed version is the one to run.
 */
public class VersionCheckerImpl extends VersionChecker {

    @Override
    public void checkVersion(final VersionCheckListener listener) {
        final String base = AppConfig.getSharedInstance().getversionCheckServerBaseUrl();
        // An unset or empty base URL skips the request and reports up to date at once, on the
        // caller's thread, with a null result.
        if (base == null || base.isEmpty()) {
            listener.onVersionCheckResult(true, null);
            return;
        }
        final String url = base + "/clientapp";
        // Here the listener is reached from ResponseCache's callbacks inside the background task,
        // not from checkVersion itself.
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                ResponseCache.getInstance().execute(ResponseCache.Request.fromUrl(url), ResponseCache.ConnectionType.SDK,
                        new ResponseCache.ResponseListener() {
                            @Override
                            public void onConnectionComplete(ResponseCache.Request request, InputStream input) {
                                try {
                                    final Map<?, ?> latest = JsonUtil.getMapper().readValue(input, Map.class);
                                    // String.valueOf lets the code be a JSON string or number:
                                    // "42" and 42 both give 42. A missing key gives "null", and
                                    // parseInt then throws, which is reported as a failure.
                                    final int latestCode = Integer.parseInt(String.valueOf(latest.get("versionCode")));
                                    final VeopApplication app = VeopApplication.getSharedInstance();
                                    final int installedCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                                    // Equal codes count as up to date. With latest 42, installed
                                    // 42 gives true with a null result, while installed 41 gives
                                    // false with a VersionCheckResult built from the clientapp
                                    // URL.
                                    final boolean upToDate = installedCode >= latestCode;
                                    listener.onVersionCheckResult(upToDate, upToDate ? null : new VersionCheckResult(url));
                                } catch (Exception e) {
                                    listener.onVersionCheckFailed(e);
                                }
                            }

                            @Override
                            public void onConnectionFailed(ResponseCache.Request request, IOException exception) {
                                listener.onVersionCheckFailed(exception);
                            }
                        });
            }
        });
    }
}
