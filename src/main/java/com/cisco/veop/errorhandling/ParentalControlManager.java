/*
 * Decides whether live content must be blanked and muted for parental control, and asks for PIN
 * entry when it must. The rating of the current event, taken from each event passed to onEvent or
 * forced by applyMaxRating and resetRating, is compared in evaluate against the streaming
 * session's threshold; the result is stored in thresholdExceeded. shouldBlank combines that flag
 * with pinVerified, and updateBlanking applies it to playback on the task runner. When the state
 * changes or content stays blocked, evaluate triggers the EITPR action, or tells the controller
 * that parental control is done.
 */
package com.cisco.veop.errorhandling;

import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.transitions.TransitionManager;

import java.util.Collections;
import java.util.List;

/**
 * Holds rating, threshold and PIN state shared by all methods; the static instance is only as set
 * through setInstance.
 */
public class ParentalControlManager implements ErrorEventListener {

    // Singleton
    private static ParentalControlManager instance;
    // Parental Control/blackout/blanking
    private boolean thresholdExceeded;
    /**
     * True once the PIN was entered; it cancels blanking even while the threshold is exceeded.
     */
    private boolean pinVerified;
    /**
     * Rating of the current event, or -1 when unknown, which never reaches a positive threshold.
     */
    private int parentalRating;
    /**
     * Given this manager as its listener, so schedule events come back through onEvent.
     */
    private final EventCache eventCache;


    public ParentalControlManager() {
        super();
        thresholdExceeded = false;
        pinVerified = false;
        parentalRating = -1;
        eventCache = new EventCache(this);
    }

    public static void setInstance(ParentalControlManager instance) {
        ParentalControlManager.instance = instance;
    }

    public static ParentalControlManager getInstance() {
        return instance;
    }

    /**
     * Takes the session's PIN state, applies blanking, then evaluates the controller's current
     * event before setting the cache timeout.
     */
    public void startCheck(PlaybackController controller, final StreamingSession session) {
        pinVerified = session.isPinVerified();
        updateBlanking();
        onEvent(controller.getCurrentEvent(), controller, session);
        
        // In milliseconds, going by the name; disableTimeout replaces it with -1.
        long timeout = 5000;
        eventCache.setTimeout(timeout);
    }

    public void setPinVerified(boolean pinVerified) {

        this.pinVerified = pinVerified;
        Log2.debug("ParentalCtrlMgr", "mPinVerified=" + this.pinVerified);
        updateBlanking();
    }

    /**
     * Example: threshold exceeded and PIN not verified gives true; verifying the PIN gives false
     * without touching the threshold flag.
     */
    public boolean shouldBlank() {
        return ((thresholdExceeded) && !pinVerified);
    }

