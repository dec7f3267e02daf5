/*
 * Hands out one shared controller, catalogue, downloader and output protection per factory; each
 * create call returns a new object. The controller answers on the main looper: initDrm posts 0 to
 * the initialization listener set before the call, and activateDevice throws with code -3 unless
 * an activation listener is set, then clears it, so each attempt needs a new
 * setOnActivationListener call. Starting any session or secure connection, and adding, pausing,
 * resuming, reprioritizing or enabling a download, throw with COMMUNICATION_ERROR. Output
 * protection sets or clears FLAG_SECURE on the activity window and returns 1 either way.
 */
package com.solvolia.vgdrm.impl.generic;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.solvolia.vgdrm.api.base.VGDrmActivationException;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.download.VGDrmDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmAudioInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmSubtitleInfo;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnectionListener;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionStatusImpl;

import java.util.HashMap;

/**
 * Stand-in for the VG DRM native agent (libvgc), a device that is not part of this build: the VG DRM
 * objects of a device whose agent cannot reach its activation server. It initializes, but activation
 * always fails with COMMUNICATION_ERROR, the device is never activated, no viewing, download or secure
 * session starts, and the local catalogue is empty.
 */
public final class VGDrmNoAgentFactory extends VGDrmFactory {

    /** The agent's COMMUNICATION_ERROR. */
    static final int COMMUNICATION_ERROR = -35651578;

    private final Controller controller = new Controller();
    private final Catalog catalog = new Catalog();
    private final Downloader downloader = new Downloader();
    private final OutputProtection outputProtection = new OutputProtection();

    @Override
    public VGDrmController getVGDrmController() {
        return controller;
    }

    @Override
    public VGDrmLocalCatalog getVGDrmLocalCatalog() {
        return catalog;
    }

    @Override
    public VGDrmOTTDownloader getVGDrmOTTDownloader() {
        return downloader;
    }

    @Override
    public VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader() {
        return downloader;
    }

