/*
 * Drives the timeline screen: it binds a TimeLineModel to the Kv3 template controller, routes
 * action and screen-data updates into the model, and after a tune keeps the info layer up until
 * video starts for the focused channel. A tune response runs tuneAndUpdate on a TaskRunner task,
 * which updates the model and calls registerDismissListeners; that records the zap time and
 * focused channel and attaches a PlaybackListener. When that listener sees playback start it calls
 * videoStarted, which schedules an ExitRunnable on the view handler so the layer closes no earlier
 * than the timeout after the zap; a playback error leads to videoError and dismiss instead. Fields
 * shared between playback callbacks and UI code are guarded by WAIT_VIDEO_LOCK, and waitReady
 * blocks callers until onContentViewReady notifies on the view.
 */
package com.cisco.veop.client.controllers.ux;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.playback.tvinput.MediaPlaybackException;
import com.cisco.sfp.timeline.kv3.Kv3TimeLineViewGroup;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineController;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.errorhandling.PlaybackController;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.ux.TimeLineModel;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.views.timeline.TimelineContentView;

import java.io.IOException;

public class TimelineController extends AbstractUxController<TimeLineModel, TimelineContentView> implements PlaybackController {
    
    private static final String LOG_TAG = "TimelineController";
    /**
     * A single static String constant serves as the monitor for mWaiForChannelNumber,
     * mMediaStreamListener and the listener's waiting flag, so every TimelineController instance
     * and every PlaybackListener contend on the same lock.
     */
    private static final Object WAIT_VIDEO_LOCK = "WAIT_VIDEO_LOCK";
    /**
     * Calls startHideTimer on every model change; the error, dirty and ready callbacks are left
     * empty.
     */
    private ModelListener<TimeLineModel> mModelListener = new ModelListener<TimeLineModel>() {
        @Override
        public void onModelChange(TimeLineModel model) {
            startHideTimer();
        }
        
        @Override
        public void onModelError(TimeLineModel model, Exception ex) {
        }
        
        @Override
        public void onModelDirty(TimeLineModel model) {
        }
        
        @Override
        public void onModelReady(TimeLineModel model) {
        }
    };
    /**
     * Listener for the current wait on video; replaced on each registerDismissListeners call and
     * read under WAIT_VIDEO_LOCK by hideAndExit and dismiss.
     */
    private PlaybackListener mMediaStreamListener;
    private Runnable mExitRunnable;
    /**
     * Minimum time, measured from mZapTime, before an exit is posted after video starts; a
     * TUNE_IMMEDIATE response passes 0 instead.
     */
    private long EXIT_TIMEOUT_MS = 5000;
    /**
     * Wall-clock start of the current zap in ms, -1 until the first registration;
     * registerDismissListeners backdates it by 500 ms and zapFailed sets it to the current time.
     */
    private long mZapTime = -1;
    /**
     * Channel number captured by the next PlaybackListener; -1 when no channel is focused.
     */
    private int mCurrentChannelNumber = -1;
    /**
     * Channel still being waited on for parental control; -1 means no wait, and hideAndExit treats
     * any value of 0 or more as still waiting. parentalControlCompleted and zapFailed reset it to
     * -1.
     */
    private int mWaiForChannelNumber = -1;
    
    public TimelineController(Context context, Class<TimelineContentView> viewClass) {
        super(context, viewClass);
    }

    /**
     * Replaces the model and rewires it to this controller and to the template's controller.
     */
    @Override
    protected void setModel(TimeLineModel mModel) {
        // The listener is detached from the outgoing model first, so the old model no longer
        // restarts this controller's hide timer.
        if (model != null) {
            model.removeModelListener(mModelListener);
        }
        super.setModel(mModel);
        if (model != null) {
            // view.getTemplate() must be a Kv3TimeLineViewGroup here, otherwise the cast throws.
            Kv3TimeLineController templateController = ((Kv3TimeLineViewGroup) view.getTemplate()).getController();
            model.setActionDelegate(this);
            model.setTemplateController(templateController);
            
            model.addModelListener(mModelListener);
        }
    }
    
