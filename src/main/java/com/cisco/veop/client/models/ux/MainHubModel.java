/*
 * Builds and updates the data behind the main hub screen. Row 0 is a menu line with one asset per
 * top-level menu entry. The rows below it hold the content of whichever entry has focus. Each
 * entry gets a ModelUpdater controller: focusing it marks the entry selected, and an UPDATE action
 * fetches that entry's screen data once, caches it (or the error) and then rebuilds the content
 * rows through updateModel. getDefaultLocator reads flags set by these steps (search mode, a
 * pending sub-screen selection, initial load) to decide where focus lands after each model change.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.hub.kv3.control.Kv3HubLocator;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.mainhub.ExtendedMenuRow;
import com.cisco.veop.client.models.mainhub.IVideoAllowed;
import com.cisco.veop.client.models.mainhub.MenuAsset;
import com.cisco.veop.client.models.mainhub.MenuMainRow;
import com.cisco.veop.client.models.mainhub.MenuRow;
import com.cisco.veop.client.models.mainhub.SearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hub model whose template holds the main menu line plus the content rows of the focused menu
 * entry.
 */
public class MainHubModel extends AbstractUxModel<Kv2UxModelImpl> {
    public final static String REQUEST_MODEL_SEARCH = "search";
    /**
     * Every ModelUpdater adds itself here in its constructor, so dispose can release the cached
     * data of all menu entries.
     */
    private final List<ModelUpdater> updaters = new ArrayList<>();

    private SearchHelper delegateSearch;
    private Kv2UxItemImpl mainMenuLine;


    /**
     * Index of the menu entry whose content is shown; starting at -1 lets the first updateModel
     * call run for any index, including 0.
     */
    private int mLastIndexMenuFocus = -1;
    private boolean isSearchSelected = false;
    private int defaultRow = 0;
    private int defaultCol = 0;
    /**
     * Cleared after the first content update, so the default row/column locator applies only until
     * then.
     */
    private boolean isInitialLoad = true;
    /**
     * One-shot flag set when a non-empty entry is validated; getDefaultLocator consumes it and
     * resets it.
     */
    private boolean isSelectSubScreenAction = false;

    public MainHubModel() {
        super(ScreenType2.HUB);
    }

    /**
     * Returns null when none of the cases apply, leaving focus where the caller has it. A pending
     * sub-screen selection wins and targets row 1, column 0. Search mode defers to the search
     * helper. Otherwise the stored default row and column are used during initial load only.
     */
    @Override
    public Locator getDefaultLocator() {
        Locator locator = null;

        if(isSelectSubScreenAction){
            isSelectSubScreenAction = false;
            locator = new Kv3HubLocator(1, 0);

        }else {
            if (isSearchSelected) {
                int row = delegateSearch.getDefaultRow();
                // Search row 0 is the menu line itself, so focus returns to the last focused menu
                // entry instead of the helper's column.
                if (row == 0) {
                    locator = new Kv3HubLocator(0, mLastIndexMenuFocus);
                } else {
                    locator = new Kv3HubLocator(row, delegateSearch.getDefaultCol());
                }

            } else {
                if (isInitialLoad) {
                    locator = new Kv3HubLocator(defaultRow, defaultCol);
                }
            }
        }
        return locator;
    }

    /**
     * Points at the currently focused entry on row 0, the menu line.
     */
    public Locator getMainMenuLocator(){
        return new Kv3HubLocator(0, mLastIndexMenuFocus);
    }

    public boolean isSearchSelected() {
        return isSearchSelected;
    }

    public SearchHelper getDelegateSearch() {
        return delegateSearch;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Each updater recycles its cached menu items before the list is emptied.
        for(ModelUpdater updater: updaters)
            updater.dispose();

        updaters.clear();

        // Observers are removed before the template is dropped, so listeners no longer reach a
        // disposed model.
        if (mTemplateModel != null) {
            mTemplateModel.unregisterAllObservers();
            mTemplateModel = null;
        }
    }

    public Kv2UxItemImpl getMainMenuLine(){
        return mainMenuLine;
    }

    /**
     * Relies on updateModel having set the focus index; at its initial -1 this lookup has no valid
     * entry.
     */
    public Kv2UxAsset getMenuAssetSeleted(){
        return mainMenuLine.get(mLastIndexMenuFocus);
    }

    public List<Kv2UxItem> getMenuItems() {
        return mTemplateModel.items;
    }

