package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;

/**
 * Holds the application's content response listener for the agent.
 */
public class VGDrmContentReponseImpl implements VGDrmContentResponse {

    private final VGDrmOnContentResponseListener listener;

    public VGDrmContentReponseImpl(VGDrmOnContentResponseListener listener) {
        this.listener = listener;
    }
}
