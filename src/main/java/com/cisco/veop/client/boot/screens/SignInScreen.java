/*
 * Screen controller for the sign-in boot step. From the configured sign-in type it builds either
 * the token content view or SignInContentView, calls prepareSignIn on it, and binds the boot
 * component and its listener. Its retry callback clears the notification and restarts login with a
 * login-state listener stored statically through setListener.
 */
package com.cisco.veop.client.boot.screens;

import android.content.Context;

import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.ISignInListener;
import com.cisco.veop.client.boot.IBootComponent;
import com.cisco.veop.client.boot.IBootComponentListener;
import com.cisco.veop.client.controllers.ScreenController;
import com.cisco.veop.client.transitions.TransitionManager;

public class SignInScreen extends ScreenController {

    private BootClientContentView mView;
    /**
     * Static, so one listener is shared by every instance. It must be set through setListener
     * before a retry, or startLogin receives whatever value is stored, null by default.
     */
    static LoginManager.LoginStateListener mListener = null;

    ISignInListener signInListener = new ISignInListener() {

        // Nothing to do here: the content view has already shown its error notification.
        @Override
        public void onSignInFailed() {
        }

        @Override
        public void onSignInRetry() {
            TransitionManager.getSharedInstance().removeNotificationView();

            LoginService.getInstance().startLogin(mListener);
        }
    };


    public static void setListener(LoginManager.LoginStateListener listener) {
        mListener = listener;
    }

    public SignInScreen(IBootComponent aComponent,
                        IBootComponentListener aComponentListener) {
        mView = createContentView(MainActivity.getSharedInstance());
        mView.setBootComponentAndListener(aComponent, aComponentListener);
    }

    @Override
    public IClientContentView getView() {
        return mView;
    }

    /**
     * prepareSignIn runs here before the view is shown. The token view runs it again from
     * didAppear.
     */
    private BootClientContentView createContentView(Context aContext) {
        BootClientContentView inflatedView;

        // create the content view
        if (AppConfig.getSharedInstance().userSignInType == AppConfig.UserSignInType.token) {
            SignInContentViewToken tview = new SignInContentViewToken(aContext, signInListener);
            tview.prepareSignIn();
            inflatedView = tview;
        } else {
            SignInContentView sview = new SignInContentView(aContext, signInListener);
            sview.prepareSignIn();
            inflatedView = sview;
        }

        return inflatedView;
    }
}
