/*
 * Measures playback start-up KPIs for one playback type and publishes every change to Observers.
 * startPlaybackMeasurement opens a session: it first settles the previous session as failed if
 * audio or video never arrived, then records the begin time and resets the shared HLS diagnostics.
 * videoFramePresented, setAudioStarted and reportPlaybackChannel set flags. Once all three are
 * set, maybeNotifyObservers counts one success for the session and folds its duration into min,
 * max and sum. stopPlayback settles the session, and the report methods count network and playback
 * errors and log the totals.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.util.Log2;

import java.util.Observable;

public class DiagnosticPlayback extends Observable {

    private static final String LOG_TAG = "KPI";

    private String KPI_PREFIX_SAVE_FILE = "/sdcard/kpi_playback_";

    private String KPI_SAVE_FILE;

    private DiagnosticPlaybackManager.PlaybackType mType;

    /**
     * Start of the current session in epoch milliseconds. It is 0 only before the first start or
     * after a reset, and the event methods ignore calls while it is 0.
     */
    private long mBeginTime;

    /**
     * Time the current session succeeded, or 0 until then. setAudioStarted and
     * startPlaybackMeasurement use 0 as the test for a session not yet succeeded.
     */
    private long mEndTime;

    private long mPreviousPlaybackStartSeqDuration;

    private long mMinPlaybackStartSeqDuration;

    private long mMaxPlaybackStartSeqDuration;

    private long mSumPlaybackStartSeqDuration;

    /**
     * All settled sessions, successful or failed; subtracting mNbrSuccessedPlayback gives the
     * failure count.
     */
    private int mNbrPlayback;

    private int mNbrSuccessedPlayback;

    private boolean mAudioStatus;

    private boolean mVideoStatus;

    private long mPlayerStoppedAt;

    private int mErrorsPlayback;

    private int mErrorsNetwork;

    private int mNetworkLinkUp;

    private int mErrorsPlaybackRecover;

    private boolean mIsServiceSelected;

    private String mCurrentId;

    private boolean mIsPlaybackStarted;
    
    private boolean mHasAlreadyBeenStarted = false;
    
    /**
     * Set once the current session is counted as a success or failure, so later
     * maybeNotifyObservers calls do not count it again; each start clears it.
     */
    private boolean mHasBeenManaged = false;

    private String mUrl;
    
    private String mDrm;
    
    private String mSessionId;
    
    public enum TypeTimeReport {
        NETWORK_CONNECTION_UP, NETWORK_CONNECTION_DOWN, PLAYBACK_ERROR, PLAYBACK_RECOVER
    }

    public DiagnosticPlayback(DiagnosticPlaybackManager.PlaybackType type) {
        mType = type;

        KPI_SAVE_FILE = KPI_PREFIX_SAVE_FILE + getStringType() + ".txt";
        // Resetting here also sets the min and max sentinels that a fresh instance needs.
        resetKPIMeasurement();
    }    
    
    public String getStringType() {
        return mType.toString();
    }

    public void resetKPIMeasurement() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "reset measurements");
        mBeginTime = 0;
        mEndTime = 0;
        mPreviousPlaybackStartSeqDuration = 0;
        // Until the first success, getMinPlaybackDuration returns Long.MAX_VALUE and
        // getMaxPlaybackDuration returns Long.MIN_VALUE.
        mMinPlaybackStartSeqDuration = Long.MAX_VALUE;
        mMaxPlaybackStartSeqDuration = Long.MIN_VALUE;
        mSumPlaybackStartSeqDuration = 0;
        mNbrPlayback = 0;
        mHasAlreadyBeenStarted = false;
        mNbrSuccessedPlayback = 0;
        mAudioStatus = false;
        mVideoStatus = false;
        mPlayerStoppedAt = 0;
        mErrorsPlayback = 0;
        mErrorsNetwork = 0;
        mNetworkLinkUp = 0;
        mErrorsPlaybackRecover = 0;
        mIsServiceSelected = false;
        mCurrentId = "unknown";
        mIsPlaybackStarted = false;
        mHasAlreadyBeenStarted = false;
        mHasBeenManaged = false;
        mUrl = "";
    }

    private void sendPlaybackLogInformation() {
        Log2.debug(LOG_TAG + "_" + getStringType(),
                "Total=" + mNbrSuccessedPlayback + "/" + mNbrPlayback
                        + ": Playback no " + mNbrPlayback + ":"
                        + mPreviousPlaybackStartSeqDuration
                        + "ms - AudioPlayed = " + mAudioStatus);
    }

    public void startPlaybackMeasurement(String url, String sessionId, String drm) {
        Log2.debug(LOG_TAG + "_" + getStringType(), "start Playback Measurement");

        
        // Must run before the flags below are cleared, because it inspects the previous session's
        // audio and video flags.
        maybeNotifyKoObservers();
        
        // mEndTime is nonzero only if the previous session succeeded, so the summary line is
        // logged only for successes.
        if (mEndTime != 0) {
            sendPlaybackLogInformation();
        }
        
        mHasBeenManaged = false;
        mBeginTime = System.currentTimeMillis();
        mEndTime = 0;
        
        mAudioStatus = false;
        mVideoStatus = false;
        mPlayerStoppedAt = 0;
        mCurrentId = "unknown";
        mIsServiceSelected = false;
        mIsPlaybackStarted = true;
        mHasAlreadyBeenStarted = true;
        mUrl = url;
        mDrm = drm;
        // A null session id is stored as an empty string.
        mSessionId = sessionId == null ? "" : sessionId;

        // HLS ABR Measurement
        DiagnosticHls.getSharedInstance().reset();
    }

    private void maybeNotifyObservers() {

        Log2.debug(LOG_TAG + "_" + getStringType(),
                "maybeNotifyObservers : audio = " + mAudioStatus + " - video = "
                        + mVideoStatus + "serviceSelected = "
                        + mIsServiceSelected);

        // Example: begin 1000, audio at 2800, and a frame at 3500 after a new channel id was
        // reported gives a duration of 2500 ms, added to min, max and sum. Clearing
        // mIsServiceSelected and setting mHasBeenManaged then block a recount.
        if (!mHasBeenManaged && mAudioStatus && mVideoStatus && mIsServiceSelected) {
            Log2.debug(LOG_TAG + "_" + getStringType(),
                    "maybeNotifyObservers : increments");
            mNbrPlayback++;
            mEndTime = System.currentTimeMillis();
            mPreviousPlaybackStartSeqDuration = mEndTime - mBeginTime;
            mNbrSuccessedPlayback++;

            mMinPlaybackStartSeqDuration = Math.min(
                    mPreviousPlaybackStartSeqDuration,
                    mMinPlaybackStartSeqDuration);
            mMaxPlaybackStartSeqDuration = Math.max(
                    mPreviousPlaybackStartSeqDuration,
                    mMaxPlaybackStartSeqDuration);
            mSumPlaybackStartSeqDuration += mPreviousPlaybackStartSeqDuration;
            
            mIsServiceSelected = false;
            mHasBeenManaged = true;
            

        }

        // Observers are notified on every call, with no argument, even when nothing was counted.
        setChanged();
        notifyObservers();
    }

    private void maybeNotifyKoObservers() {

        Log2.debug(LOG_TAG + "_" + getStringType(),
                "maybeNotifyKoObservers : audio = " + mAudioStatus + " - video = "
                        + mVideoStatus + "serviceSelected = "
                        + mIsServiceSelected);
        

        /*
         *  In case of previous playback KO 
         */
        if (mIsPlaybackStarted && mHasAlreadyBeenStarted) {
            // Only a missing audio or video flag marks failure; the channel flag is not checked.
            // Because stopPlayback clears mIsPlaybackStarted, a session settled by a stop is not
            // counted again at the next start.
            if (!mAudioStatus || !mVideoStatus) {


                Log2.debug(LOG_TAG + "_" + getStringType(), 
                    "maybeNotifyKoObservers: previous playback was KO");
                
                mNbrPlayback++;
                mHasBeenManaged = true;       
                setChanged();
                notifyObservers();
            }
        }    
    }
    
    public void videoFramePresented() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "video Frame Presented");
        // Only mBeginTime is checked, so frames after a success rerun maybeNotifyObservers, which
        // then just notifies observers.
        if (mBeginTime != 0) {
            /* Zap profiling */
            Log2.verbose("ZappingProfiling", null, null, "STEP 80 - Frame Presented");
            mVideoStatus = true;
            maybeNotifyObservers();
        }
    }

    public void setAudioStarted() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "audio started");
        // Ignored before any start and after the session has succeeded.
        if (mEndTime == 0 && mBeginTime != 0) {
            mAudioStatus = true;
            maybeNotifyObservers();
        }
    }

    /**
     * false records the stop time that getInactivityDuration and isPlayerStopped read; true clears
     * it.
     */
    public void setPlayerActivity(boolean activity) {
        if (activity) {
            mPlayerStoppedAt = 0;
        } else {
            mPlayerStoppedAt = System.currentTimeMillis();
        }
    }

    public void stopPlayback() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "stop Playback");
        // Settles the session, then clears mIsPlaybackStarted so the manager stops routing events
        // here and the next start skips the failure check.
        maybeNotifyObservers();
        maybeNotifyKoObservers();
        mIsPlaybackStarted = false;
    }

    public boolean isPlaying() {
        return mIsPlaybackStarted;
    }

    public long getInactivityDuration() {
        // Example: begin 10000 and a stop at 25000 give 15000; while the player is active the
        // value grows with the clock. With mBeginTime 0, the result is the raw clock value.
        return (mPlayerStoppedAt == 0 ? System.currentTimeMillis()
                - mBeginTime : mPlayerStoppedAt - mBeginTime);
    }

    public boolean isPlayerStopped() {
        return mPlayerStoppedAt != 0;
    }

    public int getNbrPlayback() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "getNbrPlayback = " + mNbrPlayback);
        return mNbrPlayback;
    }

    public int getNbrSuccessedPlayback() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "getNbrSuccessedPlayback = "
                + mNbrSuccessedPlayback);
        return mNbrSuccessedPlayback;
    }

    public int getNbrFailedPlayback() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "getNbrFailedPlayback = "
                + (mNbrPlayback - mNbrSuccessedPlayback));
        return mNbrPlayback - mNbrSuccessedPlayback;
    }

    public long getMinPlaybackDuration() {
        return mMinPlaybackStartSeqDuration;
    }

    public long getMaxPlaybackDuration() {
        return mMaxPlaybackStartSeqDuration;
    }

    public long getPreviousPlaybackDuration() {
        return mPreviousPlaybackStartSeqDuration;
    }
    
    public long getAveragePlaybackDuration() {
        // Integer division: a sum of 7000 over 3 successes gives 2333; the result is 0 before any
        // success.
        return mNbrSuccessedPlayback != 0 ? mSumPlaybackStartSeqDuration
                / mNbrSuccessedPlayback : 0;
    }

    public boolean isAudioPlayed() {
        return mAudioStatus;
    }

    public void reportNetworkConnectionError() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "report network connection error");
        if (mBeginTime != 0) {
            mErrorsNetwork++;
            maybeNotifyObservers();
            reportLogInformation(TypeTimeReport.NETWORK_CONNECTION_DOWN);
        }
    }
    
    public void reportPlaybackError() {
        Log2.debug(LOG_TAG + "_" + getStringType(), "report Playback error");
        // Prints the current stack to standard error on every call, even when no session has
        // begun.
        Thread.dumpStack();
        if (mBeginTime != 0) {
            mErrorsPlayback++;
            maybeNotifyObservers();
            reportLogInformation(TypeTimeReport.PLAYBACK_ERROR);
        }
    }

    public void reportPlaybackChannel(String channelId) {
        if (mBeginTime != 0) {
            // Each start sets mCurrentId to "unknown", so the first differing id selects the
            // service; reporting the same id again clears the flag.
            mIsServiceSelected = !mCurrentId.equals(channelId);
            mCurrentId = channelId;
        }
    }

    public void reportNetworkConnectionUp() {
        if (mBeginTime != 0) {
            mNetworkLinkUp++;
            maybeNotifyObservers();
            reportLogInformation(TypeTimeReport.NETWORK_CONNECTION_UP);
        }
    }

    public void reportPlaybackErrorRecover() {
        if (mBeginTime != 0) {
            mErrorsPlaybackRecover++;
            maybeNotifyObservers();
            reportLogInformation(TypeTimeReport.PLAYBACK_RECOVER);
        }
    }

    public int getNbPlaybackError() {
        return mErrorsPlayback;
    }
    
    public int getNbNetworkError() {
        return mErrorsNetwork;
    }    
    
    public int getNbPlaybackRecovery() {
        return mErrorsPlaybackRecover;
    }

    public int getNbNetworkLinkUp() {
        return mNetworkLinkUp;
    }

    public int getNbErrors() {
        // Counts errors only; link-up and recovery events are not included.
        return mErrorsPlayback + mErrorsNetwork;
    }
    
    public String getUrl() {
        return mUrl;
    }
    
    public String getSessionId() {
    	return mSessionId;
    }
    
    public String getDrm() {
    	return mDrm;
    }
    
    /**
     * Logs the event time and the current counters; each counted report calls it after notifying
     * observers.
     */
    public void reportLogInformation(TypeTimeReport typeReport) {

        Log2.debug(LOG_TAG, "TIME REPORT", getClass().getSimpleName(),
                typeReport.name() + " time= " + System.currentTimeMillis() + " ms");

        Log2.debug(LOG_TAG, "ERROR REPORT", getClass().getSimpleName(), 
                "Errors : Nbr = " + getNbErrors() + " / " + " Network loss: " + getNbNetworkError()
                        + " / " + " link up: " + getNbNetworkLinkUp() + " / " + " Playback errors : "
                        + getNbPlaybackError() + " / " + " recovery : " + getNbPlaybackRecovery());
    }
}
