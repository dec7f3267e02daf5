/*
 * Chooses once for each factory instance between the native agent and a fallback. If the vgc
 * library loads, each accessor returns the agent-backed implementation; otherwise it forwards the
 * same call to a VGDrmNoAgentFactory made for this factory. The controller, local catalog, both
 * downloaders and output protection come from getInstance, so all callers share one object.
 * Sessions, requests, secure connections and secure sessions are built new on every call. The
 * choice never changes after construction, so a library that becomes loadable later is not picked
 * up by an existing factory.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;
import com.solvolia.vgdrm.impl.download.VGDrmHomeNetworkDownloadRequestImpl;
import com.solvolia.vgdrm.impl.download.VGDrmHomeNetworkDownloaderImpl;
import com.solvolia.vgdrm.impl.download.VGDrmOTTDownloadRequestImpl;
import com.solvolia.vgdrm.impl.download.VGDrmOTTDownloaderImpl;
import com.solvolia.vgdrm.impl.media.VGDrmContentInfoRequestImpl;
import com.solvolia.vgdrm.impl.media.VGDrmContentInfoSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmFileViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmHomeNetworkStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmOTTStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmOutputProtectionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureHttpConnectionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

/**
 * Hands out the VG DRM objects. They talk to the native agent (libvgc); where the agent is not
 * installed, the objects of VGDrmNoAgentFactory answer as an agent that cannot be activated.
 */
public final class VGDrmFactoryImpl extends VGDrmFactory {

    /**
     * Runs at construction, and null means the library loaded. Java ignores a second loadLibrary
     * call with the same name, so making more factories does not load the library twice. Each
     * factory that finds no library gets its own fallback factory.
     */
    private final VGDrmFactory noAgent = isAgentInstalled() ? null : new VGDrmNoAgentFactory();

    /**
     * Only UnsatisfiedLinkError counts as a missing agent. Any other error or runtime exception
     * from loadLibrary escapes and fails the factory's construction.
     */
    private static boolean isAgentInstalled() {
        try {
            System.loadLibrary("vgc");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    @Override
    public VGDrmController getVGDrmController() {
        // Every accessor has this shape: when a fallback is present, the call and its arguments go
        // to it unchanged.
        return noAgent != null ? noAgent.getVGDrmController() : VGDrmControllerImpl.getInstance();
    }

    @Override
    public VGDrmLocalCatalog getVGDrmLocalCatalog() {
        return noAgent != null ? noAgent.getVGDrmLocalCatalog() : VGDrmLocalCatalogImpl.getInstance();
    }

    @Override
    public VGDrmOTTDownloader getVGDrmOTTDownloader() {
        return noAgent != null ? noAgent.getVGDrmOTTDownloader() : VGDrmOTTDownloaderImpl.getInstance();
    }

    @Override
    public VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader() {
        return noAgent != null ? noAgent.getVGDrmHomeNetworkDownloader() : VGDrmHomeNetworkDownloaderImpl.getInstance();
    }

    @Override
    public VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType) {
        // The session type is passed through as given, with no check here, and each call yields a
        // separate session.
        return noAgent != null ? noAgent.createVGDrmOTTStreamViewingSession(sessionType) : new VGDrmOTTStreamViewingSessionImpl(sessionType);
    }

    @Override
    public VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType) {
        return noAgent != null ? noAgent.createVGDrmHomeNetworkViewingSession(sessionType) : new VGDrmHomeNetworkStreamViewingSessionImpl(sessionType);
    }

    @Override
    public VGDrmFileViewingSession createVGDrmFileViewingSession() {
        return noAgent != null ? noAgent.createVGDrmFileViewingSession() : new VGDrmFileViewingSessionImpl();
    }

    @Override
    public VGDrmContentInfoSession createVGDrmContentInfoSession() {
        return noAgent != null ? noAgent.createVGDrmContentInfoSession() : new VGDrmContentInfoSessionImpl();
    }

    @Override
    public VGDrmContentInfoRequest createVGDrmContentInfoRequest() {
        return noAgent != null ? noAgent.createVGDrmContentInfoRequest() : new VGDrmContentInfoRequestImpl();
    }

    @Override
    public VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest() {
        return noAgent != null ? noAgent.createVGDrmOTTDownloadRequest() : new VGDrmOTTDownloadRequestImpl();
    }

    @Override
    public VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest() {
        return noAgent != null ? noAgent.createVGDrmHomeNetworkDownloadRequest() : new VGDrmHomeNetworkDownloadRequestImpl();
    }

    @Override
    public VGDrmOutputProtection getVGDrmOutputProtection() {
        // Like the controller, this returns one shared output protection object from getInstance
        // rather than a new one per call.
        return noAgent != null ? noAgent.getVGDrmOutputProtection() : VGDrmOutputProtectionImpl.getInstance();
    }

    @Override
    public VGDrmSecureHttpConnection createVGDrmSecureHttpConnection() {
        return noAgent != null ? noAgent.createVGDrmSecureHttpConnection() : new VGDrmSecureHttpConnectionImpl();
    }

    @Override
    public VGDrmSecureSession createVGDrmSecureSession() {
        // Each call makes a new secure session, which can then be handed to a home network
        // download request through setSecureSession.
        return noAgent != null ? noAgent.createVGDrmSecureSession() : new VGDrmSecureSessionImpl();
    }
}
