/*
 * Treats reaching the logged-in state as a boot step. runAsync registers one login-state listener
 * with both the sign-in screen and the login service, and every state change is reposted through
 * TaskRunner before it is handled. LOGGED_OUT shows a sign-in screen that gets the boot listener,
 * and LOGGED_IN unregisters the listener and completes the step. stopInit removes any notification
 * view, fails a pending step and unregisters the listener. After either of those paths nulls the
 * listener field, a later runAsync passes null to setListener and addListener.
 */
package com.cisco.veop.client.boot;

import android.support.annotation.Keep;

import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.boot.screens.SignInScreen;
import com.cisco.veop.client.transitions.TransitionManager;

@Keep
public class SignInBootComponent implements IBootComponent {
    private String mClassName = getClass().getSimpleName();
    private IBootComponentListener mBootComponentListener;

    public SignInBootComponent() {
        mBootComponentListener = null;
    }

    /**
     * Each change is posted as a task, so handleLoginStateChanged runs wherever TaskRunner
     * executes tasks, not on the thread that reported the change.
     */
    private LoginManager.LoginStateListener mLoginStateListener = new LoginManager.LoginStateListener() {
        @Override
        public void onLoginStateChange(boolean isUserChange, final LoginManager.LoginState loginState) {
            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    handleLoginStateChanged(loginState);
                }
            });
        }
    };

    /**
     * Returns the same instance that was registered, so callers can match or remove it; it returns
     * null once LOGGED_IN or stopInit has cleared the field.
     */
    public LoginManager.LoginStateListener getLoginStateListener() {
        return mLoginStateListener;
    }

    /**
     * The notification view is removed through a posted task, the same way login-state handling
     * is.
     */
    private void removeErrorMessage() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void execute() {
                TransitionManager.getSharedInstance().removeNotificationView();
            }
        });
    }

    @Override
    public void runAsync(final IBootComponentListener aBootComponentListener) {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Activation Start");
        mBootComponentListener = aBootComponentListener;
        SignInScreen.setListener(mLoginStateListener);
        LoginService.getInstance().addListener(mLoginStateListener);
    }

    @Override
    public void pauseResume(final boolean pause, final IBootComponentListener aBootComponentListener) {
        if (pause) {
            // Pausing only hides the notification; both listeners stay set, so a login that
            // happens while paused still completes the step.
            removeErrorMessage();
        } else {
            // Resuming calls runAsync, which adds the listener to the login service again without
            // removing it first.
            runAsync(aBootComponentListener);
        }
    }

    @Override
    public void stopInit() {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Activation Stop Init");

        removeErrorMessage();

        if (mBootComponentListener != null) {
            mBootComponentListener.onBootComponentFailed(this, new FatalBootComponentException());
            mBootComponentListener = null;
        }

        if (mLoginStateListener != null) {
            LoginService.getInstance().removeListener(mLoginStateListener);
            mLoginStateListener = null;
        }
    }

    private void handleLoginStateChanged(final LoginManager.LoginState loginState) {
        switch (loginState) {
            case LOGGED_OUT:
                Log2.debug(mClassName, mClassName + " Activation on going");
                try {
                    // The sign-in screen gets this component and the current boot listener, and
                    // this class keeps its own reference to that listener as well.
                    SignInScreen signInScreen = new SignInScreen(this, mBootComponentListener);
                    TransitionManager.getSharedInstance().navigateToScreen(signInScreen);
                    MainActivity.setShowLoginScreen(true);
                } catch (Exception e) {
                    Log2.error("BOOTFLOW", "BOOT", mClassName, "", "", " Activation Display showing FAILED");
                    Log2.logException(e);
                }
                break;
            case LOGGED_IN:
                Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + " Activation Status: OK");
                // The listener is unregistered before completion, so later login-state changes no
                // longer reach this component.
                if (mLoginStateListener != null) {
                    LoginService.getInstance().removeListener(mLoginStateListener);
                    mLoginStateListener = null;
                }
                if (mBootComponentListener != null) {
                    mBootComponentListener.onBootComponentComplete(this);
                    mBootComponentListener = null;
                }
                break;
            // States other than LOGGED_OUT and LOGGED_IN are ignored.
            default:
                break;
        }
    }
}
