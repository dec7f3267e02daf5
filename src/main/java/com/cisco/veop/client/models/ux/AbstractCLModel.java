package com.cisco.veop.client.models.ux;

import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.api.UpdatableModel;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.utils.UxUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 
 * Help class to manage pagination for TV Sections that display channel lists
 * 
 * 
 * 
 *
 * @param <T> the type of the list items.
 */
public abstract class AbstractCLModel<T> extends AbstractUxModel<T> implements UpdatableModel {

	protected final static String LOG_TAG = "CLModel";

	/**
	 * One page of channels from a single response, with the actions that fetch the pages next to
	 * it.
	 */
	public static class ChannelListPage<T extends AbstractCLModel> {
		protected final T mModel;
		public final List<Channel> mChannels = new ArrayList<Channel>();
		
		public final int mFocusOffset;

		public final ActionRequest mPrefetchNext;
		public final ActionRequest mPrefetchPrev;

		protected final int mPageID;

		public ChannelListPage(final T model, final List<Channel> channels, final List<ActionRequest> prefetch,
				final int channelOffset,final int pageID, LocalTvInputManager.EventRequestType eventRequestType) {
			mModel = model;
			// Local channels are merged into mChannels here. The returned value is kept as the
			// focus offset.
			mFocusOffset = LocalTvInputManager.getSharedInstance().insertLocalChannels(eventRequestType,channelOffset,mChannels,channels,null);
			mPrefetchNext = ActionNames.getInstance().getPrefetchAction(true,prefetch);
			mPrefetchPrev = ActionNames.getInstance().getPrefetchAction(false,prefetch);
			mPageID = pageID;

			// With dummy data, every page repeats the same channels, so each channel is tagged
			// with its page id.
			if (AppConfig.getSharedInstance().useDummyData) {
				StringBuffer sbuf = new StringBuffer();
				for (Channel channel : mChannels) {
					channel.params.put("page", pageID);
					sbuf.append(channel.name).append(", ");
				}
				Log2.debug(LOG_TAG, toString()+", channels: "+sbuf);
			}
			Log2.debug(LOG_TAG, toString());
		}

		public int gePageID() {
			return mPageID;
		}

		/**
		 * Dummy channels are not released, because the same saved data is reused for every page.
		 */
		public void dispose() {
			if (!AppConfig.getSharedInstance().useDummyData) {
				Channel.releaseChannels(mChannels);
			}
		}

		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();
			str.append("Page ").append(mPageID)
			.append("[")
			.append(mChannels.size()).append("channels , prevURL=")
			.append(mPrefetchPrev == null ? " null" : mPrefetchPrev.getUrl())
			.append(", nextURL=")
			.append(mPrefetchNext == null ? " null" : mPrefetchNext.getUrl())
			.append("]");
			return str.toString();
		}
		
