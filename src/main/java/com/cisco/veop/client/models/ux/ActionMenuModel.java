/*
 * Builds the data model for an action menu screen from loaded screen data. It picks one event for
 * the top poster, shown as 2:3 or 16:9 depending on a portrait flag. It then fills the item list
 * with one of three contents: a single PIN-code item, a single acknowledgement message, or an
 * actions row followed by one row per "others" item and one row per catch-up item. fetchData
 * stores a local channel and event from the request before delegating, and later screen-data
 * handling uses them to choose the event, rewrite URLs and pick the summary text. The model also
 * observes a controller's focus changes to trigger prefetching on 16:9 rows, and relays action
 * clicks to registered listeners.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2ActionMenuMetadataAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2MessageItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SixteenByNineAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2TwoByThreeAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuLocator;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.platform.data.screen.MenuMessages;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.PosterRatio;
import com.cisco.veop.client.api.IActionClickListener;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.actionmenu.MenuCategory_16_9;
import com.cisco.veop.client.models.actionmenu.MenuCategory_2_3;
import com.cisco.veop.client.models.actionmenu.MenuCategory_Actions;
import com.cisco.veop.client.models.actionmenu.MenuCategory_Day;
import com.cisco.veop.client.models.actionmenu.MenuCategory_PinCode;
import com.cisco.veop.client.views.actionmenu.ActionMenuLayoutParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ActionMenu Screen Model
 */
