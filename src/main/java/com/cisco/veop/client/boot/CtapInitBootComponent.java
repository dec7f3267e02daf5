/*
 * Runs the CTAP init request during boot and turns its response into the first screen, optionally
 * starting playback of a returned streaming session before the boot transition ends. runAsync
 * checks connectivity unless dummy or demo data is used, creates a Handler, logs device info in
 * the background, enters the application and posts the init request. The response is stored in
 * mInitData and processed by completeInit, which reports completion to the boot listener and then
 * schedules mTriggerActions to navigate to the response's screen. When playback is started,
 * mMediaStreamListener reschedules or immediately fires mTriggerActions, and a stored playback
 * error is handed to ClientErrorHandler after the transition completes.
 */
package com.cisco.veop.client.boot;

import android.os.Handler;
import android.support.annotation.Keep;

import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.playback.UxMediaPlayback;
import com.cisco.veop.core.managers.NetworkMonitor;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.analytics.tracking.AnalyticsTracker;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.transitions.ITransitionTaskListener;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.utils.UxUtils;

import il.co.stingtv.atv.R;

@Keep
public class CtapInitBootComponent implements IBootComponent {
    /**
     * Holds this instance so that anonymous inner classes can pass the component itself to the
     * listener.
     */
    final IBootComponent mComponent;
    private Handler mHandler;
    private ScreenData mInitData;
    private IBootComponentListener mBootCtapComponentListener = null;
    /**
     * Set by onPlaybackError and consumed once after the boot transition completes.
     */
    private Exception mPlaybackException = null;
    /**
     * Set by stopInit so that a response arriving afterwards is ignored by completeInit.
     */
    private boolean mStopCtapInit = false;

    private String mClassName;

    public CtapInitBootComponent() {
        mComponent = this;
        this.mClassName = this.getClass().getSimpleName();

    }

    /**
     * Called when the component has completed successfully.
     */
    private void onActionCompleted() {
        Log2.info("BOOTFLOW", "BOOT", mClassName, mClassName + ", Ctap Init OK");

        if (mBootCtapComponentListener != null) {
            mBootCtapComponentListener.onBootComponentComplete(mComponent);
            mBootCtapComponentListener = null;
        }
    }

    /**
     * Something went wrong, call this method to terminate this component.
     *
     * @param exception the exception that occurred
     */
    private void onActionFailed(final Exception exception) {
        if (mBootCtapComponentListener != null) {

            // Only the message "Timeout", used by stopInit, gives a timeout failure with the
            // default resource id. Any other exception, including one with a null message, is
            // replaced by a high-severity data error, and its own message is not passed on.
            if (!"Timeout".equals(exception.getMessage())) {

                Log2.error("BOOTFLOW", "BOOT", mClassName, "", "", mClassName + ", Ctap Init FAILED : "
                        + ClientUiMapping.getLocalizedErrorStringByResourceId(R.array.DIC_ERROR_DATA));

                mBootCtapComponentListener.onBootComponentFailed(mComponent, new FatalBootComponentException(R.array.DIC_ERROR_DATA , true));
            } else {

                Log2.error("BOOTFLOW", "BOOT", mClassName, "", "", mClassName + ", Ctap Init TIMEOUT ");

                mBootCtapComponentListener.onBootComponentFailed(mComponent, new FatalBootComponentException( true));
            }

            // Cleared so that a stopInit after a result, or a result after stopInit, does not
            // notify the boot flow again.
            mBootCtapComponentListener = null;
        }

    }

    @Override
    public void pauseResume(boolean pause,IBootComponentListener onCompletionComponentListener ) {
    }


    @Override
    public void runAsync(IBootComponentListener onCompletionComponentListener) {
        Log2.info("BOOTFLOW", "BOOT",mClassName , mClassName + ", Ctap Init Start");
        mBootCtapComponentListener = onCompletionComponentListener;

        // Do not continue if there is no network connection
        if (!AppConfig.getSharedInstance().useDummyData &&
                !AppConfig.getSharedInstance().useDemoData &&
                NetworkMonitor.getInstance().getConnectionState() != NetworkMonitor.ConnectionState.CONNECTED) {
            // Reports directly through the parameter and returns before any Handler or request is
            // created.
            onCompletionComponentListener.onBootComponentFailed(mComponent, new FatalBootComponentException(R.array.DIC_ERROR_LOGIN_NETWORK_CONNECTION, true));
            return;
        }
        // A Handler binds to the looper of the thread that constructs it, so it is built inside
        // the TaskRunner task; once created, it is reused on later runs.
        if (mHandler==null){
            TaskRunner.run(new TaskRunner.Task() {
                @Override
                public void execute() {
                    mHandler= new Handler();
                }
            },true);
        }


        // Device info is fetched and logged off the calling thread; failures are ignored because
        // the value only feeds the log.
        TaskRunner.runInBackground(new TaskRunner.Task()
        {
            @Override
            public void execute()
            {
                try {
                    String deviceInfoStr = ScreenDataManager.getInstance().getDeviceInfo();
                    Log2.info("BOOTFLOW", "BOOT", mClassName, deviceInfoStr);
                }
                catch (Exception exception) {
                    // Do Nothing just ignore if there is an error
                }
            }
        });
        MainActivity.getSharedInstance().enterApplication();

        ActionRequest actionRequest = ActionRequest.create();
        actionRequest.setMethod("POST");
        // If building the URL or issuing the request throws, the catch below reports a data error
        // directly to the parameter listener.
        actionRequest.setUrl(MainActivity.getSharedInstance().getCtapInitUrl(true));
        try {
            UxUtils.buildActionUrl(actionRequest,null);
            ScreenDataManager.getInstance().requestScreenData(actionRequest, ScreenType2.UNKNOWN, new ScreenDataListener() {
                @Override
                public void onScreenDataAvailable(ScreenData data) {
                    mInitData = data;
                    completeInit();
                }

                @Override
                public void onScreenDataException(Exception exception) {
                    onActionFailed(exception);
                }
            });
        } catch (Exception e) {
            Log2.logException(e);
            onCompletionComponentListener.onBootComponentFailed(mComponent, new FatalBootComponentException(R.array.DIC_ERROR_DATA, true));
        }
    }

