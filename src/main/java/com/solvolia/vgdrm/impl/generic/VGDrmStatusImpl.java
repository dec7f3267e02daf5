/*
 * An immutable pair of an agent status code and its payload: both are set once in the constructor
 * and returned unchanged by the getters, and both ints are kept when the object is serialized.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmStatus;

public class VGDrmStatusImpl implements VGDrmStatus {

    private final int statusCode;
    private final int statusPayload;

    public VGDrmStatusImpl(int statusCode, int statusPayload) {
        this.statusCode = statusCode;
        this.statusPayload = statusPayload;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int getStatusPayload() {
        return statusPayload;
    }
}
