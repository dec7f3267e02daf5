/*
 * Boot step that asks the app server's clientapp endpoint, through PackageUpdaterHandler, whether
 * the installed package should be updated. It reports completion to the boot listener when the
 * update succeeds or is cancelled, so both outcomes let boot continue. Pausing and resuming are
 * forwarded to PackageUpdater except when isTvApp is true. stopInit does nothing, so a timeout
 * from the boot sequence cannot end this step early; boot waits for the updater's callback.
 */
package com.cisco.veop.client.boot;

import android.net.Uri;

import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.update.PackageUpdater;
import com.cisco.veop.client.update.PackageUpdaterHandler;
import com.cisco.veop.client.update.PackageUpdaterHandlerListener;

public class ClientAppBootComponent implements IBootComponent {
    private final String LOG_TAG = "ClientAppBootComponent";
    private String mClassName;
    private IBootComponentListener mBootComponentListener = null;
    /**
     * Holds this instance so the anonymous listener can report it as the finished component.
     */
    IBootComponent mClientAppBootComponent;

    public ClientAppBootComponent() {
        mClassName = getClass().getSimpleName();
    }

    @Override
    public void runAsync(IBootComponentListener bootComponentListener) {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Version Check via ClientApp request");
        mBootComponentListener = bootComponentListener;
        mClientAppBootComponent = this;

        PackageUpdaterHandler handler = PackageUpdaterHandler.getSharedInstance();
        handler.maybeUpdateApk(getCtapClientAppUrl().toString(), new PackageUpdaterHandlerListener() {
            @Override
            public void updateSuccess() {
                // The listener is cleared after the first report, so a repeated callback cannot
                // complete the step twice.
                if (mBootComponentListener != null) {
                    mBootComponentListener.onBootComponentComplete(mClientAppBootComponent);
                    mBootComponentListener = null;
                }
            }

            @Override
            public void updateCancelled() {
                Log2.debug(LOG_TAG, "The apk version is old, the update is cancelled ...");
                // A cancelled update still counts as completion, not failure.
                if (mBootComponentListener != null) {
                    mBootComponentListener.onBootComponentComplete(mClientAppBootComponent);
                    mBootComponentListener = null;
                }
            }
        }, true);

    }

    @Override
    public void pauseResume(boolean pause, IBootComponentListener listener) {
        // On TV, the updater is neither paused nor resumed here.
        if (!MainActivity.getSharedInstance().isTvApp()) {
            if (pause) {
                PackageUpdater.getSharedInstance().onPause();
            } else {
                PackageUpdater.getSharedInstance().onResume();
            }
        }
    }

    @Override
    public void stopInit() {
    }

    private Uri getCtapClientAppUrl() {
        // The path is appended to the configured base URL as plain text, so a base ending in a
        // slash yields a double slash.
        Uri.Builder builder = Uri.parse(
            AppConfig.getSharedInstance().getAppServerBaseUrl() + "/ctap/clientapp").buildUpon();
        Log2.debug(LOG_TAG, "CTAP clientApp req:" + builder.build().toString());
        return builder.build();
    }
}
