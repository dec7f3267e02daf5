/*
 * Drives the trickmode screen: it links the model back to this controller, passes playback buffer
 * updates to the model's progress bar, turns key presses into triggered actions and runs the
 * actions that reach it. A hide timer fires TIMEOUT or PAGE_TIMEOUT five seconds after it starts,
 * but only while the state is not paused, forwarding or rewinding. Holding fast-forward or rewind
 * replays the short-press handling every 140 ms until the long press ends. The playback listener
 * is added when the content view is ready and removed on dispose. lock guards the timer flag and
 * the held key code.
 */
package com.cisco.veop.client.controllers.ux;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.ux.TrickmodeModel;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.views.trickmode.TrickmodeContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller class for Trickmode screen.
 */
public class TrickmodeController extends AbstractUxController<TrickmodeModel, TrickmodeContentView> {

	/**
	 * Gap between replays of a held fast-forward or rewind key, so a one-second hold gives about
	 * seven replays.
	 */
	protected static final int KEY_REPEAT_DELAY = 140;
	private static final long TIMEOUT_DURATION_MS = 5000;
	private static final String LOG_TAG = "TrickmodeController";
	private static final String STATE_UX_PROPERTY_NAME = "tmstate";
	private static final String PAUSE_STATE = "pause";
	/**
	 * "fwd" and "rwd" are matched as prefixes in shouldTimeout, so a state name such as "fwd2"
	 * also counts.
	 */
	private static final String FORWARD_STATE = "fwd";
	private static final String REWIND_STATE = "rwd";
	/**
	 * Static, so one flag is shared by every instance; it is set when mHideRunnable is posted and
	 * cleared on stop or when it fires, so the runnable is never posted twice.
	 */
	private static boolean mPageTimerActive = false;
	protected Object lock = new Object();

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            context
	 * @param viewClass
	 *            content view class
	 */
	public TrickmodeController(Context context, Class<TrickmodeContentView> viewClass) {
		super(context, viewClass);
	}

	@Override
	protected void setModel(TrickmodeModel model) {
		super.setModel(model);

		if (model != null) {
			// Gives the model a reference back to this controller.
			model.setController(this);
		}
	}

	@Override
	public void onContentViewReady(IClientContentView contentView) {
		super.onContentViewReady(contentView);
		// Starts or stops the hide timer for the current state before playback updates begin to
		// arrive.
		resetHideTimer();
		PlaybackManager.getInstance().addListener(mMediaStreamListener);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Pairs with the addListener call in onContentViewReady.
		PlaybackManager.getInstance().removeListener(mMediaStreamListener);
	}

	private final PlaybackManager.MediaStreamListener mMediaStreamListener = new PlaybackManager.MediaStreamAdapter() {
		@Override
		public void onPlaybackUpdate(PlaybackManager sender, PlaybackBuffer playbackBuffer) {
			if (model != null) {
				model.updateProgressBar(playbackBuffer);
			}
		}
	};

