/*
 * Wraps a streaming session in a media session that records playback diagnostics, hides some
 * player failures behind delayed local restarts, and posts session metrics to the keep-alive URL.
 * start() resets the retry counter, switches diagnostic measurement by session type and delegates
 * to the parent. onRetry and onPlayerError post retryTask on the shared handler, and that task
 * calls the parent start() again after retryTimeoutMillis. retryCount and hasError carry state
 * from an error to the next onPlayerStarted, which reports the recovery. stop() cancels any
 * pending restart before delegating.
 */
package com.cisco.veop.playback;

import com.cisco.playback.tvinput.ParentalControlListener;
import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.DiagnosticPlaybackManager;
import com.cisco.veop.client.utils.DiagnosticPlaybackManager.PlaybackType;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.sdk.app.RequestHeaders;
import com.galvezo.player.PlaybackMetrics;
import com.galvezo.player.PlayerControl;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Client-ref media session. Contains addition logic in case of failure.
 * After {{retryTimeOut}} time, tries to restart the media session without informing upper layer.
 */
public class UxMediaPlayback extends MediaSessionImpl implements ParentalControlListener {

  /**
   * Read once when the class loads; a configured retryTimeout of 5 gives 5000 ms, and the long
   * literal keeps the product in long arithmetic.
   */
  private static final long retryTimeoutMillis = AppConfig.getSharedInstance().retryTimeout * 1000L; // seconds to millis
  
  /**
   * One shared instance, so handler.removeCallbacks in stop() cancels exactly the restarts posted
   * by onRetry and onPlayerError.
   */
  protected final Runnable retryTask = new Runnable() {
    @Override
    public void run() {
      onRetryTimeout();
    }
  };

  private final StreamingSession mediaSession;
  /**
   * Retries left before errors go upward; a nonzero value at onPlayerStarted is treated as a
   * recovery.
   */
  private int retryCount = 0;
  private boolean hasError = false;

  public UxMediaPlayback(StreamingSession session) {
    this.mediaSession = session;
  }

  /**
   * Calls the parent start() directly, so a local restart skips the counter reset and diagnostic
   * setup in this class's start().
   */
  private void onRetryTimeout() {
    super.start();
  }

  @Override
  protected Map<String, Object> getHeaders() throws Exception {
    Map<String, Object> headers = new HashMap<String, Object>();
    RequestHeaders.addHeaders(session, headers);
    return headers;
  }

  /**
   * Returns current SessionId
   * 
   * @return sessionId
   */
  public String getSessionId() {
    // Returns an empty string rather than null when no streaming session was supplied.
    return mediaSession != null ? mediaSession.getSessionId() : "";
  }

  /**
   * Starts the playback measurement and the session
   */
  @Override
  public void start() {
    retryCount = 0;
    DiagnosticPlaybackManager.PlaybackType playbackType;
    DiagnosticPlaybackManager.PlaybackType stopPlaybackType;
    // start() dereferences mediaSession without a null check, so it needs a non-null session. Any
    // type other than "linear" counts as VOD, and the measurement of the opposite type is stopped
    // before this one starts.
    if ("linear".equals(mediaSession.getType())) {
      playbackType = DiagnosticPlaybackManager.PlaybackType.TYPE_LIVE;
      stopPlaybackType = DiagnosticPlaybackManager.PlaybackType.TYPE_VOD;
    } else {
      playbackType = DiagnosticPlaybackManager.PlaybackType.TYPE_VOD;
      stopPlaybackType = DiagnosticPlaybackManager.PlaybackType.TYPE_LIVE;
    }
    // Stop another playback type if exists
    DiagnosticPlaybackManager.getDiagnosticPlayback(stopPlaybackType).stopPlayback();
    DiagnosticPlaybackManager.getDiagnosticPlayback(playbackType)
      .startPlaybackMeasurement(mediaSession.getChannel(), mediaSession.getSessionId(), mediaSession.getAssetId());
    DiagnosticPlaybackManager.reportPlaybackChannel(mediaSession.getChannel());
    super.start();
  }

  /**
   * Schedules a local restart of the session instead of the default retry behavior.
   */
  @Override
  public void onRetry(int retriesLeft, long retryAfter) {
    // With 3 retries left, retryCount becomes 2 and one restart is posted; at zero nothing is
    // scheduled. The delay is always retryTimeoutMillis, and retryAfter is not used.
    if (retriesLeft > 0) {
      retryCount = retriesLeft-1;
      // restart the session after the retry timeout
      handler.postDelayed(retryTask, retryTimeoutMillis);
    }
  }

