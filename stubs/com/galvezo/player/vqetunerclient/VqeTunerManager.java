package com.galvezo.player.vqetunerclient;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the VQE-C tuner service (a device: the Cisco VQE client with its multicast tuners is not
 * part of this build). The service binds, but this host has no tuner to hand out.
 */
public class VqeTunerManager extends Service {

    public class VqeBinder extends Binder {
        public VqeTunerManager getService() {
            return VqeTunerManager.this;
        }
    }

    private final IBinder binder = new VqeBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void VqeTunerManagerInit(String configFile, String configDir) {
    }

    /** No tuner on this host. */
    public VqeTuner AcquireTuner() {
        return null;
    }

    public void ReleaseTuner(VqeTuner tuner) {
    }

    public void StopStreamOutput(VqeTuner tuner) {
    }

    public void VqeTunerClose(int tunerId) {
    }
}
