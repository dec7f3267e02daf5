/*
 * Translates between Android key codes, trigger strings and ActionInput values, and gives screen
 * controllers a base whose action callbacks and refresh hooks do nothing until overridden. Key
 * presses go through keyCodeToTrigger and navigation inputs through actionInputToTrigger; both
 * store their result in the static mLastTrigger, which getLastTrigger and isPopNavigation then
 * read, so those reflect the latest translation or reset made by any controller.
 * triggerToActionInput goes the other way, letting item controllers work out which inputs their
 * actions can serve. The last key code is kept apart and only changes through setLastKeyCode.
 */
package com.cisco.veop.client.controllers;

import android.view.KeyEvent;

import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;

/**
 * Abstract although it declares no abstract methods; each listener callback and update hook below
 * defaults to doing nothing, returning false or returning null.
 */
public abstract class ScreenController implements ActionManager.ActionListener {

    /**
     * Returns the last key code.
     */
    public static int getLastKeyCode() {
        return mLastKeyCode;
    }

    /**
     * Returns the last trigger.
     */
    public static String getLastTrigger() {
        return mLastTrigger;
    }

    /**
     * Resets the value of the last action.
     */
    public static void reset() {
        // Stores an empty string rather than null, so callers of getLastTrigger see "" after a
        // reset, unlike the null left by an unmatched translation.
        mLastTrigger = "";
    }

    /**
     * Returns if the current navigation uses a pop back operation.
     */
    public static boolean isPopNavigation() {
        // Compares references, not string contents, so it matches only when mLastTrigger holds the
        // very constant the translators assigned, e.g. after keyCodeToTrigger(KEYCODE_BACK, false)
        // stored TRIGGER_DISMISS; a long back press stores TRIGGER_LONG_DISMISS instead, which
        // does not match.
        return mLastTrigger == ActionManager.TRIGGER_DISMISS
                || mLastTrigger == ActionManager.TRIGGER_NAVIGATE_BACK;
    }

    /**
     * Set the last key code.
     *
     * @param keyCode The key code.
     */
    public static void setLastKeyCode(int keyCode) {
        mLastKeyCode = keyCode;
    }

    /**
     * Translate trigger to ActionInput.
     *
     * @param trigger The trigger.
     * @return The ActionInput.
     */
    public static ActionInput triggerToActionInput(String trigger) {
        // Tests a fixed chain of twelve triggers in order and returns the first match; a trigger
        // equal to none of them gives null, and a null trigger throws NullPointerException from
        // equals. Unlike the other translators it leaves mLastTrigger untouched.
        return trigger.equals(ActionManager.TRIGGER_VALIDATE) ? ActionInput.VALIDATE
                : trigger.equals(ActionManager.TRIGGER_PAUSE) ? ActionInput.PAUSE
                        : trigger.equals(ActionManager.TRIGGER_LONG_VALIDATE) ? ActionInput.LONG_VALIDATE
                                : trigger.equals(ActionManager.TRIGGER_DISMISS) ? ActionInput.DISMISS
                                        : trigger.equals(ActionManager.TRIGGER_UP) ? ActionInput.UP
                                                : trigger.equals(ActionManager.TRIGGER_DOWN) ? ActionInput.DOWN
                                                        : trigger.equals(ActionManager.TRIGGER_RIGHT) ? ActionInput.RIGHT
                                                                : trigger.equals(ActionManager.TRIGGER_LEFT) ? ActionInput.LEFT
                                                                        : trigger.equals(ActionManager.TRIGGER_CHANNEL_DOWN) ? ActionInput.CHANNEL_DOWN
                                                                                : trigger.equals(ActionManager.TRIGGER_CHANNEL_UP) ? ActionInput.CHANNEL_UP
                                                                                        : trigger.equals(ActionManager.TRIGGER_TV) ? ActionInput.TV
                                                                                                : trigger
                                                                                                        .equals(ActionManager.TRIGGER_FOCUSED) ? ActionInput.FOCUSED
                                                                                                        : null;
    }

    /**
     * Translate ActionInput to trigger.
     *
     * @param action The ActionInput trigger.
     * @return The trigger.
     */
    public static String actionInputToTrigger(ActionInput action) {
        // Side effect: the result is also stored in mLastTrigger, so every execute path that calls
        // this changes what isPopNavigation reports.
        if (action == ActionInput.VALIDATE) {
            mLastTrigger = ActionManager.TRIGGER_VALIDATE;
        } else if (action == ActionInput.PAUSE) {
            mLastTrigger = ActionManager.TRIGGER_PAUSE;
        } else if (action == ActionInput.LONG_VALIDATE) {
            mLastTrigger = ActionManager.TRIGGER_LONG_VALIDATE;
        } else if (action == ActionInput.DISMISS) {
            mLastTrigger = ActionManager.TRIGGER_DISMISS;
        } else if (action == ActionInput.UP) {
            mLastTrigger = ActionManager.TRIGGER_UP;
        } else if (action == ActionInput.DOWN) {
            mLastTrigger = ActionManager.TRIGGER_DOWN;
        } else if (action == ActionInput.RIGHT) {
            mLastTrigger = ActionManager.TRIGGER_RIGHT;
        } else if (action == ActionInput.LEFT) {
            mLastTrigger = ActionManager.TRIGGER_LEFT;
        } else if (action == ActionInput.CHANNEL_UP) {
            mLastTrigger = ActionManager.TRIGGER_CHANNEL_UP;
        } else if (action == ActionInput.CHANNEL_DOWN) {
            mLastTrigger = ActionManager.TRIGGER_CHANNEL_DOWN;
        } else if (action == ActionInput.TV) {
            mLastTrigger = ActionManager.TRIGGER_TV;
        } else if (action == EIT_PR) {
            mLastTrigger = ActionManager.TRIGGER_EIT_PR;
        } else if (action == ActionInput.FOCUSED) {
            mLastTrigger = ActionManager.TRIGGER_FOCUSED;
        } else {
            // Unrecognised inputs, and a null input, clear the last trigger to null.
            mLastTrigger = null;
        }

        return mLastTrigger;
    }