  @Override
  public void stop() {
    PlaybackType playbackType = getSessionType() == MediaSession.SessionType.LINEAR ? PlaybackType.TYPE_LIVE : PlaybackType.TYPE_VOD;
    DiagnosticPlaybackManager.getDiagnosticPlayback(playbackType).setPlayerActivity(true);
    // Removing the pending task before the parent stop keeps a scheduled restart from starting a
    // stopped session.
    handler.removeCallbacks(retryTask);
    super.stop();
  }

  @Override
  public void onPlayerStarted(StreamPlayer player) {
    // The listener receives VIDEO_RECOVERED as an error event, and the counter is reset so the
    // next error is reported upward.
    if (retryCount != 0) {
      // a retry was pending, so report the recovery
      ClientRefMediaPlaybackException ex = new ClientRefMediaPlaybackException(ClientRefMediaPlaybackException.ErrorType.VIDEO_RECOVERED, new Exception("Video Recovered"));
      errorListener.onError(this, ex);
      retryCount = 0;
    }
    PlaybackType playbackType = getSessionType() == MediaSession.SessionType.LINEAR ? PlaybackType.TYPE_LIVE : PlaybackType.TYPE_VOD;
    DiagnosticPlaybackManager.getDiagnosticPlayback(playbackType).setPlayerActivity(true);
    // Recovery is reported to diagnostics once per error, then the flag is cleared.
    if (hasError) {
      DiagnosticPlaybackManager.reportPlaybackErrorRecover();
      hasError = false;
    }
    super.onPlayerStarted(player);
  }

  @Override
  public void onPlayerStopped(StreamPlayer player) {
    // Demo or dummy-data media under /sdcard stops the session immediately with zero delay instead
    // of the parent handling.
    if ((AppConfig.getSharedInstance().useDemoData || AppConfig.getSharedInstance().useDummyDataForMedia) && session.getUrl().startsWith("/sdcard")) {
      // local demo media: stop the session right away
      stop(0L);
    } else {
      super.onPlayerStopped(player);
    }
  }

  /**
   * Reports the error and schedules a restart after a timeout while retries are left
   */
  @Override
  public void onPlayerError(StreamPlayer p, Exception e) {
    // remember the error to report the recovery later
    hasError = true;
    Exception exception = e;
    // Any state other than CONNECTED wraps the error as NETWORK_CONNECTION_LOSS and reports a
    // network error. Otherwise a playback error is reported only when no retries remain.
    if (NetworkMonitor.getInstance().getConnectionState() != NetworkMonitor.ConnectionState.CONNECTED) {
      // if network state is not CONNECTED means it is a network error.
      exception = new ClientRefMediaPlaybackException(ClientRefMediaPlaybackException.ErrorType.NETWORK_CONNECTION_LOSS, e);
      DiagnosticPlaybackManager.reportNetworkConnectionError();
    } else if (retryCount == 0) {
      DiagnosticPlaybackManager.reportPlaybackError();
    }
    // With retryCount 2 and ExoPlaybackException errors, the first two errors are hidden and
    // restarted locally, and the third reaches super.onPlayerError.
    if (retryCount == 0) {
      // Report the error upward only when no retry is pending.
      super.onPlayerError(p, exception);
    }
    PlaybackType playbackType = getSessionType() == MediaSession.SessionType.LINEAR ? PlaybackType.TYPE_LIVE : PlaybackType.TYPE_VOD;
    DiagnosticPlaybackManager.getDiagnosticPlayback(playbackType).setPlayerActivity(false);
    // retry later if retries are left and the error is of the player's exception type
    boolean localError = exception instanceof ExoPlaybackException;
    // A NETWORK_CONNECTION_LOSS wrapper fails the instanceof check, so no restart is posted and
    // retryCount stays unchanged.
    if (retryCount != 0 && localError) {
      retryCount--;
      handler.postDelayed(retryTask, retryTimeoutMillis);
    }
  }

  @Override
  public void onContentAllowed(StreamPlayer player, String ratings) {
    // Allowed content resets the parental rating; the ratings argument is not used.
    ParentalControlManager.getInstance().resetRating();
  }

