/*
 * Runs the boot steps named by the configured sequence one after another, each on a background
 * task with an optional timeout. The constructor builds parallel lists of components and timeouts
 * from configuration JSON. start runs the first step, and each completion or failure callback
 * records a diagnostic entry and moves to the next step. A FatalBootComponentException stops the
 * sequence and shows an error notification instead. After the last step, the main activity enters
 * the application unless skipEnterApp was called. Pause, resume, stop and restart follow the host
 * lifecycle, and timer state is changed under this object's monitor.
 */
package com.cisco.veop.client.boot;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.sdk.common.ErrorStateManager;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.models.messages.MessageLocal;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.TransitionManager;

import il.co.stingtv.atv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Sequence of Boot components of Application Bootflow
 *
 */
final public class BootSequence implements IBootComponentListener {
    private final List<IBootComponent> mBootComponents;
    /**
     * Parallel to mBootComponents: the timeout at an index belongs to the component at the same
     * index.
     */
    private final List<Long> mBootTimeoutList;
    /**
     * Pending timeout for the current step, or null when none is scheduled.
     */
    private Timer timer;
    /**
     * Last value passed to isFatalError. A success stores null, so resume re-shows the error only
     * while a fatal error is the latest outcome.
     */
    private Exception mLastError;

    /**
     * The step now running. It is null before start, after completion and after stop, which is
     * what isStarted reports.
     */
    private IBootComponent mCurrentBootComponent;
    private long mTimeStart;
    private boolean mEnterApplicationSkipped;

    /**
     * Once stop sets this, late results are discarded instead of advancing the sequence. Nothing
     * here resets it.
     */
    private boolean mStopping;

    public BootSequence() throws JSONException {
        mBootTimeoutList = new ArrayList<Long>();
        mBootComponents = new ArrayList<IBootComponent>();
        timer = null;
        mLastError = null;

        mCurrentBootComponent = null;
        mEnterApplicationSkipped = false;

        mStopping = false;

        String currentSequenceId = AppConfig.getSharedInstance().bootSequenceId;
        String bootSequencesJson = AppConfig.getSharedInstance().bootSequences;
        JSONObject obj = new JSONObject(bootSequencesJson);
        // bootSequences maps each sequence id to an array of steps. If the configured id is
        // missing, getJSONArray throws a JSONException out of the constructor.
        JSONArray bootSequencesJsonArray = obj.getJSONArray(currentSequenceId);

        for (int i = 0; i < bootSequencesJsonArray.length(); i++)
        {
            JSONObject bootComponentObject = bootSequencesJsonArray.getJSONObject(i);
            try
            {
                String className = bootComponentObject.getString("component");

                // The component value is a simple class name resolved in this package. For
                // example, SignInBootComponent becomes
                // com.cisco.veop.client.boot.SignInBootComponent. newInstance needs an accessible
                // no-argument constructor.
                Class<?> clazz = Class.forName(BootSequence.class.getPackage().getName() + "." + className);
                // timeOut is in milliseconds, and zero disables the timer for that step.
                long timeout = bootComponentObject.getLong("timeOut");
                mBootTimeoutList.add(timeout);
                mBootComponents.add((IBootComponent) clazz.newInstance());
            }
            catch (Exception e)
            {
                // A step whose entry or class cannot be loaded is logged and skipped, and the loop
                // continues with the rest.
                Log2.logException(e);
            }
        }
    }

    @Override
    public void onBootComponentComplete(IBootComponent component) 
    {
        handleBootComponentResult(component, null);
    }

    @Override
    public void onBootComponentFailed(IBootComponent component, Exception e) 
    {
        handleBootComponentResult(component, e);
    }

    public void start()
    {
        // With an empty sequence nothing runs, and the application is never entered from here.
        mCurrentBootComponent = !mBootComponents.isEmpty() ? mBootComponents.get(0) : null;
        if (mCurrentBootComponent != null)
        {
            Log2.info("BOOTFLOW", "BOOT", getClass().getName(), mCurrentBootComponent.getClass().getSimpleName() + " Resume");
            executeComponent();
        }
    }

    public boolean isStarted() {
        return mCurrentBootComponent != null;
    }

