/*
 * Static helpers wrapping the PlaybackManager singleton, with module-wide state kept in static
 * fields: audio focus, screen visibility, the user's mute choice, remembered track ids, the
 * current linear event and its extension, a frozen pause time and a live flag. Play, pause and
 * skip calls check the player state and session type first. For linear sessions they keep the
 * playhead a safe distance from both buffer ends and jump to the live point when a skip leaves the
 * current event. Tracks are exchanged with callers as "hashCode~language" strings, and the hash
 * codes are matched back to streams on selection. checkStreamingObject installs a new session on a
 * TaskRunner task and then hands control to parental control.
 */
package com.cisco.veop.client.utils;

import android.content.Context;
import android.widget.Toast;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.errorhandling.PlaybackController;
import com.cisco.veop.playback.UxMediaPlayback;
import com.cisco.veop.core.player.EventActions;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.MediaStream.Kind;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.analytics.tracking.AnalyticsTracker;
import com.cisco.veop.common.data.StreamFilter;
import com.cisco.veop.common.data.StreamFilters;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.StreamUtils;
import com.cisco.veop.util.TaskRunner;

import il.co.stingtv.atv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackUtils {

    public static final String LOG_TAG = "PlaybackUtils";
    /**
     * Read from AppConfig once, when the class is initialised. The linear step is three times this
     * value and the close-to-live threshold four times; for example, a 2000 ms minimum buffer
     * gives 6000 ms and 8000 ms.
     */
    public static final long SAFE_BACK_STEP_DURATION = AppConfig.getSharedInstance().MINIMUM_BUFFER_IN_MS;
    public static final long LINEAR_SAFE_BACK_STEP_DURATION = 3 * SAFE_BACK_STEP_DURATION;
    private static final long CLOSE_TO_LIVE_THRESHOLD = LINEAR_SAFE_BACK_STEP_DURATION + SAFE_BACK_STEP_DURATION;
    /**
     * Gates every mute change made by the focus and screen handlers, and blocks
     * checkStreamingObject while false.
     */
    private static boolean mIsAppScreensActive = false;
    private static boolean mHasAudioFocus = false;
    /**
     * The user's own mute choice; it is flipped by toggleMuteAudio and reapplied whenever screens
     * come back.
     */
    private static boolean mMuteToggle = false;
    private static int mAudioIndex = 0;
    /**
     * A value of -1 means no explicit choice, so the getSelected*TrackId methods ask the player;
     * it is reset to -1 whenever playback or a new session starts.
     */
    private static int mLastSelectedAudioTrack = -1;
    private static int mLastSelectedSubtitleTrack = -1;
    /**
     * Maps a stream language code to a described-video label; getAudioLanguages uses it to relabel
     * tracks.
     */
    private static Map<String, String> dvsMap = null; // Will be non-null if functionality is enabled

    /**
     * Linear event shown to the user, taken from the parental control cache; a duration of 0 is
     * treated like null, meaning not yet known.
     */
    private static DmEvent mCurrentPlaybackEvent = null;
    /**
     * Fallback answer for getLinearPlaybackIsLive. Pauses and backward skips clear it, and
     * resetLinearEventAndActionInfo sets it again.
     */
    private static boolean mIsLinearPlaybackLive = true;

    private static DmEvent mCurrentPlaybackEventExtension = null;
    private static String mLinearMoreInfoActionUrl = null;
    
    /**
     * Linear time captured at the moment of pausing; it is returned as the playback time while
     * paused, so the clock does not advance.
     */
    private static long mStartPauseTime = 0;
    
    /**
     * Speed lists are JSON array strings. SUPPORTED_RATES is the answer getPlayBackSpeed gives
     * when the player reports one speed or none.
     */
    public static final String LOCAL_SUPPORTED_RATES = "[-5,-4,-3,-2,-1,0,1,2,3,4,5]";
    public static final String SUPPORTED_RATES = "[0,1]";

    static {
        // Parses the configured JSON object into dvsMap. On any JSON error the whole map is
        // dropped to null, so described-video labelling is off rather than half filled.
        if (AppConfig.getSharedInstance().dvsLangMap != null) {
            JSONObject theDvsLangMap;
            try {
                theDvsLangMap = new JSONObject(AppConfig.getSharedInstance().dvsLangMap);
                dvsMap = new HashMap<>();
                String key, value;
                Iterator<String> it = theDvsLangMap.keys();
                while (it.hasNext()) {
                    key = it.next();
                    value = theDvsLangMap.getString(key);
                    dvsMap.put(key, value);
                }
            }
            catch (JSONException e) {
                dvsMap = null;
                Log2.logException(e);
            }
        }
    }
    
    /**
     * Linear playback clock: the saved pause time while paused, otherwise getLinearTime(true), and
     * 0 for any non-linear session. Callers compare it with System.currentTimeMillis() and with
     * event start and end times.
     */
    public static long getPlaybackTimeForLinear () {
    	PlaybackManager aPlaybackManager = PlaybackManager.getInstance();
    	if (aPlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
    		if (aPlaybackManager.getPlaybackState() == PlaybackState.State.PAUSED) {
    			return (mStartPauseTime);
    		}
    		else {
    			return (aPlaybackManager.getLinearTime(true));
    		}
        } else {
        	return (0);
        }
    }
    
    /**
     * Live when the linear time is at most LINEAR_SAFE_BACK_STEP_DURATION behind now; e.g. with a
     * 6000 ms step, now = 100000 and linear = 95000 gives a 5000 ms gap, so it is live. A linear
     * time ahead of now, or a larger gap, falls back to the stored flag. A non-linear session
     * returns time 0, so it always uses the flag.
     */
    public static boolean getLinearPlaybackIsLive () {
    	long aCurrentTime = System.currentTimeMillis();
    	long aLinearTime = getPlaybackTimeForLinear();
        if ((aCurrentTime >= aLinearTime) && (aCurrentTime - aLinearTime <= LINEAR_SAFE_BACK_STEP_DURATION)) {
            return true;
        } else {
            return (mIsLinearPlaybackLive);
        }
    }
    
    /**
     * Span of the player's buffer, end minus start, in the buffer's own units.
     */
    public static long getPlaybackBufferLength() {
        PlaybackManager thePlaybackManager = PlaybackManager.getInstance();
        return thePlaybackManager.getBuffer().getEnd() - thePlaybackManager.getBuffer().getStart();
    }
    
    /**
     * Adopts the cached parental control event only when one exists and has a nonzero duration;
     * otherwise the current event is left untouched.
     */
    private static void updateToParentalControlEvent () {
        DmEvent aParentalControlEvent = ParentalControlManager.getInstance().getCachedEvent();
        if (aParentalControlEvent != null) {
        	if (aParentalControlEvent.duration != 0) {
        		mCurrentPlaybackEvent = aParentalControlEvent;
            }
        }
    }
    
    /**
     * Refreshes the event when none is known, or when the playhead has reached its end. For
     * example, start 1000 and duration 500 with a playtime of 1500 triggers a refresh. While
     * paused the clock is frozen, so no end check is made.
     */
    private static void updateCurrentLinearEvent () {
    	PlaybackManager aPlaybackManager = PlaybackManager.getInstance();
    	if ((mCurrentPlaybackEvent == null) || (mCurrentPlaybackEvent.duration == 0)) {
    		updateToParentalControlEvent();
    	} else  if (aPlaybackManager.getPlaybackState() != PlaybackState.State.PAUSED) {
    		long aPlaytime = getPlaybackTimeForLinear();
        	long aProgramEnd = mCurrentPlaybackEvent.startTime + mCurrentPlaybackEvent.duration;
        	if (aPlaytime >= aProgramEnd) {
                Log2.debug(LOG_TAG, "Playtime: " + aPlaytime + " after programEnd: " + aProgramEnd + " Change event. ");
                updateToParentalControlEvent();
        	}
        }
    }

    /**
     * theEvent must be non-null because copy() is called on it. The copy and URL stay until
     * resetLinearEventAndActionInfo clears them.
     */
    public static void setCurrentPlaybackEventExtension (DmEvent theEvent, String theActionUrl) {
    	mCurrentPlaybackEventExtension = theEvent.copy();
    	mLinearMoreInfoActionUrl = theActionUrl;
        Log2.debug(LOG_TAG, "Setting CurrentEvent with Extension: " + theEvent.toString());
    }

    public static DmEvent getCurrentPlaybackEventExtension () {
        return (mCurrentPlaybackEventExtension);
    }
    
    public static String getLinearActionUrl () {
        return (mLinearMoreInfoActionUrl);
    }
    
    /**
     * True only when an extension is set and the linear time lies within its start and end times,
     * both ends inclusive.
     */
    public static boolean isCurrentLinearPlaybackEventExtensionValid () {
    	if (mCurrentPlaybackEventExtension != null) {
    		long aPlaytime = getPlaybackTimeForLinear();
			if ((aPlaytime >= mCurrentPlaybackEventExtension.startTime) &&
				(aPlaytime <= mCurrentPlaybackEventExtension.getEndTime())) {
				return (true);
			}
    	}
    	return (false);
    }
    
    /**
     * Refreshes only when the event is missing or has zero duration, so the result can still be
     * null or have zero duration.
     */
    public static DmEvent getCurrentLinearPlaybackEvent () {
    	if ((mCurrentPlaybackEvent == null) || (mCurrentPlaybackEvent.duration == 0)) {
    		updateCurrentLinearEvent();
    	}
        return (mCurrentPlaybackEvent);
    }

    public static void startPlayback() {
        // Nothing happens without audio focus. Paused playback resumes, TIMESHIFTING returns to
        // speed 1, and any other non-playing state starts from scratch.
        if (mHasAudioFocus) {
            if (PlaybackManager.getInstance().getPlaybackState() == PlaybackState.State.PAUSED) {
            	if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR) {
            		// Paused too close to the start of the buffer: move forward before resuming
	            	long aBufferPos = PlaybackManager.getInstance().getPosition();
	            	// For example, with a 2000 ms safe step and a 6000 ms linear step, a position
	            	// of 500 skips forward by 5500 to land about 6000 ms into the buffer before
	            	// resuming.
	            	if (aBufferPos < SAFE_BACK_STEP_DURATION) {
	            		Log2.info(LOG_TAG, "Seek and play. dangerously close to start of buffer: " + aBufferPos);
	            		skip(true, LINEAR_SAFE_BACK_STEP_DURATION - aBufferPos);
	            	}
            	}
                PlaybackManager.getInstance().setPaused(false);
            } else if (PlaybackManager.getInstance().getPlaybackState() == PlaybackState.State.TIMESHIFTING) {
                PlaybackManager.getInstance().setSpeed(1);
            } else if (PlaybackManager.getInstance().getPlaybackState() != PlaybackState.State.PLAYING) {
            	// Use default track for initial playback when this routine is called
            	PlaybackUtils.mLastSelectedAudioTrack = -1;
            	PlaybackUtils.mLastSelectedSubtitleTrack = -1;
                PlaybackManager.getInstance().start();
            }
        }
    }

    /**
     * Unlike the no-argument form, this starts even without audio focus, and passes the requested
     * stream ids straight to the player.
     */
    public static void startPlayback(int theAudioStreamId, int theSubtitleStreamId) {
        // Use default track for initial playback when this routine is called
        PlaybackUtils.mLastSelectedAudioTrack = -1;
        PlaybackUtils.mLastSelectedSubtitleTrack = -1;
        PlaybackManager.getInstance().start(theAudioStreamId,theSubtitleStreamId);
    }

    /**
     * Acts only from PLAYING or TIMESHIFTING.
     */
    public static void pausePlayback() {
        if ((PlaybackManager.getInstance().getPlaybackState() == PlaybackState.State.PLAYING) ||
            (PlaybackManager.getInstance().getPlaybackState() == PlaybackState.State.TIMESHIFTING)) {
        	if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR) {
        		mIsLinearPlaybackLive = false;
        		// Must run before setPaused(true). Once paused, getPlaybackTimeForLinear returns
        		// mStartPauseTime itself, so capturing the time afterwards would keep the stale
        		// value.
        		mStartPauseTime = getPlaybackTimeForLinear();
        	}
            PlaybackManager.getInstance().setPaused(true);
        }
    }

    /**
     * Resuming from PAUSED here skips the buffer-start check that startPlayback makes. Any state
     * other than PAUSED or PLAYING, TIMESHIFTING included, leads to a fresh start() when focus is
     * held.
     */
    public static void togglePlayback() {
        if (PlaybackManager.getInstance().getPlaybackState() == PlaybackState.State.PAUSED) {
            if (mHasAudioFocus)
                PlaybackManager.getInstance().setPaused(false);
        } else if (PlaybackManager.getInstance().getPlaybackState() != PlaybackState.State.PLAYING) {
            if (mHasAudioFocus) {
            	// Use default track for initial playback when this routine is called
            	PlaybackUtils.mLastSelectedAudioTrack = -1;
            	PlaybackUtils.mLastSelectedSubtitleTrack = -1;
                PlaybackManager.getInstance().start();
            }
        } else {
        	// Same capture order as in pausePlayback: the pause time is read before the player is
        	// paused.
        	if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR) {
        		mIsLinearPlaybackLive = false;
        		mStartPauseTime = getPlaybackTimeForLinear();
            }
            PlaybackManager.getInstance().setPaused(true);
        }
    }

    public static void toggleMuteAudio() {
        // The flag is the source of truth and is reapplied by onShowScreensRestoreAudioFocus, so
        // it must change together with the player.
        mMuteToggle = !mMuteToggle;
        PlaybackManager.getInstance().setMuted(mMuteToggle);
    }

    /**
     * Ignored while STOPPED or UNKNOWN; the position is passed through unchecked.
     */
    public static void seekPlayback(long theSeekPos) {
        PlaybackState.State aState = PlaybackManager.getInstance().getPlaybackState();
    	if ((aState != PlaybackState.State.STOPPED) && (aState != PlaybackState.State.UNKNOWN)) {
    		PlaybackManager.getInstance().seekTo(theSeekPos);
    	}
    }

    public static void setPlayBackSpeed(float theSpeed) {
        PlaybackState.State aState = PlaybackManager.getInstance().getPlaybackState();
    	if ((aState != PlaybackState.State.STOPPED) && (aState != PlaybackState.State.UNKNOWN)) {
    		PlaybackManager.getInstance().setSpeed(theSpeed);
    	}
    }
    
    /**
     * Speeds are truncated to int and joined, so [-2.0, 1.0, 2.5] becomes "[-2,1,2]". The trailing
     * comma is removed before the closing bracket.
     */
    public static String getPlayBackSpeed() {
        List<Float> supportedSpeeds = PlaybackManager.getInstance().getSupportedSpeeds();
        if (supportedSpeeds.size() > 1) {
            StringBuilder speeds = new StringBuilder();
            speeds.append("[");
            for (float speed : supportedSpeeds) {
                speeds.append((int) speed + "");
                speeds.append(",");
            }
            speeds.deleteCharAt(speeds.length() - 1);
            speeds.append("]");
            return speeds.toString();
        }
        return SUPPORTED_RATES;
    }

    public static void stopPlayback() {
        PlaybackManager.getInstance().stop();
    }

    /**
     * Used whenever playback jumps to the live point or a new linear session starts.
     */
    private static void resetLinearEventAndActionInfo () {
    	mIsLinearPlaybackLive = true;
        mCurrentPlaybackEventExtension = null;
    	mLinearMoreInfoActionUrl = null;
    }

    /**
     * Acts only for a linear session that is playing or paused and whose buffer is timeshifting;
     * playback is unpaused first.
     */
    public static void returnToLive() {
    	if (PlaybackUtils.getPlaybackIsPlayingOrPaused()) {
	        PlaybackManager aPlaybackManager = PlaybackManager.getInstance();
	    	if (aPlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
	    		PlaybackBuffer aPlaybackBuffer = aPlaybackManager.getBuffer();
	    		long aPosition = aPlaybackManager.getPosition();
	    		long aDuration = aPlaybackManager.getDuration();
	    		if (aPlaybackBuffer.isTimeShifting()) {
	    			if (aPlaybackManager.getPlaybackState() == PlaybackState.State.PAUSED) {
	    				aPlaybackManager.setPaused(false);
	    			}
	    			resetLinearEventAndActionInfo();
	    			// Seek to the live point unless already close to it
	    			if (aDuration - aPosition > LINEAR_SAFE_BACK_STEP_DURATION) {
	    				aPlaybackManager.seekTo(aDuration - LINEAR_SAFE_BACK_STEP_DURATION);
	    				updateCurrentLinearEvent();
	    			}
	            }
		    } 
    	}
    }

    /**
     * Mute is applied while mIsAppScreensActive is still true; flipping the flag first would turn
     * the mute call into a no-op.
     */
    public static void onApplicationPause() {
        onHideScreensLostAudioFocus(true);
        mIsAppScreensActive = false;
    }

    /**
     * The flag is set first so that the restore step reapplies mMuteToggle.
     */
    public static void onShowAppScreens() {
        mIsAppScreensActive = true;
        onShowScreensRestoreAudioFocus(true);
    }

    /**
     * Losing focus only mutes, and only while screens are active; playback is not paused.
     */
    public static void onLostAudioFocus() {
        mHasAudioFocus = false;
        onHideScreensLostAudioFocus(false);
    }

    /**
     * Passes false, so no new focus request is made; only the user's mute choice is restored.
     */
    public static void onGainAudioFocus() {
        mHasAudioFocus = true;
        onShowScreensRestoreAudioFocus(false);
    }

    /**
     * Percent of the duration reached; e.g. position 30000 of 120000 gives 25.0. A duration of 0
     * or less gives 0.
     */
    public static float getVideoPercentWatched() {
        long duration = PlaybackManager.getInstance().getDuration();
        return ((duration > 0) ? (((float) PlaybackManager.getInstance().getPosition() / duration)) : 0) * 100;
    }

    /**
     * Returns -1 when the player has no buffer.
     */
    public static long getCurrentPosition() {
        PlaybackBuffer buffer = PlaybackManager.getInstance().getBuffer();
        if (null != buffer) {
            return buffer.getCurrentPosition();
        } else
            return -1;
    }

    public static boolean getPlaybackIsPlayingOrPaused () {
        PlaybackState.State aState = PlaybackManager.getInstance().getPlaybackState();
        if ((aState == PlaybackState.State.PLAYING) || (aState == PlaybackState.State.PAUSED)) {
        	return (true);
        } else {
        	return (false);
        }
    }

    private static void onHideScreensLostAudioFocus(boolean theConfigurationChange) {
        // Mutes only while app screens are active.
        if (mIsAppScreensActive) {
            PlaybackManager.getInstance().setMuted(true);
        }
    }

    private static void onShowScreensRestoreAudioFocus(boolean theConfigurationChange) {
        // True on the return to app screens, where focus is asked for again and the result is
        // stored in mHasAudioFocus.
        if (theConfigurationChange) {
            mHasAudioFocus = AudioFocusManager.getInstance().requestAudioFocus();
        }

        if (mIsAppScreensActive) {
            PlaybackManager.getInstance().setMuted(mMuteToggle);
        }
    }
    
    /**
     * Only linear sessions can be timeshifting; anything else reports false.
     */
    public static boolean isTimeShift() {
        PlaybackManager thePlaybackManager = PlaybackManager.getInstance();
        if (thePlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
            PlaybackBuffer aPlaybackBuffer = thePlaybackManager.getBuffer();
            return (aPlaybackBuffer.isTimeShifting());
        }
        return (false);
    }

    /**
     * Works on the local TV channel schedule. Entry 0 is taken as the current event and needs a
     * positive duration, or nothing happens. Forward ignores the duration argument: it seeks to
     * the start of entry 1 if that has already begun, else to the current wall-clock time.
     * Backward seeks to the position minus the duration, clamped at 0.
     */
    public static void skipOnLocalEvent(boolean forward, long duration) {
        Channel theChannel = null;
        PlaybackManager thePlaybackManager = PlaybackManager.getInstance();
        long theValue = 0;
        long theSeekPos = 0;
        DmEvent aCurrentEvent = null;
        Long aCurrentChannelId = LocalTvInputManager.getSharedInstance().getCurrentChannelId();

        if (aCurrentChannelId != null)
            theChannel = LocalTvInputManager.getSharedInstance().getChannel(aCurrentChannelId, LocalTvInputManager.EventRequestType.Single);
        if (aCurrentChannelId != null
                && LocalTvInputManager.getSharedInstance().isLocalChannel(theChannel)
                && theChannel.schedule.events.size() > 0) {
            aCurrentEvent = theChannel.schedule.events.get(0);
            theValue = aCurrentEvent.getDuration();
            Log2.debug(LOG_TAG, "Current Event (duration=" + theValue + ",startTime=" + aCurrentEvent.getStartTime() + ",endTime=" + aCurrentEvent.getEndTime() + ")");
        }

        if (theValue <= 0) {
            Log2.debug(LOG_TAG, "Local event not available ");
        } else {
            if (forward) {
                if (null != theChannel && theChannel.schedule.events.size() > 1) {
                    aCurrentEvent = theChannel.schedule.events.get(1);
                    theSeekPos = System.currentTimeMillis();
                    Log2.debug(LOG_TAG, "Next Event (duration=" + aCurrentEvent.getDuration() + ",startTime=" + aCurrentEvent.getStartTime() + ",endTime=" + aCurrentEvent.getEndTime() + ")");
                    if (aCurrentEvent == null || aCurrentEvent.getStartTime() > theSeekPos) {
                        Log2.debug(LOG_TAG, "Skipping to live position");
                    } else {
                        theSeekPos = aCurrentEvent.getStartTime();
                    }
                } else {
                    Log2.debug(LOG_TAG, "Skipping to live position");
                    theSeekPos = System.currentTimeMillis();
                }
            } else {
                theSeekPos = thePlaybackManager.getPosition() - duration;
                if (theSeekPos < 0)
                    theSeekPos = 0;
            }
            Log2.debug(LOG_TAG, "Skipping with value " + theSeekPos);
            thePlaybackManager.seekTo(theSeekPos);
        }
    }
    
    /**
     * Uses the application context and shows the same short toast three times in a row.
     */
    private static void makeToast (int theToastText) {
    	Context aContext = VeopApplication.getSharedInstance();
    	CharSequence aText = aContext.getText(theToastText);
        for (int i = 0; i < 3; i++) {
        	Toast.makeText(aContext, aText, Toast.LENGTH_SHORT).show();
        }
	}

    /**
     * For linear sessions only; returns null unless an action applies.
     */
    public static String getEventActionTrigger () {
    	String anEventAction = null;
        PlaybackManager aPlaybackManager = PlaybackManager.getInstance();
        if (aPlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
        	// Update the playback event information to get PCM event if it changes
	    	PlaybackState.State aPlaybackState = aPlaybackManager.getPlaybackState();
    		long aPosition = aPlaybackManager.getPosition();
        	// While paused within the first LINEAR_SAFE_BACK_STEP_DURATION of the buffer, the
        	// caller gets the play-warning action.
        	if (aPlaybackState == PlaybackState.State.PAUSED) {
        		// Only show play warning action if we are pausing within the first LINEAR_SAFE_BACK_STEP_DURATION ms.
		        if (aPosition < LINEAR_SAFE_BACK_STEP_DURATION) {
		        	anEventAction = EventActions.PLAY_WARNING_ACTION;
		        }
        	} else if (aPlaybackState == PlaybackState.State.PLAYING) {
    	    	DmEvent aPreviousEvent = mCurrentPlaybackEvent;
	        	updateCurrentLinearEvent();
	        	// The event is compared by reference, so a new object from the parental control
	        	// cache counts as a change. A previous event that was null or had zero duration
	        	// never triggers the jump.
	        	if ((aPreviousEvent != mCurrentPlaybackEvent) && (aPreviousEvent != null) && (aPreviousEvent.duration != 0)) {
	        		// Old event changed and has valid duration. New linear event success. Reset playtime.
	        		long aDuration = aPlaybackManager.getDuration();
	        		// Jump to the live point unless already close to it
	            	if (aDuration - aPosition > CLOSE_TO_LIVE_THRESHOLD) {
	            		makeToast (AppConfig.getSharedInstance().DIC_PLAY_TSB_EVENT);
	            		aPlaybackManager.seekTo(aDuration - LINEAR_SAFE_BACK_STEP_DURATION);
		    		}
	        	}
        	}
        }
        return (anEventAction);
    }
    
    /**
     * Checks whether the playback time plus the offset falls inside the refreshed event, start
     * inclusive and end exclusive. With no known event it returns true, so the skip is not
     * blocked.
     */
    private static boolean isOffsetWithinCurrentLinearEvent (long theOffset) {
    	boolean isValid = false;
    	// Get the latest event
    	updateCurrentLinearEvent();
    	if (mCurrentPlaybackEvent == null) {
    		return (true);
    	}
		long aUpdatedPlaybackTime = getPlaybackTimeForLinear() + theOffset;
		if (aUpdatedPlaybackTime >= mCurrentPlaybackEvent.startTime + mCurrentPlaybackEvent.duration) {
            Log2.debug(LOG_TAG, "Playback time + " + theOffset + " is after event ends");
		} else if (aUpdatedPlaybackTime < mCurrentPlaybackEvent.startTime) {
            Log2.debug(LOG_TAG, "Playback time + " + theOffset + " is before event start time");
		} else {
			isValid = true;
		}
		return (isValid);
    }
    
    /**
     * Does nothing when the player reports a duration of 0 or less. All targets are positions
     * inside the player's buffer, with the duration as the live edge.
     */
    public static void skip(boolean forward, long duration) {
        PlaybackManager aPlaybackManager = PlaybackManager.getInstance();
        long theValue = aPlaybackManager.getDuration();
        long theSeekPos = 0;
        long aUpdatedDuration = duration;
        if (theValue> 0) {
        	long aCurrentPosition = aPlaybackManager.getPosition();
        	Log2.debug(LOG_TAG, "Trick mode skip by" + duration + " ;Forward? " + forward + ";currentPos: " + aCurrentPosition);
        	if (forward) {
        		theSeekPos = aCurrentPosition + duration;
            	if (aPlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
                	// A forward target closer to live than the linear step is pulled back to
                	// exactly that distance. A target still inside the buffer but past the current
                	// event is also sent to the live point, with a toast.
                	if (theSeekPos > theValue - LINEAR_SAFE_BACK_STEP_DURATION) {
	                    Log2.info(LOG_TAG, "Skip to end of TSB buffer (duration). Play at live point.");
	                    theSeekPos = theValue - LINEAR_SAFE_BACK_STEP_DURATION;
		    			resetLinearEventAndActionInfo();
                	} else if (!isOffsetWithinCurrentLinearEvent (duration)) {
	                    Log2.info(LOG_TAG, "Skip beyond event. Play at live point of new event.");
	            		makeToast (AppConfig.getSharedInstance().DIC_FFW_TSB_EVENT);
	                    theSeekPos = theValue - LINEAR_SAFE_BACK_STEP_DURATION;
	                    Log2.debug(LOG_TAG, "Showing Jump-to-live Warning in Toast");
		    			resetLinearEventAndActionInfo();
                	}
                } else {
                    // VOD case
                	if (theSeekPos > theValue) {
                		theSeekPos = theValue - SAFE_BACK_STEP_DURATION;
                    }
                }
            } else {
            	// Trying to skip backward
            	if (aPlaybackManager.getSessionType() == MediaSession.SessionType.LINEAR) {
            		if (!isOffsetWithinCurrentLinearEvent (-duration)) {
                        Log2.info(LOG_TAG, "Cannot skip back to previous event");
            			// isOffsetWithinCurrentLinearEvent returns false only with a non-null
            			// event, so mCurrentPlaybackEvent is set here. The skip is shortened to
            			// reach the event start, and returns with no seek when already at or
            			// before it.
            			aUpdatedDuration = getPlaybackTimeForLinear() - mCurrentPlaybackEvent.startTime;
            			if (aUpdatedDuration <= 0) {
            				return;
            			}
            		}
            		// Keeps the target at least one linear step from the buffer start; e.g.
            		// position 20000, step 6000 and skip 30000 become a skip of 14000, ending at
            		// 6000.
            		if (aCurrentPosition - LINEAR_SAFE_BACK_STEP_DURATION < aUpdatedDuration) {
                        aUpdatedDuration = aCurrentPosition - LINEAR_SAFE_BACK_STEP_DURATION;
            		}
            		mIsLinearPlaybackLive = false;
            	}
                theSeekPos = aCurrentPosition - aUpdatedDuration;
                if (theSeekPos < 0) {
                    theSeekPos = 0;
                }
            }
            aPlaybackManager.seekTo(theSeekPos);
        }
    }

    /**
     * Builds a comma list of "hashCode~language", one entry per audio stream. A language found in
     * dvsMap is replaced by its label and suffixed with "~dvs", giving e.g. "12~eng,34~lbl~dvs".
     * Returns "" when there are no streams. The hash codes are the ids that selectAudioTrack
     * expects.
     */
    public static String getAudioLanguages() {
        StringBuilder builder = new StringBuilder();
        List<MediaStream> theSelectableStreams = PlaybackManager.getInstance().getStreams();
        List<MediaStream> filteredStreams = (theSelectableStreams == null? null : StreamFilters.filter(theSelectableStreams, MediaStream.AUDIO_FILTER));
        if (filteredStreams != null && !filteredStreams.isEmpty()) {
            for (MediaStream mediaStream : filteredStreams) {
                builder.append(mediaStream.hashCode()).append("~");
                if (dvsMap == null) {
                	builder.append(mediaStream.getLanguage());
                } else {
                	String language = mediaStream.getLanguage();
                	String dvsLanguage = dvsMap.get(language);
                	if (dvsLanguage == null) {
                		builder.append(language);
                	} else {
                		builder.append(dvsLanguage).append("~dvs");
                	}
                }
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
        } else {
            return "";
        }
        return builder.toString();
    }

    /**
     * Always begins with "0~off", since id 0 is the off choice handled by selectTextTrack. The
     * filter follows the configured subtitle kind. With no matching streams the result is just
     * "0~off" once the trailing comma is removed.
     */
    public static String getTextLanguages() {
        StringBuilder builder = new StringBuilder();
        StreamFilter filter = (PlaybackUtils.getSubtitleConfiguration() == MediaStream.Kind.TEXT_SMPTEE_ID3) ? MediaStream.ID3_FILTER : MediaStream.TEXT_FILTER;
        List<MediaStream> filteredStreams = StreamFilters.filter(PlaybackManager.getInstance().getStreams(), filter);
        builder.append("0~off").append(",");
        for (MediaStream mediaStream : filteredStreams) {
            builder.append(mediaStream.hashCode()).append("~").append(mediaStream.getLanguage()).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
    
    /**
     * Returns the first selected stream of the given kind, or null when there is none or no
     * selection list.
     */
    public static MediaStream getSelectedStream (Kind streamType) {
        List<MediaStream> theSelectedStreams = PlaybackManager.getInstance().getSelectedStreams();
        if (theSelectedStreams != null) {
        	for (MediaStream aSelectedStream: theSelectedStreams) {
        		if (aSelectedStream.getType() == streamType) {
                    return (aSelectedStream);
        		}
        	}
        }
        return (null);
    }
    
    /**
     * A remembered choice wins over the player's current selection, whose hash code is otherwise
     * returned; 0 when neither exists.
     */
    public static int getSelectedAudioTrackId () {
    	int theTrackId = 0; // Default use android java value
    	if (PlaybackUtils.mLastSelectedAudioTrack != -1) {
    		theTrackId = PlaybackUtils.mLastSelectedAudioTrack;
    	} else {
	        MediaStream aSelectedAudioTrack = getSelectedStream(MediaStream.Kind.AUDIO);
	        if (aSelectedAudioTrack != null) {
	        	theTrackId = aSelectedAudioTrack.hashCode();
	        }
    	}
    	return (theTrackId);
    }
    
    /**
     * The player's text track counts only while subtitles are enabled; otherwise the id is 0,
     * meaning off.
     */
    public static int getSelectedTextTrackId () {
    	int theTrackId = 0; // 0 means off or None
    	if (PlaybackUtils.mLastSelectedSubtitleTrack != -1) {
    		theTrackId = PlaybackUtils.mLastSelectedSubtitleTrack;
    	} else {
	        MediaStream aSelectedTextTrack = getSelectedStream(getSubtitleConfiguration());
	        if ((PlaybackManager.getInstance().isSubtitlesEnabled()) && (aSelectedTextTrack != null)) {
	        	theTrackId = aSelectedTextTrack.hashCode();
	        }
    	}
    	return (theTrackId);
    }
    
    /**
     * Matches by hashCode across all streams, of any kind, and records the id only when a match is
     * selected; with no match it just logs.
     */
    public static void selectAudioTrack (int theTrackId) {
        List<MediaStream> theSelectableStreams = PlaybackManager.getInstance().getStreams();
		for (MediaStream aSelectableStream: theSelectableStreams) {
			if (aSelectableStream.hashCode() == theTrackId) {
		        PlaybackManager.getInstance().selectStream(aSelectableStream);
	        	PlaybackUtils.mLastSelectedAudioTrack = theTrackId;
		        return;
			}
		}
		Log2.error(LOG_TAG, "", "", "", "", "selectAudioTrack no available stream");
   }
    
    public static void selectTextTrack (int theTrackId) {
		// Id 0 disables subtitles and is remembered, so getSelectedTextTrackId reports off without
		// asking the player.
		if (theTrackId == 0) {
	        PlaybackManager.getInstance().setSubtitlesEnabled(false);
	        PlaybackUtils.mLastSelectedSubtitleTrack = theTrackId;
		} else {
	        List<MediaStream> theSelectableStreams = PlaybackManager.getInstance().getStreams();
			for (MediaStream aSelectableStream: theSelectableStreams) {
				if (aSelectableStream.hashCode() == theTrackId) {
	        		PlaybackManager.getInstance().selectStream(aSelectableStream);
			        PlaybackManager.getInstance().setSubtitlesEnabled(true);
			        PlaybackUtils.mLastSelectedSubtitleTrack = theTrackId;
	        		return;
				}
			}
			Log2.error(LOG_TAG, "", "", "", "", "selectTextTrack no available stream");
		}
    }

	public static void checkStreamingObject (final boolean theParentalControlStart, final StreamingSession streamingSessionObject, final PlaybackController listener) {
        // Ignored unless a session object is given and app screens are active.
        if (streamingSessionObject != null && mIsAppScreensActive) {
            Log2.debug(LOG_TAG, "checkStreamingObject getSessionPlaybackUrl: " + streamingSessionObject.getUrl());
            
        	// A new session needs a non-empty URL and a session id different from the current
        	// player session.
        	if (!streamingSessionObject.getUrl().isEmpty() && isCurrentStreamingSession (streamingSessionObject) == false) {
            	mLastSelectedAudioTrack = -1;
            	mLastSelectedSubtitleTrack = -1;

            	if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR) {
                	DmEvent aParentalControlEvent = ParentalControlManager.getInstance().getCachedEvent();
                	if (aParentalControlEvent != null) {
                		// Unlike updateToParentalControlEvent, this takes the cached event even
                		// when its duration is 0.
                		mCurrentPlaybackEvent = aParentalControlEvent;
					}
                	resetLinearEventAndActionInfo();
                }
                final MediaSessionImpl playbackHandler = new UxMediaPlayback(streamingSessionObject);
                TaskRunner.post(new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        // Runs later on the TaskRunner: it waits on the listener, installs and
                        // starts the session, then starts a parental control check with the
                        // listener, or disables the timeout when there is none.
                        if (listener !=  null) {
                            listener.waitReady();
                        }

                        PlaybackManager.getInstance().setSession(playbackHandler);
                        PlaybackManager.getInstance().start();

                        if (listener != null) {
                            Log2.debug(LOG_TAG, "checkStreamingObject PCM reset");
                        	ParentalControlManager.getInstance().startCheck(listener, streamingSessionObject);
                        } else {
                            Log2.debug(LOG_TAG, "checkStreamingObject PCM restart");
                            ParentalControlManager.getInstance().disableTimeout();
                        }
                    }
                });
            } else if (theParentalControlStart) {
					// Same session or empty URL on a parental-control start: the PIN is marked
					// verified.
					Log2.debug(LOG_TAG, "checkStreamingObject setVerifiedPin TRUE");
                    ParentalControlManager.getInstance().setPinVerified(true);
            } else {
                // Otherwise, for the current session, the PIN grace time becomes the parental
                // control threshold, and the listener is told the check is done.
                if (isCurrentStreamingSession (streamingSessionObject)) {
                    Log2.debug(LOG_TAG, "checkStreamingObject IsPinGraceTime: " + streamingSessionObject.getPinGraceTime());
                    ParentalControlManager.getInstance().setThreshold(streamingSessionObject.getPinGraceTime());
                }
                if (listener != null) {
                	listener.parentalControlCompleted();
                }
            }
        }
    }
    
    /**
     * Returns the session key of the current UxMediaPlayback, or "no_session" when there is none
     * or it is another kind.
     */
    public static String getCurrentSessionDescription () {
    	String aSessionKey = "no_session";
        MediaSession aCurrentSession = PlaybackManager.getInstance().getCurrentSession();
    	if ((aCurrentSession != null) && (aCurrentSession instanceof UxMediaPlayback)) {
            UxMediaPlayback theCurrentUxMediaPlayback = (UxMediaPlayback)aCurrentSession;
            aSessionKey = theCurrentUxMediaPlayback.getSessionKey ();
    	}
    	return (aSessionKey);    	
    }

    /**
     * Compares session ids; false when there is no current session or it is not a UxMediaPlayback.
     */
    private static boolean isCurrentStreamingSession (StreamingSession theStreamingSession) {
    	MediaSession aCurrentSession = PlaybackManager.getInstance().getCurrentSession();
		boolean isSame = false;
		if ((aCurrentSession != null) && (aCurrentSession instanceof UxMediaPlayback)) {
            UxMediaPlayback theCurrentUxMediaPlayback = (UxMediaPlayback)aCurrentSession;
            String anId = theCurrentUxMediaPlayback.getSessionId ();
            isSame = theStreamingSession.getSessionId().equals(anId);
		}
    	return (isSame);
    }

    // Get Subtitle descriptor saved in preferences or null if subtitle off
    public static MediaStream getSubtitleMediaStreamDescriptor () {
        // Returns null until the tracker settings exist.
        AnalyticsTracker.Settings settings = AnalyticsTracker.getInstance().getSettings();
        if (settings == null) {
            Log2.debug(LOG_TAG, "settings not yet initialized");
            return (null);
        }

        int subtitleStreamId = StreamUtils.parseStreamId(settings.subtitleStreamId);
        boolean subtitleCustom = settings.subtitleCustom;
        MediaStream mediaStream = null;
        // A stored stream id is used only when subtitles are enabled. Otherwise a custom
        // descriptor is built from the stored language, using the configured subtitle kind.
        if (subtitleStreamId != 0 && settings.subtitleStreamEnabled) {
            mediaStream = StreamUtils.getStreamById(subtitleStreamId);
        } else if (subtitleCustom) {
            String language = settings.subtitleLanguage; 
            mediaStream = new MediaStream(language, language, PlaybackUtils.getSubtitleConfiguration());
        }
        
        return (mediaStream);
    }

    /**
     * Builds a preference list with the subtitle descriptor first, then the stored audio language,
     * and sets subtitle enablement to match. The player is called only when the list has at least
     * one entry.
     */
    public static void setPreferredMedia () {
        AnalyticsTracker.Settings settings = AnalyticsTracker.getInstance().getSettings();
        if (settings == null) {
            Log2.debug(LOG_TAG, "settings not yet initialized");
            return;
        }

        ArrayList<MediaStream> theTracksToSet = new ArrayList<MediaStream>(2);
        MediaStream aSubtitleStream = PlaybackUtils.getSubtitleMediaStreamDescriptor();
        if (aSubtitleStream != null) {
            theTracksToSet.add(aSubtitleStream);
        	PlaybackManager.getInstance().setSubtitlesEnabled((settings.subtitleStreamEnabled || settings.subtitleCustom));
        } else {
	        PlaybackManager.getInstance().setSubtitlesEnabled(false);
        }
        // settings.audioLanguage must be non-null here, because isEmpty() is called on it.
        if (settings.audioLanguage.isEmpty() == false) {
        	MediaStream aMediaStream = new MediaStream(settings.audioLanguage, settings.audioLanguage, MediaStream.Kind.AUDIO);
            theTracksToSet.add(aMediaStream);
        }
        if (!theTracksToSet.isEmpty()) {
            PlaybackManager.getInstance().setPreferredStreams(theTracksToSet);
        }
    }
    
    /**
     * Maps the configured subtitle type to a stream kind; any value other than the two handled
     * cases keeps the WEBVTT default.
     */
    public static Kind getSubtitleConfiguration() {
        Kind aConfiguration = Kind.TEXT_WEBVTT;
        switch (AppConfig.getSharedInstance().getSubtitleType()) {
            case webvtt:
                aConfiguration = Kind.TEXT_WEBVTT;
                break;
            case smpte_id3:
                aConfiguration = Kind.TEXT_SMPTEE_ID3;
                break;
        }
        return (aConfiguration);
    }
}
