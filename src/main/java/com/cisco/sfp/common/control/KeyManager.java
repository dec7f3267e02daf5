/*
 * Turns key events on a view into action executions, with short- and long-press support. Each
 * event first passes the repeat filter and is mapped to a key name. On press, the subclass
 * supplies providers for the key's short input and for its "long_" input. A key with only a short
 * mapping runs at once. A key with a long mapping arms a one-second timer, and the release either
 * cancels that timer or, when both mappings exist and the timer has not fired, runs the short
 * action. callbackMap holds one pending callback per key name between press and release.
 */
package com.cisco.sfp.common.control;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.navigation.KeyMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class KeyManager implements View.OnFocusChangeListener, View.OnKeyListener {

  /**
   * Used when a key has both mappings. The timer firing runs the long action and sets triggered,
   * and the release runs the short action only when triggered is still false.
   */
  class ShortOrLongPressCallback extends LongPressCallback {
    private final ActionInput shortActionInput;

    private final List<ActionProvider> shortActionProviders;

    private boolean triggered = false;

    ShortOrLongPressCallback(ActionInput shortActionInput, List<ActionProvider> shortActionProviders, ActionInput longPressActionInput, List<ActionProvider> longPressActionProviders) {
      super(longPressActionInput, longPressActionProviders);
      this.shortActionInput = shortActionInput;
      this.shortActionProviders = shortActionProviders;
    }

    @Override
    public void run() {
      triggered = true;
      super.run();
    }

    @Override
    public void onActionUp() {
      // The timer is cancelled before the short action runs, so the long action cannot also fire
      // after this release.
      super.onActionUp();
      if (triggered) {
        Log.v("BiB", "long press already triggered");
      } else {
        Log.d("BiB", "short press triggered");
        ActionInput.execute(shortActionInput, shortActionProviders);
      }
    }
  }

  /**
   * Stands for a key whose short action already ran at press time, so there is nothing left to do
   * on release.
   */
  static class DummyPressCallback implements PressCallback {
    @Override
    public boolean isDummy() {
      return true;
    }

    @Override
    public void onActionUp() {
    }
  }

  interface PressCallback {
    boolean isDummy();
    void onActionUp();
  }

  class LongPressCallback implements PressCallback, Runnable {
    protected final ActionInput longActionInput;

    private final List<ActionProvider> longActionProviders;

    LongPressCallback(ActionInput actionInput, List<ActionProvider> actionProviders) {
      this.longActionInput = actionInput;
      this.longActionProviders = actionProviders;
    }

    @Override
    public boolean isDummy() {
      return false;
    }

    @Override
    public void onActionUp() {
      // Removing the pending run means a release within one second drops the long action entirely.
      handler.removeCallbacks(this);
    }

    @Override
    public void run() {
      Log.d("BiB", "long press triggered");
      ActionInput.execute(longActionInput, longActionProviders);
    }
  }

  /**
   * Created without a looper argument, so it posts timers to the looper of the thread that
   * constructs this object.
   */
  private final Handler handler = new Handler();

  /**
   * Keyed by the mapped key name rather than the key code, so codes that map to the same name
   * share one pending press.
   */
  private final Map<String, PressCallback> callbackMap = new HashMap<String, PressCallback>();

  private final KeyRepeatFilter keyRepeatFilter = new KeyRepeatFilter();

  private final KeyMapper keyMapper = KeyMapper.getInstance();

  protected KeyManager() {
  }

  protected KeyManager(View view) {
    view.setOnKeyListener(this);
    view.setOnFocusChangeListener(this);
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean ret;
    // Filtered repeats return true, so they are consumed and the view does not act on them either.
    if (!keyRepeatFilter.ignore(event)) {
      ret = onFilteredKey(v, keyCode, event);
    } else {
      ret = true;
    }
    return ret;
  }

  public boolean onFilteredKey(View v, int keyCode, KeyEvent event) {
    boolean ret;
    final String key = keyMapper.getAction(keyCode);
    if (key != null) {
      Log.v("BiB", "onKey(" + keyCode + "," + event + ")");
      final int action = event.getAction();
      switch (action) {
        case KeyEvent.ACTION_DOWN: {
          // An existing entry means the key is still held and this is a repeat, so no new action
          // starts.
          PressCallback callback = callbackMap.get(key);
          if (callback == null) {
            final ActionInput actionInput = KeyMapper.ACTIONS.get(key);
            final ActionInput longActionInput = KeyMapper.ACTIONS.get("long_" + key);
            if (actionInput != null || longActionInput != null) {
              // Both lists are fetched at press time, so they reflect the state at that moment. A
              // null list means that kind of press is not handled now.
              final List<ActionProvider> actionProviders = getActionProviders(actionInput);
              final List<ActionProvider> longActionProviders = getActionProviders(longActionInput);
              final boolean shortPress = actionProviders != null;
              final boolean longPress = longActionProviders != null;
              if (shortPress) {
                if (longPress) {
                  Log.d("BiB", "short or long ?");
                  final ShortOrLongPressCallback shortOrLongCallback = new ShortOrLongPressCallback(actionInput, actionProviders, longActionInput, longActionProviders);
                  callbackMap.put(key, shortOrLongCallback);
                  // The 1000 ms delay is the hold time before a press counts as long.
                  handler.postDelayed(shortOrLongCallback, 1000);
                  ret = true;
                } else {
                  Log.d("BiB", "immediate execution of " + actionInput);
                  // A dummy entry is stored so that the matching release is consumed instead of
                  // being passed on.
                  callbackMap.put(key, new DummyPressCallback());
                  ret = ActionInput.execute(actionInput, actionProviders);
                }
              } else if (longPress) {
                Log.d("BiB", "long ?");
                final LongPressCallback longCallback = new LongPressCallback(longActionInput, longActionProviders);
                callbackMap.put(key, longCallback);
                handler.postDelayed(longCallback, 1000);
                ret = true;
              } else {
                Log.d("BiB", "no " + toString(actionInput, longActionInput) + " part of " + this.getActionInputs());
                ret = false;
              }
            } else {
              Log.d("BiB", key + " is not a known short or long press");
              ret = false;
            }
          } else {
            Log.v("BiB", key + " press ignored");
            // Dropping a dummy entry lets the next repeat of a held short-only key run its action
            // again, so holding such a key repeats the action on every second repeat that passes
            // the filter. Timer entries stay until release.
            if (callback.isDummy()) {
              callbackMap.remove(key);
            }
            ret = true;
          }
          break;
        }
        case KeyEvent.ACTION_UP:
          // Removal ends the press. Without an entry, for example after a repeat dropped the
          // dummy, the release is not consumed.
          final PressCallback callback = callbackMap.remove(key);
          if (callback != null) {
            Log.d("BiB", "processing " + key + " release");
            callback.onActionUp();
            ret = true;
          } else {
            Log.d("BiB", key + " release ignored");
            ret = false;
          }
          break;
        default:
          ret = false;
          Log.w("BiB", "unsupported action type " + action);
      }
    } else {
      Log.d("BiB", keyCode + " unsupported key");
      ret = false;
    }
    return ret;
  }

  /**
   * Requires at least one non-null argument; its only caller reaches it after checking that.
   */
  private String toString(Object short_, Object long_) {
    String str;
    if (short_ != null) {
      if (long_ != null) {
        str = short_.toString() + " or " + long_.toString();
      } else {
        str = short_.toString();
      }
    } else {
      str = long_.toString();
    }
    return str;
  }

  protected abstract List<ActionProvider> getActionProviders(ActionInput actionInput);

  protected abstract Set<ActionInput> getActionInputs();

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    Log.d("BiB", "onFocusChange(" + hasFocus + ")");
    // On focus loss, each pending callback is treated as released. That cancels every timer, and a
    // combined callback whose timer has not fired runs its short action.
    if (!hasFocus) {
      for (final PressCallback longPressCallback : callbackMap.values()) {
        longPressCallback.onActionUp();
      }
      callbackMap.clear();
    }
  }

  /**
   * Drops pending entries without cancelling their timers, so an armed long press can still fire
   * after reset.
   */
  public void reset() {
    callbackMap.clear();
  }
}
