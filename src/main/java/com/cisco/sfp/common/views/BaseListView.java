/*
 * Provides the base for a RecyclerView list driven by remote keys. It tracks a selected position,
 * turns key presses into actions, and gathers the action sets that apply at the current point in
 * the view tree. Key handling is a two-state machine: the idle state either runs a short action at
 * once or, when a long variant exists, moves to the pressed state. The pressed state fires the
 * long action after one second, or runs the short action on release if the timer has not fired.
 * resetActions rebuilds the action list from the selected child, this view and its ancestors, then
 * notifies listeners. setData keeps the selection in step with data changes.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.os.Handler;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.ChangeListener;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionFiller;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.navigation.ActionSet;
import com.cisco.sfp.common.navigation.ActionsChangedListener;
import com.cisco.sfp.common.navigation.KeyMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseListView extends RecyclerView
            implements ActionProvider, ChangeListener, ActionFiller {

    /**
     * Builds a set owned by the provider that maps each of its inputs to its action. A provider
     * returning null inputs gives an empty set.
     */
    public static final ActionSet getActionSet(ActionProvider ap) {
        ActionSet actionSet = new ActionSet(ap);
        if(ap.getActions() != null) {
            for (ActionInput actKey : ap.getActions()) {
                actionSet.put(actKey, ap.getAction(actKey));
            }
        }
        return actionSet;
    }

    /**
     * Calls notifyChange before starting pending animations and after each add, change, move or
     * remove finishes, so change listeners hear about layout movement.
     */
    protected class ItemAnimatorInterceptor extends DefaultItemAnimator {
        @Override
        public void runPendingAnimations() {
            notifyChange();
            super.runPendingAnimations();
        }

        @Override
        public void onAddFinished(RecyclerView.ViewHolder item) {
            notifyChange();
            super.onAddFinished(item);
        }

        @Override
        public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
            notifyChange();
            super.onChangeFinished(item, oldItem);
        }

        @Override
        public void onMoveFinished(RecyclerView.ViewHolder item) {
            notifyChange();
            super.onMoveFinished(item);
        }

        @Override
        public void onRemoveFinished(RecyclerView.ViewHolder item) {
            notifyChange();
            super.onRemoveFinished(item);
        }
    }

    /**
     * Active while a key that has a long-press variant is held down. action keeps the short action
     * name until it either runs on release or is cleared by the long-press timer.
     */
    private class KeyPressed extends KeyState {
        String action;
        final Handler handler = new Handler();
        Runnable currentRunnable;

        /**
         * Key repeats arrive as more key-downs while held; returning false leaves them unhandled.
         */
        @Override
        public boolean onKeyDown(int keyCode) {
            //discard repetitions
            return false;
        }

        @Override
        public boolean onKeyUp(int keyCode) {
            boolean ret = false;
            // Only the release of the key that entered this state ends it; other key-ups return
            // false.
            if(this.keyCode == keyCode) {
                // Returning to idle first runs exit, which cancels a pending long press before the
                // short action runs.
                idleState.enter(keyCode, null);
                // A null action means the long press already fired, so the release runs nothing
                // more.
                if (action != null) {
                    ret = keyDownImpl(action);
                    action = null;
                }
            }
            return ret;
        }

        @Override
        public void enter(int keyCode, final String keyAction) {
            super.enter(keyCode, keyAction);
            action = keyAction;
            // Clearing action stops the later key-up from also running the short action. The long
            // action is found under the "long_" prefix and tried on each set in order until one
            // handles it. The state stays pressed until the key is released.
            currentRunnable = new Runnable() {
                @Override
                public void run() {
                    action = null;
                    boolean ret = false;
                    for(int i = 0; !ret && i < actions.size(); ++i) {
                        ret = actions.get(i).execute(KeyMapper.ACTIONS.get("long_" + keyAction));
                    }
                }
            };
            // One second is the hold time that makes a press long.
            handler.postDelayed(currentRunnable, 1000L);
        }

        @Override
        public void exit(int keyCode) {
            super.exit(keyCode);
            handler.removeCallbacks(currentRunnable);
        }
    }

    private class NoKeyPressed extends KeyState {
        /**
         * Maps the key code to an action name through the KeyMapper singleton.
         */
        @Override
        public boolean onKeyDown(int keyCode) {
            String action = KeyMapper.getInstance().getAction(keyCode);
            boolean ret;
            // If any collected set has a long form of this action, the decision waits for release
            // or timeout, and the key-down is reported as handled.
            if(ActionInput.doesListContainsLongFor(actions, action)) {
                pressedState.enter(keyCode, action);
                ret = true;
            }
            else {
                ret = keyDownImpl(action);
            }
            return ret;
        }

        @Override
        public boolean onKeyUp(int keyCode) {
            return false;
        }
    }

    /**
     * Base of the key states. enter performs the switch, and the current state is held in the
     * outer keyState field.
     */
    private abstract class KeyState {
        int keyCode;

        public abstract boolean onKeyDown(int keyCode);
        public abstract boolean onKeyUp(int keyCode);

        public void enter(int keyCode, String action) {
            // The old state's exit runs before the switch, so leaving the pressed state always
            // cancels its timer.
            keyState.exit(keyCode);
            keyState = this;
            this.keyCode = keyCode;
        }

        public void exit(int keyCode) {
        }
    }

    /**
     * Data passed to setData, read by fillActionSets and onChangedImpl.
     */
    protected ObjectAdapter oa;
    private final List<ChangeListener> mChangeListeners = new ArrayList<>();
    protected android.support.v7.widget.LinearLayoutManager mLinearLayoutManager;
    /**
     * Position treated as selected; smoothScrollToPosition sets it here before scrolling starts.
     */
    protected int mSelection = 0;
    /**
     * Negative values count back from the end; see getDefaultIndex.
     */
    protected int mDefaultIndex;
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Rebuilt by resetActions; list order is priority order, because the first set whose execute
     * returns true stops the search.
     */
    private final List<ActionSet> actions = new ArrayList<>();
    private final List<ActionsChangedListener> actionsChangedListeners = new ArrayList<>();
    private NoKeyPressed idleState = new NoKeyPressed();
    private KeyPressed pressedState = new KeyPressed();
    private KeyState keyState = idleState;

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyChange() {
        for(ChangeListener cl : mChangeListeners) {
            cl.onChange();
        }
    }

    public boolean addChangeListener(ChangeListener listener) {
        return mChangeListeners.add(listener);
    }

    public boolean removeChangeListener(ChangeListener listener) {
        return mChangeListeners.remove(listener);
    }

    /**
     * A null index keeps the previous default.
     */
    public void setDefaultIndex(Integer index) {
        if(index != null) {
            mDefaultIndex = index.intValue();
        }
    }

    protected final View getSelectedChild() {
        return getChildWithPosition(mSelection);
    }

    /**
     * Scans only the children currently laid out, so the result is null when the position is off
     * screen. It uses mLinearLayoutManager, which this class never assigns, so it must be set
     * before this is called.
     */
    public final View getChildWithPosition(int position) {
        View selected = null;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            int pos = mLinearLayoutManager.getPosition(child);
            if(pos == position) {
                selected = child;
                break;
            }
        }
        return selected;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-downs are ignored while the template ancestor is paused, but key-ups still pass so
        // the pressed state can return to idle.
        return TemplateUtils.getTemplateAncestor(this).isPaused() ? false : keyState.onKeyDown(keyCode);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyState.onKeyUp(keyCode);
    }

    private boolean keyDownImpl(String action) {
        boolean ret = false;
        for(int i = 0; !ret && i < actions.size(); ++i) {
            ret = actions.get(i).execute(KeyMapper.ACTIONS.get(action));
        }
        return ret;
    }

    /**
     * Clamps the default index into the adapter's range. With 5 items, -1 gives 4, -7 gives 0 and
     * 9 gives 4. An empty adapter gives -1, and the callers in this class call it only when there
     * are items.
     */
    public int getDefaultIndex() {
        int ret;
        int length = getAdapter().getItemCount();

        if(mDefaultIndex < 0) {
            ret = mDefaultIndex + length;
            if(ret < 0) {
                ret = 0;
            }
        } else {
            ret = mDefaultIndex;
            if(ret >= length) {
                ret = length - 1;
            }
        }
        return ret;
    }

    /* view customization */
    protected void setNextFocus() {
        // Pointing every direction at this view's own id makes directional focus search stay on
        // the list, and this applies only when it is focusable.
        if(isFocusable()) {
            int id = getId();
            setNextFocusDownId(id);
            setNextFocusUpId(id);
            setNextFocusLeftId(id);
            setNextFocusRightId(id);
        }
    }

    @Deprecated
    public void setData(ObjectAdapter data) {
        setData(data, true);
    }

    /**
     * Unregistering from the old adapter first stops old data from moving the selection. The new
     * data is wrapped in a leanback ItemBridgeAdapter.
     */
    public void setData(ObjectAdapter data, final boolean autoUpdateSelection) {
        final RecyclerView.Adapter adapter;

        RecyclerView.Adapter oldAdapter = getAdapter();
        if(oldAdapter != null && adapterDataObserver != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        oa = data;
        adapter = new ItemBridgeAdapter(data);
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (autoUpdateSelection && adapter.getItemCount() > 0) {
                    onChangedImpl();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                //the insertion is at the end
                if ((positionStart + itemCount) == adapter.getItemCount()){
                    // When items are appended at the end, the item just before them is rebound.
                    // Inserting 2 at position 5 into a list now holding 7 rebinds item 4.
                    adapter.notifyItemChanged((positionStart > 0) ? positionStart - 1 : 0);
                }

                forceLayout();

                // An insert before the selection pushes the selected item down. With selection 3,
                // inserting 2 at 1 scrolls to 5.
                if (autoUpdateSelection && positionStart < mSelection) {
                      smoothScrollToPosition(mSelection + itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                forceLayout();
                if (autoUpdateSelection) {
                    onItemRangeRemovedImpl(adapter, positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                if (autoUpdateSelection) {
                    smoothScrollToPosition(mSelection);
                }
            }
        };
        adapter.registerAdapterDataObserver(adapterDataObserver);

        setAdapter(adapter);

        // The first scroll uses the TemplateListAdapter's default index when the data is one.
        if (autoUpdateSelection && adapter.getItemCount() > 0) {
            if (data instanceof TemplateListAdapter) {
                setDefaultIndex(((TemplateListAdapter)data).getDefaultIndex());
            }
            scrollToPosition(getDefaultIndex());
        }

        // A child attaching or detaching may change the selected child, so the action list is
        // rebuilt.
        addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener(){
            @Override
            public void onChildViewAttachedToWindow(View view) {
                resetActions();
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                resetActions();
            }
        });
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        // Children attached or detached through these ViewGroup calls also trigger a rebuild.
        super.attachViewToParent(child, index, params);
        resetActions();
    }

    @Override
    protected void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
        resetActions();
    }

    protected Presenter.ViewHolder getViewHolder(View childView){
        // The cast relies on the adapter being the ItemBridgeAdapter installed by setData.
        return ((ItemBridgeAdapter.ViewHolder)getChildViewHolder(childView)).getViewHolder();
    }
    protected void onChangedImpl() {
        // A full data change re-reads the default index and jumps to it without animation.
        if (oa instanceof TemplateListAdapter) {
            setDefaultIndex(((TemplateListAdapter) oa).getDefaultIndex());
        }
        scrollToPosition(getDefaultIndex());
    }

    protected void onItemRangeRemovedImpl(RecyclerView.Adapter adapter, int positionStart, int itemCount) {
        // With selection 5, removing 2 at 1 scrolls to 3. If removal starts at the selection and
        // leaves it past the end, it moves to the new last item: selection 4 with 1 removed and 4
        // left goes to 3. Removals after the selection change nothing.
        if (positionStart < mSelection) {
            smoothScrollToPosition(mSelection - itemCount);
        } else if (positionStart == mSelection) {
            int last = getAdapter().getItemCount() - 1;
            if (mSelection > last) {
                smoothScrollToPosition(last);
            }
        }
    }

    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        return super.startActionModeForChild(originalView, callback);
    }

    @Override
    public void resetActions() {
        // The selected child's sets come first, then this view's, then its ancestors', which gives
        // the innermost handler priority.
        actions.clear();
        descendingFill(actions);
        ascendingFill(actions);

        //manually call filler's in this ascending hierarchy
        ViewParent parent = getParent();
        // Unlike ascendingFill, which checks only the direct parent, this walk skips non-filler
        // parents to reach the nearest ActionFiller and have it rebuild its own list.
        while(!(parent instanceof ActionFiller) && parent != null) {
            parent = parent.getParent();
        }
        if(parent instanceof ActionFiller) {
            ((ActionFiller) parent).resetActions();
        }

        notifyActionsChangedListeners();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // The selection follows the scroll target at once, not when the animation ends.
        mSelection = position;
        super.smoothScrollToPosition(position);
    }

    protected ActionSet createNavigationActionSet(String increment, String decrement) {
        // Navigation entries appear only when a move is possible, so at either end the key falls
        // through to later sets.
        ActionSet as = new ActionSet(BaseListView.this);
        if(canIncrement()) {
            as.put(KeyMapper.ACTIONS.get(increment), incrementAction);
        }
        if(canDecrement()) {
            as.put(KeyMapper.ACTIONS.get(decrement), decrementAction);
        }
        return as;
    }

    /**
     * @return whether the ListView can be incremented
     */
    protected final boolean canIncrement() {
        // False with no adapter; with 5 items it is true only while the selection is 0 to 3.
        boolean ret = false;
        if (getAdapter() != null) {
            int length = getAdapter().getItemCount();
            if (mSelection < (length - 1)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * @return whether the ListView can be decremented
     */
    protected final boolean canDecrement() {
        // True for any selection above 0.
        return mSelection > 0;
    }

    /**
     * Implemented by subclasses to move the selection; the result tells whether the key was
     * handled.
     */
    protected abstract boolean increment();
    protected final Action incrementAction = new Action() {
        @Override
        public boolean execute(ActionInput input, ActionProvider owner) {
            boolean ret = increment();
            // Rebuilt after the move because the selected child and the moves now possible have
            // changed.
            resetActions();
            return ret;
        }
    };
    protected abstract boolean decrement();
    protected final Action decrementAction = new Action() {
        @Override
        public boolean execute(ActionInput input, ActionProvider owner) {
            boolean ret = decrement();
            // Same rebuild as incrementAction, after a backward move.
            resetActions();
            return ret;
        }
    };

    @Override
    public void addActionsChangedListener(ActionsChangedListener listener) {
        actionsChangedListeners.add(listener);
    }

    @Override
    public void removeActionsChangedListener(ActionsChangedListener listener) {
        actionsChangedListeners.remove(listener);
    }

    private void notifyActionsChangedListeners() {
        // Runs from last to first by index, so a listener that removes itself during its callback
        // does not disturb those still to be called.
        for(int i = actionsChangedListeners.size(); i > 0; --i) {
            actionsChangedListeners.get(i - 1).onActionsReset();
        }
    }

    @Override
    public List<ActionSet> getActionSets() {
        // Returns the internal list, which resetActions clears and refills on every rebuild.
        return actions;
    }

    @Override
    public Set<ActionInput> getActions() {
        // The list offers no inputs of its own as a provider, so getActionSet on it yields an
        // empty set.
        return null;
    }

    @Override
    public Action getAction(ActionInput actionKey) {
        return null;
    }

    @Override
    public void fillActionSets(List<ActionSet> actions) {
        // The bounds check skips a negative selection, missing data and a selection past the end,
        // such as after items are removed.
        if(mSelection > -1 && oa != null && mSelection < oa.size()) {
            Object selected = oa.get(mSelection);
            if (selected instanceof ActionProvider) {
                actions.add(getActionSet((ActionProvider) selected));
            }
        }
    }

    @Override
    public void ascendingFill(List<ActionSet> actionSets) {
        ViewParent parent = getParent();
        // Only the direct parent is asked; it adds its sets, then its own ascendingFill continues
        // upward.
        if (parent instanceof ActionFiller) {
            ((ActionFiller) parent).fillActionSets(actionSets);
            ((ActionFiller) parent).ascendingFill(actionSets);
        }
    }

    @Override
    public void descendingFill(List<ActionSet> actionSets) {
        View child = getSelectedChild();
        // The selected child fills first, so its sets come before this list's.
        if (child instanceof ActionFiller) {
            ((ActionFiller) child).descendingFill(actionSets);
        }
        fillActionSets(actionSets);
    }

    @Override
    public void onChange() {
        notifyChange();
    }
}
