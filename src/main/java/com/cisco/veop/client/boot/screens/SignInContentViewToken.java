/*
 * Builds the token sign-in screen, with a household text entry and a sign-in label stacked in one
 * container inside the boot content view. The IME done or enter key, or a click on the label,
 * calls attemptLogin. That method hides the keyboard, fades the content out and, once the fade
 * ends, starts a background thread. The thread asks TokenUtils for an activation token and hands a
 * device-info map to LoginService. Results come back through mLoginListener, which reposts them to
 * mHandler, where handleLoginFail shows a notification with retry and exit actions and tells the
 * ISignInListener.
 */
package com.cisco.veop.client.boot.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.vgdrm.VGDrmManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.ui.utils.KeyboardUtils;
import com.cisco.veop.ui.utils.TextSizeUtils;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.api.ISignInListener;
import com.cisco.veop.client.models.messages.MessageLocal;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.TokenUtils;
import com.cisco.veop.client.widgets.EditTextWithCursor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.solvolia.vgdrm.api.base.VGDrmController;

import il.co.stingtv.atv.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SignInContentViewToken extends BootClientContentView {

    /**
     * Each typeface is used both to render its element and to compute a text size that fits
     * loginLabelHeight.
     */
    private static final ClientFonts.ClientTypeface loginLabelTypeface = ClientFonts.ClientTypeface.MEDIUM;
    private static final ClientFonts.ClientTypeface loginEntryTypeface = ClientFonts.ClientTypeface.BOLD;
    private static final ClientFonts.ClientTypeface loginButtonTypeface = ClientFonts.ClientTypeface.BOLD;

    /**
     * One third of 11% of the screen height. For a 1600 px tall screen: 176 + 0.5 = 176.5, divided
     * by 3 is 58.83, truncated to 58 px. The label, the entry and the button all use this height.
     */
    private static final int loginLabelHeight = (int) ((ClientUiCommon.getScreenHeight() * 0.11f + 0.5f) / 3.0f);

    /**
     * A quarter of (width / 4.4 + 0.5). For 2560 px: 581.82 + 0.5 = 582.32, divided by 4 is
     * 145.58, truncated to 145 px.
     */
    private static final int contentLeftMargin = (int) ((ClientUiCommon.getScreenWidth() / 4.4f + 0.5f) / 4.0f);
    /**
     * The same 220/1600 proportion at any height, so a 1600 px screen gets exactly 220 px.
     */
    private static final int contentTopMargin = (int) (ClientUiCommon.getScreenHeight() * 220f / 1600f);

    /**
     * Parent of every sign-in control; it is the view faded by showHideContentItems and by the
     * outgoing transition.
     */
    private RelativeLayout mContentContainer = null;

    private EditText mHouseholdEditText = null;
    private TextView mSignInButton = null;

    /**
     * Gets onSignInFailed when offline at construction or when a failure is shown, and
     * onSignInRetry from the error notification's retry action.
     */
    private final ISignInListener mSignInListener;

    public SignInContentViewToken(Context context, ISignInListener listener) {
        super(context);

        // calculate component sizes and positions
        final int contentWidth = ClientUiCommon.getScreenWidth() - contentLeftMargin;
        // The container fills the screen area to the right of and below the two margins.
        final int contentHeight = ClientUiCommon.getScreenHeight() - contentTopMargin;

        final int loginEntryHeight = loginLabelHeight;
        final int loginButtonHeight = loginLabelHeight;

        // Assigned before the connectivity check below, because that check may call onSignInFailed
        // while the constructor is still running.
        mSignInListener = listener;

        // determine text sizes for our components
        final int loginLabelTextSize = TextSizeUtils.getTextSizeForHeight(loginLabelHeight,
                loginLabelTypeface.getFont());
        // Each size comes from the same loginLabelHeight but a different typeface, so fonts with
        // different metrics still fit rows of equal height.
        final int loginEditTextSize = TextSizeUtils.getTextSizeForHeight(loginLabelHeight,
                loginEntryTypeface.getFont());
        final int loginButtonTextSize = TextSizeUtils.getTextSizeForHeight(loginLabelHeight,
                loginButtonTypeface.getFont());

        // this is the main container of all the components in the signIn screen
        mContentContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentContainerLayoutParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        contentContainerLayoutParams.leftMargin = contentLeftMargin;
        contentContainerLayoutParams.topMargin = contentTopMargin;
        mContentContainer.setLayoutParams(contentContainerLayoutParams);
        addView(mContentContainer);

        // Running vertical offset for stacking: the label sits at 0, the entry at loginLabelHeight
        // and the button at twice loginLabelHeight.
        int currentTopMargin = 0;

        // household
        // label
        TextView loginHouseholdLabel = new TextView(context);
        RelativeLayout.LayoutParams loginHouseholdLabelLayoutParams = new RelativeLayout.LayoutParams(contentWidth, loginLabelHeight);
        loginHouseholdLabelLayoutParams.leftMargin = 0;
        loginHouseholdLabelLayoutParams.topMargin = 0;
        loginHouseholdLabel.setLayoutParams(loginHouseholdLabelLayoutParams);
        loginHouseholdLabel.setMaxLines(1);
        loginHouseholdLabel.setEllipsize(TextUtils.TruncateAt.END);
        loginHouseholdLabel.setIncludeFontPadding(false);
        loginHouseholdLabel.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        loginHouseholdLabel.setTypeface(loginLabelTypeface.getFont());
        loginHouseholdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginLabelTextSize);
        loginHouseholdLabel.setTextColor(ClientUiCommon.getUISettings().onVideoForeground.getUnfocusedColor());
        loginHouseholdLabel.setBackgroundColor(Color.TRANSPARENT);
        loginHouseholdLabel.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SIGN_IN_HOUSEHOLD_ID).toUpperCase());
        mContentContainer.addView(loginHouseholdLabel);
        currentTopMargin += loginLabelHeight;
        currentTopMargin += 0; // separation between label and edittext

        // entry
        mHouseholdEditText = EditTextWithCursor.createEditTextWithCursor(context);
        RelativeLayout.LayoutParams loginEditTextLayoutParams = new RelativeLayout.LayoutParams(contentWidth, loginEntryHeight);
        loginEditTextLayoutParams.leftMargin = 0;
        loginEditTextLayoutParams.topMargin = currentTopMargin;
        mHouseholdEditText.setLayoutParams(loginEditTextLayoutParams);
        mHouseholdEditText.setMaxLines(1);
        mHouseholdEditText.setLines(1);
        mHouseholdEditText.setPadding(0, 0, 0, 0);
        mHouseholdEditText.setIncludeFontPadding(false);
        // NO_EXTRACT_UI keeps the IME from replacing the screen with its full-screen editor.
        // ACTION_DONE makes the IME report the done action that the listener below treats as
        // submit.
        mHouseholdEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        mHouseholdEditText.setInputType(InputType.TYPE_CLASS_TEXT | 0x00080000 /* InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS */);
        mHouseholdEditText.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        mHouseholdEditText.setTypeface(loginEntryTypeface.getFont());
        mHouseholdEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginEditTextSize);
        mHouseholdEditText.setTextColor(ClientUiCommon.getUISettings().onVideoForeground.getUnfocusedColor());
        mHouseholdEditText.setBackgroundColor(Color.TRANSPARENT);
        mHouseholdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled;

                // A hardware enter key arrives with a non-null event whose actionId may not be
                // DONE, so both paths start a login. Returning false for other actions leaves them
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                    attemptLogin();
                } else {
                    handled = false;
                }

                return handled;
            }
        });
        mContentContainer.addView(mHouseholdEditText);

        currentTopMargin += loginEntryHeight;

        // button
        mSignInButton = new TextView(context);
        RelativeLayout.LayoutParams loginButtonLayoutParams = new RelativeLayout.LayoutParams(contentWidth, loginButtonHeight);
        loginButtonLayoutParams.leftMargin = 0;
        loginButtonLayoutParams.topMargin = currentTopMargin;
        mSignInButton.setLayoutParams(loginButtonLayoutParams);
        mSignInButton.setMaxLines(1);
        mSignInButton.setEllipsize(TextUtils.TruncateAt.END);
        mSignInButton.setIncludeFontPadding(false);
        mSignInButton.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        mSignInButton.setTypeface(loginButtonTypeface.getFont());
        mSignInButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginButtonTextSize);
        mSignInButton.setTextColor(ClientUiCommon.getUISettings().onVideoForeground.getUnfocusedColor());
        mSignInButton.setBackgroundColor(Color.TRANSPARENT);
        mSignInButton.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SIGN_IN).toUpperCase());
        // Connectivity is checked only once, at construction. When offline, the label gets no
        // click listener and an error notification is raised at once. The editor action can still
        // call attemptLogin.
        if (isConnected()) {
            mSignInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attemptLogin();
                }
            });
        } else {
            showErrorMessage(R.array.DIC_ERROR_LOGIN_FAILED_CHECK_INTERNET, mErrorActions);
            mSignInListener.onSignInFailed();
        }
        mContentContainer.addView(mSignInButton);
    }

    /**
     * True while connected or connecting. A null active network counts as offline.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public AnimatorSet getTransitionAnimation(ScreenTransition transition) {
        AnimatorSet set = null;
        if (transition.getScreenPath() == IScreenTransition.ScreenPath.OUTGOING) {
            set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(mContentContainer, "alpha", mContentContainer.getAlpha(), 0));
            set.setDuration(500);
            set.setInterpolator(new DecelerateInterpolator());
        }
        return set;
    }

    @Override
    public void willAppear() {
        super.willAppear();

        // Hidden without animation so that prepareSignIn, run from didAppear, can fade the content
        // in.
        showHideContentItems(false /* show? */, false /* animate? */, mContentContainer);
    }

    @Override
    public void didAppear() {
        super.didAppear();

        // SignInScreen also calls prepareSignIn right after construction, so the reveal and
        // fireReadyEvent run again here when the view appears.
        prepareSignIn();
    }

    @Override
    public void willDisappear() {
        hideKeyboard();

        super.willDisappear();
    }

    @Override
    public String getContentViewMilestonesName() {
        return "login";
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator aJNode, Rect rect) throws JsonSupport.JsonException {
        JsonSupport jsonSupport = JsonSupport.getInstance();

        if (jsonSupport != null) {
            enumerateLoginTextView(aJNode, mHouseholdEditText, "household");
            jsonSupport.enumerateView(mSignInButton, aJNode, rect);
        }
    }

    private void enumerateLoginTextView(JsonGenerator aJNode, EditText aTextView, String hint) throws JsonSupport.JsonException {
        // The location goes into a static array shared through JsonSupport, so it must be read
        // right after this call, before any other view overwrites it.
        aTextView.getLocationOnScreen(JsonSupport.sLocationOnScreen);

        // Writes one JSON object for the field. Any IOException from the Jackson generator is
        // rethrown wrapped in JsonSupport.JsonException.
        try {
            aJNode.writeStartObject();
            aJNode.writeStringField("name", "edit_text");
            aJNode.writeStringField("action_type", "tap");
            aJNode.writeStringField("title_text", aTextView.getText().toString());
            aJNode.writeStringField("title_hint", hint);
            aJNode.writeNumberField("x_pos", JsonSupport.sLocationOnScreen[0]);
            aJNode.writeNumberField("y_pos", JsonSupport.sLocationOnScreen[1]);
            aJNode.writeNumberField("width", aTextView.getWidth());
            aJNode.writeNumberField("height", aTextView.getHeight());
            aJNode.writeEndObject();
        } catch (IOException e) {
            throw new JsonSupport.JsonException(e);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void attemptSilentLogin() {
        // Passes no device info, and the result goes to the same mLoginListener, so its failures
        // take the handleLoginFail path too.
        LoginService.getInstance().login(null, mLoginListener);
    }

    public void prepareSignIn() {

        // Only the token type reveals the content. saml and none throw because they need a
        // different content view. Any other value skips straight to fireReadyEvent.
        switch (AppConfig.getSharedInstance().userSignInType) {
            case token:
                showHideContentItems(true /* show? */, true /* animate? */,
                        mContentContainer);
                if (isConnected()) {
                    // The keyboard is raised only when a network is available, matching the
                    // constructor's choice to wire the click listener only when online.
                    KeyboardUtils.showKeyboard(mHouseholdEditText);
                }
                break;

            case saml:
            case none:
                throw new IllegalStateException(
                        "shouldn't happen: handle \"none\" and \"saml\" sign-in types with a dedicated content view.");

            default:
                break;
        }

        // Reached whenever the switch did not throw, including the default case.
        fireReadyEvent();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void hideKeyboard() {
        // hide the keyboard
        if (mHouseholdEditText.hasFocus()) {
            KeyboardUtils.hideKeyboard(mHouseholdEditText);
        } else {
            // use the parent focus to kill the keyboard
            KeyboardUtils.hideKeyboard(this);
        }

        // Reapplies the immersive system UI flags once the keyboard has been dismissed.
        AppUtils.setSystemUiVisibilityFlags(true /*aImmersive*/);
    }

    /**
     * Runs on the calling thread up to the animation. The token request and login call happen
     * later on a separate thread.
     */
    private void attemptLogin() {
        hideKeyboard();
        // The text is read here on the calling thread and captured as final locals, since the
        // worker thread must not touch the view.
        final String household = mHouseholdEditText.getText().toString();
        final String username = mHouseholdEditText.getText().toString();

        // Network work starts only in onAnimationEnd, so the content is already hidden while the
        // token request and login run.
        showHideContentItems(false /* show? */, true /* animate? */, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // TokenUtils is given the configured host, port and path, so the call runs on a
                // new thread instead of blocking the caller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sent as an empty map when the sign-in type falls to the default branch.
                        Map<String, Object> deviceInfo = new HashMap<String, Object>();

                        switch (AppConfig.getSharedInstance().userSignInType) {
                            case token:
                                final String token = TokenUtils
                                        .generateActivationToken(AppConfig.getSharedInstance().tokenGeneratorHost,
                                                AppConfig.getSharedInstance().tokenGeneratorPort,
                                                AppConfig.getSharedInstance().tokenGeneratorPath,
                                                household, username,
                                                VGDrmManager.getInstance().getUniqueDeviceId());
                                // Activation fields for the login request: the entered text, the
                                // generated token, the device model from Build.MODEL, and VGDrm
                                // enum values for the activation reason and type.
                                deviceInfo.put("activation_authentication_type", "1");
                                deviceInfo.put("activation_username", username);
                                deviceInfo.put("activation_token", token);
                                deviceInfo.put("activation_device_name", Build.MODEL);
                                deviceInfo.put("activation_authentication_reason",
                                        VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE);
                                deviceInfo.put("activation activation_type",
                                        VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
                                break;

                            case saml:
                            case none:
                                // Thrown on the worker thread, not to the caller of attemptLogin.
                                throw new IllegalStateException(
                                        "shouldn't happen: handle \"none\" and \"saml\" sign-in types with a dedicated content view.");

                            default:
                                break;
                        }

                        // The outcome arrives through mLoginListener, which reposts it to mHandler
                        // before handling.
                        LoginService.getInstance().login(deviceInfo, mLoginListener);
                    }
                }).start();
            }
        }, mContentContainer);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void handleLoginSuccess(Object aData) {
    }

    /**
     * Picks the log line, notification and listener call from the kind of failure. aDeviceInfo is
     * used only to repeat the same request in the not-initialized case.
     */
    private void handleLoginFail(final Map<String, Object> aDeviceInfo,
                                 Object aError, Object aData) {
        // Stays 0 unless aData is an Integer, so the special FAIL_VGDRM branch is taken only when
        // a numeric code is supplied.
        int activationError = 0;

        if (aError instanceof VGDrmManager.ActivationFailure) {

            if (aData instanceof Integer) {
                activationError = (Integer) aData;
                Log2.debug("SignInContentViewToken", "activationError: " + VGDrmManager.errorCodeToName(activationError));
            }

            // Each case either shows an error and reports failure, schedules a retry, or only
            // logs.
            switch ((VGDrmManager.ActivationFailure) aError) {
                case FAIL_VGDRM:
                    // maximum number of activated devices reached
                    if (activationError == -35651580) {
                        Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                                "Login FAILED : " + ClientUiMapping
                                        .getLocalizedErrorStringByResourceId(
                                                R.array.DIC_ERROR_ACTIVATION_FAILED_MAX_DEVICES));

                        // Activation failed
                        showErrorMessage(R.array.DIC_ERROR_ACTIVATION_FAILED_MAX_DEVICES,
                                mErrorActions);
                    } else {
                        Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                                "Login FAILED : " + ClientUiMapping
                                        .getLocalizedErrorStringByResourceId(
                                                R.array.DIC_ERROR_ACTIVATION_FAILED));

                        // Activation failed
                        showErrorMessage(R.array.DIC_ERROR_ACTIVATION_FAILED, mErrorActions);
                    }
                    // Reached from both FAIL_VGDRM branches after their error notification.
                    mSignInListener.onSignInFailed();
                    break;

                case FAIL_VGDRM_NEED_CONNECTION:
                    // The connection state only changes the debug log. The message shown
                    // afterwards is the same either way.
                    if (NetworkMonitor.getInstance().getConnectionState() == NetworkMonitor.ConnectionState.CONNECTED) {
                        Log2.debug("SIGNIN", "Login failed, DRM need connection : connected network");
                    } else {
                        Log2.debug("SIGNIN", "Login failed, DRM need connection : not connected network");
                    }

                    // Network not available.
                    Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                            "Login FAILED : " + ClientUiMapping
                                    .getLocalizedErrorStringByResourceId(
                                            R.array.DIC_ERROR_LOGIN_FAILED_CHECK_INTERNET));

                    showErrorMessage(R.array.DIC_ERROR_LOGIN_FAILED_CHECK_INTERNET, mErrorActions);
                    mSignInListener.onSignInFailed();
                    break;

                case FAIL_OTHER_NOT_INITIALIZED:
                    Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                            "Login FAILED : RETRY?");

                    // Repeats the same request after 3000 ms, with no notification or listener
                    // call. A failure of the same kind comes back here and schedules another
                    // attempt.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginService.getInstance().login(aDeviceInfo, mLoginListener);
                        }
                    }, 3000);

                    break;

                // Only logged; no notification is shown and the listener is not told.
                case FAIL_OTHER_SILENT_LOGIN_FAILED:
                    Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                            "Login FAILED : OTHER_SILENT_LOGIN_FAILED");
                    break;

                default:
                    break;
            }
        } else if (aError instanceof LoginService.LoginServiceFailure) {
            // Any LoginService failure shows the generic activation-failed message. Errors of
            // other types fall through with no handling.
            Log2.error("SIGNIN", "IDENTIFICATION", getClass().getName(), "", "",
                    "Login FAILED : " + ClientUiMapping
                            .getLocalizedErrorStringByResourceId(
                                    R.array.DIC_ERROR_ACTIVATION_FAILED));

            showErrorMessage(R.array.DIC_ERROR_ACTIVATION_FAILED, mErrorActions);
            mSignInListener.onSignInFailed();
        }
    }

    /**
     * Builds a local message request from the dictionary key and buttons, then shows it through
     * TransitionManager as a notification overlay.
     */
    private void showErrorMessage(int dicKey,
                                  MessageLocal.ResourceIdAction[] resourceIdActions) {
        ActionRequest aActionRequest = MessageModel.buildLocalAction(dicKey, resourceIdActions);
        TransitionManager.getSharedInstance().addNotificationView(aActionRequest);
    }

    /**
     * Retry calls onSignInRetry and exit uses the shared exit action. As a field initializer it is
     * set before the constructor body runs, so the offline error raised there already has its
     * buttons.
     */
    private MessageLocal.ResourceIdAction[] mErrorActions = new MessageLocal.ResourceIdAction[]{new MessageLocal.ResourceIdAction(
            R.string.DIC_RETRY, new Action() {

        @Override
        public boolean execute(ActionInput arg0, ActionProvider arg1) {
            mSignInListener.onSignInRetry(); return true;
        }
    }),
            new MessageLocal.ResourceIdAction(R.string.DIC_EXIT,
                    MessageLocal.EXIT_ITEM_ACTION)};

    /**
     * Each callback posts to mHandler, so handling always runs on that handler's thread, even when
     * the login reports from the worker thread. The success path then calls handleLoginSuccess,
     * which has no body.
     */
    private final LoginManager.LoginListener mLoginListener = new LoginManager.LoginListener() {
        @Override
        public void onLoginSuccess(Map<String, Object> aParams, final Object aInfo) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleLoginSuccess(aInfo);
                }
            });
        }

        @Override
        public void onLoginFail(final Map<String, Object> aParams, final Object aError, final Object aData) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleLoginFail(aParams, aError, aData);
                }
            });
        }
    };
}