    public void restart() {
        mLastError = null;

        // A sign-in step is rerun by restarting login with that step's own listener, keeping the
        // sequence position. Any other step sends the sequence back to its first component.
        if (mCurrentBootComponent instanceof SignInBootComponent) {
            LoginService.getInstance().startLogin(((SignInBootComponent)mCurrentBootComponent).getLoginStateListener());
            TransitionManager.getSharedInstance().removeNotificationView();
        }
        else {
            start();
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mStopping = true;
        mCurrentBootComponent = null;

        // Every component is told to stop, not just the current one. Exceptions from stopInit are
        // swallowed so one failure does not block the rest.
        for (IBootComponent component : mBootComponents)
        {
            if (component != null)
            {
                try
                {
                    component.stopInit();
                }
                catch(Exception e)
                {
                }
            }
        }
    }


    public synchronized void pause() {
        // The timer is cancelled so a paused step is not timed out. resume then schedules a fresh,
        // full-length timeout.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mCurrentBootComponent != null)
            mCurrentBootComponent.pauseResume(true, this);
    }

    public void resume() {
        // If the last outcome was fatal, the error screen is shown again instead of resuming a
        // step.
        if (mLastError instanceof FatalBootComponentException)
        {
            Log2.info("BOOTFLOW", "BOOT", getClass().getName(), "resume application on error notification screen");
            displayErrorNotification((FatalBootComponentException) mLastError);
        }
        else if (mCurrentBootComponent != null)
        {
            TaskRunner.runInBackground(new TaskRunner.Task() {
                @Override
                public void execute() {
                    mCurrentBootComponent.pauseResume(false, BootSequence.this);
                }
            });

            scheduleTimeout();
        }
    }

    /**
     * Besides answering, this records e as the last error, even when e is null, and shows the
     * notification for a fatal error. handleBootComponentResult relies on both side effects.
     */
    public boolean isFatalError(Exception e) {
        mLastError = e;
        boolean isErrorFatal = false;
        if (e instanceof FatalBootComponentException)
        {
            isErrorFatal = true;
            displayErrorNotification((FatalBootComponentException) e);
        }
        return isErrorFatal;
    }

    private void displayErrorNotification(final FatalBootComponentException fatalError) {
        TaskRunner.run(new TaskRunner.Task() {
            @Override
            public void execute() {
                // High severity sets the fatal error state and shows a message without buttons.
                // Otherwise the recoverable state is set and Retry and Exit buttons are offered.
                if (fatalError.isHighSeverity()) {
                    ErrorStateManager.getSharedInstance().setFatalErrorState(true);
                    ActionRequest messageAction = MessageModel.buildLocalAction(fatalError.getResourceId());
                    TransitionManager.getSharedInstance().addNotificationView(messageAction);
                }
                else
                {
                    MessageLocal.ResourceIdAction[] actions = getActionButtons();
                    ErrorStateManager.getSharedInstance().setRecoverableErrorState(true);

                    ActionRequest messageAction = MessageModel.buildLocalAction(fatalError.getResourceId(), actions);
                    TransitionManager.getSharedInstance().addNotificationView(messageAction);
                }
            }
        });
    }


    private MessageLocal.ResourceIdAction[] getActionButtons() {
        Action retryAction = new Action() {
            @Override
            public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
                // Retry goes through restart, which clears the stored error.
                restart();
                return true;
            }
        };
        return new MessageLocal.ResourceIdAction[]{
                new MessageLocal.ResourceIdAction(R.string.DIC_RETRY, retryAction),
                new MessageLocal.ResourceIdAction(R.string.DIC_EXIT, MessageLocal.EXIT_ITEM_ACTION)
        };
    }

    public boolean handleBackPressed() {
        // True only while the sign-in step is current.
        return mCurrentBootComponent instanceof SignInBootComponent;
    }

    public void skipEnterApp()
    {
        mEnterApplicationSkipped = true;
    }

    private synchronized void handleBootComponentResult(IBootComponent component, Exception e) {
        // The pending timeout is cancelled first so it cannot fire on a step that has already
        // reported.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (mStopping) return;

        long timeStop = System.currentTimeMillis();
        BootComponentDiagnostic.addComponent(component.getClass().getSimpleName(), e, timeStop - mTimeStart);
        // A null or non-fatal exception advances the sequence. Only a FatalBootComponentException
        // halts it.
        if (!isFatalError(e))
            executeNextComponent(component);
    }

    private void executeNextComponent(IBootComponent component) 
    {
        // Example: with three steps, index 1 finishing gives 2 and the last step runs. Index 2
        // finishing gives 3, which equals the size, so boot completes. A component not in the list
        // gives -1 + 1 = 0, which starts again from the first step.
        int index = mBootComponents.indexOf(component) + 1;
        if (index < mBootComponents.size()) {
            mCurrentBootComponent = mBootComponents.get(index);
            executeComponent();
        } else {
            Log2.info("BOOTFLOW", "BOOT", getClass().getName(), "Bootflow Completed");
            mCurrentBootComponent = null;
            if (!mEnterApplicationSkipped) {
                MainActivity app = MainActivity.getSharedInstance();
                // Without a main activity, completion enters nothing.
                if (app != null) {
                    app.enterApplication();
                }
            }
        }
    }
    
    private void executeComponent() {
        if (mCurrentBootComponent != null) {
            mTimeStart = System.currentTimeMillis();

            // The component reports back through this object's listener callbacks. The task reads
            // mCurrentBootComponent when it executes, not when it is queued.
            TaskRunner.runInBackground(new TaskRunner.Task() {
                @Override
                public void execute() {
                    mCurrentBootComponent.runAsync(BootSequence.this);
                }
            });

            int index = mBootComponents.indexOf(mCurrentBootComponent);
            Log2.debug(getClass().getName(), mCurrentBootComponent.getClass().getSimpleName() + " executing, index:" + index);
            scheduleTimeout();
        }
    }

    private synchronized void scheduleTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (mCurrentBootComponent != null)
        {

            int index = mBootComponents.indexOf(mCurrentBootComponent);
            // The timeout is found by the current step's index in the parallel list.
            long timeout = mBootTimeoutList.get(index);
            // a timeout of zero means no timeout

            if (timeout != 0)
            {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // On expiry, the step current at that moment is only asked to stop. The
                        // sequence advances only when a result arrives through the listener
                        // callbacks.
                        if (mCurrentBootComponent != null) {
                            Log2.error("BOOTFLOW", "BOOT", BootSequence.class.getName(), "", "",
                                    mCurrentBootComponent.getClass().getSimpleName() + " Timeout :" + timeout + "ms");
                            mCurrentBootComponent.stopInit();
                        }
                    }
                }, timeout);
            }
        }
    }
}
