/*
 * Base controller for a content screen that ties a view and a model together and turns remote-key
 * input into named actions. Key events arrive in onKey, which first offers digits and editing keys
 * to DCA channel-number entry, then maps short and long presses to triggers that ActionManager
 * runs against the model's links. DCA digits build up in a per-controller number that a delayed
 * runnable on the view turns into a channel-change action, while a second runnable triggers the
 * hide action when its timeout expires. The view must report ready before keys are handled, and
 * releasing the view disposes timers, listeners and the model. A static factory builds the
 * controller and model by reflection and starts the data fetch.
 */
package com.cisco.veop.client.controllers;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.ActionManager.ActionListener;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.manager.PlaybackManager.MediaStreamAdapter;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.api.IDCAView;
import com.cisco.veop.client.api.UpdatableModel;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.UxUtils;
import com.cisco.veop.client.widgets.ClientContentView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractUxController<M extends AbstractUxModel, V extends IClientContentView> extends ScreenController implements View.OnKeyListener, ActionListener, IClientContentViewListener {

	private static final String LOG_TAG = "AbstractUxController";

	/**
	 * Key under which the entered channel number goes into both the URL payload and the action
	 * params in gotoChannel.
	 */
	public static final String LOGICAL_CHANNEL_NUMBER = "logicalChannelNumber";

	/**
	 * Payload key for the local channel id looked up for the entered number; an empty string is
	 * sent when none is found.
	 */
	public static final String LOGICAL_LOCAL_CHANNEL_ID = "dcaLocalChannelId";

	// Payload added to HTTP requests
	public static final String SESSION_ID = "sessionId";
	
	/**
	 * Shared across all controllers and built once by createHubAction; getErrorBackAction hands
	 * out copies so the shared trigger stays unchanged.
	 */
	private static ActionRequest HUB_ACTION;

	private static final String HUB_ACTION_TRIGGER = "init";

	/**
	 * Static and rewritten on the first DCA digit to ten to the power (digit count plus one) minus
	 * one; it caps how large an entered number may grow.
	 */
	private static int HIGHEST_CHANNEL_NUMBER = 999;

	/**
	 * Digit count at which DCA entry switches to the short timeout; static, so every controller
	 * shares it.
	 */
	private static int MAX_NUMBER_OF_DIGIT = 3;

	/**
	 * Set once the limits above have been recomputed; resetHighestChannelNumberFromData clears it
	 * so the next first digit recomputes them.
	 */
	private static boolean mHighestChannelNumberFromData = false;

	/**
	 * Delay in ms before a partly typed channel number is acted on.
	 */
	private long DCA_TIMEOUT_MS = 2000;

	/**
	 * Delay in ms once the number has reached MAX_NUMBER_OF_DIGIT digits.
	 */
	private long DCA_SHORT_TIMEOUT_MS = 600;

	protected final V view;

	protected M model;

	/**
	 * Channel number typed so far; -1 means no DCA entry is in progress.
	 */
	private int mDCANumber = -1;

	protected ScreenType screenType;

	protected View long_v;

	protected KeyEvent long_event;

	protected int long_keyCode;

	/**
	 * Whether a long press is active; mLongPressKeyCode holds the key that started it.
	 */
	protected boolean mLongPress = false;

	/**
	 * Last key seen going down without the long-press flag; set to -1 after a short action fires
	 * on key down, so the matching up event does nothing.
	 */
	private int mLastKeyDown;

	protected int mLongPressKeyCode;

	private PlaybackListener mMediaManagerListener;

	/**
	 * Set when a short key press has disabled user interaction while navigation runs; the action
	 * callbacks use it to re-enable interaction.
	 */
	private boolean mWaitNavigation = false;

	/**
	 * Becomes true only when the view is ready and no pending client event was shown; until then
	 * onKey handles nothing.
	 */
	protected boolean mReadyEventReceived = false;

	/**
	 * Copied from the model when the view becomes ready; DCA key handling is skipped while false.
	 */
	protected boolean mSupportDCA = false;

	protected static final int INITIAL_LONG_KEYPRESS_DELAY = 350;

	/**
	 * Posted by startHideTimer; when it fires, the hide action is triggered.
	 */
	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	/**
	 * Runs after the DCA timeout or on validation: changes channel if a number was entered, else
	 * asks the view to cancel its DCA display, and in both cases ends entry by resetting the
	 * number.
	 */
	private final Runnable mDCARunnable = new Runnable() {
		@Override
		public void run() {
			if (mDCANumber >= 0) {
				mLastTrigger = ActionManager.TRIGGER_DCA;
				gotoChannel(mDCANumber);
			}
			else {
				View v = view.getView();
				if (v instanceof IDCAView)
					((IDCAView) v).cancelDCA();
			}
			mDCANumber = -1;
		}
	};

	/**
	 * Registers the controller with the view both as content-view listener and as its controller;
	 * dispose undoes both.
	 */
	protected AbstractUxController(final V view) {
		this.view = view;
		this.view.addClientContentViewListener(this);
		this.view.setController(this);
	}

	protected AbstractUxController(final Context context, final Class<V> viewClass) {
		this(instantiateView(viewClass, context));
	}

	/**
	 * Needs a public constructor taking a Context; any failure is logged and null is returned.
	 */
	private static <T extends IClientContentView> T instantiateView(final Class<T> viewClass, final Context context) {
		T view = null;
		try {
			view = viewClass.getConstructor(new Class[] { Context.class }).newInstance(context);
		}
		catch (Exception e) {
			Log2.debug("Create Ux View", "Cannot instanciate " + viewClass);
			Log2.logException(e);
		}
		return view;
	}

	/**
	 * Uses the model class's no-arg constructor; returns null after logging when that fails.
	 */
	private final M instantiateModel(final Class<? extends AbstractUxModel> modelClass) {
		M model = null;
		try {
			model = (M) modelClass.newInstance();
		}
		catch (Exception e) {
			Log2.debug("Create Ux Model", "Cannot instanciate " + modelClass);
			Log2.logException(e);
		}
		return model;
	}

	/**
	 * Disposes the old model before replacing it; passing null detaches the view from any model.
	 */
	protected void setModel(final M model) {
		if (this.model != null) {
			this.model.dispose();
			this.model = null;
		}

		this.model = model;
		this.view.setModel(model);
	}

	/**
	 * Timers stop first so no posted runnable fires on a released controller; stopDCA(true) skips
	 * the view's cancelDCA call, and setModel(null) disposes the model last.
	 */
	public void dispose() {
		stopHideTimer();
		stopDCA(true);
		view.removeClientContentViewListener(this);
		view.setController(null);
		setModel(null);
	}

	/**
	 * Null when no model is set; ActionManager lookups then receive null as the action list.
	 */
	protected List<ActionRequest> getModelActions() {
		return model == null ? null : model.getLinks();
	}

	@Override
	public IClientContentView getView() {
		return view;
	}

	/**
	 * Builds a channel-change request from the model's DCA-trigger action used as a template; does
	 * nothing when the model has no such action.
	 */
	protected void gotoChannel(final int channel) {
		// we use ctapAction as a template
		ActionRequest ctapAction = ActionManager.getInstance().findAction(ActionManager.TRIGGER_DCA, getModelActions());
		if (ctapAction != null) {
			Log2.debug("DCA-ACTION", ctapAction.toString());
			// For channel 105 the payload holds "105" under logicalChannelNumber, plus the session
			// id and the local channel id (or an empty string) added below.
			Map<String, String> dynamicPayload = new HashMap<String, String>();
			dynamicPayload.put(LOGICAL_CHANNEL_NUMBER, String.valueOf(channel));

			MediaSession session = PlaybackManager.getInstance().getCurrentSession();
			StreamingSession streaming = null;
			if (session instanceof MediaSessionImpl) {
				streaming = ((MediaSessionImpl) session).getStreamingSession();
			}
			// The session id is added only when the current playback session exposes a streaming
			// session.
			if (streaming != null) {
				dynamicPayload.put(AbstractUxController.SESSION_ID, String.valueOf(streaming.getSessionId()));
			}

			// create the action based on the template action
			ActionRequest action = ctapAction.copy();

			// some models construct the action without a template, take it from the single sub action
			if (ctapAction.getUrl().isEmpty() && ctapAction.subActions != null && ctapAction.subActions.size() == 1) {
				ActionRequest template = ctapAction.subActions.get(0);
				action.setUrl(template.getUrl());
				action.setBody(template.getBody());
				action.setHeaders(template.getHeaders());
			}
			action.params.put(LOGICAL_CHANNEL_NUMBER, channel);

			Long dcaChannelId = LocalTvInputManager.getSharedInstance().getDcaChannelId(channel);
			dynamicPayload.put(LOGICAL_LOCAL_CHANNEL_ID, dcaChannelId != null ? dcaChannelId.toString() : "");

			UxUtils.buildActionUrl(action, dynamicPayload);

			// When the action allows in-place update and the model can take it, the model updates
			// itself, with an empty method defaulted to GET; otherwise the action is triggered
			// with this controller as listener.
			if (ActionNames.getInstance().supportsInPlaceUpdate(action) && model instanceof UpdatableModel) {
				String method = action.getMethod();
				if (method.isEmpty())
					action.setMethod("GET");
				((UpdatableModel) model).update(action);
			}
			else {
				ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_DCA, Collections.singletonList(action), null, this);
			}
		}
	}

	@Override
	public void onActionCompleted(final ActionRequest action) {
		// Only clears the wait started by onKeyShortEnd; interaction stays disabled if the model
		// has no actions list.
		if (mWaitNavigation && view != null && !view.isUserInteractionEnabled() && getModelActions() != null) {
			mWaitNavigation = false;
			view.setUserInteractionEnabled(true);
		}
	}

	@Override
	public void onActionFailed(ActionRequest action, Exception ex) {
		// Same re-enabling as onActionCompleted, so a failed navigation does not leave keys
		// locked.
		if (mWaitNavigation && view != null && !view.isUserInteractionEnabled() && getModelActions() != null) {
			mWaitNavigation = false;
			view.setUserInteractionEnabled(true);
		}
	}

	@Override
	public boolean onExecuteAction(String triggerId, ActionRequest action) {
		return false;
	}

	@Override
	public boolean onPostResponse(ActionRequest action, Object ref) {
		return false;
	}

	@Override
	public void onActionStart() {
	}

	@Override
	public void onContentViewClosed(final IClientContentView contentView) {
		// Closing drops any wait for navigation and the pending hide.
		mWaitNavigation = false;
		stopHideTimer();
	}

	@Override
	public void onContentViewReady(final IClientContentView contentView) {
		// show pending clientEvent
		boolean show = ClientErrorHandler.getInstance().showPendingClientEvent(contentView);
		// When a pending client event was shown, the controller stays not ready: keys stay
		// ignored, no playback listener is added and no hide timer starts.
		if (!show) {
			mReadyEventReceived = true;
			view.setUserInteractionEnabled(true);
			mMediaManagerListener = new PlaybackListener();
			PlaybackManager.getInstance().addListener(mMediaManagerListener);
			startHideTimer();
			view.refreshClock();
			mSupportDCA = model.isDCAEnabled();
		}
		// Fired whether or not a client event was shown.
		ActionManager.getInstance().triggerAction("introFinished", getModelActions(), null);
	}

	@Override
	public void onContentViewReleased(final IClientContentView contentView) {
		// Detaches the playback listener added in onContentViewReady, then disposes the
		// controller.
		PlaybackManager.getInstance().removeListener(mMediaManagerListener);
		dispose();
	}

	public void setScreenType(final ScreenType screenType) {
		this.screenType = screenType;
	}

	public ScreenType getScreenType() {
		return screenType;
	}

	@Override
	public boolean canUpdate(ActionRequest trigger) {
		return false;
	}

	@Override
	public void update(ActionRequest trigger) {
	}

	@Override
	public boolean canUpdate(String responseCode, ScreenData screenData) {
		return isDCAResponseNoService(responseCode, screenData);
	}

	/**
	 * True only for a KError response whose screen data asks for a model reload while the view is
	 * an IDCAView in DCA mode.
	 */
	protected boolean isDCAResponseNoService(String responseCode, ScreenData screenData) {
		return view instanceof IDCAView && ((IDCAView) view).isDcaMode() && "KError".equals(responseCode) && ClientErrorHandler.isReloadModel(screenData);
	}

	@Override
	public void update(String responseCode, ScreenData screenData) {
		// Shows the description from the first child of the first menu item in the DCA view for
		// 3000 ms.
		if (isDCAResponseNoService(responseCode, screenData)) {
			if (view instanceof IDCAView) {
				// display DCA error
				MenuData menu = (MenuData) screenData.data.get(DataKey.MENU);
				String info = (String) menu.items.get(0).children.get(0).extendedParams.get("UX_ERROR_EXTENDED_PARAMS_DESCRIPTION");
				((IDCAView) view).setDCAInfoText(info, 3000);
			}
		}
	}

	/**
	 * Maps the key to its short or long trigger name; returns false when the key has none, else
	 * whether ActionManager triggered an action.
	 */
	protected final boolean handleTriggeredNavigation(final int keyCode, final List<ActionRequest> actions, final boolean longPress) {
		String trigger = keyCodeToTrigger(keyCode, longPress);
		if (trigger != null) {
			return ActionManager.getInstance().triggerAction(trigger, actions, null, this);
		}
		return false;
	}

	protected boolean hasAction(final String triggerName) {
		return ActionManager.getInstance().findAction(triggerName, getModelActions()) != null;
	}

	/**
	 * Built once per process as a POST to the init URL with trigger init; later calls keep the
	 * first instance.
	 */
	public static void createHubAction() {
		if (HUB_ACTION == null) {
			final String initUrl = MainActivity.getSharedInstance().getCtapInitUrl(false);
			HUB_ACTION = new ActionRequest(null, initUrl, "POST", HUB_ACTION_TRIGGER);
		}
	}
	
	/**
	 * Sends the shared hub action; when an exception was last recorded, its text goes along
	 * URL-encoded as initCause. Any failure is logged and not rethrown.
	 */
	public static void handleHomeAction() {
		createHubAction();
		try {
			Exception e = ClientErrorHandler.getInstance().getLastException();
			Map<String, String> data = null;
			if (e != null) {
				data = new HashMap<String, String>(1);
				data.put("initCause", URLEncoder.encode(e.toString()));
			}
			ActionManager.getInstance().triggerAction(HUB_ACTION_TRIGGER, Collections.singletonList(HUB_ACTION), data, null);
		}
		catch (Exception e) {
			Log2.logException(e);
		}
	}

	public void handleEndOfEventAction() {
		mLastTrigger = ActionManager.TRIGGER_END_OF_EVENT;
		ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_END_OF_EVENT, getModelActions(), null);
	}

	/**
	 * Returns a copy carrying the error-back trigger so the shared hub action keeps its init
	 * trigger.
	 */
	public static ActionRequest getErrorBackAction() {
		createHubAction();
		ActionRequest erroData = HUB_ACTION.copy();
		erroData.setTrigger(ActionManager.TRIGGER_ERROR_BACK);
		return erroData;
	}

	/**
	 * Records the hide trigger as the last trigger and runs the model's hide action; the hide
	 * timer calls this.
	 */
	protected void dismiss() {
		mLastTrigger = ActionManager.TRIGGER_HIDE;
		ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_HIDE, getModelActions(), null);
	}

	protected void stopHideTimer() {
		if (view != null) {
			view.getViewHandler().removeCallbacks(mHideRunnable);
		}
	}

	/**
	 * Restarts the timer, removing the pending runnable first so at most one is queued. It is
	 * posted only when the model's hide action carries a positive timeout, read as a Long in ms.
	 */
	protected void startHideTimer() {
		stopHideTimer();

		final ActionRequest action = ActionManager.getInstance().findAction(ActionManager.TRIGGER_HIDE, getModelActions());
		if (view != null && action != null && action.params.containsKey(ActionNames.HIDE_TIMEOUT)) {
			final Long timeout = (Long) action.params.get(ActionNames.HIDE_TIMEOUT);
			if (timeout > 0) {
				view.getViewHandler().postDelayed(mHideRunnable, timeout);
			}
		}
	}

	/**
	 * With no entry in progress the digit starts one, and the first time it also recomputes the
	 * limits: with a local highest channel of 250, max(999, 250) = 999 gives 3 digits and a cap of
	 * 9999. Later digits append, e.g. 12 then 3 gives 123; a digit that would pass the cap is
	 * dropped.
	 */
	protected void addDigitToChannelNumber(int digit) {
		if (mDCANumber < 0) {
			mDCANumber = digit;
			// NOTE: the highest channel number may only be available later, so it is read lazily

			if (!mHighestChannelNumberFromData) {
				int number = Math.max(HIGHEST_CHANNEL_NUMBER, LocalTvInputManager.getSharedInstance().getHighestChannelNumber());
				if (number > 0) {
					mHighestChannelNumberFromData = true;
					MAX_NUMBER_OF_DIGIT = ("" + number).length();
					HIGHEST_CHANNEL_NUMBER = (int) (Math.pow(10, (MAX_NUMBER_OF_DIGIT + 1)) - 1);
				}
			}
		}
		else {
			int number = mDCANumber * 10 + digit;
			if (number <= HIGHEST_CHANNEL_NUMBER) {
				mDCANumber = number;
			}
		}
		dcaChanged();
	}

	/**
	 * Drops the last digit, e.g. 123 becomes 12; removing a single digit ends entry with -1, which
	 * dcaChanged turns into stopDCA(false).
	 */
	protected void removeLastDigitToChannelNumber() {
		if (mDCANumber > 9) {
			mDCANumber = mDCANumber / 10;
		}
		else {
			mDCANumber = -1;
		}
		dcaChanged();
	}

	/**
	 * Clears any pending DCA runnable and the entered number; the view's cancelDCA is called only
	 * when cancel is false and DCA is supported. With no Android view, nothing is reset.
	 */
	protected void stopDCA(boolean cancel) {
		View v = view.getView();
		if (v != null) {
			v.removeCallbacks(mDCARunnable);
			if (mSupportDCA && v instanceof IDCAView && !cancel) {
				((IDCAView) v).cancelDCA();
			}
			mDCANumber = -1;
		}
	}

	/**
	 * Runs the DCA runnable on the next pass of the view's message queue instead of waiting for
	 * the timeout.
	 */
	protected void validateDCA() {
		View v = view.getView();
		if (v != null) {
			v.removeCallbacks(mDCARunnable);
			v.post(mDCARunnable);
		}
	}

	/**
	 * Called after each change of the number: stops the hide timer and re-arms the DCA runnable.
	 * With MAX_NUMBER_OF_DIGIT at 3, 12 waits 2000 ms and 123 waits 600 ms; the view then shows
	 * the number, or DCA stops when it is -1.
	 */
	private void dcaChanged() {
		final View v = view.getView();
		if (v != null) {
			stopHideTimer();
			v.removeCallbacks(mDCARunnable);
			// get number of digit
			int number = 1;
			// Counts up to four digits; larger numbers still count as four.
			if (mDCANumber >= 1000) {
				number = 4;
			}
			else if (mDCANumber >= 100) {
				number = 3;
			}
			else if (mDCANumber >= 10) {
				number = 2;
			}
			if (number >= MAX_NUMBER_OF_DIGIT) {
				v.postDelayed(mDCARunnable, DCA_SHORT_TIMEOUT_MS);
			}
			else if (mDCANumber >= 0) {
				v.postDelayed(mDCARunnable, DCA_TIMEOUT_MS);
			}
			if (v instanceof IDCAView) {
				if (mDCANumber >= 0) {
					((IDCAView) v).setChannelNumber(mDCANumber);
				}
				else {
					stopDCA(false);
				}
			}
		}
	}

	protected boolean isDCAMode() {
		return mDCANumber >= 0;
	}
	
	/**
	 * Null when no entry is in progress.
	 */
	protected Integer getDCANumber() {
		return isDCAMode() ? mDCANumber : null;
	}

	/**
	 * Handles the key as DCA input and returns whether it was used: digits always start or extend
	 * entry, while left, back and enter/center act only during entry, where they delete a digit,
	 * cancel or validate.
	 */
	protected boolean isDCAMode(int keyCode) {
		boolean supported = true;
		switch (keyCode) {
		// DCA key
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (isDCAMode()) {
				removeLastDigitToChannelNumber();
			}
			else {
				supported = false;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			if (isDCAMode()) {
				stopDCA(false);
			}
			else {
				supported = false;
			}
			break;
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			addDigitToChannelNumber(keyCode - KeyEvent.KEYCODE_0);
			break;
		case KeyEvent.KEYCODE_NUMPAD_0:
		case KeyEvent.KEYCODE_NUMPAD_1:
		case KeyEvent.KEYCODE_NUMPAD_2:
		case KeyEvent.KEYCODE_NUMPAD_3:
		case KeyEvent.KEYCODE_NUMPAD_4:
		case KeyEvent.KEYCODE_NUMPAD_5:
		case KeyEvent.KEYCODE_NUMPAD_6:
		case KeyEvent.KEYCODE_NUMPAD_7:
		case KeyEvent.KEYCODE_NUMPAD_8:
		case KeyEvent.KEYCODE_NUMPAD_9:
			addDigitToChannelNumber(keyCode - KeyEvent.KEYCODE_NUMPAD_0);
			break;
		case +KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (isDCAMode()) {
				validateDCA();
			}
			else {
				supported = false;
			}
			break;
		default:
			supported = false;
			break;
		}
		return supported;
	}

	/**
	 * When a trigger fired, interaction is turned off until onActionCompleted or onActionFailed
	 * turns it back on, so further keys are ignored during navigation.
	 */
	protected boolean onKeyShortEnd(final View v, final int keyCode, final KeyEvent event) {
		boolean ignore;
		if (ignore = handleTriggeredNavigation(keyCode, model.getLinks(), false)) {
			if (view != null && view.isUserInteractionEnabled()) {
				mWaitNavigation = true;
				view.setUserInteractionEnabled(false);
			}
		}
		return ignore;
	}

	/**
	 * A long press aborts any DCA entry before the long trigger runs.
	 */
	protected boolean onKeyLongStart(final View v, final int keyCode, final KeyEvent event) {
		if (mSupportDCA) {
			stopDCA(false);
		}
		return handleTriggeredNavigation(keyCode, model.getLinks(), true);
	}

	/**
	 * Does nothing by default; subclasses may override it to act when a long press ends.
	 */
	protected boolean onKeyLongEnd(final View v, final int keyCode, final KeyEvent event) {
		return false;
	}

	/**
	 * Keys are ignored until the view is interactive and ready; in that state only BACK is
	 * consumed.
	 */
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		boolean consumed;
		if (view.isUserInteractionEnabled() && mReadyEventReceived) {
			// DCA handles its keys without processing the previous key input
			if (event.getAction() == KeyEvent.ACTION_DOWN && !event.isLongPress() && mSupportDCA && isDCAMode(keyCode)) {
				// Digit and DCA-editing presses are consumed here and do not restart the hide
				// timer.
				return true;
			}
			setLastKeyCode(keyCode);
			if (model != null) {
				// Every other key restarts the hide timer.
				startHideTimer();
			}
			// While a fullscreen error shows, keys are left unconsumed.
			if (ClientErrorHandler.getInstance().isFullscreenError()) {
				consumed = false;
			}
			else if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (!event.isTracking())
					event.startTracking();
				if (!event.isLongPress()) {
					// keep the key only if is not a long press
					mLastKeyDown = keyCode;
				}

				// A down on a different key ends a long press still in progress.
				if (mLongPress && mLongPressKeyCode != keyCode) {
					consumed = onKeyLongEnd(v, mLongPressKeyCode, event);
					mLongPress = false;
				}
				else {
					consumed = false;
				}

				// The long action runs only when this key's earlier down was a normal press; for
				// BACK the model is marked dirty first when a long BACK action exists.
				if (event.isLongPress()) {
					if (mLastKeyDown == keyCode) {
						if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && model!=null) {
							String trigger = keyCodeToTrigger(keyCode, true);
							if (ActionManager.getInstance().findAction(trigger, getModelActions()) != null) {
								model.fireModelDirty();
							}
						}
						consumed = onKeyLongStart(v, keyCode, event);
						mLongPress = true;
						mLongPressKeyCode = keyCode;
					}
				}
				else {
					// A short action fires on key down only when the key has no distinct long
					// action (none, or the same one), and mLastKeyDown then becomes -1 so the up
					// event does nothing. Otherwise the short action waits for the up event, so a
					// long press can take over.
					String shortTrigger = keyCodeToTrigger(keyCode, false);
					
					if(shortTrigger != null){
						String longTrigger = keyCodeToTrigger(keyCode, true);
						
						ActionRequest shortAction = ActionManager.getInstance().findAction(shortTrigger, getModelActions());
						ActionRequest longAction = ActionManager.getInstance().findAction(longTrigger, getModelActions());
						
						if(shortAction != null && (longAction == null || longAction.equals(shortAction))){
							if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && model!=null) {
								model.fireModelDirty();
							}
							consumed = onKeyShortEnd(v, keyCode, event);
							mLastKeyDown = -1;
						}
					}
				}
			}
			else if (event.getAction() == KeyEvent.ACTION_UP) {
				// During a long press only the up of the same key ends it; other up events are not
				// consumed.
				if (mLongPress) {
					if (keyCode == mLongPressKeyCode) {
						consumed = onKeyLongEnd(v, keyCode, event);
						mLongPress = false;
					}
					else {
						consumed = false;
					}
				}
				else if (mLastKeyDown == keyCode) {
					// A normal press was released: the deferred short action runs here, with the
					// model marked dirty first for BACK.
					if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && model!=null) {
						String trigger = keyCodeToTrigger(keyCode, false);
						if (ActionManager.getInstance().findAction(trigger, getModelActions()) != null) {
							model.fireModelDirty();
						}
					}
					consumed = onKeyShortEnd(v, keyCode, event);
				}
				else {
					consumed = false;
				}
			}
			else {
				consumed = false;
			}
		}
		else {
			setLastKeyCode(keyCode);
			consumed = keyCode == KeyEvent.KEYCODE_BACK;
		}
		return consumed;
	}
	
	/**
	 * Lets other code clear the long-press state without an up event.
	 */
	public final void resetLongKeyPress(){
		mLongPress = false;
	}
	
	protected final void resetKeyPress() {
		mLastKeyDown = -1;
	}

	/**
	 * Makes the next first DCA digit recompute the channel limits.
	 */
	public static void resetHighestChannelNumberFromData() {
		mHighestChannelNumberFromData = false;
	}

	/**
	 * ctrlClass needs a public (Context, Class) constructor, and null selects DefaultUxController.
	 * The LOCALSETTINGS screen takes its model from the local TV manager; other screens
	 * instantiate modelClass. The model is attached to the view before fetchData starts with the
	 * given json.
	 */
	public static AbstractUxController newInstance(final ScreenType screenType, final Context ctx, Object json, final Class<? extends ClientContentView> viewClass, final Class<? extends AbstractUxController> ctrlClass,
		final Class<? extends AbstractUxModel> modelClass) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

		final AbstractUxController c;
		if (ctrlClass == null) {
			c = new DefaultUxController(ctx, (Class) viewClass);
		}
		else {
			Constructor con = ctrlClass.getConstructor(new Class[] { Context.class, Class.class });
			c = (AbstractUxController) con.newInstance(ctx, viewClass);
		}

		final AbstractUxModel model;
		if (screenType == ScreenType.LOCALSETTINGS) {
			model = LocalTvInputManager.getSharedInstance().getLocalSettingsModel();
		}
		else {
			model = c.instantiateModel(modelClass);
		}
		c.setScreenType(screenType);
		c.setModel(model);
		model.fetchData(json);

		return c;
	}

	static class DefaultUxController extends AbstractUxController<AbstractUxModel, ClientContentView> {
		DefaultUxController(final Context context, final Class<ClientContentView> view) {
			super(context, view);
		}
	}

	/**
	 * Turns playback events into model triggers; registered when the view becomes ready.
	 */
	private class PlaybackListener extends MediaStreamAdapter {

		@Override
		public void onPlaybackStop(PlaybackManager mgr) {
			Log2.debug(LOG_TAG, "onPlaybackStop: " + mgr.getPlaybackState());
			super.onPlaybackStop(mgr);

			// Stop and end triggers are suppressed when the config ignores playback notifications;
			// on end, the base handler is then skipped too.
			if (!AppConfig.getSharedInstance().isIgnorePlaybackNotifications())
				ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_PLAYBACK_STOP, getModelActions(), null);
		}

		@Override
		public void onPlaybackEnd(PlaybackManager mgr) {
			Log2.debug(LOG_TAG, "onPlaybackEnd: " + mgr.getPlaybackState());

			if (!AppConfig.getSharedInstance().isIgnorePlaybackNotifications()) {
					ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_PLAYBACK_END, getModelActions(), null);
				super.onPlaybackEnd(mgr);
			}

		}

		@Override
		public void onPlaybackError(PlaybackManager mgr, Exception ex) {
			Log2.debug(LOG_TAG, "onPlaybackError: " + mgr.getPlaybackState());
			// Errors always trigger, regardless of that setting.
			ActionManager.getInstance().triggerAction(ActionManager.TRIGGER_PLAYBACK_ERROR, getModelActions(), null);
			super.onPlaybackError(mgr, ex);
		}

		@Override
		public void onPlaybackUpdate(PlaybackManager mgr, PlaybackBuffer buffer) {
			// Fires the event trigger only when the model has an action for it, with this
			// controller as listener.
			final String trigger = PlaybackUtils.getEventActionTrigger();
			if (trigger != null && hasAction(trigger)) {
				Log2.info(LOG_TAG, "Trigger event action: " + trigger);
				ActionManager.getInstance().triggerAction(trigger, getModelActions(), null, AbstractUxController.this);
			}
		}
	}
}
