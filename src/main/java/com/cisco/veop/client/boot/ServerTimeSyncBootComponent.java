/*
 * Runs server time synchronization as a boot step and reports its outcome to the boot listener.
 * runAsync stores the listener, stops the time service, registers a callback and starts the
 * service again. The callback unregisters itself, then completes the step if sync succeeded or
 * fails it if not. Pausing stops the service and drops the listener, and resuming reruns the whole
 * step. stopInit stops the service and fails any pending step. Each report clears the listener, so
 * later callbacks for the same run reach no one.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.core.time.ServerTimeUtils;
import com.cisco.veop.errorhandling.ServerTimeUtilsImpl;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.ServiceLocator;

import il.co.stingtv.atv.R;

@Keep
public class ServerTimeSyncBootComponent implements IBootComponent {
    final ServerTimeUtils appServerTimeUtils;
    private String mClassName = getClass().getSimpleName();
    private IBootComponentListener mBootComponentListener;
    private final ServerTimeUtils.ServerTimeUtilsListener mAppServerTimeUtilsListener = new ServerTimeUtils.ServerTimeUtilsListener() {
        public void onAppServerTimeUtilsUpdate(final boolean syncSuccess) {
            handleServerTimeSyncResult(syncSuccess);
        }
    };

    public ServerTimeSyncBootComponent() {
        mBootComponentListener = null;
        // The located time service is cast to the concrete implementation, so any other
        // implementation throws ClassCastException here at construction.
        appServerTimeUtils = (ServerTimeUtilsImpl) ServiceLocator.getTimeService();
    }

    @Override
    public void runAsync(final IBootComponentListener aBootComponentListener) {

        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", server time synchronization");
        mBootComponentListener = aBootComponentListener;
        // stop comes before start, so a rerun through pauseResume halts the service before
        // starting it again instead of starting it twice.
        appServerTimeUtils.stop();
        appServerTimeUtils.addListener(mAppServerTimeUtilsListener);
        appServerTimeUtils.start();
    }

    @Override
    public void pauseResume(final boolean pause, final IBootComponentListener aBootComponentListener) {
        if (pause) {
            appServerTimeUtils.stop();
            mBootComponentListener = null;
        } else {
            runAsync(aBootComponentListener);
        }
    }

    @Override
    public void stopInit() {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", server time synchronization Stop Init");
        appServerTimeUtils.stop();
        if (mBootComponentListener != null) {
            // Failure is reported with the data error only when a step is still pending; after a
            // result or a pause, the listener is already null and nothing is sent.
            mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException(R.array.DIC_ERROR_DATA, true));
            mBootComponentListener = null;
        }
    }

    private void handleServerTimeSyncResult(final boolean result) {
        // The callback is removed before reporting, so later updates from the service are not
        // handled again; runAsync adds it back on every run.
        appServerTimeUtils.removeListener(mAppServerTimeUtilsListener);
        if (mBootComponentListener != null) {
            if (result) {
                Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + " server time synchronization Status: OK");
                mBootComponentListener.onBootComponentComplete(this);
            } else {
                Log2.error("BOOTFLOW", "BOOT", mClassName, "", "", mClassName + ", server time synchronization FAILED ");
                mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException(R.array.DIC_ERROR_DATA, true));
            }
            mBootComponentListener = null;
        }
    }
}
