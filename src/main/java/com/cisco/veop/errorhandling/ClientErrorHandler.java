/*
 * Turns playback and service exceptions into server-driven client-event requests and error
 * screens. findClientEventAction looks up a CLIENT_EVENT link on the current view and records the
 * error origin, playback URL, current session and exception; it either queues the action for
 * showPendingClientEvent or clears the queue. handleClientEvent posts the event with a URL built
 * from that recorded state, and feeds the response into handleClientError. handleClientError then
 * fetches the ERROR screen and navigates to it on the main-thread handler. Each stage rechecks
 * isContextCurrent, so results for a playback session that has since been replaced are dropped. A
 * network-connection-loss exception skips the server round trip and shows a notification until
 * reconnection, while handleException maps other failures to fixed MessageModel screens; the
 * shared instance is whatever setInstance last stored, and is null before that.
 */
package com.cisco.veop.errorhandling;

import android.os.Handler;
import android.text.TextUtils;

import com.cisco.playback.tvinput.MediaPlaybackException;
import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionContext;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.data.streaming.StreamingException;
import com.cisco.veop.core.drm.vgdrm.errors.DrmException;
import com.cisco.veop.playback.ClientRefMediaPlaybackException;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.ITransitionManager;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.DiagnosticPlaybackManager;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.UxUtils;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientErrorHandler {
    /**
     * PLAYBACK selects the detailed per-exception parameter mapping in buildErrorActionUrl; OTHER
     * yields source "ALL" and code "UnknownEvent" with only the exception message.
     */
    public enum ErrorOrigin {
        PLAYBACK, OTHER
    }

    /**
     * Placeholder keys are lowercased with Locale.US so they are identical on every device locale;
     * for example "{contentType}" becomes "{contenttype}". They serve as the ErrorParams keys
     * handed to ParserHandler.buildUrl.
     */
    private static final String contentTypeKey = "{contentType}".toLowerCase(Locale.US);
    private static final String clientStateKey = "{clientState}".toLowerCase(Locale.US);
    private static final String clientCodeKey = "{clientCode}".toLowerCase(Locale.US);
    private static final String clientSourceKey = "{clientSource}".toLowerCase(Locale.US);
    private static final String clientMsgKey = "{clientMsg}".toLowerCase(Locale.US);
    private static ClientErrorHandler instance = null;
    /**
     * errorOrigin, actionUrl, contextId and lastException are captured together by
     * findClientEventAction and read later by handleClientEvent; until a playback URL is recorded,
     * actionUrl holds the contentType placeholder itself.
     */
    private ErrorOrigin errorOrigin = ErrorOrigin.PLAYBACK;
    private String actionUrl = contentTypeKey;
    /**
     * Session that was current when the event was captured; while it is null, isContextCurrent is
     * false and every event stage is skipped.
     */
    private MediaSession contextId;
    /**
     * True while the network error notification is shown; showNetworkErrorNotification sets it and
     * hideErrorNotification clears it.
     */
    private boolean fullscreenError = false;
    public boolean isFullscreenError() {
        return fullscreenError;
    }
    /**
     * Written by findClientEventAction and handleException, and read by handleClientEvent to pick
     * between the connection-loss path and the error-URL parameters.
     */
    private Exception lastException = null;
    private boolean networkRecovering = false;

    public boolean isNetworkRecovering()
    {
        return networkRecovering;
    }

    public void setFullscreenError(boolean fullscreenError) {
        this.fullscreenError = fullscreenError;
    }

    public void setNetworkRecovering(boolean networkRecovering) {
        this.networkRecovering = networkRecovering;
    }

    /**
     * An event action found while a non-error screen was shown, held until showPendingClientEvent
     * fires it; an empty label means nothing is pending.
     */
    private ActionRequest pendingAction = ActionRequest.create();
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so this object
     * must be created on a looper thread; screen-data callbacks are re-posted here before touching
     * UI or playback.
     */
    protected final Handler mainHandler = new Handler();

    private void registerConnectionListener() {
        // The listener is added only while disconnected; if the connection is already up, no
        // reconnection callback is registered.
        if(NetworkMonitor.getInstance().getConnectionState() != NetworkMonitor.ConnectionState.CONNECTED) {
            NetworkMonitor.getInstance().addConnectionListener(connectionListener);
        }
    }

    private boolean connectionLostPending = false;

    private void hideErrorNotification() {
        setFullscreenError(false);
        TransitionManager.getSharedInstance().removeNotificationView();
    }

    /**
     * Other states are ignored; on CONNECTED it hides the notification, restarts playback and
     * unregisters itself on the handler's thread, so each registration fires once.
     */
    private NetworkMonitor.ConnectionListener connectionListener = new NetworkMonitor.ConnectionListener() {
        @Override
        public void onConnectionStateChanged(NetworkMonitor.ConnectionState state) {
            if(state == NetworkMonitor.ConnectionState.CONNECTED){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideErrorNotification();
                        PlaybackUtils.startPlayback();
                        if(connectionLostPending) {
                            hideErrorNotification();
                            DiagnosticPlaybackManager.reportNetworkConnectionUp();
                            connectionLostPending = false;
                        }
                        NetworkMonitor.getInstance().removeConnectionListener(connectionListener);
                    }
                });
            }
        }
    };

    private void showNetworkErrorNotification() {
        setFullscreenError(true);
        TransitionManager.getSharedInstance().addNotificationView(MessageModel.ERROR_NETWORK);
    }

    /**
     * A null exception gives false, because instanceof is false for null.
     */
    private boolean isNetworkConnectionLoss(Exception exception) {
        return exception instanceof ClientRefMediaPlaybackException && ((ClientRefMediaPlaybackException) exception).errorType == ClientRefMediaPlaybackException.ErrorType.NETWORK_CONNECTION_LOSS;
    }
    public static void setInstance(ClientErrorHandler instance) {
        ClientErrorHandler.instance = instance;
    }

    public static ClientErrorHandler getInstance() {
        return instance;
    }

    /**
     * Uses form encoding, so "a b,c" becomes "a+b%2Cc"; if encoding throws, the failure is logged
     * and the input is returned unencoded.
     */
    static String encodeUrlParam(String data) {
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (Exception ex) {
            Log2.logException(ex);
        }
        return data;
    }

    /**
     * BAD_REQUEST, CONTENT_NOT_FOUND and CONTENT_NOT_PLAYABLE all collapse to
     * "EStreamingContentNotFound"; any code not listed gives "EStreamingUnknownError".
     */
    private String resolveStreamingError(StreamingException exception) {
        String clientCode;
        switch (StreamingException.getErrorCode(exception)) {
            case NOT_ENTITLED:
                clientCode = "EStreamingNotEntitled";
                break;
            case DEVICE_NOT_FOUND:
                clientCode = "EDeviceNotFound";
                break;
            case OFF_NETWORK_ERROR:
                clientCode = "EStreamingOffNetError";
                break;
            case HOT_SPOT_ERROR:
                clientCode = "EStreamingHotSpotError";
                break;
            case OUT_OF_HOME_ERROR:
                clientCode = "EStreamingOutOfHomeError";
                break;
            case BAD_REQUEST:
                clientCode = "EStreamingContentNotFound";
                break;
            case NETWORK_TYPE_ERROR:
                clientCode = "EStreamingNetTypeError";
                break;
            case PROXY_OR_VPN_ERROR:
                clientCode = "EStreamingProxyOrVpnError";
                break;
            case GEO_LOCATION_ERROR:
                clientCode = "EStreamingGeoLocationError";
                break;
            case CONCURENCY_LIMIT_EXCEEDED:
                clientCode = "EStreamingConcurencyLimit";
                break;
            case CONTENT_NOT_FOUND:
                clientCode = "EStreamingContentNotFound";
                break;
            case CONTENT_NOT_PLAYABLE:
                clientCode = "EStreamingContentNotFound";
                break;
            default:
                clientCode = "EStreamingUnknownError";
                break;
        }
        return clientCode;
    }

    /**
     * Maps the numeric code from a service error body, so 602 gives "EStreamingGeoLocationError"
     * while an unlisted value such as 600 gives "EStreamingUnknownError".
     */
    private String resolveErrorCodeNumber(int errorCode) {
        String clientCode;
        switch (errorCode) {
            case 3001:
                clientCode = "EStreamingOffNetError";
                break;
            case 3002:
                clientCode = "EStreamingHotSpotError";
                break;
            case 3003:
                clientCode = "EStreamingNetTypeError";
                break;
            case 3005:
                clientCode = "EStreamingOutOfHomeError";
                break;
            case 601:
                clientCode = "EStreamingProxyOrVpnError";
                break;
            case 602:
                clientCode = "EStreamingGeoLocationError";
                break;
            case 957:
                clientCode = "EStreamingSessionExpired";
                break;
            default:
                clientCode = "EStreamingUnknownError";
        }
        return clientCode;
    }

    /**
     * Only an HTTP 500 body is parsed, and it must look like
     * {"errorResponse":{"errorCode":"3001"}}, which yields "EStreamingOffNetError". Any other
     * status or exception type, a missing key, a non-string or non-numeric code, or a parse
     * failure leaves "EStreamingUnknownError".
     */
    @SuppressWarnings("unchecked")
    private String resolveServiceErrorCode(Exception exception) {
        String clientCode = "EStreamingUnknownError";
        if (exception instanceof ResponseCache.HttpException) {
            ResponseCache.HttpException httpException = (ResponseCache.HttpException)exception;
            if (httpException.statusCode == 500) {
                try {
                    Map<String, Object> errorMap = JsonUtil.getMapper().readValue(httpException.body, Map.class);
                    if(errorMap.containsKey("errorResponse")){
                        String errorCode = (String)((Map<String, Object>)errorMap.get("errorResponse")).get("errorCode");
                        clientCode = resolveErrorCodeNumber(Integer.parseInt(errorCode));
                    }
                } catch (Exception ex) { // NumberFormatException or JsonMappingException
                    Log2.logException(ex);
                }
            }
        }
        return clientCode;
    }

    /**
     * Exactly one DRM error code maps to "EDrmDeviceIsRooted"; every other code yields
     * "Authorization".
     */
    private String resolveDrmError(DrmException exception) {
        String clientCode;
        switch (exception.errorCode) {
            case -41942891:
                clientCode = "EDrmDeviceIsRooted"; break;
            default: clientCode = "Authorization";
        }
        return clientCode;
    }

    /**
     * With a null exception no parameters are added and serverUrl goes to buildUrl with empty
     * params. Otherwise values are layered: general defaults first, then playback defaults, then
     * type-specific values written under the same keys. For example, a PLAYBACK StreamingException
     * with NOT_ENTITLED ends with source "PRM" and code "EStreamingNotEntitled".
     */
    private String buildErrorActionUrl(String serverUrl, ErrorOrigin errorOrigin, String actionUrl, Exception exception) {
        ParserHandler.ErrorParams errorParams = new ParserHandler.ErrorParams();
        if (exception != null) {
            errorParams.put(clientStateKey, "error");
            errorParams.put(contentTypeKey, actionUrl);
            errorParams.put(clientSourceKey, "GENERAL");
            errorParams.put(clientCodeKey, "IServiceDown");

            if (errorOrigin == ErrorOrigin.PLAYBACK) {
                errorParams.put(clientSourceKey, "COMPANION");
                errorParams.put(clientCodeKey, "StreamingError");
                // The message is the exception message and the current session description joined
                // by a comma, then URL-encoded so it can sit inside the query.
                errorParams.put(clientMsgKey, encodeUrlParam(exception.getMessage() + "," + PlaybackUtils.getCurrentSessionDescription()));
                if (exception instanceof StreamingException) {
                    String clientCode = resolveStreamingError((StreamingException)exception);
                    errorParams.put(clientSourceKey, "PRM");
                    errorParams.put(clientCodeKey, clientCode);
                } else if (exception instanceof MediaSessionImpl.MediaSessionException) {
                    MediaSessionImpl.MediaSessionException mediaSessionException = (MediaSessionImpl.MediaSessionException) exception;
                    // Only KEEP_ALIVE_FAILED takes a PRM code derived from its cause; other
                    // session error types keep COMPANION and StreamingError.
                    if (mediaSessionException.errorType == MediaSessionImpl.MediaSessionErrorType.KEEP_ALIVE_FAILED) {
                        String clientCode = resolveServiceErrorCode(mediaSessionException.cause);
                        errorParams.put(clientSourceKey, "PRM");
                        errorParams.put(clientCodeKey, clientCode);
                    }
                } else if (exception instanceof DrmException) {
                    String clientCode = resolveDrmError((DrmException) exception);
                    errorParams.put(clientSourceKey, "DRM");
                    errorParams.put(clientCodeKey, clientCode);
                } else if (exception instanceof ClientRefMediaPlaybackException) {
                    ClientRefMediaPlaybackException e = (ClientRefMediaPlaybackException) exception;
                    // Any other error type of this exception keeps the StreamingError code set
                    // above.
                    if (e.errorType == ClientRefMediaPlaybackException.ErrorType.VIDEO_RECOVERED) {
                        errorParams.put(clientCodeKey, "VideoRecovered");
                    }
                } else if (exception instanceof MediaPlaybackException) {
                    MediaPlaybackException e = (MediaPlaybackException) exception;
                    errorParams.put(clientSourceKey, "COMPANION");
                    // Error code 3 yields "NoSignal"; every other code yields
                    // "StreamingTvInputError".
                    if (e.errorCode == 3) {
                        errorParams.put(clientCodeKey, "NoSignal");
                    } else {
                        errorParams.put(clientCodeKey, "StreamingTvInputError");
                    }
                } else if (exception instanceof ExoPlaybackException) {
                    ExoPlaybackException e = (ExoPlaybackException) exception;
                    // The COMPANION and StreamingError values are kept, but the message is
                    // replaced by the exception's toString, dropping the session description.
                    String msg = e.toString();
                    errorParams.put(clientMsgKey, encodeUrlParam(msg));
                } else {
                    errorParams.put(clientSourceKey, "COMPANION");
                    errorParams.put(clientCodeKey, "StreamingError");
                }
            } else {
                errorParams.put(clientMsgKey, encodeUrlParam(exception.getMessage()));
                errorParams.put(clientSourceKey, "ALL");
                errorParams.put(clientCodeKey, "UnknownEvent");
            }
        }

        Log2.debug("ERROR_HANDLER", String.format("errorParams (%s,%s,%s)", errorParams.get(clientSourceKey), errorParams.get(clientCodeKey), errorParams.get(clientMsgKey)));
        String errorUrl = ParserHandler.buildUrl(serverUrl, errorParams);
        // When the override is on and the URL points elsewhere, only the leading scheme and host
        // are swapped for the app server base URL; the path and query are kept.
        if (AppConfig.getSharedInstance().quirksOverrideActionUrls) {
            if (!errorUrl.startsWith(AppConfig.getSharedInstance().getAppServerBaseUrl())) {
                Log2.debug("ERROR_HANDLER", "Overriding action url " + errorUrl);
                errorUrl = errorUrl.replaceFirst("https?://[^/]*", AppConfig.getSharedInstance().getAppServerBaseUrl());
            }
        }
        return errorUrl;
    }

    public boolean showPendingClientEvent(IClientContentView currentContentView) {
        // Fires only when no view is shown or the client error display is shown, the captured
        // session is still current and a labelled action is queued.
        if ((currentContentView == null || currentContentView.isClientErrorDisplay()) && isContextCurrent() && pendingAction != null && !pendingAction.getLabel().isEmpty()) {
            Log2.debug("Client Event", "TO DISPLAY from screen");
            // The action is copied before the queue is cleared, so it fires once and later
            // findClientEventAction calls cannot change what was sent.
            ActionRequest action = pendingAction.copy();
            pendingAction.clear();
            List<ActionRequest> actions = Collections.singletonList(action);
            ActionManager.getInstance().triggerAction(ActionManager.CLIENT_EVENT, actions, null);
            return true;
        }
        return false;
    }

    /**
     * Returns null, leaving all recorded state untouched, when there is no view, model or
     * CLIENT_EVENT link. When a link is found, playbackManager must be non-null because its URL
     * and session are read. The returned copy carries the current ActionContext.
     */
    public ActionRequest findClientEventAction(IClientContentView currentContentView, ErrorOrigin errorOrigin, PlaybackManager playbackManager, Exception exception) {
        ActionRequest eventActionRequest = null;
        if (currentContentView != null && currentContentView.getModel() != null) {
            ActionRequest eventAction = ActionManager.getInstance().findAction(ActionManager.CLIENT_EVENT, currentContentView.getModel().getLinks());
            if (eventAction != null) {
                eventActionRequest = eventAction.copy();
                this.errorOrigin = errorOrigin;
                this.actionUrl = playbackManager.getUrl().toString();
                this.contextId = playbackManager.getCurrentSession();
                this.lastException = exception;
                eventActionRequest.setContext(ActionContext.getCurrent());
                // On the client error display the event is handled directly, so any queued event
                // is dropped; otherwise a copy is queued for showPendingClientEvent.
                if(currentContentView.isClientErrorDisplay()) {
                    Log2.debug("ERROR_HANDLER", "Client Event Action found on Fullscreen");
                    pendingAction.clear();
                } else {
                    Log2.debug("ERROR_HANDLER", "Client Event Action found");
                    pendingAction = eventActionRequest.copy();
                }
            }
        }
        return eventActionRequest;
    }

    /**
     * Returns null when no TransitionManager exists or no event link is found on its current view.
     */
    public ActionRequest findCurrentClientEventAction(ErrorOrigin errorOrigin, PlaybackManager playbackManager, Exception exception) {
        ActionRequest eventActionRequest = null;
        ITransitionManager transitionManager = TransitionManager.getSharedInstance();
        if (transitionManager != null) {
            IClientContentView currentContentView = transitionManager.getCurrentContentView();
            eventActionRequest = findClientEventAction(currentContentView, errorOrigin, playbackManager, exception);
        }
        return eventActionRequest;
    }

    public void handleClientEvent(final ActionRequest event, Map<String, String> clientParams) {
        // Drops the event when playback has moved to another session since findClientEventAction
        // recorded it.
        if (!isContextCurrent()) {
            Log2.debug("ERROR_HANDLER", "handleClientEvent skip obsolete event");
            return;
        }
        // Connection loss shows the network notification and waits for reconnection instead of
        // contacting the server.
        if(isNetworkConnectionLoss(lastException)) {
            showNetworkErrorNotification();
            registerConnectionListener();
            return;
        }
        // Without client params, the URL is rebuilt from the recorded origin, playback URL and
        // exception; with params, they are applied to the event through UxUtils.
        if (clientParams == null || clientParams.isEmpty()) {
            String eventUrl = buildErrorActionUrl(event.getUrl(), errorOrigin, actionUrl, lastException);
            event.setUrl(eventUrl);
        } else {
            UxUtils.buildActionUrl(event, clientParams);
        }
        event.setMethod("POST");
        event.setType(ActionConstants.CLIENT_EVENT);
        ScreenDataListener listener = new ScreenDataListener() {
            @Override
            public void onScreenDataAvailable(ScreenData screenData) {
                // The response's DATA entry is treated as an ActionRequest. Its copy gets its URL
                // built without params and is passed to handleClientError on the main thread.
                // Exceptions there are logged and do not propagate, and an empty response does
                // nothing.
                if (screenData.data != null && !screenData.data.isEmpty()) {
                    ActionRequest result = ((ActionRequest) screenData.data.get(DataKey.DATA)).copy();
                    UxUtils.buildActionUrl(result, null);
                    result.setType(ActionConstants.CLIENT_EVENT);
                    Log2.debug("ERROR_HANDLER", result.toString());
                    mainHandler.post(new Runnable() {
                        public void run() {
                            try {
                                handleClientError(ActionConstants.CLIENT_EVENT, result);
                            } catch (Exception e) {
                                Log2.error("ERROR_HANDLER", "", "", "", "", "ERROR on url:" + result.getUrl() + "e:" + e.getMessage());
                                Log2.logException(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScreenDataException(Exception exception) {
                Log2.error("ERROR_HANDLER", "", "", "", "", "ERROR on url:" + event.getUrl() + " " + exception.getMessage());
                Log2.logException(exception);
                // Request failures go through handleException on the handler's thread, so they end
                // on a generic error screen.
                mainHandler.post(new Runnable() {
                    public void run() {
                        handleException(exception);
                    }
                });
            }
        };
        ScreenDataManager.getInstance().requestScreenData(event, ScreenType2.CLIENT_ERROR, listener);
    }

    /**
     * The screen name comes from the response and falls back to the event label; with neither,
     * nothing happens. The context is checked before the request and again before navigating,
     * because the session can change while the request is in flight.
     */
    private void handleClientError(String type, final ActionRequest event) {
        if (!isContextCurrent()) {
            Log2.debug("ERROR_HANDLER", "handleClientError skip event");
            return;
        }

        ScreenDataListener listener = new ScreenDataListener() {

            @Override
            public void onScreenDataAvailable(final ScreenData screenData) {
                String screenName = null;
                if (screenData!= null && !TextUtils.isEmpty(screenData.getScreenName()))
                    screenName = screenData.getScreenName();
                else
                    screenName = event.getLabel();
                if (!TextUtils.isEmpty(screenName)) {
                    final String finalscreenName = screenName;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isContextCurrent()) {
                                TransitionManager.getSharedInstance().navigateToScreen(finalscreenName, screenData);
                            } else {
                                Log2.debug("ERROR_HANDLER", "handleClientError skip event before do action response");
                            }
                        }
                    });
                }
            }

            @Override
            public void onScreenDataException(Exception exception) {
                Log2.error("ERROR_HANDLER", "", "", "", "", "ERROR on url:" + event.getUrl() + " " + exception.getMessage());
                Log2.logException(exception);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleException(exception);
                    }
                });
            }
        };
        ScreenDataManager.getInstance().requestScreenData(event, ScreenType2.ERROR, listener);
    }

    public Exception getLastException() {
        return lastException;
    }

    private boolean isContextCurrent() {
        // Compared with equals against PlaybackManager's current session, so a new session object
        // that is equal still counts as current.
        return contextId != null && contextId.equals(PlaybackManager.getInstance().getCurrentSession());
    }

    /**
     * Stops parental control and playback unless the error code of the screen data
     * contains 0001 or 0002.
     *
     * @param screenData - screenData is an object retrieved from server in response to an action.
     */
    private void stopPlaybackOnFatalError(ScreenData screenData) {
        String errorCode = "";
        MenuData menuData = (MenuData) screenData.data.get(DataKey.DATA);
        if (menuData != null) {
            errorCode = (String)menuData.items.get(0).children.get(0).extendedParams.get("UX_ERROR_EXTENDED_PARAMS_ERROR_CODE");
        }
        // A null code also keeps playback running. With no MenuData, the code stays at its initial
        // value, matches neither marker, and playback is stopped.
        if (errorCode != null && !errorCode.contains("0001") && !errorCode.contains("0002") ) {
            ParentalControlManager.getInstance().stop();
            PlaybackUtils.stopPlayback();
        }
    }

    /*
     * handle Screen Data error  call model error action
     * @param action
     */
    public void handleScreenDataError(ActionRequest action) {
        // Playback is stopped before navigation is attempted, so it stays stopped even when
        // navigateToLink throws; that failure is only logged.
        ParentalControlManager.getInstance().stop();
        PlaybackUtils.stopPlayback();
        try {
            TransitionManager.getSharedInstance().navigateToLink(action);
        } catch (Exception navigateError) {
            Log2.logException(navigateError);
        }
    }


    /**
     * Handles an exception from an action response by navigating to the matching error message.
     *
     * @param exception the exception to handle, may be null
     */
    public void handleException(Exception exception) {
        // Disk-full takes priority over every exception, null included. An ActionException that
        // handleActionException reports as handled sets action to null, so nothing more is done.
        // Timeouts and HTTP errors get their own screens, and any other type falls to
        // ERROR_UNKNOWN. If showToast is true, playback is stopped before navigating; otherwise
        // the handler only navigates. For example, an HttpException whose body names the source
        // "pps" navigates to ERROR_NETWORK_HTTP without stopping playback.
        boolean showToast = shouldDisplayError(exception);
        ActionRequest action = MessageModel.ERROR_UNKNOWN;
        // Recorded before mapping, so getLastException and a later handleClientEvent see this
        // exception.
        lastException = exception;

        if (AppUtils.isDiskSpaceFull()) {
            action = MessageModel.ERROR_LOCAL_DISK_FULL;
        } else if (exception == null) {
            action = MessageModel.ERROR_UNKNOWN;
        } else if (exception instanceof ActionContext.ActionException) {
            ActionContext.ActionException ae = (ActionContext.ActionException) exception;
            if (handleActionException(ae)) {
                action = null;
            }
        } else if (exception instanceof SocketTimeoutException) {
            action = MessageModel.ERROR_NETWORK_TIMEOUT;
        } else if (exception instanceof ResponseCache.HttpException) {
            action = MessageModel.ERROR_NETWORK_HTTP;
        }
        if (action != null) {
            if (showToast) {
                handleScreenDataError(action);
            } else {
                navigateToLink2(action);
            }
        }
    }

    private void navigateToLink2(ActionRequest action) {
        try {
            TransitionManager.getSharedInstance().navigateToLink(action);
        }catch (Exception navigateError) {
            Log2.logException(navigateError);
        }

    }

    /**
     * Returns true unless an HttpException body names a known error source. Any parse failure,
     * missing key, or body shorter than two characters is caught and leaves the default true.
     */
    private boolean shouldDisplayError(Exception exception){
        boolean shouldDisplayError = true;
        if (exception instanceof ResponseCache.HttpException) {
            String body = ((ResponseCache.HttpException) exception).body;
            if(body != null){
                try {
                    // The body is expected to be a quoted JSON string with escaped quotes. For
                    // example, a body "{\"error\":{\"source\":\"pps\"}}" becomes
                    // {'error':{'source':'pps'}} once its first and last characters are cut, and
                    // org.json accepts the single-quoted form.
                    String unescapedBody = body.replace("\\\"", "'");
                    JSONObject json = new JSONObject(unescapedBody.substring(1, unescapedBody.length() - 1));
                    JSONObject error = json.getJSONObject("error");
                    if (error != null) {
                        String source = error.getString("source");
                        shouldDisplayError = !isKnownErrorSource(source);
                    }
                } catch (JSONException | IndexOutOfBoundsException e) {
                    Log2.logException(e);
                }
            }
        }
        return  shouldDisplayError;
    }

    /**
     * Matching is exact and case-sensitive against the fixed list, so "Content" matches but
     * "content" does not; null gives false.
     */
    private boolean isKnownErrorSource(String errorSource){
        if(errorSource != null){
            String[] knownErrors = {"favm","pps","cmdc","viewHistory","vodShelf","sched","vfps","Content","pps_v1"};
            for (String knownError : knownErrors){
                if(errorSource.equals(knownError)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handle exceptions from actions that encapsulate screenData
     */
    private boolean handleActionException(ActionContext.ActionException ae) {
        // Screen data is built from the action's payload. Reload-model data skips the fatal-error
        // check, and navigation to the screen named in the data always follows.
        ScreenData screenData = new ScreenData(ae.getPayload());
        boolean isHandled = false;
        if (screenData != null) {
            if (!isReloadModel(screenData)) {
                stopPlaybackOnFatalError(screenData);
            }
            TransitionManager.getSharedInstance().navigateToScreen(screenData.getScreenName(), screenData);
            isHandled = true;
        }
        return isHandled ;
    }

    /**
     * @return true if the screen data has no menu items or its first item is named reloadModel
     */
    public static boolean isReloadModel(ScreenData screenData) {
        // Null screen data gives false. Missing or empty menu items count as "reloadModel" and
        // give true; otherwise the first item's name is compared exactly.
        String screenName = null;
        if(screenData != null) {
            MenuData menuData = (MenuData) screenData.data.get(DataKey.DATA);
            screenName= (menuData == null || menuData.items == null || menuData.items.size() <= 0 ) ? "reloadModel" : menuData.items.get(0).getName();
        }
        return "reloadModel".equals(screenName);
    }
}