    /**
     * Starts a new wait for video on the focused channel. Everything runs under WAIT_VIDEO_LOCK,
     * so removing the old listener, resetting the channel fields and adding the new listener are
     * not interleaved with hideAndExit, dismiss or the listener callbacks.
     */
    private void registerDismissListeners(long timeOut) {
        synchronized (WAIT_VIDEO_LOCK) {
            if (mMediaStreamListener != null) {
                PlaybackManager.getInstance().removeListener(mMediaStreamListener);
            }
            Channel focusChannel = model.getFocusedChannel();
            if (focusChannel != null) {
                mCurrentChannelNumber = focusChannel.channelNumber;
                mWaiForChannelNumber = focusChannel.channelNumber;
            } else {
                mCurrentChannelNumber = -1;
                mWaiForChannelNumber = -1;
            }
            Log2.debug(LOG_TAG, "Wait for Video for Channel " + mCurrentChannelNumber);
            // Backdated by 500 ms: with the 5000 ms default and video starting 1000 ms after this
            // call, videoStarted sees 1500 ms elapsed and posts the exit with a 3500 ms delay.
            mZapTime = System.currentTimeMillis() - 500;
            
            // Safty Auto Exit
            startHideTimer();
            // The listener copies mCurrentChannelNumber in its constructor, so the channel fields
            // must be set before this line.
            mMediaStreamListener = new PlaybackListener(this, timeOut);
            PlaybackManager.getInstance().addListener(mMediaStreamListener);
        }
    }
    
    /**
     * Detaches the current playback listener so later playback callbacks no longer reach this
     * controller.
     */
    @Override
    public void dispose() {
        super.dispose();
        PlaybackManager.getInstance().removeListener(mMediaStreamListener);
    }
    
    /**
     * In info-layer mode the wait for video starts as soon as the view is ready, using the default
     * timeout. The notifyAll on the view releases callers blocked in waitReady, which wait on the
     * same monitor.
     */
    @Override
    public void onContentViewReady(IClientContentView contentView) {
        super.onContentViewReady(contentView);
        if (model.isInfoLayerMode()) {
            registerDismissListeners(EXIT_TIMEOUT_MS);
        }
        // Wake up threads blocked in waitReady
        synchronized (view) {
            view.notifyAll();
        }
    }
    