    @Override
    public VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType) {
        return new ViewingSession();
    }

    @Override
    public VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType) {
        return new ViewingSession();
    }

    @Override
    public VGDrmFileViewingSession createVGDrmFileViewingSession() {
        return new ViewingSession();
    }

    @Override
    public VGDrmContentInfoSession createVGDrmContentInfoSession() {
        return new ContentInfoSession();
    }

    @Override
    public VGDrmContentInfoRequest createVGDrmContentInfoRequest() {
        return new Request();
    }

    @Override
    public VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest() {
        return new Request();
    }

    @Override
    public VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest() {
        return new Request();
    }

    @Override
    public VGDrmOutputProtection getVGDrmOutputProtection() {
        return outputProtection;
    }

    @Override
    public VGDrmSecureHttpConnection createVGDrmSecureHttpConnection() {
        return new SecureHttpConnection();
    }

    @Override
    public VGDrmSecureSession createVGDrmSecureSession() {
        return new SecureSession();
    }

    static final class Controller implements VGDrmController {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private VGDrmOnInitializationListener initializationListener;
        private VGDrmOnActivationListener activationListener;

        @Override
        public boolean isConnectionRequired() {
            return false;
        }

        @Override
        public boolean bindVGDrmService(Context context, ServiceConnection serviceConnection) {
            return false;
        }

        @Override
        public void unbindVGDrmService(Context context, ServiceConnection serviceConnection) {
        }

        @Override
        public void initDrm(Context context) {
            final VGDrmOnInitializationListener listener = initializationListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitializationResult(0);
                    }
                }
            });
        }

        @Override
        public VGDrmSoftwareUpgradeStatus getSoftwareUpgradeRequiredStatus() {
            return VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_UP_TO_DATE;
        }

        @Override
        public void setOnInitializationListener(VGDrmOnInitializationListener listener) {
            initializationListener = listener;
        }

        @Override
        public void setOnActivationListener(VGDrmOnActivationListener listener) {
            activationListener = listener;
        }

        /** The activation server cannot be reached: the listener is told COMMUNICATION_ERROR. */
        @Override
        public void activateDevice(int drmClientID, String userID, String password, VGDrmActivationReason activationReason, String identifier, VGDrmActivationType activationType) {
            final VGDrmOnActivationListener listener = activationListener;
            if (listener == null) {
                throw new VGDrmActivationException(-3, "No activation listener registered.");
            }
            activationListener = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onActivationResult(COMMUNICATION_ERROR, 0);
                }
            });
        }

        @Override
        public void deactivateDevice() {
        }

        @Override
        public boolean isDeviceActivated() {
            return false;
        }

        @Override
        public byte[] getHouseholdRef() {
            throw new VGDrmRuntimeException(COMMUNICATION_ERROR, "Error while trying to obtain the hhref id");
        }

        @Override
        public void refreshViewingRights() {
            throw new VGDrmRuntimeException(COMMUNICATION_ERROR, "The call to refreshViewingRights");
        }

        @Override
        public void shutDownDrm(Context context) {
        }

        @Override
        public String getDrmVersion() {
            return "";
        }

        @Override
        public String getHomeDomainId() {
            return "";
        }

        @Override
        public String getDeviceID() {
            return "";
        }

        @Override
        public String getUniqueDeviceIdentifier() {
            return "";
        }

        @Override
        public String getDrmClientID() {
            return "";
        }

        @Override
        public void setConfiguration(Context context, HashMap<String, String> configuration) {
        }
    }

    static final class Catalog implements VGDrmLocalCatalog {
        @Override
        public VGDrmAssetList createList(int assetType, int pendingState) {
            return null;
        }

        @Override
        public int getTotalOfAssets() {
            return 0;
        }

        @Override
        public void deleteAsset(VGDrmAsset asset) {
        }

        @Override
        public void deleteAllAssets() {
        }

        @Override
        public VGDrmAsset getAssetByRecordId(long recordID) {
            return null;
        }
    }

    static final class Downloader implements VGDrmOTTDownloader, VGDrmHomeNetworkDownloader {
        @Override
        public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmDownloadRequest request) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public VGDrmAssetList createAssetList(int pageIndex, int pageSize) {
            return null;
        }

        @Override
        public int getTotalOfDownloadRequests() {
            return 0;
        }

        @Override
        public void pauseAssetDownload(VGDrmDownloadAsset asset) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void resumeAssetDownload(VGDrmDownloadAsset asset) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void setHighestDownloadPriority(VGDrmDownloadAsset asset) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void increaseDownloadPriority(VGDrmDownloadAsset asset) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void decreaseDownloadPriority(VGDrmDownloadAsset asset) {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void enableDownload() {
            throw new VGDrmDownloadException(COMMUNICATION_ERROR);
        }

        @Override
        public void disableDownload() {
        }

        @Override
        public void allowDownloadWhileStreaming() {
        }

        @Override
        public void forbidDownloadWhileStreaming() {
        }

        @Override
        public void allowDownloadOnCellularNetwork() {
        }

        @Override
        public void forbidDownloadOnCellularNetwork() {
        }

        @Override
        public boolean isDownloadOnCellularNetworkAllowed() {
            return false;
        }

        @Override
        public boolean isDownloadEnabled() {
            return false;
        }

        @Override
        public boolean isDownloadWhileStreamingAllowed() {
            return false;
        }
    }

    /** A viewing session that never starts: the device is not activated. */
    static final class ViewingSession implements VGDrmOTTStreamViewingSession, VGDrmHomeNetworkStreamViewingSession, VGDrmFileViewingSession {
        @Override
        public void startAsync() {
            throw new VGDrmIllegalStateException(COMMUNICATION_ERROR, "startAsync: the device is not activated");
        }

        @Override
        public void stop() {
        }

        @Override
        public String getLocalURL() {
            throw new VGDrmIllegalStateException(0, "getLocalURL called in bad state VIEWING_SESSION_STATE_CREATED");
        }

        @Override
        public void setProtectionType(VGDrmProtectionType protectionType) {
        }

        @Override
        public boolean equals(VGDrmViewingSession otherSession) {
            return this == otherSession;
        }

        @Override
        public VGDrmViewingSession clone() {
            return new ViewingSession();
        }

        @Override
        public int[] getLastNetworkStatus() {
            return new int[0];
        }

        @Override
        public void setURL(String url) {
        }

        @Override
        public void setURLType(VGDrmURLType urlType) {
        }

        @Override
        public void setOnContentResponseListener(VGDrmOnContentResponseListener onContentResponseListener) {
        }

        @Override
        public void setSecureSession(VGDrmSecureSession secureSession) {
        }

        @Override
        public void setContentId(String contentId) {
        }

        @Override
        public void setSourceId(String sourceId) {
        }

        @Override
        public void setCDNParameter(String cdnParameter) {
        }

        @Override
        public void setCDNManagerParameter(String cdnManagerParameter) {
        }

        @Override
        public void setToken(String token) {
        }

        @Override
        public void setDrmToken(String drmToken) {
        }

        @Override
        public void setDrmOfferPacket(String drmOfferPacket) {
        }

        @Override
        public void setVendorAuthorizationData(String vendorAuthorizationData) {
        }

        @Override
        public void setStartPos(int startPos) {
        }

        @Override
        public void setAsset(VGDrmAsset asset) {
        }
    }

    /** A content info session that never starts: the device is not activated. */
    static final class ContentInfoSession implements VGDrmContentInfoSession {
        @Override
        public void startAsync() {
            throw new VGDrmIllegalStateException(COMMUNICATION_ERROR, "startAsync: the device is not activated");
        }

        @Override
        public void stop() {
        }

        @Override
        public void setContentInfoRequest(VGDrmContentInfoRequest contentInfoRequest) {
        }

        @Override
        public VGDrmContentInfo getContentInfo() {
            return null;
        }

        @Override
        public boolean equals(VGDrmContentInfoSession otherSession) {
            return this == otherSession;
        }
    }

    /** Content info and download requests: the downloader and sessions refuse them anyway. */
    static final class Request implements VGDrmContentInfoRequest, VGDrmOTTDownloadRequest, VGDrmHomeNetworkDownloadRequest {
        @Override
        public void setProtectionType(VGDrmProtectionType protectionType) {
        }

        @Override
        public void setAssetId(String assetId) {
        }

        @Override
        public void setUrl(String url) {
        }

        @Override
        public void setUrlType(VGDrmURLType urlType) {
        }

        @Override
        public void setCDNParameter(String cdnParameter) {
        }

        @Override
        public void setCDNManagerParameter(String cdnManagerParameter) {
        }

        @Override
        public void setDrmToken(String token) {
        }

        @Override
        public void setDrmOfferPacket(String offerPacket) {
        }

        @Override
        public void setVendorAuthorizationData(String vendorAuthorizationData) {
        }

        @Override
        public void setAudioInfo(VGDrmAudioInfo[] audioInfo) {
        }

        @Override
        public void setSubtitleInfo(VGDrmSubtitleInfo[] subtitleInfo) {
        }

        @Override
        public void setSecureSession(VGDrmSecureSession secureSession) {
        }
    }

    /** Screen capture is blocked by the window alone; the agent's part of it fails (1). */
    static final class OutputProtection implements VGDrmOutputProtection {
        @Override
        public int preventScreenCapture(Context context, Activity activity) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            return 1;
        }

        @Override
        public int allowScreenCapture(Context context, Activity activity) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return 1;
        }
    }

    static final class SecureHttpConnection implements VGDrmSecureHttpConnection {
        @Override
        public void openSecureConnection(VGDrmHttpMethod method, String urlString, String contentType, byte[] headerData, int timeout, VGDrmSecureHttpConnectionListener listener) {
            throw new VGDrmSecureHttpConnectionException(COMMUNICATION_ERROR, "Failed to open secure connection");
        }

        @Override
        public void cancelSecureConnection() {
        }

        @Override
        public void destroySecureConnection() {
        }
    }

    static final class SecureSession implements VGDrmSecureSession {
        @Override
        public void setPeerIP(String peerIP) {
        }

        @Override
        public void setPeerPort(int peerPort) {
        }

        @Override
        public void openAsync() {
            throw new VGDrmSecureSessionException(COMMUNICATION_ERROR, "Failed to open the secure session");
        }

        @Override
        public void close() {
        }

        @Override
        public void doProximity() {
            throw new VGDrmSecureSessionException(COMMUNICATION_ERROR, "doProximity failed");
        }

        @Override
        public boolean isLastProximityCheckSucceeded() {
            return false;
        }

        @Override
        public VGDrmSecureSessionStatus getLastProximityStatus() {
            return new VGDrmSecureSessionStatusImpl(COMMUNICATION_ERROR, COMMUNICATION_ERROR);
        }

        @Override
        public boolean equals(VGDrmSecureSession session) {
            return this == session;
        }
    }
}
