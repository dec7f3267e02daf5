/*
 * Base for screen models that obtain ScreenData, turn it into a template model and report progress
 * to registered ModelListeners. fetchData either asks ScreenDataManager to load data for an
 * ActionRequest or hands ScreenData that is already loaded straight to a listener, which by
 * default is the model itself. onScreenDataAvailable then takes one of two paths, chosen by
 * mIsUpdating. A first load runs initData on a background task and fires ready or error. An update
 * started by update() reruns only initScreenSpecificData through TaskRunner.run and fires change.
 * Subclasses supply initScreenSpecificData and getDefaultLocator. initData reads mActions right
 * after initScreenSpecificData, so actions set there count toward the DCA flag.
 */
package com.cisco.veop.client.models;

import com.cisco.sfp.common.control2.Locator;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Defines fetch mechanism and life cycle of a model.
 */
public abstract class AbstractUxModel<T> implements ScreenDataListener {
    public static final String EXTENDED_LOCAL_EVENT = "localEvent";
    public static final String EXTENDED_LOCAL_CHANNEL = "localChannel";

    /**
     * Listeners are notified in the order they were added. A listener added twice is notified
     * twice, and remove drops only its first occurrence.
     */
    private List<ModelListener<? extends AbstractUxModel>> mListeners = new ArrayList<ModelListener<? extends AbstractUxModel>>();
    /**
     * Set by update() before fetching and cleared only when the update task ends, so it decides
     * which path onScreenDataAvailable takes.
     */
    protected boolean mIsUpdating = false;
    protected List<ActionRequest> mActions;
    protected T mTemplateModel;
    private boolean isClockEnabled = false;
    private boolean isDCAEnabled = false;
    private String clockFormat = null;
    private boolean mIsReady = false;

    /**
     * Fallback screen type used when an action has no target that DataKey can map.
     */
    protected final ScreenType2 mRequestType;

    protected AbstractUxModel(ScreenType2 requestType) {
        mRequestType = requestType;
    }

    public boolean isClockEnabled() {
        return isClockEnabled;
    }