public class ActionMenuModel extends AbstractUxModel<ActionMenuModel.KModelTemplate> implements
        Observer<Kv3ActionMenuEvent> {

    public static final String LOG_TAG = "ActionMenuModel";

    /** "actionmenu" category label *. */
    static final String FOCUS_ACTIONS_TYPE = "actionmenu";

    /**
     * Assigned as the list type of RENT and BUY action items while screen data is prepared.
     */
    static final String LIST_MENU = "categoryList";
    /** A Subclass of ModelTemplate for specific data. */
    public static class KModelTemplate extends Kv2UxModelImpl {

        /**
         * Lets the outer model replace the asset held by the template; it is called at most once
         * per screen-data pass, with the poster built for the chosen event.
         */
        private void setAsset(Kv2ActionMenuMetadataAssetImpl asset) {
            this.asset = asset;
        }

    }

    /** Binder Class MetaData for 16/9 Poster. */
    public class AssetKSixteenByNineAssetImpl extends Kv2SixteenByNineAssetImpl {

        /**
         * Fills the shared program-info fields through the outer setProgramInfo, then sets
         * poster-specific data. Thumbnail and progress are only set when the event has thumbnails;
         * element 0 of the logo pair is used as the logo URI and element 1 as the channel name.
         */
        AssetKSixteenByNineAssetImpl(DmEvent event, MenuData userMessage) {
            super();
            setProgramInfo(event, userMessage, this);
            setTitle(event.title);
            setInfo(ClientUiMapping.getEventTimePriceWithIcons(event));
            if (!event.thumbnails.isEmpty()) {
                assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_16_9);
                progressBar = ClientUiMapping.getEventProgress(event);
            }
            String[] logoChannel = ClientUiMapping.getChannelLogoUriAndName(mLocalChannel != null ? mLocalChannel : null,
                    event);
            channelNumber = ClientUiMapping.getChannelNumber(mLocalChannel, event);
            logo = logoChannel[0];
            channel = logoChannel[1];

            KClientBinder.addUriLogo(logo, ActionMenuLayoutParams.getConfigRendererLogoChannel(),
                    ActionMenuLayoutParams.getConfigRendererLogoChannel());

            icon = ClientUiMapping.getChannelIcon(null, event);
        }

        /**
         * These getters return the enclosing model's shared fields, not per-asset copies, so every
         * asset reports what the most recent setProgramInfo call on this model wrote.
         */
        @Override
        public String[][] getInfoDirector() {
            return infoDirector;
        }

        @Override
        public String[][] getInfoCast() {
            return infoCast;
        }

        @Override
        public String[][] getInfoAudio() {
            return infoAudio;
        }

        @Override
        public String[][] getInfoSubtitle() {
            return infoSubtitle;
        }

        /**
         * Returns the time/price info built in the constructor from the event.
         */
        @Override
        public String[][] getInfoTime() {
            return info;
        }

        @Override
        public String getInfoProgram() {
            return infoProgram;
        }

        @Override
        public String getSummaryLine() {
            return infoSummary;
        }
    }

    /** Binder Class MetaData for 2/3 Poster. */
    public class AssetKTwoByThreeAssetImpl extends Kv2TwoByThreeAssetImpl {

        /**
         * Same flow as the 16:9 binder, except that the 2:3 thumbnail is always requested and no
         * progress bar or channel number is set.
         */
        AssetKTwoByThreeAssetImpl(DmEvent event, MenuData userMessage) {
            super();
            setProgramInfo(event, userMessage, this);
            setTitle(event.title);
            assetContainer = ClientUiMapping.getEventThumbnailUri(event, PosterRatio.RATIO_2_3);

            String[] logoChannel = ClientUiMapping.getChannelLogoUriAndName(mLocalChannel != null ? mLocalChannel
                    : null, event);
            logo = logoChannel[0];
            channel = logoChannel[1];

            KClientBinder.addUriLogo(logo, ActionMenuLayoutParams.getConfigRendererLogoChannel(),
                    ActionMenuLayoutParams.getConfigRendererLogoChannel());

            icon = ClientUiMapping.getChannelIcon(null, event);
        }

        /**
         * Like the 16:9 binder, these read the outer model's shared fields; no time-info override
         * is declared here.
         */
        @Override
        public String[][] getInfoDirector() {
            return infoDirector;
        }

        @Override
        public String[][] getInfoCast() {
            return infoCast;
        }

        @Override
        public String[][] getInfoAudio() {
            return infoAudio;
        }

        @Override
        public String[][] getInfoSubtitle() {
            return infoSubtitle;
        }

        @Override
        public String getInfoProgram() {
            return infoProgram;
        }

        @Override
        public String getSummaryLine() {
            return infoSummary;
        }
    }

    /** Flag on isAckMessage. */
    boolean mIsAckMessage = false;

    /** Flag on isPinCodeMessage. */
    boolean mIsPinCode = false;

    /** Default action rows (0). *. */
    private int defaultRow = 0;

    /** default action colunm (0). *. */
    private int defaultCol = 0;

    /** Local Channel. *. */
    private Channel mLocalChannel = null;

    /** Local Event. *. */
    private DmEvent mLocalEvent = null;

    /** List of Actions Row. *. */
    private Kv2UxItem rowActions;

    /**
     * One row per "others" menu item; cleared and rebuilt on every computeRowOther call, so rows
     * never accumulate across reloads.
     */
    private List<Kv2UxItem> rowsOthers = new ArrayList<Kv2UxItem>();

    /**
     * One day row per catch-up menu item, rebuilt the same way as rowsOthers.
     */
    private List<Kv2UxItem> rowsCatchup = new ArrayList<Kv2UxItem>();

    /** meta data of program  *. */
    String infoProgram;
    /**
     * The string arrays below hold one {label, value} pair each. setProgramInfo only overwrites
     * them when the new value is non-empty, so otherwise an earlier value stays.
     */
    String infoSummary;
    String[][] infoAudio;
    String[][] infoSubtitle;
    String[][] infoCast;
    String[][] infoDirector;

    /** id for local channel *. */
    private static final String LOCAL_CHANNEL_ID = "{localChannelId}";

    /**
     * -1 means no focus reported yet; checkPrefetchEvents requires a row of at least 0 and a
     * column above 0.
     */
    private int mFocusedRow = -1;

    private int mFocusedColumn = -1;

    /**
     * The controller this model currently observes; kept so it can be unregistered when replaced.
     */
    private Kv3ActionMenuController mTemplateControler;

    /** * Listeners on ActionMenu Interactions. */
    private List<IActionClickListener> mActionClickListeners = new ArrayList<IActionClickListener>();

    /** Constructor. */
    public ActionMenuModel() {
        // Ties the model to the action menu screen type for the base class.
        super(ScreenType2.ACTIONMENU);
    }

    /** Reload ActionMenu Model. */
    public void reloadModel(final ActionRequest action) {
        // Screen data is loaded synchronously on the caller's thread, while the rebuild runs in a
        // TaskRunner task. A load failure reports the error immediately; a rebuild failure reports
        // and logs it.
        Log2.debug(LOG_TAG, "reload model: " + action.toString());
        try {
            final ScreenData entry = ScreenDataManager.getInstance().loadScreenData(action,
                    ScreenType2.ACTIONMENU);

            TaskRunner.run(new TaskRunner.Task() {
                @Override
                public void execute() {
                    try {
                        // The template's items are cleared before rebuilding, so the reload
                        // replaces the rows instead of appending to them. The poster asset is not
                        // touched here.
                        mTemplateModel.items.clear();

                        mTemplateModel.setDefaultIndex(0);

                        // PIN-code mode is chosen either by the request type or by the flag left
                        // from earlier screen data. In that mode the prompt item is read from the
                        // ACTIONS entry.
                        if (DataKey.PIN_CODE.equalsIgnoreCase(action.getType()) || mIsPinCode) {
                            setPinCodeItem((MenuData) entry.data.get(DataKey.ACTIONS));
                        } else {
                            final MenuData actions = (MenuData) entry.data.get(DataKey.ACTIONS);
                            final MenuData others = (MenuData) entry.data.get(DataKey.OTHERS);
                            final MenuData catchup = (MenuData) entry.data.get(DataKey.CATCHUP);

                            setRows(actions, others, catchup, isFocusOnActionRow(actions, others, entry));
                        }
                        // Listeners are notified only after the whole list has been rebuilt.
                        fireModelChange();
                    } catch (Exception e) {
                        fireModelError(e);
                        Log2.logException(e);
                    }
                }
            });

        } catch (Exception e) {
            fireModelError(e);
        }
    }

    @Override
    public Locator getDefaultLocator() {
        // Built from defaultRow and defaultCol, which setRows or the PIN-code branch compute. For
        // a PIN-code screen this gives row 0, column 1 unless an earlier pass moved the row.
        return new Kv3ActionMenuLocator(Integer.valueOf(defaultRow), Integer.valueOf(defaultCol));
    }

    @Override
    protected void initScreenSpecificData(ScreenData data) {
        // Null data is ignored, leaving the previous model state in place. The template is created
        // lazily on the first non-null call and reused afterwards.
        if (data != null) {
            Log2.debug(LOG_TAG, "initScreenSpecificData: " + data);
            if (mTemplateModel == null) {
                mTemplateModel = new KModelTemplate();
            }
            mTemplateModel.items.clear();
            mTemplateModel.setDefaultIndex(0);

            // Both mode flags are reset each pass, so only the branch chosen below decides the
            // screen mode.
            mIsPinCode = false;
            mIsAckMessage = false;

            // mActions is copied only when the data map holds at least one entry.
            if (data.data.size() > 0) {
                mActions = data.actions;
            }
            // Local Event
            AssetList result = (AssetList) data.data.get(DataKey.LOCAL_EVENTS);

            // Asset (VOD or Program)
            MenuData assetData = (MenuData) data.data.get(DataKey.ASSET);

            // ActionMenu items
            MenuData actions = (MenuData) data.data.get(DataKey.ACTIONS);

            MenuData others = (MenuData) data.data.get(DataKey.OTHERS);

            MenuData catchup = (MenuData) data.data.get(DataKey.CATCHUP);

            MenuData pinCodeItem = (MenuData) data.data.get(DataKey.PIN_CODE);

            MenuData pinCodeItemStrict = (MenuData) data.data.get(DataKey.PIN_CODE_ALTERNATE);

            MenuData ackItem = (MenuData) data.data.get(DataKey.ACK_MESSAGE);

            // When the request supplied a local channel, the request's local event is used even if
            // it is null. Otherwise the first LOCAL_EVENTS entry is used, or null when the list is
            // missing or empty.
            DmEvent localEvent = null;
            if (mLocalChannel != null) {
                localEvent = mLocalEvent;
            } else {
                localEvent = result != null && result.events.size() > 0 ? result.events.get(0) : null;
            }

            // Without an event no asset is set, so an asset from an earlier pass on the reused
            // template stays.
            if (localEvent != null) {
                Log2.debug(LOG_TAG, "set Asset");
                if (isPortrait(localEvent)) {
                    mTemplateModel.setAsset(new AssetKTwoByThreeAssetImpl(localEvent, assetData));

                } else {
                    mTemplateModel.setAsset(new AssetKSixteenByNineAssetImpl(localEvent, assetData));
                }
            }
            // Only when a local channel is known, every action URL of the first extended event is
            // rewritten, replacing the placeholder with the channel id. For example,
            // ".../{localChannelId}/play" with channel id 42 becomes ".../42/play".
            if (others != null) {
                for (MenuItem2 item : others.items) {
                    if (mLocalChannel != null) {
                        List<DmEvent> extEvents = (List<DmEvent>) item.extendedParams
                                .get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
                        if (extEvents != null && !extEvents.isEmpty() && !extEvents.get(0).actionRequests.isEmpty()) {
                            for (ActionRequest asset : extEvents.get(0).actionRequests) {
                                asset.setUrl(asset.getUrl().replace(LOCAL_CHANNEL_ID, "" + mLocalChannel.getChannelId()));
                            }
                        }
                    }
                }
            }

            // For RENT and BUY items, the item's asset list is replaced by a single new event.
            // That event carries the local event's price, or "NO PRICE" when there is none, plus
            // the first action request of the original first event when one exists.
            if (actions != null) {
                for (MenuItem2 item : actions.items) {
                    if (item.type.equals("RENT") || item.type.equals("BUY")) {
                        item.listType = LIST_MENU;
                        String mPrice = null == localEvent || null == localEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_PRICE") ? "NO PRICE"
                                : (String) localEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_PRICE");
                        List<DmEvent> dmEvents = new ArrayList<DmEvent>();
                        DmEvent locDmEv = DmEvent.create();
                        locDmEv.setPrice(mPrice);
                        List<DmEvent> extEvents = (List<DmEvent>) item.extendedParams
                                .get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
                        if (extEvents != null && !extEvents.isEmpty() && !extEvents.get(0).actionRequests.isEmpty()) {
                            locDmEv.actionRequests.add(extEvents.get(0).actionRequests.get(0));
                        } else
                            Log2.debug(LOG_TAG, "No link for VOD asset BUY action");
                        dmEvents.add(locDmEv);
                        item.extendedParams.put("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS",
                                (Serializable) dmEvents);
                    }
                }
            }

            // Branch priority: PIN_CODE, then PIN_CODE_ALTERNATE, then ACK_MESSAGE, then normal
            // rows. Normal rows need actions or others to be present, so catch-up data alone adds
            // no rows. Both PIN branches put the default column at 1.
            if (pinCodeItem != null) {
                Log2.debug(LOG_TAG, "setPinCodeItem 1");
                mIsPinCode = true;
                defaultCol = 1;
                setPinCodeItem(pinCodeItem);
            } else if (pinCodeItemStrict != null) {
                Log2.debug(LOG_TAG, "setPinCodeItem 2");
                mIsPinCode = true;
                defaultCol = 1;
                setPinCodeItem(pinCodeItemStrict);
            } else if (ackItem != null) {
                mIsAckMessage = true;
                setAckMessageItem(ackItem);
            } else if (actions != null || others != null) {
                Log2.debug(LOG_TAG, "set AssetMenu");
                setRows(actions, others, catchup, isFocusOnActionRow(actions, others, data));
            }
        }
    }

    @Override
    public void fetchData(Object args) {
        // Obtain local event
        if (args instanceof ActionRequest) {
            // The local channel and event are read only from an ActionRequest. Any other argument
            // leaves the previous values in place. They are stored before delegating so that later
            // screen-data handling sees them.
            mLocalChannel = (Channel) ((ActionRequest) args).params.get("localChannel");
            mLocalEvent = (DmEvent) ((ActionRequest) args).params.get("localEvent");
        }
        super.fetchData(args);
    }

    private boolean isFocusOnActionRow(MenuData actions, MenuData others, ScreenData data) {
        // Defaults to focusing the actions row. When FOCUS_ROW has items, only the first item's
        // category decides, and it must equal "actionmenu" to keep that focus.
        boolean res = true;
        MenuData focusRowHand = (MenuData) data.data.get(DataKey.FOCUS_ROW);
        if (focusRowHand != null && focusRowHand.items.size() > 0) {
            res = FOCUS_ACTIONS_TYPE.equals(focusRowHand.items.get(0).getCategory());
        }
        return res;
    }

    private void setPinCodeItem(MenuData pinCodeItem) {
        // Only the first item is used; its user message becomes the prompt and its user step is
        // passed along. An empty list adds nothing.
        if (pinCodeItem.items.size() > 0) {
            Log2.debug(LOG_TAG, "set PinCode Item");
            MenuItem2 item = pinCodeItem.items.get(0);
            MenuMessages.Message prompt = (MenuMessages.Message) item.extendedParams
                    .get("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES");
            String step = (String) item.extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_USER_STEP");
            mTemplateModel.items.add(new MenuCategory_PinCode(this, item.code, prompt, step));
        }
    }

    private void setAckMessageItem(MenuData ackMessageItem) {
        if (ackMessageItem.items.size() > 0) {
            Log2.debug(LOG_TAG, "set AckMessage Item");
            // The first item that carries a user message adds one message line taken from
            // "text_line01". The return stops after that, so at most one message item is added.
            for (MenuItem2 item : ackMessageItem.items) {
                MenuMessages.Message mPurchase = (MenuMessages.Message) item.extendedParams
                        .get("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES");
                if (mPurchase != null) {
                    Kv2MessageItemImpl mitem = new Kv2MessageItemImpl();

                    String mes = mPurchase.getValue("text_line01");
                    mitem.setLine(mes);

                    mTemplateModel.items.add(mitem);
                    return;
                }
            }
        }
    }

    private void setRows(MenuData actions, MenuData others, MenuData catchup, boolean isActionFocus) {
        // Rows are computed first and then appended in a fixed order: the actions row at index 0,
        // the others rows next and the catch-up rows last. Default row numbers depend on this
        // order.
        computeRowAction(actions);

        computeRowOther(others);

        computeRowCatchup(catchup);

        mTemplateModel.items.add(rowActions);

        mTemplateModel.items.addAll(rowsOthers);

        mTemplateModel.items.addAll(rowsCatchup);

        mTemplateModel.setDefaultIndex(0);

        // With action focus the default is row 0 and the actions default index, or column 0
        // without actions.
        if (isActionFocus) {
            defaultRow = 0;
            defaultCol = actions != null ? actions.getDefaultIndex() : 0;
        } else {
            if (others != null) {
                // Others rows start at index 1, so others default index 2 gives defaultRow 3. The
                // column comes from that item's focus index. If focus is not on actions and there
                // are no others, the previous defaults are kept.
                int n = others.getDefaultIndex();
                defaultRow = 1 + n;
                defaultCol = others != null ? ClientUiMapping.getFocusMenuIndex(others.items.get(n)) : 0;

            }
        }
    }

    @Override
    protected void fireModelReady() {
        super.fireModelReady();
    }

    /** Calculate Action Row. */
    private void computeRowAction(MenuData actions) {
        // The actions row is always created, even with no actions, so index 0 in the row layout is
        // always the actions row.
        List<MenuItem2> items = new ArrayList<MenuItem2>();
        if (actions != null) {
            for (MenuItem2 item : actions.items) {
                items.add(item);
            }
        }
        rowActions = new MenuCategory_Actions(this, items);
    }

    /** Calculate Other Row. */
    private void computeRowOther(MenuData actions) {
        rowsOthers.clear();
        if (actions != null) {
            for (MenuItem2 item : actions.items) {
                // Each item's orientation follows its first extended event's portrait flag. Items
                // without events get a 16:9 row, and the events list passed may then be null or
                // empty.
                UxItemController uxictrl = new UxItemController(item);

                List<DmEvent> events = (List<DmEvent>) item.extendedParams
                        .get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
                DmEvent event = null;
                if (events != null && events.size() > 0) {
                    event = events.get(0);

                }

                if (isPortrait(event)) {

                    rowsOthers.add(new MenuCategory_2_3(events, item, uxictrl));

                } else {

                    rowsOthers.add(new MenuCategory_16_9(events, item, uxictrl));

                }
            }
        }
    }

    /** Catchup Row. */
    private void computeRowCatchup(MenuData actions) {
        rowsCatchup.clear();
        if (actions != null) {
            for (MenuItem2 item : actions.items) {
                // Every catch-up item becomes a day row; its events list is passed as found and
                // may be null.
                UxItemController uxictrl = new UxItemController(item);
                List<DmEvent> events = (List<DmEvent>) item.extendedParams
                        .get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
                rowsCatchup.add(new MenuCategory_Day(this, events, item, uxictrl));
            }

        }

    }

    private String getLabel(MenuData label, String id) {
        // Returns the label of the first item whose id matches, adding a ":" when the label has
        // none. For example "Cast" becomes "Cast:", while "Audio:" is unchanged. It returns ""
        // when nothing matches or the label data is null.
        String res = "";
        if (label != null) {
            for (MenuItem2 item : label.items) {
                if (item.getId().equals(id)) {
                    String s = item.getLabel();
                    if (!s.contains(":"))
                        s += ":";
                    res = s;
                    break;
                }
            }
        } else
            Log2.debug(LOG_TAG, "NO STORYLINE LABELS");
        return res;
    }

    /** Set Program Info in field. */
    public void setProgramInfo(DmEvent event, MenuData data, Kv2ActionMenuMetadataAssetImpl asset) {
        // Writes into this model's shared fields rather than into the asset argument; both poster
        // binders then read those fields. Labels for audio, subtitle, director and cast come from
        // the menu data by key.
        infoProgram = ClientUiMapping.getEventActionMenuLine1(event);

        String audio = ClientUiMapping.getEventAudioLanguages(event);
        if (audio != null && !audio.isEmpty())
            infoAudio = new String[][] { { getLabel(data, DataKey.AUDIO_LABEL), audio } };
        String subtitle = ClientUiMapping.getEventSubtitleLanguages(event);
        if (subtitle != null && !subtitle.isEmpty())
            infoSubtitle = new String[][] { { getLabel(data, DataKey.SUBTITLE_LABEL), subtitle } };
        String director = ClientUiMapping.getEventDirectors(event);
        if (director != null && !director.isEmpty())
            infoDirector = new String[][] { { getLabel(data, DataKey.DIRECTOR_LABEL), director } };
        String cast = ClientUiMapping.getEventActors(event);
        if (cast != null && !cast.isEmpty())
            infoCast = new String[][] { { getLabel(data, DataKey.CAST_LABEL), cast } };

        // When a local event came with the request, the summary is taken from the event's
        // description extended param; otherwise the long synopsis is used.
        if (mLocalEvent == null)
            infoSummary = ClientUiMapping.getEventLongSynopsis(event);
        else
            infoSummary = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_DESCRIPTION");

    }

    public void addActionClickListener(IActionClickListener listener) {
        // Duplicates are allowed, so the same listener added twice is notified twice.
        mActionClickListeners.add(listener);
    }

    public void removeActionClickListener(IActionClickListener listener) {
        mActionClickListeners.remove(listener);
    }

    public void onActionClicked() {
        // Null listeners are skipped; listeners are notified in the order they were added.
        for (IActionClickListener listener : mActionClickListeners) {
            if (listener != null) {
                listener.onActionClicked();
            }
        }
    }

    private boolean isPortrait(DmEvent event) {
        // True only for a non-null event whose portrait key is present and whose value is Boolean
        // true; anything else gives the 16:9 layout.
        return (event != null && event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_PORTRAIT") && (Boolean) event.extendedParams
                .get("EVENT_EXTENDED_PARAMS_IS_PORTRAIT"));

    }

    /**
     * Reports whether the latest screen data, or a reload that kept the flag, put the screen into
     * PIN-code mode.
     */
    public boolean isPinCode() {
        return mIsPinCode;
    }

    @Override
    public void onStateChanged(Kv3ActionMenuEvent data) {
        // set focused rows and columns
        if (data != null) {
            // Row and column are updated independently, and only when the event carries a new
            // value for that axis.
            AxisStatePropertyChange row = data.getRow();

            if (row != null && row.newValue != null) {
                setFocusedRow(row.newValue);
            }

            AxisStatePropertyChange col = data.getColumn();
            if (col != null && col.newValue != null) {
                setFocusedColumn(col.newValue);
            }
        }

    }

    private void setFocusedRow(int row) {
        // A prefetch check runs only when the value actually changes, so repeated identical events
        // do nothing.
        if (mFocusedRow != row) {
            mFocusedRow = row;
            checkPrefetchEvents();
        }
    }

    private void setFocusedColumn(int col) {
        if (mFocusedColumn != col) {
            mFocusedColumn = col;
            checkPrefetchEvents();
        }
    }

    /**
     * Checks if need to prefetch events for new row\column
     */
    private void checkPrefetchEvents() {
        // The focused row index is used directly as the index into the template's items. Only 16:9
        // rows fetch more events, and only when the focused column is above 0.
        if (mTemplateModel != null && mFocusedRow >= 0 && mFocusedColumn > 0) {
            Kv2UxItem uxItem = mTemplateModel.get(mFocusedRow);
            if (uxItem != null && uxItem instanceof MenuCategory_16_9) {
                ((MenuCategory_16_9) uxItem).fetchNextEvents();
            }
        }
    }

    public void setTemplateController(Kv3ActionMenuController controller) {
        // Detaches from the previous controller before attaching to the new one, so the model
        // observes at most one controller. Passing null just detaches.
        if (mTemplateControler != null) {
            mTemplateControler.unregisterObserver(this);
        }
        mTemplateControler = controller;
        if (mTemplateControler != null) {
            mTemplateControler.registerObserver(this);
        }
    }

}
