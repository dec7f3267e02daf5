/*
 * Checks at boot whether the installed app version is current and, if it is not, hands an update
 * to the package updater handler. The version checker reports a result or an exception through one
 * listener, and both go into handleVersionCheckResult. That method completes the step when the app
 * is up to date and fails it on an exception. For an outdated version, it starts the update when a
 * result is present and fails the step when it is not. A successful update completes the step and
 * a cancelled one fails it. Pause and resume only forward to the package updater, and only when
 * the app is not a TV app.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.util.VersionChecker;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.update.PackageUpdater;
import com.cisco.veop.client.update.PackageUpdaterHandler;
import com.cisco.veop.client.update.PackageUpdaterHandlerListener;

import il.co.stingtv.atv.R;

@Keep
public class VersionCheckBootComponent implements IBootComponent {

    private final String LOG_TAG = "VersionCheckBootComponent";
    private IBootComponentListener mBootComponentListener;
    private String mClassName = getClass().getSimpleName();

    public VersionCheckBootComponent() {
        mBootComponentListener = null;
    }

    private VersionChecker.VersionCheckListener mVersionCheckListener = new VersionChecker.VersionCheckListener() {
        @Override
        public void onVersionCheckResult(boolean upToDate, VersionChecker.VersionCheckResult result) {
            handleVersionCheckResult(upToDate, result, null);
        }

        @Override
        public void onVersionCheckFailed(Exception e) {
            handleVersionCheckResult(false, null, e);
        }
    };

    @Override
    public void runAsync(final IBootComponentListener aBootComponentListener) {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Version Check Start");
        mBootComponentListener = aBootComponentListener;
        if (mVersionCheckListener != null) {
            VersionChecker.getInstance().checkVersion(mVersionCheckListener);
        }
    }

    @Override
    public void pauseResume(final boolean pause, final IBootComponentListener aBootComponentListener) {
        // Unlike the other boot components, pause and resume never rerun the check or touch the
        // boot listener; on a TV app they do nothing.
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
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Version Check Stop Init ");
        if (mBootComponentListener != null) {
            // stopInit fails a pending step with a plain exception that carries no error resource.
            mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException());
            mBootComponentListener = null;
        }
    }

    // Handle a version check result
    private void handleVersionCheckResult(final boolean isUpToDate, final VersionChecker.VersionCheckResult versionCheckResult, final Exception e) {

        // Checks run in order: exception, then out of date, then up to date. onVersionCheckFailed
        // passes upToDate false together with the exception, so the exception branch wins and no
        // update is tried.
        if (e != null) {
            Log2.error("BOOTFLOW", "BOOT", mClassName, "", "", mClassName + ", Version Check FAILED : " + ClientUiMapping.getLocalizedErrorStringByResourceId(R.array.DIC_ERROR_UNABLE_TO_VERIFY_APP_VERSION));
            Log2.logException(e);
            if (mBootComponentListener != null) {
                mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException(R.array.DIC_ERROR_UNABLE_TO_VERIFY_APP_VERSION, true));
                mBootComponentListener = null;
            }
        } else if (!isUpToDate) {
            Log2.debug(LOG_TAG, "The apk version is old, an update will be triggered ...");
            if (versionCheckResult != null) {
                // Both callbacks read mBootComponentListener when the update finishes, not when
                // the listener is built, so a stopInit before then makes them do nothing.
                PackageUpdaterHandlerListener listener = new PackageUpdaterHandlerListener() {
                    public void updateSuccess() {
                        if (mBootComponentListener != null) {
                            mBootComponentListener.onBootComponentComplete(VersionCheckBootComponent.this);
                            mBootComponentListener = null;
                        }
                    }

                    // A cancelled update counts as a fatal failure, with the same error used when
                    // the version cannot be verified.
                    public void updateCancelled() {
                        Log2.debug(LOG_TAG, "The apk version is old, the update can not be cancelled ...");
                        if (mBootComponentListener != null) {
                            mBootComponentListener.onBootComponentFailed(VersionCheckBootComponent.this, new FatalBootComponentException(R.array.DIC_ERROR_UNABLE_TO_VERIFY_APP_VERSION, true));
                            mBootComponentListener = null;
                        }
                    }
                };
                // The update is fetched from the URL carried in the version check result.
                PackageUpdaterHandler.getSharedInstance().maybeUpdateApk(versionCheckResult.getUrl(), listener, false);
            } else if (mBootComponentListener != null) {
                mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException(R.array.DIC_ERROR_UNABLE_TO_VERIFY_APP_VERSION, true));
                mBootComponentListener = null;
            }
        } else {
            // Version Check OK
            if (mBootComponentListener != null) {
                mBootComponentListener.onBootComponentComplete(this);
                mBootComponentListener = null;
                // The OK line is logged only when a listener was still waiting for the result.
                Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Version Check OK");
            }
        }
    }
}
