package com.solvolia.vgdrm.api.base;

/**
 * Told the result of VGDrmController.initDrm: 0 (or "in progress") when the DRM is initialized.
 */
public interface VGDrmOnInitializationListener {

    void onInitializationResult(int status);
}