    /**
     * The Kv3 template's key manager is reset only when the superclass handled the event and it is
     * a key-up; key-downs and unhandled keys leave it as is.
     */
    @Override
    protected boolean onKeyShortEnd(View view, int keyCode, KeyEvent event) {
        boolean retVal = super.onKeyShortEnd(view, keyCode, event);
        if (retVal) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Kv3TimeLineViewGroup kv3TimeLineViewGroup = (Kv3TimeLineViewGroup) this.view.getTemplate();
                kv3TimeLineViewGroup.resetKeyManager();
            }
        }
        return retVal;
    }
    
    /**
     * Action requests are accepted only when this screen type targets them; unlike the ScreenData
     * variant there is no fallback to the superclass.
     */
    @Override
    public boolean canUpdate(ActionRequest request) {
        return (screenType.isForTarget(request.getTarget()));
    }
    
    @Override
    public void update(ActionRequest request) {
        model.update(request);
    }
    
    @Override
    public boolean canUpdate(String target, ScreenData data) {
        return (screenType.isForTarget(target) || super.canUpdate(target, data));
    }
    
    /**
     * DCA no-service responses go to the superclass handling; all other data updates the model.
     */
    @Override
    public void update(String target, ScreenData data) {
        if (isDCAResponseNoService(target, data)) {
            super.update(target, data);
        } else {
            model.update(target, data);
        }
    }
    
    /**
     * Returns null when no model is set, so callers map both a missing model and a missing focus
     * to channel number -1.
     */
    private final Channel getFocusedChannel() {
        return (model != null) ? model.getFocusedChannel() : null;
    }
    
    /**
     * Exit task bound to the channel whose video started; hideAndExit compares it with the focus
     * at run time, so a runnable for a channel that is no longer focused does nothing.
     */
    private class ExitRunnable implements Runnable {
        
        final int mChannelNumber;
        
        ExitRunnable(int channelNumber) {
            mChannelNumber = channelNumber;
        }
        
        @Override
        public void run() {
            hideAndExit(mChannelNumber);
        }
    }
    
    /**
     * Acts only if the channel whose video started is still focused and the first column is
     * focused. Example: focused 7, mWaiForChannelNumber -1, listener not waiting, screen not
     * blanked, no model error gives EXIT_INFOLAYER from the model's actions; if any of those
     * conditions holds instead, the hide timer is stopped and the layer stays.
     */
    private void hideAndExit(int channelNumber) {
        Channel focusChannel = getFocusedChannel();
        int focusedChannelNumber = (focusChannel == null) ? -1 : focusChannel.channelNumber;
        
        Log2.debug(LOG_TAG, "videoStarted for Channel " + channelNumber + ", focused is " + focusedChannelNumber);
        if (channelNumber == focusedChannelNumber) {
            synchronized (WAIT_VIDEO_LOCK) {
                // Still waiting if parental control has not completed for this zap or the listener
                // has not yet seen playback start.
                boolean isWaitingForVideo = (mWaiForChannelNumber >= 0) || ((mMediaStreamListener != null) && mMediaStreamListener.mIsWaitingPlayBackStart);
                boolean isLocked = ParentalControlManager.getInstance().shouldBlank();
                boolean isInfoLayer = (model != null && model.getFocusedColumn() == 0);
                Log2.debug(LOG_TAG,
                        "hideAndExit " + ", is infoLayer=" + isInfoLayer + ", wait for video=" + isWaitingForVideo + ", tv bLocked=" + isLocked + ", mWaiForChannelNumber=" + mWaiForChannelNumber
                                + ", focusedChannelNumber" + focusedChannelNumber);
                if (isInfoLayer) {
                    if (isWaitingForVideo || isLocked || model.hasError()) {
                        stopHideTimer();
                    } else {
                        // Exit Infolayer
                        ActionManager.getInstance().triggerAction(ActionManager.EXIT_INFOLAYER, getModelActions(), null, null);
                    }
                }
            }
        }
    }
    
    /**
     * Schedules the exit so it runs no sooner than timeOut after mZapTime, removing any pending
     * exit first so only one ExitRunnable is queued. Example: timeOut 5000 and 6000 ms elapsed
     * posts at once; 2000 ms elapsed posts with a 3000 ms delay; timeOut 0 always posts at once.
     */
    private void videoStarted(int channelNumber, long timeOut) {
        Channel focusChannel = getFocusedChannel();
        int focusedChannelNumber = (focusChannel == null) ? -1 : focusChannel.channelNumber;
        
        Log2.debug(LOG_TAG, "videoStarted for Channel " + channelNumber + ", focused is " + focusedChannelNumber);
        if (channelNumber == focusedChannelNumber) {
            if (mExitRunnable != null) {
                view.getViewHandler().removeCallbacks(mExitRunnable);
            }
            mExitRunnable = new ExitRunnable(focusedChannelNumber);
            long pastTime = System.currentTimeMillis() - mZapTime;
            if (pastTime > timeOut) {
                view.getViewHandler().post(mExitRunnable);
            } else {
                view.getViewHandler().postDelayed(mExitRunnable, timeOut - pastTime);
            }
        }
    }
    
    /**
     * On an error for the focused channel the pending exit is cancelled and dismiss decides
     * whether to report a playback error instead of simply closing.
     */
    private void videoError(int channelNumber) {
        Channel focusChannel = getFocusedChannel();
        int focusedChannelNumber = (focusChannel == null) ? -1 : focusChannel.channelNumber;
        
        Log2.debug(LOG_TAG, "videoError for Channel " + channelNumber + ", focused is " + focusedChannelNumber);
        if (channelNumber == focusedChannelNumber) {
            view.getViewHandler().removeCallbacks(mExitRunnable);
            dismiss();
        }
    }
    
    /**
     * When the model has no error and playback has not started, asks ClientErrorHandler for a
     * client event matching a playback failure, built from MediaPlaybackException(2) for a local
     * channel or an IOException otherwise. If one is found, the pending event is shown, playback
     * stops and the normal dismiss is skipped; otherwise super.dismiss runs.
     */
    @Override
    protected void dismiss() {
        boolean errorReported = model.hasError();
        if (!errorReported) {
            synchronized (WAIT_VIDEO_LOCK) {
                boolean isWaitingForVideo = (mMediaStreamListener != null) && mMediaStreamListener.mIsWaitingPlayBackStart;
                if (isWaitingForVideo) {
                    Channel focusChannel = model.getFocusedChannel();
                    boolean isLocal = LocalTvInputManager.getSharedInstance().isLocalChannel(focusChannel);
                    Object clientEvent = isLocal ? ClientErrorHandler.getInstance().findClientEventAction(view, ClientErrorHandler.ErrorOrigin.PLAYBACK, PlaybackManager.getInstance(),
                            new MediaPlaybackException(2)) : ClientErrorHandler.getInstance().findClientEventAction(view, ClientErrorHandler.ErrorOrigin.PLAYBACK,
                            PlaybackManager.getInstance(), new IOException("timeline timeout waiting for video"));
                    if (clientEvent != null) {
                        ClientErrorHandler.getInstance().showPendingClientEvent((IClientContentView) null);
                        PlaybackUtils.stopPlayback();
                        errorReported = true;
                    }
                }
            }
        }
        if (!errorReported) {
            super.dismiss();
        }
    }
    
    /**
     * One-shot playback observer for a single zap: it captures the controller's channel number and
     * timeout at construction, removes itself on the first start or error, and then hands off to
     * videoStarted or videoError outside the lock.
     */
    private static class PlaybackListener extends PlaybackManager.MediaStreamAdapter {
        
        final TimelineController mController;

        final int mChannelNumber;

        final long mMaxDelay;

        /**
         * True while playback has not reached PLAYING for this zap; read by hideAndExit and
         * dismiss under WAIT_VIDEO_LOCK.
         */
        boolean mIsWaitingPlayBackStart;
        
        PlaybackListener(TimelineController controller, long maxDelay) {
            mController = controller;
            mChannelNumber = mController.mCurrentChannelNumber;
            mMaxDelay = maxDelay;
            // Starts as waiting unless playback is already PLAYING at registration.
            mIsWaitingPlayBackStart = PlaybackManager.getInstance().getPlaybackState() != PlaybackState.State.PLAYING;
        }

        @Override
        public void onPlaybackStop(PlaybackManager sender) {
            synchronized (WAIT_VIDEO_LOCK) {
                mIsWaitingPlayBackStart = true;
            }
        }

        @Override
        public void onPlaybackStart(PlaybackManager sender) {
            synchronized (WAIT_VIDEO_LOCK) {
                mIsWaitingPlayBackStart = false;
                PlaybackManager.getInstance().removeListener(this);
            }
            // Called after the lock is released; videoStarted only posts work to the view handler.
            mController.videoStarted(mChannelNumber, mMaxDelay);
        }

        @Override
        public void onPlaybackError(PlaybackManager sender, Exception error) {
            synchronized (WAIT_VIDEO_LOCK) {
                mIsWaitingPlayBackStart = false;
                PlaybackManager.getInstance().removeListener(this);
            }
            mController.videoError(mChannelNumber);
        }
    }
    
    /**
     * When the ready event has not arrived, blocks the caller for up to about 1100 ms: up to 1000
     * ms waiting on the view monitor, which onContentViewReady notifies, then a fixed 100 ms sleep
     * while the monitor is still held. An interrupt is logged and ends the wait early.
     */
    @Override
    public void waitReady() {
        if (!mReadyEventReceived) {
            long started = System.currentTimeMillis();
            synchronized (view) {
                // Wait until the content view is ready, at most one second
                try {
                    view.wait(1000);
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log2.logException(e);
                }
            }
            Log2.debug(LOG_TAG, "waitReady: Playback wait for " + (System.currentTimeMillis() - started) + " ms before starting new session");
        } else {
            Log2.debug(LOG_TAG, "waitReady: already Ready");
        }
    }
    
    /**
     * Returns the first event in the focused channel's schedule, or null when there is no model,
     * no focused channel or an empty schedule.
     */
    @Override
    public DmEvent getCurrentEvent() {
        DmEvent mEvent = null;
        if (model != null) {
            Channel focusChannel = model.getFocusedChannel();
            mEvent = focusChannel != null && focusChannel.schedule.events.size() > 0 ? focusChannel.schedule.events.get(0) : null;
        }
        return mEvent;
    }
    
    @Override
    public ActionRequest getEITPRAction() {
        return ActionManager.getInstance().findAction(ActionManager.EIT_PARENTAL_RATING, getModelActions());
    }
    
    /**
     * Clearing mWaiForChannelNumber lets hideAndExit close the info layer once video is playing.
     */
    @Override
    public void parentalControlCompleted() {
        Log2.debug(LOG_TAG, "Parental Control Completed");
        synchronized (WAIT_VIDEO_LOCK) {
            mWaiForChannelNumber = -1;
        }
    }
    
    /**
     * Only the EIT_PARENTAL_RATING trigger marks parental control as completed; other completed
     * actions go only to the superclass.
     */
    @Override
    public void onActionCompleted(ActionRequest action) {
        super.onActionCompleted(action);
        if (action != null) {
            String triggerName = action.getTrigger();
            if (ActionManager.EIT_PARENTAL_RATING.equals(triggerName)) {
                parentalControlCompleted();
            }
        }
    }
    
    /**
     * A failed action disables the parental control timeout and treats the zap as failed.
     */
    @Override
    public void onActionFailed(ActionRequest action, Exception exception) {
        super.onActionFailed(action, exception);
        ParentalControlManager.getInstance().disableTimeout();
        zapFailed();
    }
    
    /**
     * Restarts the zap clock at the current time, restarts the hide timer and stops waiting for
     * parental control.
     */
    private void zapFailed() {
        mZapTime = System.currentTimeMillis();
        startHideTimer();
        synchronized (WAIT_VIDEO_LOCK) {
            mWaiForChannelNumber = -1;
        }
    }
    
    /**
     * Tune responses that open a channel screen are handled on a TaskRunner task by tuneAndUpdate,
     * with TUNE_IMMEDIATE giving a zero exit timeout. A response with empty target and screen name
     * updates the model directly; anything else goes to the superclass. data must be ScreenData,
     * as the cast is unconditional.
     */
    @Override
    public boolean onPostResponse(ActionRequest request, Object data) {
        ScreenData screenData = (ScreenData) data;
        String trigger = request.getTrigger();
        Log2.debug(LOG_TAG, "POST RESPONSE FOR Action " + request);
        
        boolean retVal = false;
        if (isTuneTrigger(trigger) && ScreenType.CHANNEL.isForTarget(screenData.getScreenName()) && model != null) {
            TaskRunner.run(new TaskRunner.Task() {
                @Override
                public void execute() {
                    tuneAndUpdate(screenData, ActionManager.TUNE_IMMEDIATE.equals(trigger));
                }
            });
            retVal = true;
        } else if (request.getTarget().isEmpty() && screenData.getScreenName().isEmpty() && model != null) {
            model.update(null, screenData);
            retVal = true;
        } else {
            retVal = super.onPostResponse(request, data);
        }
        
        return retVal;
    }
    
    /**
     * The six triggers that count as a tune for onPostResponse.
     */
    private boolean isTuneTrigger(String trigger) {
        return ActionManager.TUNE.equals(trigger)
                || ActionManager.TUNE_NEXT.equals(trigger)
                || ActionManager.CHANNEL_UP.equals(trigger)
                || ActionManager.CHANNEL_DOWN.equals(trigger)
                || ActionManager.TUNE_IMMEDIATE.equals(trigger)
                || ActionManager.TUNE_DIRECT.equals(trigger);
    }
    
    /**
     * Updates the model with the new screen data and then either checks the streaming session and
     * starts a new wait for video, or, with no session, treats the zap as failed. The template
     * pause is best effort: any exception is logged and the tune continues.
     */
    private void tuneAndUpdate(ScreenData screenData, boolean immediate) {
        Log2.debug(LOG_TAG, "tuneAndUpdate");
        // Send a pause signal to kv3.
        try {
            view.getTemplate().onPause();
        } catch (Exception e) {
            Log2.debug(LOG_TAG, "tuneAndUpdate: Pause template failed.");
        }
        
        StreamingSession session = (StreamingSession) screenData.data.get(DataKey.STREAMING_SESSION);
        LocalTvInputManager.getSharedInstance().checkStreamingSessionObject(session);
        model.update(screenData.getScreenName(), screenData);
        if (session != null) {
            PlaybackUtils.checkStreamingObject(false, session, this);
            registerDismissListeners(immediate ? 0 : EXIT_TIMEOUT_MS);
        } else {
            Log2.debug(LOG_TAG, "No Parental Control to Complete");
            zapFailed();
        }
        
        // The view is told it appeared in both branches.
        view.didAppear();
    }
}
