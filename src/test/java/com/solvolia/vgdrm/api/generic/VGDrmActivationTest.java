/*
 * Drives the DRM controller through initialization and then activation. Each result is checked
 * only after the main looper is idled, which is where the listener callbacks are delivered.
 * Initialization reports status 0. Activation reports a negative status and leaves the device
 * unactivated. A repeated activation throws, and so does a session guard lookup.
 */
package com.solvolia.vgdrm.api.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvolia.vgdrm.api.base.VGDrmActivationException;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.util.VGDrmSecurityServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Without the native agent the device initializes, but its activation is refused and said so to the caller.
 * (VGDrmManager, the app's side of this, needs the core SDK and is tested with it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class VGDrmActivationTest {

    @Test
    public void activationIsRefusedWithACommunicationError() {
        // Listeners are set before each call so that its result is captured.
        final VGDrmController controller = VGDrmFactory.getInstance().getVGDrmController();
        // Starts at -1, so a status of 0 can only come from the callback.
        final int[] initialization = {-1};
        controller.setOnInitializationListener(new VGDrmOnInitializationListener() {
            @Override
            public void onInitializationResult(int status) {
                initialization[0] = status;
            }
        });
        controller.initDrm(RuntimeEnvironment.getApplication());
        // The initialization result is delivered through the main looper; idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, initialization[0]);

        // Starts at 0, so the expected negative status can only come from the callback.
        final int[] activation = {0};
        controller.setOnActivationListener(new VGDrmOnActivationListener() {
            @Override
            public void onActivationResult(int activationStatus, int activationDetails) {
                activation[0] = activationStatus;
            }
        });
        controller.activateDevice(0, "user", "secret", VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE,
                "box", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
        shadowOf(Looper.getMainLooper()).idle();
        // The exact status the controller reports for the refused activation, pinned as is.
        assertEquals(-35651578, activation[0]);
        assertFalse(controller.isDeviceActivated());

        // the listener heard its answer: asking again without one is refused at once
        try {
            controller.activateDevice(0, "user", "secret", VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE,
                    "box", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
            fail();
        } catch (VGDrmActivationException expected) {
        }
        try {
            // In this setup a session guard request also fails, with VGDrmSecureSessionException.
            VGDrmSecurityServices.getSessionGuardParameters("aaaaaaaaaaaa");
            fail();
        } catch (VGDrmSecureSessionException expected) {
        }
    }
}
