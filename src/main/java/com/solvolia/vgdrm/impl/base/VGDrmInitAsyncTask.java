package com.solvolia.vgdrm.impl.base;

import android.os.AsyncTask;

/**
 * Initializes the DRM agent off the main thread and hands the result to the service.
 */
final class VGDrmInitAsyncTask extends AsyncTask<Void, Void, Integer> {

    private final VGDrmBaseService service;

    VGDrmInitAsyncTask(VGDrmBaseService service) {
        this.service = service;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return service.natInitDrm();
    }

    @Override
    protected void onPostExecute(Integer status) {
        service.handleInitStatus(status);
    }
}
