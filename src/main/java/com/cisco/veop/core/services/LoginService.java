package com.cisco.veop.core.services;

import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.vgdrm.VGDrmManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's login: the activation of the device with the VG DRM. Listeners hear of the login
 * state: a listener added while the state is known hears it at once; the first listener starts
 * the silent login (the device is activated already, or it is logged out).
 */
public class LoginService {

    /** A login failure of the service itself rather than of the DRM activation. */
    public enum LoginServiceFailure {
        DRM_NOT_INITIALIZED
    }

    private static LoginService instance;

    private final List<LoginManager.LoginStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LoginManager.LoginState state;
    private boolean loggingIn;

    public static synchronized LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    public void addListener(LoginManager.LoginStateListener listener) {
        listeners.add(listener);
        final LoginManager.LoginState current = state;
        if (current != null) {
            listener.onLoginStateChange(false, current);
        } else {
            startSilentLogin();
        }
    }

    public void removeListener(LoginManager.LoginStateListener listener) {
        listeners.remove(listener);
    }

    /** Tries the silent login again and tells the listener the state it leads to. */
    public void startLogin(LoginManager.LoginStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        state = null;
        startSilentLogin();
    }

    /**
     * Activates the device with the parameters (null: silently, if it is activated already).
     */
    public void login(final Map<String, Object> params, final LoginManager.LoginListener listener) {
        withDrm(new VGDrmManager.InitializationListener() {
            @Override
            public void onInitialized(boolean successfullyInitialized, int status) {
                if (!successfullyInitialized) {
                    listener.onLoginFail(params, LoginServiceFailure.DRM_NOT_INITIALIZED, status);
                    return;
                }
                VGDrmManager.getInstance().activateDevice(params, new VGDrmManager.ActivationListener() {
                    @Override
                    public void onActivationSucceeded(int activationStatus, int activationDetails) {
                        setState(params != null, LoginManager.LoginState.LOGGED_IN);
                        listener.onLoginSuccess(params, activationDetails);
                    }

                    @Override
                    public void onActivationFailed(VGDrmManager.ActivationFailure reason, int vgDrmError, int vgDrmErrorDetail) {
                        listener.onLoginFail(params, reason, vgDrmError);
                    }
                });
            }
        });
    }

    /** Deactivates the device. */
    public void logout(LoginManager.LogoutListener listener) {
        final VGDrmManager drm = VGDrmManager.getInstance();
        if (drm != null) {
            drm.deactivateDevice();
        }
        setState(true, LoginManager.LoginState.LOGGED_OUT);
        listener.onLogoutComplete();
    }

    private void startSilentLogin() {
        synchronized (this) {
            if (loggingIn) {
                return;
            }
            loggingIn = true;
        }
        login(null, new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(Map<String, Object> params, Object info) {
                loginDone();
            }

            @Override
            public void onLoginFail(Map<String, Object> params, Object error, Object data) {
                loginDone();
                setState(false, LoginManager.LoginState.LOGGED_OUT);
            }
        });
    }

    private synchronized void loginDone() {
        loggingIn = false;
    }

    private void setState(boolean isUserChange, LoginManager.LoginState newState) {
        state = newState;
        for (LoginManager.LoginStateListener listener : listeners) {
            listener.onLoginStateChange(isUserChange, newState);
        }
    }

    /** Makes the VG DRM manager if there is none, and initialises it. */
    private static void withDrm(VGDrmManager.InitializationListener listener) {
        synchronized (LoginService.class) {
            if (VGDrmManager.getInstance() == null) {
                VGDrmManager.setInstance(new VGDrmManager(null));
            }
        }
        VGDrmManager.getInstance().initialize(listener);
    }
}