    private void completeInit() {


        if (!mStopCtapInit) {

            // A response is usable only when it has a non-empty screen name and the activity state
            // check passes; otherwise the boot fails as a data error through onActionFailed.
            if (!mInitData.getScreenName().isEmpty() && MainActivity.getSharedInstance().getActivityState()) {

                // Completion is reported right after the media player check and before the
                // analytics, parental schedule, playback and navigation steps, so the boot
                // listener proceeds while the first screen transition is still pending.
                MainActivity.getSharedInstance().checkOrCreateMediaPlayer();

                // The component to broadcast that it is done!
                onActionCompleted();

                AnalyticsTracker.getInstance().init();

                ParentalControlManager.getInstance().handleScheduleResponse(mInitData.schedule);

                final StreamingSession streamingSessionObject = (StreamingSession) mInitData.data.get(DataKey.STREAMING_SESSION);


                // Playback starts only for a session with a non-empty URL; otherwise the first
                // screen is shown after a 100 ms delay.
                if (streamingSessionObject != null && !streamingSessionObject.getUrl().isEmpty()) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final UxMediaPlayback playback = new UxMediaPlayback(streamingSessionObject);

                            PlaybackManager.getInstance().setSession(playback);
                            // Playback notifications stay suppressed until the boot transition
                            // completes, when the transition listener in mTriggerActions turns
                            // them back on.
                            AppConfig.getSharedInstance().setIgnorePlaybackNotifications(true);
                            PlaybackManager.getInstance().start();
                            ParentalControlManager.getInstance().setPinVerified(false);
                            // The listener is added after start; the 5000 ms post is a fallback
                            // that onPlaybackStart or onPlaybackError replaces.
                            PlaybackManager.getInstance().addListener(mMediaStreamListener);

                            // Anyway stop the boot transition in 5 seconde even if the playback listener does not tell anything!
                            mHandler.postDelayed(mTriggerActions, 5000);
                        }
                    });


                } else {
                    mHandler.postDelayed(mTriggerActions, 100);
                }

            }else {

                onActionFailed(new BootComponentException("no data"));
            }

        }

    }

    private final PlaybackManager.MediaStreamListener mMediaStreamListener = new PlaybackManager.MediaStreamAdapter() {
        @Override
        public void onPlaybackStart(PlaybackManager manager) {
            Log2.debug("BOOTFLOW","onPlaybackStart...Display UI in " + AppConfig.getSharedInstance().delayEndOfBootAnimation);
            // remove pending async tasks
            mHandler.removeCallbacks(mTriggerActions);
            // Replaces the fallback: if playback starts 2000 ms after the post, navigation happens
            // delayEndOfBootAnimation ms after that moment instead of at 5000 ms.
            mHandler.postDelayed(mTriggerActions, AppConfig.getSharedInstance().delayEndOfBootAnimation);
        }

        @Override
        public void onPlaybackError(PlaybackManager manager, Exception error) {
            Log2.error("BOOTFLOW", "BOOT", this.getClass().getName(),
                    "", "", "PlayBack start failed :" + error.getMessage());
            // Stored for the transition listener in mTriggerActions, and the screen is shown at
            // once instead of waiting.
            mPlaybackException = error;
            // remove pending async tasks
            mHandler.removeCallbacks(mTriggerActions);
            //Display UI now
            mHandler.post(mTriggerActions);

        }
    };

    private final Runnable mTriggerActions = new Runnable() {
        @Override
        public void run() {

            // No need to fire the trigger actions on playback events
            PlaybackManager.getInstance().removeListener(mMediaStreamListener);
            // Removing the playback listener first stops later playback events from scheduling
            // this runnable again; the transition listener is set before navigateToScreen so it is
            // in place for that transition.
            TransitionManager.getSharedInstance().setScreenTransitionListener(new ITransitionTaskListener() {
                @Override
                public void onTransitionCompleted(IClientContentView view) {
                    // Nulls the listener as this one has been called and should not be called again
                    TransitionManager.getSharedInstance().setScreenTransitionListener(null);
                    // Transition done then check for Playback error if exists
                    if (mPlaybackException != null) {
                        Log2.debug("BOOTFLOW", "Error detected at boot time");
                        // The stored playback error is reported against the new screen's view and
                        // then cleared, so it is handled once.
                        ClientErrorHandler.getInstance().findClientEventAction(view, ClientErrorHandler.ErrorOrigin.PLAYBACK, PlaybackManager.getInstance(),mPlaybackException);
                        mPlaybackException = null;
                    }
                    Log2.debug("BOOTFLOW","End Boot annimation, restore playback notification");
                    AppConfig.getSharedInstance().setIgnorePlaybackNotifications(false);
                }
            });
            // make the transition change after setting the end boot listener
            TransitionManager.getSharedInstance().navigateToScreen(mInitData.getScreenName(), mInitData);

        }
    };

    @Override
    public void stopInit()
    {

        mStopCtapInit = true;
        Log2.error("BOOTFLOW", "BOOT",mClassName , "", "", mClassName + ", Ctap Init Stop Init and Exit");

        // The "Timeout" message selects the timeout branch of onActionFailed.
        onActionFailed(new BootComponentException("Timeout"));

    }

}
