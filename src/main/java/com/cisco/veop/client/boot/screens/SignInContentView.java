/*
 * Runs device activation for the none and saml sign-in types. prepareSignIn either logs in at once
 * with an empty map or loads the configured page in the WebView built by the constructor. That
 * WebView's client checks each navigated URL for a token parameter; when it finds one, it stops
 * that navigation and logs in with an activation map built from the token. Login failure is posted
 * to the UI handler, which logs it, shows an error with Retry and Exit, and tells the listener.
 * The saml branch of prepareSignIn needs the constructor to have seen the saml type too, since
 * mWebView is null otherwise.
 */
package com.cisco.veop.client.boot.screens;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.api.ISignInListener;
import com.cisco.veop.client.models.messages.MessageLocal;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.util.Log2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.solvolia.vgdrm.api.base.VGDrmController;

import il.co.stingtv.atv.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in screen of the "none" and "saml" sign-in types.
 * <ul>
 * <li>none: the device is activated without authentication.</li>
 * <li>saml: the sign-in server's page (userSignInServer, with userSignInParams as its query) is
 * shown; the server ends its flow by redirecting to a URL that carries the activation token in
 * its "token" parameter, with which the device is activated. Certificate errors are refused
 * unless userSignInSSLCheck is off.</li>
 * </ul>
 * A failed activation shows its error with Retry and Exit.
 */
public class SignInContentView extends BootClientContentView {

    /**
     * A navigated URL carrying this query parameter marks the end of the server's sign-in flow.
     */
    private static final String TOKEN_PARAMETER = "token";

    private final ISignInListener mSignInListener;
    /**
     * Set only when the type was saml at construction; enumerateContentViewMilestones checks it
     * for null before use.
     */
    private WebView mWebView = null;

    public SignInContentView(Context context, ISignInListener listener) {
        super(context);
        mSignInListener = listener;
        if (AppConfig.getSharedInstance().userSignInType == AppConfig.UserSignInType.saml) {
            mWebView = new WebView(context);
            mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    final String token = Uri.parse(url).getQueryParameter(TOKEN_PARAMETER);
                    if (token == null) {
                        return false;
                    }
                    loginWithToken(token);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (AppConfig.getSharedInstance().userSignInSSLCheck) {
                        handler.cancel();
                    } else {
                        handler.proceed();
                    }
                }
            });
            // Added only for saml, so the none type shows no WebView.
            addView(mWebView);
        }
    }

    public void prepareSignIn() {
        switch (AppConfig.getSharedInstance().userSignInType) {
            case none:
                // An empty map: the none type activates without a token or device fields.
                login(new HashMap<String, Object>());
                break;

            case saml:
                final String params = AppConfig.getSharedInstance().userSignInParams;
                final String server = AppConfig.getSharedInstance().userSignInServer;
                mWebView.loadUrl(params.isEmpty() ? server : server + "?" + params);
                mWebView.requestFocus();
                break;

            default:
                throw new IllegalStateException("shouldn't happen: the \"token\" sign-in type has its own content view.");
        }
    }

    private void loginWithToken(String token) {
        // Built anew for each token found, so every redirect carrying a token starts its own login
        // with that token.
        final Map<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("activation_authentication_type", "1");
        deviceInfo.put("activation_token", token);
        deviceInfo.put("activation_device_name", Build.MODEL);
        deviceInfo.put("activation_authentication_reason",
                VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE);
        deviceInfo.put("activation activation_type", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
        login(deviceInfo);
    }

    private void login(final Map<String, Object> deviceInfo) {
        // Failure work is posted to mHandler, so the error view and the listener run on the
        // handler's thread rather than on whichever thread calls onLoginFail.
        LoginService.getInstance().login(deviceInfo, new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(Map<String, Object> aParams, Object aInfo) {
                // the login service moves to LOGGED_IN: the sign-in boot component completes
            }

            @Override
            public void onLoginFail(Map<String, Object> aParams, final Object aError, Object aData) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "", "Login FAILED: " + aError);
                        TransitionManager.getSharedInstance().addNotificationView(
                                MessageModel.buildLocalAction(R.array.DIC_ERROR_ACTIVATION_FAILED, mErrorActions));
                        mSignInListener.onSignInFailed();
                    }
                });
            }
        });
    }

    /**
     * Instance initializers run before the constructor body, so this array exists before any login
     * can fail. Retry hands control back to the listener, and Exit uses the shared exit action.
     */
    private final MessageLocal.ResourceIdAction[] mErrorActions = new MessageLocal.ResourceIdAction[]{
            new MessageLocal.ResourceIdAction(R.string.DIC_RETRY, new Action() {
                @Override
                public boolean execute(ActionInput input, ActionProvider provider) {
                    mSignInListener.onSignInRetry();
                    return true;
                }
            }),
            new MessageLocal.ResourceIdAction(R.string.DIC_EXIT, MessageLocal.EXIT_ITEM_ACTION)};

    @Override
    public String getContentViewMilestonesName() {
        return "login";
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator generator, Rect rect) throws JsonSupport.JsonException {
        final JsonSupport jsonSupport = JsonSupport.getInstance();
        // JsonSupport.getInstance may return null and mWebView is null for the none type; in
        // either case no milestones are written.
        if (jsonSupport != null && mWebView != null) {
            jsonSupport.enumerateView(mWebView, generator, rect);
        }
    }
}
