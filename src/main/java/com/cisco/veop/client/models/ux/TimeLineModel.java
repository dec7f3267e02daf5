/*
 * Supplies channel rows to a UI that switches between timeline, info layer and channel-list modes.
 * It mirrors the base class's paged channel list into a Kv3UxModelImpl of ChannelItem rows. The
 * screen name picks the starting mode and the error flag. On the first page, or during an update,
 * category labels are collected and the template is rebuilt, with the focused channel as the
 * default row. Later page insertions and drops are replayed onto the template with matching range
 * notifications and a shifted default index. A registered timeline controller reports focus
 * changes: row changes decide whether neighbouring pages may be prefetched, and column changes
 * fetch more events for the focused row.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CategoryAsset;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2CategoryAssetImpl;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineController;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineLocator;
import com.cisco.sfp.timeline.kv3.control.MainLocatorProperty;
import com.cisco.sfp.timeline.kv3.control.MainStateProperty;
import com.cisco.sfp.timeline.kv3.model.impl.Kv3UxModelImpl;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.ChannelList;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.timeline.ChannelItem;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLineModel extends AbstractCLModel<Kv3UxModelImpl> implements
		Observer<Kv3TimeLineEvent> {

    /**
     * Header Labels ids
     */
    public static final String TIMELINE_LABELS_ID_NEXT = "next";
    public static final String TIMELINE_LABELS_ID_NOW = "now";
    public static final String TIMELINE_LABELS_ID_MORE = "more";

    /**
     * Screen name that starts in timeline mode; any other name starts in info layer mode.
     */
    private static final String TIMELINE_SCREEN = "timelineScreen";
	/**
	 * Screen name that marks the model as showing an error.
	 */
	private static final String INFOLAYER_ERROR = "infoErrorScreen";

    /**
     * Number of rows from either end of the loaded list within which the neighbouring page may be
     * prefetched.
     */
    private static final int PREFETCH_MARGIN = 3;
	private Kv3TimeLineController mTemplateControler;
	/**
	 * Category key to label asset, passed to every ChannelItem; entries are added and overwritten
	 * by key but never cleared.
	 */
	private Map<String, Kv2CategoryAsset> labelsCategory = new HashMap<String, Kv2CategoryAsset>();
	private ActionManager.ActionListener mActionDelegate;
	/**
	 * -1 means no row has been reported yet; the prefetch checks then fall back to the current
	 * template index.
	 */
	private int mFocusedRow = -1;
	private int mFocusedColumn = -1;
	/**
	 * Default column of the default row, used when building the default locator.
	 */
	private int mDefaultCol = 0;
	private MainLocatorProperty mInitialMode = MainLocatorProperty.INFOLAYER;
	private boolean mError = false;

	public TimeLineModel() {
		super(ScreenType2.CHANNEL);
	}

	@Override
	protected void initScreenSpecificData(ScreenData screenData) {

		String screenName = screenData.getScreenName();

		if(TIMELINE_SCREEN.equalsIgnoreCase(screenName)){
			mInitialMode = MainLocatorProperty.TIMELINE;
		}else{
			mInitialMode = MainLocatorProperty.INFOLAYER;
		}

		mError = INFOLAYER_ERROR.equalsIgnoreCase(screenName);

		// Prefetching is switched off for every load and is switched back on only by
		// checkPrefetchPages when the focused row changes.
		mPrefetchPreviousAllowed = false;
		mPrefetchNextAllowed = false;

		super.initScreenSpecificData(screenData);
	}

	@Override
	public void update(String screenName, ScreenData screenData) {

		mPrefetchPreviousAllowed = false;
		mPrefetchNextAllowed = false;

		super.update(screenName, screenData);
	}

	@Override
	public void update(ActionRequest actionRequest) {

		mPrefetchPreviousAllowed = false;
		mPrefetchNextAllowed = false;

		super.update(actionRequest);
	}

	@Override
	protected ChannelListPage instantiateChannelListPage(ScreenData screenData,int pageStartIndex) {


		Log2.debug("CLModel", getCurrentMode() + " received timeline data " + screenData.describe());

		// The template and the category labels are rebuilt only on the first page or during an
		// update; other pages leave them unchanged here.
		boolean isInitializing = isUpdating() || mTemplateModel == null;

		if (mTemplateModel == null) {
			mTemplateModel = new Kv3UxModelImpl();
		}
		if (isInitializing) {
			computeCategoryLabel(screenData);
		}

		ChannelList channelList = (ChannelList)screenData.data.get(DataKey.CHANNEL_LIST);
		ChannelListPage page = null;
		if (channelList != null) {
			int focusOffset = channelList.getFocusOffset();
			page = new ChannelListPage<TimeLineModel>(
					this, channelList.channels, channelList.pagingInfo, focusOffset,
					  pageStartIndex, LocalTvInputManager.EventRequestType.Timeline);

			if (isInitializing) {
				// The default row is the page's focus offset plus the list's own focus offset,
				// e.g. 0 and 5 give row 5.
				initTemplate(page.mChannels,  page.mFocusOffset + focusOffset);
			}
		}
		return page;
	}

	/**
	 * Replaces all rows with one ChannelItem per channel, and the row at index becomes the
	 * default. An empty list leaves the old rows in place, and observers are notified only while
	 * updating.
	 */
	private void initTemplate(List<Channel> channelList,  int index) {
		if (mTemplateModel != null) {
			if(channelList.isEmpty())
				return;
			Log2.debug("CLModel", "NEW DATA");
			mTemplateModel.items.clear();
			int i = 0;
			for (Channel channel : channelList) {
				ChannelItem item = getChannelTemplate(channel);
				if(i == index){
					mTemplateModel.setDefaultIndex(i);
					mDefaultCol = item.getDefaultCol();
				}
				mTemplateModel.items.add(item);
				i++;
			}

			if (isUpdating()) {
				mTemplateModel.notifyChanged();
			}
		}
	}

	@Override
	protected void setFirstChannel(ScreenData screenData){
		ChannelList channelList = (ChannelList)screenData.data.get(DataKey.CHANNEL_LIST);
		// Only a focus offset inside the list is used; otherwise mFirstChannel keeps its previous
		// value.
		if (channelList != null &&
			channelList.channels.size() > channelList.getFocusOffset() &&
			channelList.getFocusOffset() >= 0) {
			mFirstChannel = channelList.channels.get(channelList.getFocusOffset());
		}
	}

	@Override
	public void dispose(){
		super.dispose();
		if(mTemplateModel != null){
			mTemplateModel.unregisterAllObservers();
			mTemplateModel = null;
		}
	}


	/**
	 * Prefers the controller's current row, falls back to the template's default index, and
	 * returns null when neither is available.
	 */
	private Integer getCurrentTemplateIndex(){
		Integer index = null;
		if(mTemplateControler != null && mTemplateControler.getCurrentState() != null){
			index = mTemplateControler.getCurrentState().getCurrentRowIndex();
		}
		if(index == null && mTemplateModel != null){
			index = mTemplateModel.getDefaultIndex();
		}
		return index;
	}
	public Channel getFocusedChannel() {

		// Falls back to mFirstChannel when there is no row index or no template; any exception
		// while reading the row also leaves that fallback.
		Channel channel = mFirstChannel;
		try {
			Integer index = getCurrentTemplateIndex();
			if(index != null && mTemplateModel != null){
				ChannelItem channelItem = (ChannelItem) mTemplateModel.get(index);
				channel = channelItem.getDmChannel();
			}
		} catch (Exception e) {
			Log2.logException(e);
		}
		return channel;
	}

    /**
     * The controller's live main state wins; otherwise the initial locator mode is mapped to a
     * state type, and any other mode gives null.
     */
    public MainStateProperty.Type getCurrentMode(){
		if(mTemplateControler != null && mTemplateControler.getCurrentState() != null){
			MainStateProperty mainState =mTemplateControler.getCurrentState().getMain();
			if(mainState != null){
				return mainState.getType();
			}
		}

		if (mInitialMode == MainLocatorProperty.TIMELINE ){
			return MainStateProperty.Type.TIMELINE;
		}else if(mInitialMode == MainLocatorProperty.CHANNEL_LIST){
			return MainStateProperty.Type.CHANNEL_LIST;
		}else if (mInitialMode == MainLocatorProperty.INFOLAYER){
			return  MainStateProperty.Type.INFOLAYER;
		}else{
			return null;
		}
	}
    public boolean isChannelListMode(){
		return getCurrentMode() == MainStateProperty.Type.CHANNEL_LIST;
	}

    public boolean isInfoLayerMode(){
		return getCurrentMode() == MainStateProperty.Type.INFOLAYER;
	}

	@Override
	protected void onChannelListPageInserted(boolean areNewPagesAfter, List<Channel> newChannels) {
		if (mTemplateModel != null) {
			if(newChannels.isEmpty())
				return;
			int channelCount = newChannels.size();
			Integer index = getCurrentTemplateIndex();
			if(index != null){
				int currentIndex = index.intValue();
				Log2.debug("CLModel", "PageInserted isInsertingAtEnd=" + areNewPagesAfter + ", channelCount=" + newChannels.size() +
						", currentIndex=" + currentIndex  + " first inserted channel" + newChannels.get(0));

				insertChannels(areNewPagesAfter, newChannels);

				// The default index keeps pointing at the same channel: with current row 4 and 10
				// channels prepended it becomes 14, and rows 0 to 9 are reported inserted.
				if (areNewPagesAfter) {
					mTemplateModel.setDefaultIndex(currentIndex);
				} else {
					mTemplateModel.setDefaultIndex(currentIndex + channelCount);
				}
				if (areNewPagesAfter) {
					mTemplateModel.notifyItemRangeInserted(mTemplateModel.getCount() - channelCount, channelCount);
				} else {
					mTemplateModel.notifyItemRangeInserted(0, channelCount);
				}
			}
		}
	}

	@Override
	protected void onChannelListPagesChanged(boolean areFirstPagesDropped, int dropCount, List<Channel> newChannels) {
		if (mTemplateModel != null) {
			if(newChannels.size() + dropCount <= 0)
				return;

			int channelCount = newChannels.size();
			Integer index = getCurrentTemplateIndex();
			if( index != null) {
				int currentIndex = index.intValue();
				Log2.debug("CLModel", "PagesChanged, isRemovingFirstAndInsertingAtEnd=" + areFirstPagesDropped +
						", removedCount=" + dropCount + ", currentIndex=" + currentIndex +
						" first inserted channel=" + (newChannels.isEmpty() ? null : newChannels.get(0)));

				insertChannels(areFirstPagesDropped, newChannels);
				removeChannels(areFirstPagesDropped, dropCount);

				if (areFirstPagesDropped) {
					mTemplateModel.setDefaultIndex(currentIndex - dropCount);
					mTemplateModel.notifyItemRangeRemoved(0, dropCount);
					mTemplateModel.notifyItemRangeInserted(mTemplateModel.getCount() - channelCount, channelCount);
				} else {
					mTemplateModel.setDefaultIndex(currentIndex + channelCount);
					mTemplateModel.notifyItemRangeInserted(0, channelCount);
					// After the removal getCount is the new end, so the removed range starts right
					// after the remaining rows.
					mTemplateModel.notifyItemRangeRemoved(mTemplateModel.getCount(), dropCount);
				}
			}
		}
	}


	/**
	 * True appends in order; false prepends while keeping the order of newChannels at the top.
	 */
	private void insertChannels(boolean areFirstPagesDropped, List<Channel> newChannels) {
		if (areFirstPagesDropped) {
			for (Channel channel : newChannels) {
				mTemplateModel.items.add(getChannelTemplate(channel));
			}
		} else {
			int index = 0;
			for (Channel channel : newChannels) {
				mTemplateModel.items.add(index++, getChannelTemplate(channel));
			}
		}
	}

	private void removeChannels(boolean areFirstPagesDropped,int dropCount) {
		if (areFirstPagesDropped) {
			// Stops early once the template is empty, so a dropCount larger than the row count
			// removes only the rows that exist.
			for (int i = 0; mTemplateModel.getCount() > 0 && i < dropCount; ++i) {
				mTemplateModel.items.remove(0);
			}
		} else {
			for (int i = 0; mTemplateModel.getCount() > 0 && i < dropCount; ++i) {
				mTemplateModel.items.remove(mTemplateModel.getCount() - 1);
			}
		}
	}

	private void setFocusedRow(  int row){
		if(mFocusedRow != row){
			mFocusedRow = row;
			checkPrefetchPages();
		}
	}


	/**
	 * Prefetch is decided only outside info layer mode and not while updating. E.g. with getSize()
	 * of 20, rows 0 to 2 allow the previous page, and rows above 16 (17 to 19) allow the next
	 * page.
	 */
	private void checkPrefetchPages() {
		boolean model =  mTemplateModel == null;
		boolean updating = isUpdating();
		boolean mode = getCurrentMode() == MainStateProperty.Type.INFOLAYER;
		Integer index = getCurrentTemplateIndex();
		if(mFocusedRow < 0 && index != null){
			mFocusedRow = index.intValue();
		}

		if (!model && !updating && !mode && mFocusedRow >= 0) {
			mPrefetchPreviousAllowed = mFocusedRow < PREFETCH_MARGIN;
			mPrefetchNextAllowed = mFocusedRow > getSize() - 1 - PREFETCH_MARGIN;
			checkPrefetchForChannel(mFocusedRow);
		}
	}

	private void setFocusedColumn(int column) {

		if (mFocusedColumn != column) {
			mFocusedColumn = column;
			checkPrefetchEvents();
		}
	}


	/**
	 * Runs on TaskRunner. Only in timeline mode, with the focused column at 1 or more, it asks the
	 * focused row's ChannelItem to fetch further events.
	 */
	private void checkPrefetchEvents() {
		TaskRunner.run(new TaskRunner.Task() {

			@Override
			public void execute() {
				synchronized (this) {
					boolean model = mTemplateModel == null;
					boolean updating = isUpdating();
					boolean mode = getCurrentMode() == MainStateProperty.Type.TIMELINE;
					Integer index = getCurrentTemplateIndex();
					if(mFocusedRow < 0 && index != null){
						mFocusedRow = index.intValue();
					}

					if (!model && !updating && mode && mFocusedRow >= 0 && mFocusedColumn >= 1) {
						ChannelItem channelItem = (ChannelItem) mTemplateModel.get(mFocusedRow);
						if (channelItem != null) {
							channelItem.fetchNextEvents();
						}
					}
				}

			}
		});
	}

	private ChannelItem getChannelTemplate(Channel channel) {
		// Each item gets the shared action delegate and category labels, plus the channel's own
		// focus index taken from its params.
		return new ChannelItem(channel, mActionDelegate, labelsCategory,(Integer)channel.params.get("EXTENDED_PARAMS_FOCUS_INDEX"));
	}

	public int getFocusedColumn() {
		return mFocusedColumn;
	}

	@Override
	public Locator getDefaultLocator() {
		// Builds the locator from the initial mode, the template's default row and the default
		// column; the template model must already exist.
		return new Kv3TimeLineLocator(mInitialMode, mTemplateModel.getDefaultIndex(), mDefaultCol);
	}

	public boolean hasError(){
		return mError;
	}

	private void computeCategoryLabel( ScreenData screenData) {
		// Each categories menu item maps its key to a label-only category asset.
		MenuData categoriesMenu = (MenuData)screenData.data.get(DataKey.CATEGORIES);
		if(categoriesMenu != null)
		{
			for (MenuItem2 item : categoriesMenu.items) {
				labelsCategory.put(item.getKey(), new LabelCategory(item.getLabel()));
			}
		}

	}

	private class LabelCategory extends Kv2CategoryAssetImpl {
		LabelCategory(String label) {
			category = label;
		}
	}

	public void setActionDelegate(ActionManager.ActionListener delegate) {
		mActionDelegate = delegate;
	}

	/**
	 * Moves observer registration from the old controller to the new one, so only the current
	 * controller drives focus changes; null just detaches.
	 */
	public void setTemplateController(Kv3TimeLineController templateControler) {
		if (mTemplateControler != null) {
			mTemplateControler.unregisterObserver(this);
		}
		mTemplateControler = templateControler;
		if (mTemplateControler != null) {
			mTemplateControler.registerObserver(this);
		}
	}

	@Override
	public void onStateChanged(Kv3TimeLineEvent event) {
		// The row is handled before the column, only non-null new values are applied, and the
		// setters ignore values equal to the current ones.
		if (event != null) {
			AxisStatePropertyChange rowEvent = event.getRow();
			if(rowEvent != null && rowEvent.newValue != null){
				setFocusedRow(rowEvent.newValue );
			}
			AxisStatePropertyChange columnEvent = event.getColumn();
			if(columnEvent != null && columnEvent.newValue != null){
				setFocusedColumn(columnEvent.newValue);
			}
		}
	}
}