  @Override
  public void onContentBlocked(StreamPlayer player, String unused, Object ratings) {
    // Blocked content applies the maximum rating; neither extra argument is used.
    ParentalControlManager.getInstance().applyMaxRating();
  }
  
  /**
   * Returns a key made of the bound session id and its player id.
   */
  public String getSessionKey() {
    // Joins the session id and URL with a comma, or returns a fixed marker when no session is
    // bound.
    return session == null ? "null_session" : String.format("%s,%s", session.getSessionId(), session.getUrl());
  }
  
  @Override
  protected StreamingSession prepareSession() {
    // With keep-alive disabled in configuration, the same session object gets a blank id and a
    // zero interval before it is returned.
    if (mediaSession != null && AppConfig.getSharedInstance().disableKeepAlive) {
      mediaSession.setSessionId("");
      mediaSession.setKeepAliveInterval(0L);
    }
    return mediaSession;
  }
  
  @Override
  protected void sendSessionMetrics() {
    String sessionMetricsUrl = getKeepAliveUrl();
    Map<String, String> headers = getKeepAliveHeaders();
    String metricsLine = "";
    // Only a PlayerControl with metrics produces a JSON body. The metrics are reset after
    // serialization, and a header map is created because getKeepAliveHeaders returns null.
    // Otherwise an empty body is posted.
    if (player instanceof PlayerControl) {
      PlaybackMetrics metrics = ((PlayerControl)player).playbackMetrics;
      if (metrics != null) {
        if (headers == null) {
          headers = new HashMap<String, String>();  
        }
        headers.put("Content-Type", "application/json");
        metricsLine = metrics.toJson();
        metrics.reset();
      }
    }
    Log2.debug("UxMediaPlayback", "sessionMetrics: " + metricsLine);
    ResponseCache.Request sessionMetricsRequest = ResponseCache.Request.create(sessionMetricsUrl, metricsLine.getBytes(), headers);
    ResponseCache.getInstance().load(sessionMetricsRequest, ResponseCache.ConnectionType.SDK, new ResponseCache.ResponseListener() {
      // Stores the response code so onConnectionFailed can tell whether the server answered before
      // the failure.
      private int statusCode = 0;
      
      @Override
      public void onConnectionResponse(ResponseCache.Request r, Map<String, String> headers, int responseCode) {
        statusCode = responseCode;
      }

      @Override
      public void onConnectionFailed(ResponseCache.Request r, final IOException e) {
        Log2.logException(e);
        // Only a failure after a response counts as a keep-alive failure. The stop and error
        // report run on the handler, with stop() first so any pending restart is cancelled.
        if (statusCode != 0) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              keepAliveFailed = true;
              stop();
              onPlayerError(player, new MediaSessionException(MediaSessionErrorType.KEEP_ALIVE_FAILED, e));
            }
          });
        }
      }
    });
  }
  
  @Override
  protected StreamPlayer getPlayer() {
    // Returns null when no session or URL is bound; otherwise the main activity supplies a player
    // for the URL.
    return (session != null && session.getUrl() != null ) ? MainActivity.getSharedInstance().getMediaPlayer(session.getUrl()) : null;
  }

  @Override
  protected void onPlayerSelected(StreamPlayer player) {
    MainActivity.getSharedInstance().onMediaPlayerSelected(PlaybackManager.getInstance(), player);
  }

  @Override
  protected void onPlayerDeselected(StreamPlayer player) {
    MainActivity.getSharedInstance().onMediaPlayerDeselected(PlaybackManager.getInstance(), player);
  }
  
  private String getKeepAliveUrl() {
    String keepAliveUrl = session.getKeepAliveUrl();
    Log2.debug("UxMediaPlayback", "Overriding keepAlive url " + keepAliveUrl);
    // replace a localhost or sesguard host (http or https) with the app server base url
    String override = "https?://localhost:8081|https?://sesguard.##DOMAIN##";
    // replaceFirst treats the pattern as a regular expression, so only the first match of either
    // alternative, http or https, becomes the app server base URL. A URL with no match is returned
    // unchanged.
    keepAliveUrl = keepAliveUrl.replaceFirst(override, AppConfig.getSharedInstance().getAppServerBaseUrl());
    return keepAliveUrl;
  }
  
  private Map<String, String> getKeepAliveHeaders() {
    // add additional custom headers if any required for keepAlive connection
    return null;
  }
}