    public boolean isDCAEnabled() {
        return isDCAEnabled;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public List<ActionRequest> getLinks() {
        return mActions;
    }

    public void addModelListener(ModelListener<? extends AbstractUxModel> listener) {
        mListeners.add(listener);
    }

    public void removeModelListener(ModelListener<? extends AbstractUxModel> listener) {
        mListeners.remove(listener);
    }

    /**
     * Dispatches on the runtime type of data. An ActionRequest becomes an asynchronous request
     * whose result comes back through the listener's callbacks. A ScreenData is delivered at once
     * on the calling thread. Null data matches neither type and is rejected with
     * IllegalArgumentException, like any other type.
     */
    protected void fetchData(final Object data, final ScreenDataListener screenDataListener) {
        if (screenDataListener == null) {
            throw new IllegalArgumentException("fetchData:No listener");
        }
        if (data instanceof ActionRequest) {
            final ActionRequest action = (ActionRequest) data;
            ScreenDataManager.getInstance().requestScreenData((ActionRequest) data, getRequestType(action), screenDataListener);
        } else if (data instanceof ScreenData) {
            screenDataListener.onScreenDataAvailable((ScreenData) data);
        } else {
            throw new IllegalArgumentException("fetchData:Unknown data type, " + data);
        }
    }

    public void fetchData(final Object data) {
        fetchData(data, this);
    }

    /**
     * Example: a null or empty target, or one that DataKey.toScreenType maps to null, yields
     * mRequestType; a mappable target overrides it for this request only.
     */
    protected ScreenType2 getRequestType(final ActionRequest action) {
        ScreenType2 requestType = null;
        if (action.getTarget() != null && !action.getTarget().isEmpty()) {
            requestType = DataKey.toScreenType(action.getTarget());
        }
        return requestType == null ? mRequestType : requestType;
    }

    /**
     * Perform common business logic for all models, delegates to concrete model implementation to
     * parse the specific data type.
     */
    @Override
    public void onScreenDataAvailable(final ScreenData data) {
        if (mIsUpdating) {
            // an update changes the items the template shows (the first commit's runUpdateTask): on the UI thread
            TaskRunner.run(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        initScreenSpecificData(data);
                        fireModelChange();
                    } finally {
                        // Cleared in finally, so even a failing parse or listener leaves the next
                        // delivery on the first-load path.
                        mIsUpdating = false;
                    }
                }
            });
        } else {
            // The first load parses off the UI thread. Because fireModelReady is inside the try,
            // an exception thrown by initData or by a ready listener is logged and reported as a
            // model error.
            TaskRunner.runInBackground(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        initData(data);
                        fireModelReady();
                    } catch (Exception e) {
                        Log2.logException(e);
                        fireModelError(e);
                    }
                }
            });
        }
    }

    @Override
    public void onScreenDataException(Exception e) {
        fireModelError(e);
    }

    public void update(final String uri, final ScreenData groupedData) {
        // The flag must be set before fetchData, because a ScreenData argument reaches
        // onScreenDataAvailable synchronously and is routed by the flag at that moment.
        mIsUpdating = true;
        fetchData(groupedData);
    }

    public void update(final ActionRequest action) {
        mIsUpdating = true;
        fetchData(action);
    }

    public boolean isUpdating() {
        return mIsUpdating;
    }

    protected void fireModelReady() {
        // Marked ready before notifying, so listeners that query isReady see true.
        mIsReady = true;
        for (final ModelListener<? extends AbstractUxModel> listener : mListeners) {
            ((ModelListener<AbstractUxModel>) listener).onModelReady(this);
        }
    }

    protected void fireModelError(Exception e) {
        // An error also counts as ready, so isReady does not wait forever after a failed fetch.
        mIsReady = true; 
        for (final ModelListener<? extends AbstractUxModel> listener : mListeners) {
            ((ModelListener<AbstractUxModel>) listener).onModelError(this, e);
        }
    }

    public final T getTemplateModel() {
        return mTemplateModel;
    }

    public abstract Locator getDefaultLocator();

    protected void fireModelChange() {
        mIsReady = true; 
        for (final ModelListener<? extends AbstractUxModel> listener : mListeners) {
            ((ModelListener<AbstractUxModel>) listener).onModelChange(this);
        }
    }

    public void fireModelDirty() {
        // Unlike the other notifications, dirty leaves mIsReady unchanged.
        for (final ModelListener<? extends AbstractUxModel> listener : mListeners) {
            ((ModelListener<AbstractUxModel>) listener).onModelDirty(this);
        }
    }

    final protected void initData(ScreenData data) {
        // Clock settings change only when the data map is non-empty and holds a CLOCK entry with a
        // format; otherwise the previous values remain. Null data skips this step but is still
        // passed to initScreenSpecificData.
        if (data != null && data.data.isEmpty() == false) {
            HashMap<String, Object> clock = (HashMap<String, Object>) data.data.get(DataKey.CLOCK);
            if (clock != null && clock.get(DataKey.CLOCK_FORMAT) != null) {
                isClockEnabled = true;
                clockFormat = (String) clock.get(DataKey.CLOCK_FORMAT);
            }
        }
        initScreenSpecificData(data);
        // Computed after initScreenSpecificData, because that is where mActions can be filled;
        // with null actions the flag is false.
        isDCAEnabled = mActions != null && ActionManager.getInstance().findAction(ActionManager.DCA_ACTION, mActions) != null;
    }

    public Enum getIntroAnimation() {
        return null;
    }

    protected abstract void initScreenSpecificData(ScreenData data);

    public void dispose() {
        // Drops only the listeners. A request still in flight can call back later, and its
        // notifications then reach nobody.
        mListeners.clear();
    }

    /**
     * True once a ready, change or error notification has been fired.
     */
    public final boolean isReady() {
        return mIsReady;
    }
}
