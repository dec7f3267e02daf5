/*
 * Groups the login state enum and the callback interfaces through which login results, logout
 * completion and state changes are reported; it keeps no state and has no behaviour of its own.
 */
package com.cisco.veop.core.login;

import java.util.Map;

/**
 * The types of the login: its states and listeners.
 */
public class LoginManager {

    public enum LoginState {
        LOGGED_OUT,
        LOGGED_IN
    }

    public interface LoginStateListener {
        void onLoginStateChange(boolean isUserChange, LoginState state);
    }

    public interface LoginListener {
        void onLoginSuccess(Map<String, Object> params, Object info);

        void onLoginFail(Map<String, Object> params, Object error, Object data);
    }

    public interface LogoutListener {
        void onLogoutComplete();
    }
}