		/**
		 * Update occurred
		 */
		protected void update(int updateEvent, int pageOffset){
			//nop - override if something special has to be done with an event.
		}

	}

	protected class PrefetchScreenDataListener implements ScreenDataListener {

		private final ActionRequest mAction;
		private final boolean mNext;
		private final int mPageId;


		/**
		 * @param next true if it is for the next page, false if it is for the previous.
		 */
		PrefetchScreenDataListener(ActionRequest action, boolean next,int pageId) {
			// Registering the action here stops prefetch from issuing the same request again while
			// this one is pending.
			mUpdateRequests.add(action);
			mAction =action;
			mNext = next;
			mPageId = pageId;
		}

		@Override
		public void onScreenDataAvailable(final ScreenData data) {
			TaskRunner.run(new TaskRunner.Task() {
				@Override
				public void execute() {
					// The result is dropped during a full update. The request is still removed, so
					// the page can be fetched again later.
					if (!isUpdating()) {
						// The write lock covers only the list change. fireModelChange runs after
						// it is released.
						mWriteLock.lock();
						addChannelListPage(instantiateChannelListPage(data,mPageId), mNext);
						mWriteLock.unlock();
						fireModelChange();
					}
					mUpdateRequests.remove(mAction);
				}
			});
		}

		@Override
		public void onScreenDataException(final Exception e) {

			// A failure clears the updating flag and the pending entry before the error is
			// reported.
			mIsUpdating = false;
			mUpdateRequests.remove(mAction);
			fireModelError(e);
		}
	}

	private ScreenData mSavedDummyData;

	/**
	 * At most three pages are cached. Adding a fourth evicts one from the opposite end.
	 */
	protected final int CHANNELLISTPAGE_CACHE_NUMBER=3;

	protected final LinkedList<ChannelListPage> mChannelListPages = new LinkedList<ChannelListPage>();

	private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

	protected final Lock mReadLock = mReadWriteLock.readLock();
	private final Lock mWriteLock = mReadWriteLock.writeLock();

	private final Set<ActionRequest> mUpdateRequests = new HashSet<ActionRequest>();

	/**
	 * The total number of channels across all cached pages.
	 */
	private int mSize=0;

	protected  boolean mPrefetchPreviousAllowed = true;
	protected  boolean mPrefetchNextAllowed = true;
	protected Channel mFirstChannel;

	protected abstract ChannelListPage instantiateChannelListPage(
			ScreenData data, int pageID);

	AbstractCLModel(ScreenType2 type) {
		super(type);
	}

	@Override
	public void onScreenDataAvailable(ScreenData data) {
		// Old pages are disposed before the new data is handed on, so no stale pages remain.
		setFirstChannel(data);
		disposePages();
		super.onScreenDataAvailable(data);
	}

	@Override
	public void dispose() {
		super.dispose();
		disposePages();
	}

	protected final void disposePages()  {
		mWriteLock.lock();
		try {
			// Pages are removed from the end until none are left, and the size is reset to zero.
			while(!mChannelListPages.isEmpty()){
				disposePage(mChannelListPages.removeLast());
			}
			mSize = 0;
		}
		finally {
			mWriteLock.unlock();	
		}
	}

	/**
	 * Callers must hold the write lock, as both callers here do.
	 */
	protected final void addChannelListPage(ChannelListPage page, boolean append) {
		if (page != null) {
			mSize+=page.mChannels.size();
			if (append) {
				mChannelListPages.add(page);
			}
			else {
				mChannelListPages.add(0,page);	
			}

			// For example, appending page 3 to [0,1,2] evicts page 0, giving [1,2,3]. Prepending
			// page -1 evicts page 2 instead.
			if (mChannelListPages.size() > CHANNELLISTPAGE_CACHE_NUMBER) {
				int numOfDisposeChannels = append ? disposePage(mChannelListPages.removeFirst()): disposePage(mChannelListPages.removeLast()); 
				onChannelListPagesChanged(append,numOfDisposeChannels,page.mChannels);
			}
			else { //no channels removed
				onChannelListPageInserted(append,page.mChannels);
			}
		}
	}

	/**
	 * Page inserted and no pages removed
	 * @param append append, or insert at front of the list
	 * @param insrtedChannels the inserted channels
	 */
	protected void onChannelListPageInserted(boolean append, List<Channel> insrtedChannels){
		//nop
	}
	/**
	 * Page inserted and page removed
	 * @param isInserted appended, or inserted at front of the list 
	 * @param numRemoved the number of channels that were removed because of the insert
	 * @param insertedChannels the channels that were inserted
	 */
	protected void onChannelListPagesChanged(boolean isInserted,int numRemoved , List<Channel> insertedChannels){
		//nop
	}
	/**
	 * Dispose a page.
	 * @param removedPage the page to remove
	 * @return the number of channels removed
	 */
	private int disposePage(ChannelListPage removedPage) {
		// The size is read before dispose, which may release the channels.
		final int removedPageSize = removedPage.mChannels.size();
		mSize-=removedPageSize;
		removedPage.dispose();
		return removedPageSize;
	}

	protected final void updatePages(final int updateEvent) {
		TaskRunner.run(new TaskRunner.Task() {
			@Override
			public void execute() {
				mReadLock.lock();	
				try {
					Iterator<ChannelListPage> itr = mChannelListPages.iterator();
					// The offset is the index of the page's first channel in the whole list. With
					// pages of 10 and 8 channels, the offsets are 0 and 10.
					int offset = 0;
					while(itr.hasNext()){
						ChannelListPage page = itr.next();
						page.update(updateEvent,offset);
						offset += page.mChannels.size();
					}
				}
				finally {
					mReadLock.unlock();	
				}

			}
		});

	}

	/**
	 * Finds the page holding the channel at the given index and prefetches
	 * a neighbouring page if it is the first or last cached page.
	 */
	protected void checkPrefetchForChannel(int index) {
		mReadLock.lock();	
		try {
			// A negative index is ignored. An index past the last cached channel matches no page,
			// so nothing is prefetched.
			if (index >= 0) {
				int pageIndex = 0;
				for (ChannelListPage page : mChannelListPages) {
					int channelCount = page.mChannels.size();
					// For example, with three pages of 10 channels, index 23 lands on page 2 at
					// position 3. That is the last page, so the next page is prefetched.
					if (channelCount > index) {
						handlePrefetch(page,pageIndex);
						break;
					}
					index-=channelCount;
					pageIndex++;
				}
			}
		}
		finally {
			mReadLock.unlock();
		}
	}

	protected int getSize() {
		return mSize;
	}

	private void handlePrefetch(ChannelListPage page, int index) {
		// A single cached page is both first and last, so both directions can prefetch.
		if (mChannelListPages.size() - 1 == index && page.mPrefetchNext != null) {
			prefetch(page,true);
		}
		if (index == 0 && page.mPrefetchPrev != null) {
			prefetch(page,false);
		}
	}


	@Override
	protected void initScreenSpecificData(ScreenData data) {
		ChannelListPage pageZero = instantiateChannelListPage(data, 0);
		if (pageZero != null) {
			// The size is assigned rather than added, because this builds the first page.
			mSize = pageZero.mChannels.size();
			mChannelListPages.add(pageZero);
		}

		// An empty action list keeps the previous actions.
		if (!data.actions.isEmpty()) {
			mActions = data.actions;
		}

		if (AppConfig.getSharedInstance().useDummyData) {
			// store the dummy data so that it will be used for all prefetch requests.
			mSavedDummyData = data;
		}
	}


	/**
	 * @param page the page whose neighbour is fetched
	 * @param next true to fetch the next page, false for the previous one
	 */
	private void prefetch(final ChannelListPage page,final boolean next) {

		// Subclasses can block prefetching in either direction with these flags.
		if ((mPrefetchPreviousAllowed && !next) || (mPrefetchNextAllowed && next)) {
			final ActionRequest action;
			if (next) {
				action = page.mPrefetchNext;
			}
			else {
				action = page.mPrefetchPrev;
			}

			// A null action means there is no neighbouring page. A request that is already pending
			// is not sent again.
			if (action != null && !mUpdateRequests.contains(action)) {
				// Ids count from page 0, so pages before it get negative ids.
				final int pageId = next ? page.gePageID() + 1 : page.gePageID() -1;
				if (AppConfig.getSharedInstance().useDummyData) {
					mUpdateRequests.add(action);
					final int id = pageId;
					final ActionRequest actionRequest = action;
					TaskRunner.run(new TaskRunner.Task() {
						@Override
						public void execute() {
							mWriteLock.lock();
							addChannelListPage(instantiateChannelListPage(mSavedDummyData,id), next);
							mWriteLock.unlock();
							fireModelChange();
							mUpdateRequests.remove(actionRequest);
						}
					});
				}
				else {
					// Extra parameters come from getPrefetchActionParameters, which returns null
					// unless a subclass overrides it.
					UxUtils.buildActionUrl(action, getPrefetchActionParameters());
					fetchData(action, new PrefetchScreenDataListener(action,next,pageId));
				}
			}
		}
	}

	protected Map<String, String> getPrefetchActionParameters() {
		return null;
	}

	protected abstract void setFirstChannel(ScreenData data);
}