    /**
     * Translates a key code to trigger.
     *
     * @param keyCode Key code.
     * @param longPress True for a long press.
     * @return The trigger of the given key code.
     */
    protected static String keyCodeToTrigger(int keyCode, boolean longPress) {
        // Cleared first so any key not handled below, including Home when forbidden and the TV key
        // outside the TV app, returns null and leaves null as the last trigger.
        mLastTrigger = null;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (longPress) {
                    mLastTrigger = ActionManager.TRIGGER_LONG_UP;
                } else {
                    mLastTrigger = ActionManager.TRIGGER_UP;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (longPress) {
                    mLastTrigger = ActionManager.TRIGGER_LONG_DOWN;
                } else {
                    mLastTrigger = ActionManager.TRIGGER_DOWN;
                }
                break;

            // Center and Enter share one case, so both produce the validate triggers.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (longPress) {
                    mLastTrigger = ActionManager.TRIGGER_LONG_VALIDATE;
                } else {
                    mLastTrigger = ActionManager.TRIGGER_VALIDATE;
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                if (longPress) {
                    mLastTrigger = ActionManager.TRIGGER_LONG_DISMISS;
                } else {
                    mLastTrigger = ActionManager.TRIGGER_DISMISS;
                }
                break;

            // Play and play/pause both map to the pause trigger; these media keys, like left and
            // right below, ignore longPress.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                mLastTrigger = ActionManager.TRIGGER_PAUSE;
                break;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
                mLastTrigger = ActionManager.TRIGGER_REWIND;
                break;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                mLastTrigger = ActionManager.TRIGGER_FAST_FORWARD;
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                mLastTrigger = ActionManager.TRIGGER_LEFT;
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mLastTrigger = ActionManager.TRIGGER_RIGHT;
                break;

            case KeyEvent.KEYCODE_HOME:

                // Home yields the TV trigger only while AppConfig does not forbid the home key.
                if (!AppConfig.getSharedInstance().homeKeyForbidden) {
                    mLastTrigger = ActionManager.TRIGGER_TV;
                }
                break;

            case KeyEvent.KEYCODE_CHANNEL_UP:
                mLastTrigger = ActionManager.TRIGGER_CHANNEL_UP;
                break;

            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                mLastTrigger = ActionManager.TRIGGER_CHANNEL_DOWN;
                break;

            case KeyEvent.KEYCODE_TV:
                // The dedicated TV key yields the TV trigger only when the activity reports itself
                // as the TV app.
                if (MainActivity.getSharedInstance().isTvApp()) {
                    mLastTrigger = ActionManager.TRIGGER_TV;
                }
                break;

            case KeyEvent.KEYCODE_TV_TELETEXT:
                mLastTrigger = ActionManager.TRIGGER_TELETEXT;
                break;

            default:
        }

        return mLastTrigger;
    }

    /**
     * Default listener callbacks do nothing; subclasses override only the ones they need.
     */
    @Override
    public void onActionCompleted(ActionRequest action) {

    };

    @Override
    public void onActionFailed(ActionRequest action, Exception error) {

    }

    @Override
    public void onActionStart() {
    };

    /**
     * Returns false by default; ActionMenuController overrides it to return true for the one
     * action it handles itself.
     */
    @Override
    public boolean onExecuteAction(String triggerUsed, ActionRequest action) {
        return false;
    }

    @Override
    public boolean onPostResponse(ActionRequest action, Object data) {
        return false;
    }

    /**
     * Returns the content view owned by this controller, or null if there is none.
     *
     * @return The content view.
     */
    public IClientContentView getView() {
        return null;
    }

    /**
     * The base refuses every in-place update; subclasses override each canUpdate together with its
     * matching update.
     */
    public boolean canUpdate(ActionRequest action) {
        return false;
    }

    public void update(ActionRequest action) {
    }

    public boolean canUpdate(String key, ScreenData md) {
        return false;
    }

    public void update(String key, ScreenData md) {
    }

    /**
     * Created once and shared; its identity, not its name string, is what actionInputToTrigger
     * matches.
     */
    public static final ActionInput EIT_PR = new ActionInput("eit_pr", false);

    /**
     * Starts at 0 and holds whatever setLastKeyCode was last given, shared by all controllers.
     */
    protected static int mLastKeyCode = 0;

    /**
     * Shared by every controller; written by both translators and by reset, read by getLastTrigger
     * and isPopNavigation.
     */
    protected static String mLastTrigger = null;


}
