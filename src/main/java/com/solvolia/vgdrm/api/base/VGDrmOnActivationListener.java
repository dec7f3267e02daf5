package com.solvolia.vgdrm.api.base;

/**
 * Told the result of VGDrmController.activateDevice: 0 when the device is activated.
 */
public interface VGDrmOnActivationListener {

    void onActivationResult(int activationStatus, int activationDetails);
}
