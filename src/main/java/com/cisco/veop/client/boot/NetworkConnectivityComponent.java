/*
 * Waits during boot until NetworkMonitor reports a connected state, or skips the wait when dummy
 * or demo data is configured. The constructor starts the monitor. runAsync either completes at
 * once or registers a state listener that completes on the first CONNECTED event, and stopInit
 * reports a timeout failure. Every report goes through a method that notifies the stored listener
 * and clears it, so only the first outcome reaches the boot flow.
 */
package com.cisco.veop.client.boot;

import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;

import il.co.stingtv.atv.R;

public class NetworkConnectivityComponent implements IBootComponent {
    private IBootComponentListener mBootComponentListener = null;

    private String mClassName;

    public NetworkConnectivityComponent() {

        this.mClassName = this.getClass().getSimpleName();

        // Started here so the monitor is already running before runAsync reads the connection
        // state.
        NetworkMonitor.getInstance().start();
    }

    @Override
    public void runAsync(final IBootComponentListener callback) {
        mBootComponentListener = callback;

        try {
            if (!AppConfig.getSharedInstance().useDummyData && !AppConfig.getSharedInstance().useDemoData) {
                if (NetworkMonitor.getInstance().getConnectionState() == NetworkMonitor.ConnectionState.CONNECTED) {
                    onActionCompleted();
                } else {
                    NetworkMonitor.NetworkStateListener dataListener = new NetworkMonitor.NetworkStateListener() {

                        @Override
                        public void onRawNetworkStateChange(NetworkMonitor.NetworkStateEvent event) {
                            // Events for other states are ignored; a CONNECTED event that arrives
                            // after the listener has been cleared does nothing.
                            if (event.getConnectionState() == NetworkMonitor.ConnectionState.CONNECTED) {
                                onActionCompleted();
                            }

                        }
                    };

                    NetworkMonitor.getInstance().addListener(dataListener);
                }
            } else {
                // Skipping is reported as a completion, not a failure.
                onActionSkipped();
            }
        } catch (Exception ex) {

            // An exception here is only logged; the listener is not notified and stays set for
            // stopInit.
            Log2.error("BOOTFLOW", "BOOT",mClassName , "", "", mClassName + ", NetworkConnectivityComponent FAILED : " + ex.getMessage());
            Log2.logException(ex);

        }

    }

    @Override
    public void pauseResume(boolean resume, IBootComponentListener callback) {

        return;

    }

    @Override
    public void stopInit() {
        onActionFailed(new FatalBootComponentException(R.array.DIC_ERROR_NETWORK_CONNECTION, true, "NetworkConnectivityComponent timeout"));
    }



    private void onActionCompleted() {

        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", NetworkConnectivityComponent OK");
        if (mBootComponentListener != null) {
            mBootComponentListener.onBootComponentComplete(this);
            mBootComponentListener = null;
        }
    }

    private void onActionSkipped() {

        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", NetworkConnectivityComponent skipped");
        if (mBootComponentListener != null) {
            mBootComponentListener.onBootComponentComplete(this);
            mBootComponentListener = null;
        }
    }


    private void onActionFailed(final Exception ex) {

        if (mBootComponentListener != null) {

            mBootComponentListener.onBootComponentFailed(this, ex);
            mBootComponentListener = null;
        }
    }

}