    /**
     * The check runs later on the task runner, so it uses whatever state holds then, not at the
     * time of posting.
     */
    private void updateBlanking() {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void execute() {
                // With this config flag set, blanking and muting are left untouched in both
                // directions.
                if (!AppConfig.getSharedInstance().disableBlankingOnParentalControl) {
                    if (shouldBlank()) {
                        Log2.debug("ParentalCtrlMgr", "BLANK");
                        PlaybackManager.getInstance().setVideoBlanked(true);
                        PlaybackManager.getInstance().setMuted(true);
                    } else {
                        Log2.debug("ParentalCtrlMgr", "UNBLANK");
                        PlaybackManager.getInstance().setVideoBlanked(false);
                        PlaybackManager.getInstance().setMuted(false);
                    }
                }
            }
        });
    }

    /**
     * Starts the event cache from the URL of the first request whose name matches the
     * schedule-cache action, ignoring case.
     */
    public void handleScheduleResponse(List<ActionRequest> actionRequests) {

        String data = null;
        for (ActionRequest actionRequest : actionRequests) {
            if (actionRequest.getName().equalsIgnoreCase(ActionManager.ACTION_EVENT_SCHEDULE_CACHE)) {
                data = actionRequest.getUrl();
                break;
            }
        }
        // Without that request the cache is never started, so no schedule events reach onEvent.
        if (data == null) {
            Log2.debug("ParentalCtrlMgr", "No event schedule cache information in CTAP response. Parental control manager is not started");
        } else {
            eventCache.start(data);
        }
    }

    public void stop() {
        eventCache.stop();
    }

    /**
     * Replaces the 5000 set by startCheck with -1.
     */
    public void disableTimeout() {
        eventCache.setTimeout(-1);
    }

    // Returns true if the threshold-exceeded state changed
    private boolean updateThresholdExceeded(boolean value) {

        boolean bChanged = false;
        // Only a real change counts, so the same value twice reports false the second time.
        if (thresholdExceeded != value) {
            thresholdExceeded = value;
            Log2.debug("ParentalCtrlMgr", "mPcThresholdExceeded=" + thresholdExceeded);
            bChanged = true;
        }
        return bChanged;
    }

    @Override
    public void onEvent(DmEvent event, PlaybackController controller, StreamingSession session) {
        // Null events are ignored and never reach evaluate, so the controller gets no completion
        // call for them.
        boolean newEvent = false;

        if (event != null) {
            final Object pcValue = event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING");
            // True only when a controller is passed, that is when a zap triggered the call; it is
            // logged only.
            newEvent = controller != null;
            // A missing rating becomes -1, which leaves content unblocked.
            parentalRating = pcValue == null ? -1 : ((Integer) pcValue).intValue();
            Log2.debug("ParentalCtrlMgr", "New event. parental rating=" + parentalRating + " from Zapping=" + newEvent);

            evaluate(controller, session);
        }
    }

    /**
     * Integer.MAX_VALUE is at least any positive threshold, so linear content with a known
     * threshold blocks until the PIN is verified.
     */
    public void applyMaxRating() {
        parentalRating = Integer.MAX_VALUE;
        StreamingSession session = null;
        MediaSessionImpl playbackHandler = null;
        MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
        if (mediaSession != null) {
            if (mediaSession instanceof MediaSessionImpl) {
                playbackHandler = (MediaSessionImpl) mediaSession;
                session = playbackHandler.getStreamingSession();
            }
            if (session != null) {
                session.setParentalControlThreshold(LocalTvInputManager.getSharedInstance().getParentalControlThreshold());
            }
        }

        // Captured before evaluate so that only a switch from unblanked to blanked re-posts this
        // method.
        boolean blankingWasOn = shouldBlank();
        evaluate(null, session);

        // After such a switch the method runs again 500 ms later; once blanking stays on, the
        // condition is false and it stops.
        if (!blankingWasOn && shouldBlank()) {
            TaskRunner.postDelayed(new TaskRunner.Task() {
                @Override
                public void execute() {
                    applyMaxRating();
                }
            }, 500L);
        }
    }

    /**
     * Reset the currently playing asset rating.
     */
    public void resetRating() {
        // -1 is below every positive threshold, so evaluate clears the exceeded flag and unblanks.
        parentalRating = -1;
        StreamingSession session = null;
        MediaSessionImpl playbackHandler = null;
        MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
        if (mediaSession != null) {
            if (mediaSession instanceof MediaSessionImpl) {
                playbackHandler = (MediaSessionImpl) mediaSession;
                session = playbackHandler.getStreamingSession();
            }
            if (session != null) {
                session.setParentalControlThreshold(LocalTvInputManager.getSharedInstance().getParentalControlThreshold());
            }
        }
        evaluate(null, session);
    }

    /**
     * Zero or negative values are ignored and the stored threshold stays as it was.
     */
    public void setThreshold(int newThreshold) {

        if (newThreshold > 0) {
            LocalTvInputManager.getSharedInstance().setParentalControlThreshold(newThreshold);

            final MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
            if (mediaSession != null) {
                StreamingSession session = null;
                MediaSessionImpl playbackHandler = null;
                if (mediaSession instanceof MediaSessionImpl) {
                    playbackHandler = (MediaSessionImpl) mediaSession;
                    session = playbackHandler.getStreamingSession();
                }
                if (session != null) {
                    session.setParentalControlThreshold(newThreshold);
                    // A new threshold drops any earlier PIN entry, so content over it blanks again
                    // until the PIN is re-entered.
                    setPinVerified(false);
                    evaluate(null, session);
                }
            }
        }
    }

    // Evaluate threshold and rating, take appropriate action
    private void evaluate(final PlaybackController controller, final StreamingSession streamingSession) {

        // Without a media session nothing is evaluated and the controller is just told that
        // control is complete.
        final MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
        if (mediaSession != null) {

            // What is the current threshold?
            StreamingSession session = streamingSession;
            MediaSessionImpl playbackHandler = null;
            // A passed session wins; otherwise the session is read from the current playback
            // handler.
            if (session == null) {
                if (mediaSession instanceof MediaSessionImpl) {
                    playbackHandler = (MediaSessionImpl) mediaSession;
                    session = playbackHandler.getStreamingSession();
                }
            }

            int threshold;
            String mediaType;
            if (session != null) {
                threshold = session.getParentalControlThreshold();
                Log2.debug("ParentalCtrlMgr", " threshold value=" + threshold);
                mediaType = session.getType();
                // Remember the known threshold value.
                if (threshold > 0) {
                    LocalTvInputManager.getSharedInstance().setParentalControlThreshold(threshold);
                }
            } else {
                Log2.debug("ParentalCtrlMgr", "NO STREAMING SESSION");
                // -1 fails the threshold > 0 test, so with no session the exceeded flag becomes
                // false.
                threshold = -1;
                // without a session, treat the content as linear
                mediaType = "linear";
            }

            // Only apply parental control to LINEAR
            final boolean changed = updateThresholdExceeded(
                    "linear".equals(mediaType) 
                    && (threshold > 0) && (parentalRating >= threshold));
            updateBlanking();
            
            // Example: threshold 12, rating 15 on linear content sets the flag; that change asks
            // for the PIN even if it was verified, and content that stays blocked asks again.
            final boolean mustVerifyPin = (changed || shouldBlank());
            if (mustVerifyPin) {

                ActionRequest eitprAction = null;
                if (controller != null) {
                    eitprAction = controller.getEITPRAction();
                }

                // Lookup order: the controller passed in, then the current view's playback
                // controller (only when none was passed), then the EITPR link in the view model.
                if (eitprAction == null) {
                    // Otherwise, look for the action on the current content view
                    final IClientContentView currentView = TransitionManager.getSharedInstance().getCurrentContentView();
                    if ((currentView != null) && (currentView.getModel() != null)) {
                        Log2.debug("ParentalCtrlMgr", "currentContentView=" + currentView.getClass().getName());  //$NON-NLS-1$

                        // A passed controller already had its turn above, so the view's controller
                        // is only asked when none was passed.
                        if ((null == controller) && (currentView.getController() instanceof PlaybackController)) {
                            eitprAction = ((PlaybackController) currentView.getController()).getEITPRAction();
                        }

                        if (eitprAction == null) {
                            eitprAction = ActionManager.getInstance().findAction(ActionManager.ACTION_EITPR, currentView.getModel().getLinks());
                        }
                    }
                }

                if (eitprAction != null) {
                    Log2.debug("ParentalCtrlMgr", "eitPRAction=" + eitprAction.getUrl());
                    ActionRequest request = eitprAction;
                    // The controller, possibly null, goes with the action, and
                    // parentalControlCompleted is not called on this path.
                    ActionManager.getInstance().triggerAction(request.getName(), Collections.singletonList(request), null, controller);

                } else {
                    // No action found: signal control completed.
                    if (controller != null) {
                        controller.parentalControlCompleted();
                    }
                }
            } else {
                // Nothing changed and content is not blocked
                if (controller != null) {
                    controller.parentalControlCompleted();
                }
            }
        } else {
            // No playback handler: signal control completed.
            Log2.debug("ParentalCtrlMgr", "NO PLAYBACK HANDLER");
            if (controller != null) {
                controller.parentalControlCompleted();
            }
        }
    }

    /**
     * Both getters read the event cache, which holds data only after handleScheduleResponse
     * started it.
     */
    public AssetList getSchedule() {
        return eventCache.getSchedule();
    }

    public DmEvent getCachedEvent() {
        return eventCache.getCurrentEvent();
    }
}