	@Override
	public boolean onKeyLongStart(View v, int keyCode, KeyEvent event) {
		boolean handledKey = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Long left and right are handled only while a local TV channel is current; otherwise
			// the method returns false.
			if (LocalTvInputManager.getSharedInstance().getCurrentChannelId() != null) {
				String trigger;
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					trigger = ActionManager.SKIP_FORWARD;
				} else {
					trigger = ActionManager.SKIP_BACKWARD;
				}
				mLastTrigger = trigger;
				handledKey = ActionManager.getInstance().triggerAction(mLastTrigger, model.getState().actions, null, this);
			}
			break;
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			// The held press is stored so keyRepeat can replay it; the first replay runs at once.
			long_v = v;
			long_keyCode = keyCode;
			long_event = event;
			keyRepeat();
			handledKey = true;
			break;
		}
		return handledKey;
	}

	@Override
	public boolean onKeyLongEnd(View v, int keyCode, KeyEvent event) {
		boolean handledKey = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			synchronized (lock) {
				// -1 ends the repeat chain at the next keyRepeat, and removeCallbacks drops the
				// replay already scheduled.
				long_keyCode = -1;
			}
			getView().getViewHandler().removeCallbacks(keyRepeatRunnable);
			handledKey = true;
			break;

		default:
			break;
		}
		return handledKey;
	}

	@Override
	public boolean onKeyShortEnd(View v, int keyCode, KeyEvent event) {
		resetHideTimer();
		// State actions are tried first, then the full list with links; the second call runs only
		// if the first returns false.
		return handleTriggeredNavigation(keyCode, model.getState().actions, false)
				|| handleTriggeredNavigation(keyCode, getModelActions(), false);
	}

	@Override
	protected List<ActionRequest> getModelActions() {
		List<ActionRequest> actions = null;
		if (model != null) {
			// Copied so that adding the links leaves the state's own list unchanged.
			actions = new ArrayList<>(model.getState().actions);
			actions.addAll(model.getLinks());
		}
		return actions;
	}

	@Override
	protected boolean hasAction(String trigger) {
		return model != null && (super.hasAction(trigger) || ActionManager.getInstance().findAction(trigger, model.getState().actions) != null);
	}

	@Override
	protected void startHideTimer() {

		// Any pending hide is removed first, so the five seconds count again from this call.
		stopHideTimer();

		// TIMEOUT is preferred and PAGE_TIMEOUT is the fallback; with neither present, nothing is
		// posted.
		ActionRequest timeout = ActionManager.getInstance().findAction(ActionManager.TIMEOUT, getModelActions());
		if (timeout == null) {
			timeout = ActionManager.getInstance().findAction(ActionManager.PAGE_TIMEOUT, getModelActions());
		}

		synchronized (lock) {
			if (timeout != null && view != null && shouldTimeout()
					&& !mPageTimerActive && view.getVisibility() == View.VISIBLE) {
				mPageTimerActive = true;
				view.getViewHandler().postDelayed(mHideRunnable, TIMEOUT_DURATION_MS);
			}
		}
	}

	@Override
	protected void stopHideTimer() {
		if (view != null) {
			synchronized (lock) {
				if (mPageTimerActive) {
					mPageTimerActive = false;
					view.getViewHandler().removeCallbacks(mHideRunnable);
				}
			}
		}
	}

	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			synchronized (lock) {
				// The flag is cleared whether or not either trigger was handled, so the next start
				// can post again.
				if (ActionManager.getInstance().triggerAction(ActionManager.TIMEOUT, model.getLinks(), null)) {
					Log2.verbose(LOG_TAG, "Hanlded trick mode timeout");
				} else if (ActionManager.getInstance().triggerAction(ActionManager.PAGE_TIMEOUT, model.getLinks(), null)) {
					Log2.verbose(LOG_TAG, "Handlded trick mode page timeout");
				}
				mPageTimerActive = false;
			}
		}
	};

	private void resetHideTimer() {
		model.getState();
		if (shouldTimeout()) {
			startHideTimer();
		} else {
			stopHideTimer();
		}
	}

	private boolean shouldTimeout() {
		// A missing model, state or state name counts as timing out.
		if (model == null || model.getState() == null || model.getState().getName() == null) {
			return true;
		}
		String x = model.getState().getName();
		// For example "pause" and "rwd4" give false, while "play" gives true.
		return !(PAUSE_STATE.equals(x) || x.startsWith(FORWARD_STATE) || x.startsWith(REWIND_STATE));
	}

	@Override
	public boolean onExecuteAction(String trigger, ActionRequest action) {

		String actionType = action.getType();
		String propertyName = (String) action.params
				.get("ACTION_EXTENDED_PARAMS_PROPERTY");

		if (ActionNames.EXECUTE_TRIGGER.equals(actionType)) {
			// Re-dispatches the action's linked trigger against the state's actions and returns
			// that result.
			return ActionManager.getInstance().triggerAction(action.getLinkedTrigger(), model.getState().actions,
					null, this);
		} else if (ActionNames.SET_PROPERTY.equals(actionType) && STATE_UX_PROPERTY_NAME.equals(propertyName)) {

			Object actionValue = action.params.get("ACTION_EXTENDED_PARAMS_VALUE");
			// A value that is not an Integer falls through and returns false.
			if (actionValue instanceof Integer) {
				final int state = (Integer) actionValue;
				// the links are performed off the UI thread; the state changes what the template shows
				TaskRunner.run(new TaskRunner.Task() {
					@Override
					public void execute() {
						model.updateState(state);
						resetHideTimer();
					}
				});
				// Returns true before the state changes, because the task runs later.
				return true;
			}
		} else if (ActionManager.SKIP_FORWARD.equals(trigger) || ActionManager.SKIP_BACKWARD.equals(trigger)) {
			// a skip moves the position by the link's value, in ms
			long duration = ((Number) action.params.get("ACTION_EXTENDED_PARAMS_VALUE")).longValue();
			if (LocalTvInputManager.getSharedInstance().getCurrentChannelId() != null) {
				// For example, a value of 30000 on SKIP_FORWARD moves 30 seconds ahead, through
				// skipOnLocalEvent on a local channel and through skip otherwise.
				PlaybackUtils.skipOnLocalEvent(ActionManager.SKIP_FORWARD.equals(trigger), duration);
			} else {
				PlaybackUtils.skip(ActionManager.SKIP_FORWARD.equals(trigger), duration);
			}
			return true;
		}
		// Any other action is left unhandled.
		return false;
	}

	private final Runnable keyRepeatRunnable = new Runnable() {
		@Override
		public void run() {
			keyRepeat();

		}
	};

	private void keyRepeat() {

		int keyCode = -1;
		synchronized (lock) {
			keyCode = long_keyCode;
		}
		// Each run replays one short press and schedules itself again, until onKeyLongEnd sets the
		// code to -1.
		if (keyCode >= 0) {
			onKeyShortEnd(long_v, long_keyCode, long_event);
			getView().getViewHandler().postDelayed(keyRepeatRunnable, KEY_REPEAT_DELAY);
		}
	}
}
