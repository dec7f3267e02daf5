package com.cisco.veop.vgdrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.solvolia.vgdrm.util.VGDrmSecurityServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class VGDrmManager {

    public final static String TAG = "vgDrm".toLowerCase();

    // the currently used VG DRM manager instance
    private static VGDrmManager instance = null;

    // flag indicating if the current instance was initialized before
    private boolean initialized = false;

    // flag indicating if the current device is activated
    private boolean activated = false;

    // the VG DRM initialization status
    private int initializationStatus = 0;

    // the VG DRM secure session status
    private int secureSessionStatus = Integer.MIN_VALUE;

    // the VG DRM proximity status
    private int proximityStatus = Integer.MIN_VALUE;

    // the VG DRM secure session flag
    private int sessionFlag = 0;

    // the VG DRM secure session data
    private String sessionData = null;

    // the VG DRM device ID (can be accessed only after device is activated)
    private String deviceId = null;

    // the VG DRM unique device ID (can be accessed right after initialization)
    private String uniqueDeviceId = null;

    // the VG DRM activation result status
    private Pair<Integer, Integer> activationResult = new Pair<Integer, Integer>(0, 0);

    // the VG DRM secure session instance
    private VGDrmSecureSession secureSession = null;

    // the VG DRM device deactivation listener (when used)
    private DeactivationListener deactivationListener = null;

    // the VG DRM controller instance
    private final VGDrmController drmController;
    {
        // The instance initializer runs before the constructor body, so drmController is already
        // set when the constructor logs the version.
        drmController = VGDrmFactory.getInstance().getVGDrmController();
    }

    // VG DRM secure session state listeners map - the value is not used, WeakHashmap has the needed behavior
    private final Map<SecureSessionListener, Object> secureSessionListeners = new WeakHashMap<SecureSessionListener, Object>();

    // VG DRM secure session state receiver
    private final BroadcastReceiver secureSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log2.debug("VGDrm", "mVGDrmSecureSessionReceiver: action: " + intent.getAction().toString() + ", categories: " + intent.getCategories().toString());
            // Both receivers use the same action, so the category decides which handler gets the
            // intent.
            if (intent.getCategories().contains("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS")) {
                // A sticky intent delivered on registration is removed, so it is handled once and
                // not replayed to later registrations.
                if (isInitialStickyBroadcast()) {
                    context.removeStickyBroadcast(intent);
                }
                handleSecureSessionEvent(intent);
            }
        }
    };

    // VG DRM status receiver
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log2.debug("VGDrm", "mVGDrmStatusReceiver: action: " + intent.getAction().toString() + ", categories: " + intent.getCategories().toString());
            if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS")) {
                // A sticky intent delivered on registration is removed, so it is handled once and
                // not replayed.
                if (isInitialStickyBroadcast()) {
                    context.removeStickyBroadcast(intent);
                }
                handleStatusEvent(intent);
            }
        }
    };

    /**
     * Set the currently used VG DRM manager instance.
     * 
     * @param manager - the VG DRM manager instance to use
     */
    public static void setInstance(VGDrmManager manager) {
        // Passing null clears the instance. The previous manager is not shut down here.
        instance = manager;
    }

    /**
     * Get the currently used VG DRM manager instance.
     * 
     * @return the currently used VG DRM manager instance (can be <code>null</code>)
     */
    public static VGDrmManager getInstance() {
        return instance;
    }

    /**
     * Convert a Base64 format string to a HEX string.
     * 
     * @param base64 - the Base64 format string to convert to HEX format
     * @return the string in HEX format (if the given string is <code>null</code> or empty, empty will be returned)
     */
    public static String base64ToHex(final String base64) {
        String hexString = "";
        if (TextUtils.isEmpty(base64)) {
            return hexString;
        }
        // Invalid Base64 makes decode throw IllegalArgumentException, which is not caught here.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        StringBuilder hexBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // Each byte becomes two lowercase hex digits, and negative bytes use their unsigned
            // value. "AQI=" decodes to bytes 1 and 2 and gives "0102", and byte -1 gives "ff".
            hexBuilder.append(String.format("%02x", aByte));
        }
        hexString = hexBuilder.toString();
        return hexString;
    }

    /**
     * Convert an error status code to the error name string.
     * 
     * @param errorCode - the error code
     * @return the error name string
     */
    public static String errorCodeToName(int errorCode) {
        String errorName;
        switch (errorCode) {
            case 0:
                errorName = "OK";
                break;
            case -35651580:
                errorName = "NUM_OF_DEVICES_EXCEEDED";
                break;
            case -35651579:
                errorName = "INTERNAL_ERROR";
                break;
            case -35651582:
                errorName = "WRONG_USERNAME_OR_SECURITY_PARAMETER";
                break;
            case -35651570:
                errorName = "DRM_SERVER_ERROR";
                break;
            case -35651581:
                errorName = "DEVICE_PROBLEM";
                break;
            case -3:
                errorName = "GENERAL_ERROR";
                break;
            case -35651578:
                errorName = "COMMUNICATION_ERROR";
                break;
            case -34668532:
                errorName = "USER_ALREADY_ACTIVATED";
                break;
            case -35651577:
                errorName = "THIRD_PARTY_SERVER_ERROR";
                break;
            case -35651562:
                errorName = "DEVICE_SUSPENDED";
                break;
            case -35651555:
                errorName = "SGW_FAILURE";
                break;
            case -35651556:
                errorName = "SGW_HTTP_ERROR";
                break;
            case -35651557:
                errorName = "SGW_CONNECTION_TIMED_OUT";
                break;
            case -35651558:
                errorName = "SGW_SERVICE_NOT_AVAILABLE";
                break;
            case -41942841:
                errorName = "3RDPARTY_SERVER_HTTP_ERROR";
                break;
            default:
                // Codes not listed, including any positive code, map to this default name.
                errorName = "UNKNOW_ERROR";
                break;
        }
        return errorName;
    }

    /**
     * Create a new VG DRM manager with the given configuration.
     * 
     * @param configurationMap - the configuration to use, can be <code>null</code>
     */
    public VGDrmManager(final HashMap<String, String> configurationMap) {
        Log2.debug("VGDrm", "VGDrm: " + drmController.getDrmVersion());
        // A null configuration leaves the controller configuration unchanged.
        if (configurationMap != null) {
            drmController.setConfiguration(VeopApplication.getSharedInstance(), configurationMap);
        }
    }

    /**
     * Set a device deactivation listener. Can be <code>null</code>.
     * 
     * @param listener - the listener to set or <code>null</code> to clear
     */
    public void setDeactivationListener(final DeactivationListener listener) {
        deactivationListener = listener;
    }

    /**
     * Return if the device is activated (returns last known state).
     * This is a fast method as it doesn't re-read the state from the VG DRM controller.
     * 
     * @return <code>true</code> if the device is activated, and <code>false</code> otherwise
     */
    public boolean isActivated() {
        synchronized (this) {
            return activated;
        }
    }

    /**
     * Get the device ID (upper case).
     * If the DRM isn't activated, an empty string will be returned (<code>null</code> can't be returned!).
     * 
     * @return the device ID (an empty string will be returned if no device ID is available)
     */
    public String getDeviceId() {
        synchronized (this) {
            if (!activated) {
                return "";
            }
            if (TextUtils.isEmpty(deviceId)) {
                // The device ID is read from the controller once and upper-cased, then cached. It
                // is read again if empty or after deactivation or shutdown clears it.
                deviceId = drmController.getDeviceID().toUpperCase();
            }
            return deviceId;
        }
    }

    /**
     * Get the native DRM library unique identifier. This can be done only after initialization.
     * If called before initialization, an empty string will be returned.
     * 
     * @return the native DRM library unique identifier
     */
    public String getUniqueDeviceId() {
        synchronized (this) {
            if (!initialized) {
                return "";
            }
            if (TextUtils.isEmpty(uniqueDeviceId)) {
                // This ID is cached until shutdown. Deactivation keeps it.
                uniqueDeviceId = drmController.getUniqueDeviceIdentifier();
            }
            return uniqueDeviceId;
        }
    }

    /**
     * Get the secure session instance, or <code>null</code> if there is none.
     * 
     * @return the secure session instance, or <code>null</code>
     */
    public VGDrmSecureSession getSecureSession() {
        synchronized (this) {
            return secureSession;
        }
    }

    /**
     * Initialize the VG DRM manager.
     * 
     * @param listener - the requesting listener
     */
    public void initialize(final InitializationListener listener) {
        Log2.debug("VGDrm", "initialize");
        synchronized (this) {
            // A repeat call reports the stored status synchronously on the caller's thread, while
            // holding the lock.
            if (initialized) {
                if (listener != null) {
                    listener.onInitialized(initialized, initializationStatus);
                }
                return;
            }
            // The one-shot listener is set before initDrm, so a result reported while initDrm runs
            // is not lost. A call made while an initialization is still pending replaces this
            // listener and runs initDrm again.
            drmController.setOnInitializationListener(new VGDrmOnInitializationListener() {
                @Override
                public void onInitializationResult(final int status) {
                    drmController.setOnInitializationListener(null);
                    // Status 0 and 2114978302 both count as initialized. Any other status leaves
                    // initialized false, so a later initialize call starts over.
                    final boolean isInitialized = ((status == 0) || (status == 2114978302));
                    Log2.debug("VGDrm", "onInitializationResult: initializationStatus: " + status + ", isInitialized: " + isInitialized);
                    synchronized (VGDrmManager.this) {
                        initialized = isInitialized;
                        initializationStatus = status;
                    }
                    // Receivers are registered in the background task before the listener is
                    // dispatched. The listener therefore only hears of success once status events
                    // can be received.
                    TaskRunner.runInBackground(new Task() {
                        @Override
                        public void execute() {
                            if (isInitialized) {
                                final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(VeopApplication.getSharedInstance());
                                final IntentFilter statusFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
                                statusFilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS");
                                localBroadcastManager.registerReceiver(statusReceiver, statusFilter);
                                final IntentFilter secureSessionFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
                                secureSessionFilter.addCategory("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS");
                                localBroadcastManager.registerReceiver(secureSessionReceiver, secureSessionFilter);
                            }
                            TaskRunner.run(new Task() {
                                @Override
                                public void execute() {
                                    if (listener != null) {
                                        listener.onInitialized(isInitialized, status);
                                    }
                                }
                            });
                        }
                    });
                }
            });
            drmController.initDrm(VeopApplication.getSharedInstance());
        }
    }

    /**
     * Shutdown the VG DRM manager.
     */
    public void shutdown() {
        Log2.debug("VGDrm", "shutdown");
        synchronized (this) {
            final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(VeopApplication.getSharedInstance());
            // The receivers are unregistered first, so no event is handled while the state below
            // is torn down.
            localBroadcastManager.unregisterReceiver(secureSessionReceiver);
            localBroadcastManager.unregisterReceiver(statusReceiver);
            // Closing the session notifies secure session listeners if it was ready, before the
            // controller shuts down.
            closeSecureSession();
            initialized = false;
            activated = false;
            activationResult = new Pair<Integer, Integer>(0, 0);
            uniqueDeviceId = null;
            deviceId = null;
            // Clearing the controller listeners stops a pending initialization or activation
            // result from changing state after shutdown.
            drmController.setOnInitializationListener(null);
            drmController.setOnActivationListener(null);
            drmController.shutDownDrm(VeopApplication.getSharedInstance());
        }
    }

    /**
     * Activate the device if needed. If already activated, the listener is notified right away.
     * 
     * <p>
     * If the parameters contain no authentication type, the device is treated as activated.
     * </p>
     * 
     * @param parameters - the DRM activation parameters
     * @param listener - the requesting listener
     */
    @SuppressWarnings("unchecked")
    public void activateDevice(final Map<String, Object> parameters, final ActivationListener listener) {
        // only the parameter names are logged, the values contain credentials
        Log2.debug("VGDrm", "activateDevice: params: " + (parameters != null ? parameters.keySet().toString() : "none"));
        // The early returns below call the listener synchronously on the caller's thread while
        // holding the lock. Only the asynchronous result is dispatched through TaskRunner. Callers
        // must pass a non-null listener for these paths.
        synchronized (this) {
            if (!initialized) {
                listener.onActivationFailed(ActivationFailure.FAIL_OTHER_NOT_INITIALIZED, 0, 0);
                return;
            }
            if (drmController.isConnectionRequired()) {
                listener.onActivationFailed(ActivationFailure.FAIL_VGDRM_NEED_CONNECTION, 0, 0);
                return;
            }
            // An activation already known to the controller succeeds with (0, 0) without using the
            // parameters. This resyncs the cached flag.
            if (drmController.isDeviceActivated()) {
                activated = true;
                listener.onActivationSucceeded(0, 0);
                return;
            }
            // This check comes after the controller check, so an activated device still succeeds
            // with null parameters.
            if (parameters == null) {
                listener.onActivationFailed(ActivationFailure.FAIL_OTHER_SILENT_LOGIN_FAILED, 0, 0);
                return;
            }
            drmController.setOnActivationListener(new VGDrmOnActivationListener() {
                @Override
                public void onActivationResult(final int activationStatus, final int activationDetails) {
                    // The listener clears itself so each activateDevice call gets exactly one
                    // result.
                    drmController.setOnActivationListener(null);
                    // Only status 0 is success. Status and details are passed to the caller
                    // unchanged in either case.
                    final boolean isActivated = (activationStatus == 0);
                    Log2.debug("VGDrm", "onActivationResult: activationStatus: " + activationStatus + ", isActivated: " + isActivated);
                    synchronized (VGDrmManager.this) {
                        activated = isActivated;
                        activationResult = new Pair<Integer, Integer>(activationStatus, activationDetails);
                    }
                    TaskRunner.run(new Task() {
                        @Override
                        public void execute() {
                            if (listener != null) {
                                if (activated) {
                                    listener.onActivationSucceeded(activationResult.first, activationResult.second);
                                } else {
                                    listener.onActivationFailed(ActivationFailure.FAIL_VGDRM, activationResult.first,
                                            activationResult.second);
                                }
                            }
                        }
                    });
                }
            });
            final String vgDrmAuthenticationTypeStr = (String) parameters.get("activation_authentication_type");
            if (vgDrmAuthenticationTypeStr != null) {
                // The type is parsed as base 10. A non-numeric value throws NumberFormatException
                // out of this method.
                final int vgDrmAuthenticationType = Integer.parseInt(vgDrmAuthenticationTypeStr, 10);
                final String userName = (String) parameters.get("activation_username");
                String credential;
                // Type 0 uses the password. Every other type uses the token.
                if (vgDrmAuthenticationType == 0) {
                    credential = (String) parameters.get("activation_password");
                } else {
                    credential = (String) parameters.get("activation_token");
                }
                final String deviceName = (String) parameters.get("activation_device_name");
                final VGDrmController.VGDrmActivationReason activationReason = (VGDrmController.VGDrmActivationReason) parameters
                        .get("activation_authentication_reason");
                final VGDrmController.VGDrmActivationType activationType = (VGDrmController.VGDrmActivationType) parameters.get("activation activation_type");
                drmController.activateDevice(vgDrmAuthenticationType, userName, credential, activationReason, deviceName,
                        activationType);
            } else {
                // With no authentication type the device is marked activated locally, and the
                // controller is not asked to activate.
                activated = true;
                listener.onActivationSucceeded(0, 0);
            }
        }
    }

    /**
     * Deactivate the device if needed. This method can be called from any state.
     * 
     * <p>
     * This method will also close the currently opened secure session and notify the deactivation listener.
     * </p>
     */
    public void deactivateDevice() {
        Log2.debug("VGDrm", "deactivateDevice");
        synchronized (this) {
            // Local state is cleared before the controller is asked to deactivate. The device
            // reads as deactivated even if that call throws.
            closeSecureSession();
            activated = false;
            activationResult = new Pair<Integer, Integer>(0, 0);
            deviceId = null;
            if (drmController.isDeviceActivated()) {
                try {
                    drmController.deactivateDevice();
                } catch (Exception e) {
                    Log2.logException(e);
                }
            }
            // The deactivation listener is notified on every call, even when the device was not
            // activated. Because of handleStatusEvent, this can run on the receiver's thread.
            if (deactivationListener != null) {
                deactivationListener.onDeactivated();
            }
        }
    }

    /**
     * Close the secure session if needed. This method can be called from any state.
     * 
     * <p>
     * As part of this method these steps:
     * <ul>
     * <li>Set the related secure session data (secure session flag and secure session data) to default values.
     * <li>Reset the secure session and the proximity status.
     * <li>Close the active secure session instance.
     * <li>Notify any listener registered to secure session change events that both secure session and proximity status
     * are unavailable, if either of them was available before.
     * </ul>
     * </p>
     */
    public void closeSecureSession() {
        Log2.debug("VGDrm", "close secure session");
        synchronized (this) {
            // The session data is reset to an empty string, not null.
            sessionData = "";
            sessionFlag = 0;

            // Readiness is captured before the reset below, so listeners hear (false, false) only
            // if the session was ready or proximity was verified before.
            final boolean previousSecureSessionIsReady = (secureSessionStatus == 0);
            final boolean previousProximityIsVerified = (proximityStatus == 0);

            secureSessionStatus = Integer.MIN_VALUE;
            proximityStatus = Integer.MIN_VALUE;
            if (secureSession != null) {
                VGDrmSecureSession szSecureSession = secureSession;
                // The field is cleared before close, so the reference is gone even when close
                // throws.
                secureSession = null;
                try {
                    szSecureSession.close();
                } catch (Exception e) {
                    Log2.logException(e);
                }
            }
            if (previousSecureSessionIsReady || previousProximityIsVerified) {
                // The lock order is this manager first, then the listener map.
                // handleSecureSessionEvent uses the same order. Listeners are weak keys, so a
                // listener is dropped once nothing else references it.
                synchronized (secureSessionListeners) {
                    for (final SecureSessionListener listener : secureSessionListeners.keySet()) {
                        listener.onSecureSessionChanged(false, false);
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Build and return the sessionGuard parameters to add to plug-in with CISCO-VGDRM/cisco_vgdrm attribute.
     * </p>
     * 
     * @param vgdrmParams - the string embedded in the plug-in, prefixed with "cisco_vgdrm ", "CISCO-VGDRM " or
     *            "CISCO-VGDRM-SIM ", e.g.: cisco_vgdrm ch="aaaaaaaaaaaa",chCookie="aaaaaaaaaaaa",encrypt="true"
     * @return the sessionGuard parameters as described, or <code>null</code> if they can't be built
     */
    @SuppressWarnings("unchecked")
    public String buildVgdrmParameters(final String vgdrmParams) {
        // vgdrmParams must be non-null.
        if (vgdrmParams.startsWith("CISCO-VGDRM-SIM ")) {
            // This prefix only carries the device ID, which is empty when the device is not
            // activated.
            return ("CISCO-VGDRM-SIM drmDeviceId=" + getDeviceId());
        }
        final boolean isAndroidParams = vgdrmParams.startsWith("cisco_vgdrm ");
        final boolean isMidpParams = vgdrmParams.startsWith("CISCO-VGDRM ");
        if (isAndroidParams || isMidpParams) {
            try {
                final String attributePrefix = isAndroidParams ? "cisco_vgdrm " : "CISCO-VGDRM ";
                // All spaces are removed from the whole attribute, including inside quoted values.
                // For example cisco_vgdrm ch="X", chCookie="Y" becomes ch="X",chCookie="Y".
                final String params = vgdrmParams.substring(attributePrefix.length()).replace(" ", "");
                String cipheredHandShake = null;
                String chCookie = null;
                for (String param : params.split(",")) {
                    if (param.startsWith("ch=")) {
                        // The split limit of 2 keeps any '=' inside the value, such as Base64
                        // padding. Only the first '=' separates the name.
                        cipheredHandShake = param.split("=", 2)[1].replace("\"", "");
                    } else if (param.startsWith("chCookie=")) {
                        chCookie = param.split("=", 2)[1].replace("\"", "");
                    }
                }
                // If either ch or chCookie is missing, the method returns null without calling the
                // security services.
                if (cipheredHandShake != null && chCookie != null) {
                    final String sessionGuardParams = VGDrmSecurityServices.getSessionGuardParameters(cipheredHandShake);
                    final Map<?, ?> decryptedParams = JsonUtil.getMapper().readValue(sessionGuardParams, Map.class);
                    final StringBuilder cisco_vgdrmAttribute = new StringBuilder();
                    cisco_vgdrmAttribute.append(attributePrefix).append("chCookie=\"").append(chCookie).append("\",");
                    // JSON values are used as strings. A non-string value makes the append throw
                    // ClassCastException, which the catch below turns into a null result.
                    for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) (Set<?>) decryptedParams.entrySet())) {
                        cisco_vgdrmAttribute.append(entry.getKey()).append("=\"").append(entry.getValue()).append("\",");
                    }
                    // This drops the trailing comma. The builder always holds at least the
                    // chCookie pair, so it is never empty here. With decrypted JSON {"a":"1"} the
                    // result is cisco_vgdrm chCookie="Y",a="1".
                    cisco_vgdrmAttribute.deleteCharAt(cisco_vgdrmAttribute.length() - 1);
                    return cisco_vgdrmAttribute.toString();
                }
            } catch (Exception e) {
                // Any failure in decryption or JSON parsing is logged, and the method returns
                // null.
                Log2.logException(e);
            }
        }
        return null;
    }

    /**
     * Handle a status change event.
     * 
     * <p>
     * It's called each time an intent from <i>statusReceiver</i> is received. On status code {@code -35651576} the
     * device is deactivated by calling the {@link VGDrmManager#deactivateDevice()} method.
     * </p>
     * 
     * @param intent - the event payload
     */
    private void handleStatusEvent(final Intent intent) {
        final VGDrmStatus status = (VGDrmStatus) intent.getSerializableExtra("vgdrmStatusObj");
        Log2.debug("VGDrm", "handleVGDrmStatusEvent: " + intent.getAction().toString() + ", status code: "
                + status.getStatusCode() + ", status payload: " + status.getStatusPayload());
        // Status code -35651576 deactivates the device. All other status codes are only logged.
        if (status.getStatusCode() == -35651576) {
            deactivateDevice();
        }
    }

    /**
     * Handle a secure session status change event.
     * 
     * <p>
     * Events for other than the current secure session are ignored. Otherwise the stored secure session and proximity
     * statuses are updated, and the listeners are notified if the readiness of either of them has changed.
     * </p>
     * 
     * @param intent - the event payload
     */
    private void handleSecureSessionEvent(final Intent intent) {
        final VGDrmSecureSession oSecureSession = (VGDrmSecureSession) intent.getSerializableExtra("vgdrmSecureSessionObj");
        final VGDrmSecureSessionStatus sessionStatus = (VGDrmSecureSessionStatus) intent
                .getSerializableExtra("vgdrmSecureSessionStatus");
        final int newSecureSessionStatus = sessionStatus.getSecureSessionStatus();
        final int newProximityStatus = sessionStatus.getProximityStatus();
        Log2.debug("VGDrm", "handleVGDrmSecureSessionEvent: " + intent.getAction().toString() + ", secureSessionStatus: "
                + newSecureSessionStatus + ", proximityStatus: " + newProximityStatus);
        synchronized (this) {
            // Events for another session are ignored, as are events when no session is held.
            // Sessions are compared with equals, not identity.
            if (secureSession == null || !secureSession.equals(oSecureSession)) {
                return;
            }
            final int previousSecureSessionStatus = secureSessionStatus;
            final int previousProximityStatus = proximityStatus;
            secureSessionStatus = newSecureSessionStatus;
            proximityStatus = newProximityStatus;

            // determine if the secure session and proximity status have changed, and if so notify listeners
            final boolean previousSecureSessionIsReady = (previousSecureSessionStatus == 0);
            final boolean previousProximityIsVerified = (previousProximityStatus == 0);
            // Only a change in readiness notifies listeners, where 0 means ready and anything else
            // means not ready. A move between two non-zero codes is silent. The initial
            // Integer.MIN_VALUE counts as not ready.
            final boolean secureSessionIsReady = (newSecureSessionStatus == 0);
            final boolean proximityIsVerified = (newProximityStatus == 0);
            if ((secureSessionIsReady != previousSecureSessionIsReady)
                    || (proximityIsVerified != previousProximityIsVerified)) {
                synchronized (secureSessionListeners) {
                    for (final SecureSessionListener listener : secureSessionListeners.keySet()) {
                        listener.onSecureSessionChanged(secureSessionIsReady, proximityIsVerified);
                    }
                }
            }
        }
    }

    /**
     * This enumeration represents the DRM activation failure reason in the {@link ActivationListener} interface.
     * 
     * @see ActivationListener#onActivationFailed
     */
    public static enum ActivationFailure {
        /** Represents activation failures reported by the VG DRM library. */
        FAIL_VGDRM,
        /** Represents activation failures because the VG DRM library requires a connection. */
        FAIL_VGDRM_NEED_CONNECTION,
        /** Represents VG DRM activation failure because the VG DRM wasn't initialized. */
        FAIL_OTHER_NOT_INITIALIZED,
        /** Represents VG DRM activation failure because no activation parameters were available. */
        FAIL_OTHER_SILENT_LOGIN_FAILED
    }

    /**
     * The listener notified when the VG DRM initialization process is completed.
     */
    public static interface InitializationListener {

        /**
         * Invoked when the DRM initialization is done.
         * 
         * @param successfullyInitialized - <code>true</code> if the DRM was initialized successfully
         * @param status - the result of the VG DRM controller initialization
         */
        public void onInitialized(boolean successfullyInitialized, int status);
    }

    /**
     * The listener notified when the VG DRM device activation process is completed.
     * 
     * <p>
     * This callback is also invoked on an already activated device without further activation.
     * </p>
     */
    public static interface ActivationListener {

        /**
         * Invoked when the device activation succeeded.
         * 
         * @param activationStatus - the activation status
         * @param activationDetails - provides an additional information about the status, meaning depends on
         *            <code>activationStatus</code>
         */
        public void onActivationSucceeded(int activationStatus, int activationDetails);

        /**
         * Invoked when the device activation operation fails.
         * 
         * @param reason - one of the possible {@link ActivationFailure} values which represents the failure origin
         * @param vgDrmError - the VG DRM error number, or 0 if the failure isn't from the VG DRM library
         * @param vgDrmErrorDetail - the VG DRM error detail, or 0 if the failure isn't from the VG DRM library
         */
        public void onActivationFailed(ActivationFailure reason, int vgDrmError, int vgDrmErrorDetail);
    }

    /**
     * The listener notified when the device is deactivated.
     */
    public static interface DeactivationListener {

        /** Invoked when the device has been deactivated. */
        public void onDeactivated();
    }

    /**
     * Notifies a change in the secure session state.
     */
    public static interface SecureSessionListener {

        /**
         * Invoked when the secure session state has changed.
         * 
         * @param secureSessionIsReady - indicates whether the secure session is ready if
         *            <code>true</code>, and <code>false</code> otherwise
         * @param proximityIsVerified - indicates whether proximity is verified if <code>true</code>, and
         *            <code>false</code> otherwise
         */
        public void onSecureSessionChanged(boolean secureSessionIsReady, boolean proximityIsVerified);
    }
}