    /**
     * Builds only the menu line. Content rows are filled later by updateModel when an entry
     * reports data or is focused.
     */
    @Override
    protected void initScreenSpecificData(ScreenData data) {

        // The template and search helper are created once and kept across later calls.
        if (mTemplateModel == null) {
            mTemplateModel = new Kv2UxModelImpl();
            delegateSearch = new SearchHelper(this, mTemplateModel);
        }

        mActions = data.actions;
        MenuData jmenu = (MenuData) data.data.get(DataKey.MAIN_MENU);

        // MAIN_MENU is preferred, with MENU as the fallback; one of them must be present, since
        // jmenu is dereferenced below.
        if(jmenu == null){
            jmenu = (MenuData) data.data.get(DataKey.MENU);
        }

        // A negative default index falls back to 0. For example, a menu with default index 2 gives
        // defaultCol 2, and the third asset is created selected.
        defaultCol =  (jmenu.getDefaultIndex() >= 0)?jmenu.getDefaultIndex():0;

        List<MenuAsset> assets = new ArrayList<>();

        for (int q = 0; q < jmenu.items.size(); ++q) {
            MenuItem2 item = jmenu.items.get(q);
            assets.add(new MenuAsset(item, new ModelUpdater(item, q), defaultCol == q));
        }

        mainMenuLine = new MenuMainRow(assets);
        mainMenuLine.setDefaultIndex(defaultCol);
        mTemplateModel.setMenu(mainMenuLine);
    }

    private void resetModel() {
        if (mTemplateModel != null && mTemplateModel.items != null) {
            mTemplateModel.items.clear();
        }
        isSearchSelected = false;
    }

    /**
     * Runs on TaskRunner and does nothing if the template is gone or the index is already shown. A
     * repeated UPDATE for the same entry therefore does not rebuild rows. Null data just clears
     * the content rows.
     */
    private void updateModel(final ScreenData data, final int menuIndex) {
        TaskRunner.run(new TaskRunner.Task() {
            @Override
            public void execute() {
                if (mTemplateModel != null && mLastIndexMenuFocus != menuIndex) {
                    mLastIndexMenuFocus =  menuIndex;
                    resetModel();
                    if (data != null) {
                        // MENU holds sub-rows; SEARCH_MENU is the fallback. If neither exists, the
                        // data goes to the search helper.
                        MenuData jmenu = (MenuData) data.data.get(DataKey.MENU);

                        if(jmenu == null){
                            jmenu = (MenuData) data.data.get(DataKey.SEARCH_MENU);
                        }

                        if(jmenu != null) {
                            defaultRow = jmenu.getDefaultIndex();
                            defaultCol = menuIndex;
                            for (int q = 0; q < jmenu.items.size(); ++q) {
                                MenuItem2 item = jmenu.items.get(q);
                                MenuRow r =  new ExtendedMenuRow(item);
                                // Rows with no items are not added to the template.
                                if(r.getCount() > 0){
                                    mTemplateModel.items.add(r);
                                }

                                // The menu's default item decides the column that receives focus,
                                // using the UI mapping for that item.
                                if(q == defaultRow){
                                    defaultCol = ClientUiMapping.getFocusMenuIndex(item);
                                }
                            }
                        }else{
                            isSearchSelected = true;
                            delegateSearch.updateModel(data);
                            defaultRow = delegateSearch.getDefaultRow();
                            defaultCol = menuIndex;
                        }
                        // Shifts the row past the menu line at row 0. For example, a sub-menu
                        // default index of 1 becomes locator row 2.
                        defaultRow++;
                    }

                    // The template is reset to index 0, the menu line, after the rebuild.
                    mTemplateModel.setDefaultIndex(0);

                    // Exactly one menu asset, the one at menuIndex, ends up marked selected.
                    for (int q = 0; q < mainMenuLine.getCount(); ++q) {
                        ((MenuAsset) mainMenuLine.get(q)).setSelected(q == menuIndex);
                    }

                    mTemplateModel.notifyChanged();
                    mainMenuLine.notifyChanged();
                    fireModelChange();
                    isInitialLoad = false;
                }
            }
        });
    }

    /**
     * Both this and isMenuSelected are synchronized on the model, so a focus change and a
     * cached-data check do not interleave.
     */
    private synchronized void selectMenu(int menuIndex) {
        mainMenuLine.setDefaultIndex(menuIndex);
    }

    private synchronized boolean isMenuSelected(int menuIndex) {
        return mainMenuLine.getDefaultIndex() == menuIndex;
    }


    /**
     * Assets that do not implement IVideoAllowed count as not allowing video.
     */
    public boolean isVideoAllowed(Kv2UxAsset asset) {
        return asset instanceof IVideoAllowed?((IVideoAllowed) asset).isVideoAllowed():false;
    }

    @Override
    public void fireModelChange() {
        super.fireModelChange();
    }

    @Override
    public void fireModelReady() {
        super.fireModelReady();
    }

