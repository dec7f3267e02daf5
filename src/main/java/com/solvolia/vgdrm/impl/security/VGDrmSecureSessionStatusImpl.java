/*
 * An immutable holder of a secure session status, a proximity status and a detail code, all set in
 * the constructor; the two getters return the first two.
 */
package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;

public class VGDrmSecureSessionStatusImpl implements VGDrmSecureSessionStatus {

    private final int secureSessionStatus;
    private final int proximityStatus;
    private final int statusDetail;

    public VGDrmSecureSessionStatusImpl(int secureSessionStatus, int proximityStatus) {
        // The two-argument form delegates with a detail code of 0, so (3, 1) stores 3, 1 and 0.
        this(secureSessionStatus, proximityStatus, 0);
    }

    public VGDrmSecureSessionStatusImpl(int secureSessionStatus, int proximityStatus, int statusDetail) {
        this.secureSessionStatus = secureSessionStatus;
        this.proximityStatus = proximityStatus;
        this.statusDetail = statusDetail;
    }

    @Override
    public int getSecureSessionStatus() {
        return secureSessionStatus;
    }

    @Override
    public int getProximityStatus() {
        return proximityStatus;
    }
}
