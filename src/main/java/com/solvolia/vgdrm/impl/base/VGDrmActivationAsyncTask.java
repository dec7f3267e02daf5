package com.solvolia.vgdrm.impl.base;

import android.os.AsyncTask;

import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;

/**
 * Activates the device with the agent off the main thread. The agent answers through this listener;
 * a request it refuses at once is answered with its error code.
 */
final class VGDrmActivationAsyncTask extends AsyncTask<Object, Void, Integer> implements VGDrmOnActivationListener {

    private final VGDrmControllerImpl controller;

    VGDrmActivationAsyncTask(VGDrmControllerImpl controller) {
        this.controller = controller;
    }

    /**
     * @param params mlbId, username, password, activation reason value, activation code, activation type value
     */
    @Override
    protected Integer doInBackground(Object... params) {
        controller.natRegisterActivationListener(this);
        return controller.natActivateDevice((Integer) params[0], (String) params[1], (String) params[2],
                (Integer) params[3], (String) params[4], (Integer) params[5]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result != 0) {
            onActivationResult(result, 0);
        }
    }

    @Override
    public void onActivationResult(int activationStatus, int activationDetails) {
        controller.natRemoveActivationListener(this);
        controller.handleActivationStatus(activationStatus, activationDetails);
    }
}