    @Override
    public void fetchData(Object request, ScreenDataListener listener) {
        super.fetchData(request, listener);
    }

    /**
     * Requests tagged with the search request model are fetched as search screens; others use the
     * base mapping.
     */
    @Override
    protected ScreenType2 getRequestType(ActionRequest action) {
        return REQUEST_MODEL_SEARCH.equals(action.getRequestModel()) ? ScreenType2.SEARCH : super.getRequestType(action);
    }

    /**
     * Per-entry controller that ties focus and validation to the hub and caches the entry's
     * fetched screen data.
     */
    class ModelUpdater extends UxItemController{
        private int mIndex;
        /**
         * Set while a fetch is in flight, so repeated UPDATE actions do not start a second fetch.
         */
        private boolean mIsCaching = false;
        /**
         * Once either the data or the error is stored, it is reused for every later UPDATE and
         * never refetched.
         */
        private ScreenData mDataCache = null;
        private Exception mCachingError = null;
        private boolean isEmptyMenu;

        ModelUpdater(MenuItem2 item, int index){
            super(item);
            mIndex = index;
            updaters.add(this);
        }

        /**
         * An entry whose base controller offers no FOCUSED action is treated as empty: this
         * updater takes FOCUSED itself. Otherwise the base focus action runs at once and this
         * updater takes VALIDATE.
         */
        @Override
        public void fillActions(Map<ActionInput, Action> actions) {
            super.fillActions(actions);

            if(!actions.containsKey(ActionInput.FOCUSED)){
                actions.put(ActionInput.FOCUSED, this);
                isEmptyMenu = true;
            }else{
                super.execute(ActionInput.FOCUSED, null);
                actions.put(ActionInput.VALIDATE, this);
            }
        }

        @Override
        public boolean execute(ActionInput actionInput, ActionProvider provider) {

            boolean hasBeenHandled = true;

            if(actionInput == ActionInput.FOCUSED){
                selectMenu(mIndex);

                // An empty entry only clears the content rows and skips the base handling.
                if(isEmptyMenu){
                    updateModel(null, mIndex);
                    return hasBeenHandled;
                }
            }else  if(actionInput == ActionInput.VALIDATE){
                // Validating an entry with content moves focus to row 1 via the one-shot locator
                // flag.
                if(!isEmptyMenu) {
                    isSelectSubScreenAction = true;
                    fireModelChange();
                }
            }

            hasBeenHandled = super.execute(actionInput, provider);

            return hasBeenHandled;
        }

        @Override
        public boolean onExecuteAction(String actionName, ActionRequest actionProvider) {
            boolean hasBeenHandled = false;

            // Only UPDATE is handled; every other action name is reported as unhandled.
            if (ActionNames.UPDATE.equals(actionProvider.getName())) {
                updateOrCacheData(actionProvider);

                hasBeenHandled = true;
            }

            return hasBeenHandled;
        }

        /**
         * Cached data is applied only if this entry is still the selected one, so a late fetch
         * result for an unfocused entry is kept but not shown. An error clears the content rows
         * after logging.
         */
        private void updateOrCacheData(ActionRequest action) {
            if (mDataCache != null || mCachingError != null || isEmptyMenu) {
                mIsCaching = false;
                if (isMenuSelected(mIndex)) {
                    if (mDataCache != null) {
                        updateModel(mDataCache, mIndex);
                    } else if (mCachingError != null) {
                        Log2.logException(mCachingError);
                        updateModel(null, mIndex);
                    }
                }
            } else {
                updateCache(action);
            }
        }

        /**
         * Both callbacks store their result and re-enter updateOrCacheData, which then takes the
         * cached path.
         */
        private void updateCache(final ActionRequest action) {
            if (!mIsCaching) {
                mIsCaching = true;
                fetchData(action, new ScreenDataListener() {

                    @Override
                    public void onScreenDataAvailable(ScreenData data) {
                        mDataCache = data;
                        updateOrCacheData(action);
                    }

                    @Override
                    public void onScreenDataException(Exception exc) {
                        mCachingError = exc;
                        updateOrCacheData(action);
                    }
                });
            }
        }

        /**
         * Recycles the event lists stored under the assets extended parameter of each cached item,
         * then the items themselves.
         */
        public void dispose(){
            if (mDataCache != null) {
                MenuData jmenu = (MenuData) mDataCache.data.get(DataKey.MENU);

                if(jmenu != null) {
                    for (MenuItem2 item : jmenu.items) {
                        List<DmEvent> assets = (List<DmEvent>) item.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
                        if(assets != null){
                            DmEvent.recycle(assets);
                        }
                    }
                    MenuItem2.recycleAll(jmenu.items);
                }
            }
        }
    }
}
