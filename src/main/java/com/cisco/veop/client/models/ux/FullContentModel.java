/*
 * Holds the paged asset list behind a full-content screen together with its row of menu
 * categories, and grows that list by prefetching neighbouring pages as focus moves.
 * initScreenSpecificData builds the first state: it picks a 2:3 or 16:9 template by majority of
 * portrait assets, sets a one-part crumbtrail, pads the page list with empty pages up to the
 * received page and creates one category per menu item. A controller observer records the focused
 * asset index and calls retryPrefetch, and the fetched pages are merged by addPage on the task
 * runner. Choosing another category fetches fresh data and replaces all pages; while that runs,
 * mIsUpdating holds prefetching off and drops prefetch results. mPages is guarded by a read/write
 * lock.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentLocator;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2CrumbtrailAssetImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2SixteenByNineModelImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2TwoByThreeModelImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.fullcontent.FullContentPage;
import com.cisco.veop.client.models.fullcontent.MenuCategory;
import com.cisco.veop.client.models.fullcontent.MenuCategory_16_9;
import com.cisco.veop.client.models.fullcontent.MenuCategory_2_3;
import com.cisco.veop.client.utils.UxUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FullContentModel extends AbstractUxModel<Kv2UxModelImpl>
{
	private static final String LOG_TAG = "FullContent";
	/**
	 * First asset index of the page received at screen setup; getDefaultLocator hands it out as
	 * the initial result, so focus opens on that page rather than on the empty pages padded before
	 * it.
	 */
	private int defaultResultIndex = 0;

	/**
	 * Upper bound on mPages; addPage drops one page from the end opposite to the growth direction
	 * once this is exceeded.
	 */
	private static final int MAX_PAGES_COUNT = 100;

	/**
	 * Focused asset index taken from the controller; while it stays -1, retryPrefetch walks no
	 * pages.
	 */
	private int mLastIndex = -1;
	private final LinkedList<FullContentPage> mPages = new LinkedList<FullContentPage>();
	private ControllerHelper mControllerHelper;
	/**
	 * True until fireModelReady or fireModelChange runs, so no prefetch starts before the model
	 * has been published.
	 */
	private boolean mPrefetchBlocked = true;
	private final ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
	private final Lock mReadLock = mReadWriteLock.readLock();
	private final Lock mWriteLock = mReadWriteLock.writeLock();
	/**
	 * Prefetch actions whose response is still pending; stops the same action from being sent
	 * twice, and each is removed on success or failure so it can be sent again later.
	 */
	private final Set<ActionRequest> mUpdateRequests = new HashSet<ActionRequest>();
	/**
	 * Set while a category switch is being fetched; cleared by fireModelChange or by a fetch
	 * error.
	 */
	private boolean mIsUpdating = false;

	/**
	 * Controller given to each menu category; turns a FETCH_DATA action into a full reload of the
	 * pages for that category.
	 */
	class CategoryUpdater extends UxItemController
	{
		CategoryUpdater(MenuItem2 item)
		{
			super(item);
		}

		@Override
		public boolean execute(ActionInput action, ActionProvider data)
		{
			// Focusing the category that is already selected does nothing
			if (action != ActionInput.FOCUSED || !(data instanceof Kv2UxItem)
			        || !Boolean.TRUE.equals(((Kv2UxItem) data).isSelected()))
			{
				// Any other action, or focus on a category that is not yet selected, goes to the
				// base controller.
				return super.execute(action, data);
			}
			else
			{
				return false;
			}
		}

		@Override
		public boolean onExecuteAction(String actionCode, ActionRequest action)
		{
			boolean handled = false;
			if (ActionNames.FETCH_DATA.equals(action.getName()))
			{
				// Set before the request so that retryPrefetch stays idle and prefetch responses
				// arriving meanwhile are discarded until fireModelChange clears it.
				FullContentModel.this.mIsUpdating = true;
				FullContentModel.this.fetchData(action, new ScreenDataListener()
				{
					@Override
					public void onScreenDataAvailable(ScreenData data)
					{
						try
						{
							FullContentModel.this.updateCategory(data);
						}
						catch (Exception e)
						{
							FullContentModel.this.fireModelError(e);
							Log2.logException(e);
						}
					}

					@Override
					public void onScreenDataException(Exception e)
					{
						// The category switch failed, so prefetching is allowed again.
						FullContentModel.this.mIsUpdating = false;
						FullContentModel.this.fireModelError(e);
					}
				});
				handled = true;
			}

			return handled;
		}
	}

	public FullContentModel()
	{
		super(ScreenType2.FULLCONTENT);
	}

	private void unregisterControllerObserver()
	{
		if (mControllerHelper != null)
		{
			mControllerHelper.unregister();
		}
	}

	/**
	 * The previous observer is unregistered first so that events from an old controller no longer
	 * trigger prefetches.
	 */
	public void setController(Kv2FullContentController controller)
	{
		unregisterControllerObserver();
		mControllerHelper = new ControllerHelper(controller);
	}

	@Override
	public Locator getDefaultLocator()
	{
		return new Kv2FullContentLocator.Result(Integer.valueOf(defaultResultIndex));
	}

	/**
	 * Applies a category switch on the task runner: each category gets its selected flag from the
	 * menu's selected index along with the new page, the new page becomes the only page, all
	 * category items are reported changed and fireModelChange ends the update. Unlike
	 * initScreenSpecificData, no empty pages are padded before the new page.
	 */
	private void updateCategory(final ScreenData data)
	{
		TaskRunner.run(new TaskRunner.Task()
		{
			@Override
			public void execute()
			{
				FullContentPage newPage = new FullContentPage((AssetList) data.data.get(DataKey.ASSET_LIST));
				MenuData menuData = (MenuData) data.data.get(DataKey.MENU_DATA);

				for (int j = 0; j < FullContentModel.this.mTemplateModel.items.size(); j++)
				{
					MenuCategory category = (MenuCategory) FullContentModel.this.mTemplateModel.items.get(j);
					category.update((j == menuData.getSelectedIndex()), newPage);
				}

				FullContentModel.this.mWriteLock.lock();
				try
				{
					FullContentModel.this.mPages.clear();
					FullContentModel.this.mPages.add(newPage);
				}
				finally
				{
					FullContentModel.this.mWriteLock.unlock();
				}
				FullContentModel.this.mTemplateModel.notifyItemRangeChanged(0, FullContentModel.this.mTemplateModel.items
				        .size());
				FullContentModel.this.fireModelChange();
			}
		});
	}

	/**
	 * Merges a prefetched page into mPages on the task runner and passes it to the selected
	 * category. With next set, or when the page's index is past the list end, the page is
	 * appended; otherwise it replaces the page at its index, which fills a placeholder. Example:
	 * pages 0 to 4 are held and page 2 arrives with next false, so index 2 is replaced. Past
	 * MAX_PAGES_COUNT one page is dropped, the first when appending next and the last otherwise.
	 */
	private void addPage(final ScreenData data, final boolean next, final boolean fire)
	{
		TaskRunner.run(new TaskRunner.Task()
		{
			@Override
			public void execute()
			{
				FullContentPage newPage = new FullContentPage((AssetList) data.data.get(DataKey.ASSET_LIST));
				MenuCategory selectedCategory = null;
				for (int j = 0; j < FullContentModel.this.mTemplateModel.items.size(); j++)
				{
					MenuCategory category = (MenuCategory) FullContentModel.this.mTemplateModel.items.get(j);
					if (category.isSelected() == Boolean.TRUE)
					{
						selectedCategory = category;
					}
				}
				FullContentPage deleted = null;
				FullContentModel.this.mWriteLock.lock();
				try
				{
					if (next || FullContentModel.this.mPages.size() <= newPage.gePageIndex())
					{
						FullContentModel.this.mPages.add(newPage);
					}
					else
					{
						FullContentModel.this.mPages.set(newPage.gePageIndex(), newPage);
					}
					if (FullContentModel.this.mPages.size() > MAX_PAGES_COUNT)
					{
						if (next)
						{
							deleted = FullContentModel.this.mPages.removeFirst();
						}
						else
						{
							deleted = FullContentModel.this.mPages.removeLast();
						}
					}
				}
				finally
				{
					FullContentModel.this.mWriteLock.unlock();
				}
				// The category receives the dropped page's size, or -1 when nothing was dropped,
				// and the dropped page is disposed only after that call.
				if (deleted != null)
				{
					selectedCategory.addPage(newPage, next, deleted.getSize());
					deleted.dispose();
				}
				else
				{
					selectedCategory.addPage(newPage, next, -1);
				}
				if (fire)
				{
					FullContentModel.this.fireModelChange();
				}
				// A new page may still leave the focus near the end or next to an empty page, so
				// the prefetch check runs again.
				if (FullContentModel.this.mControllerHelper != null)
				{
					FullContentModel.this.mControllerHelper.triggerPrefetch();
				}
			}
		});
	}

	@Override
	protected void initScreenSpecificData(ScreenData screenData)
	{
		MenuData menuData;
		// Nothing is built for null or empty screen data.
		if (screenData != null && !screenData.data.isEmpty())
		{
			Log2.debug(LOG_TAG, "has data, links =" + screenData.actions);
			mActions = screenData.actions;

			FullContentPage newPage = new FullContentPage((AssetList) screenData.data.get(DataKey.ASSET_LIST));
			menuData = (MenuData) screenData.data.get(DataKey.MENU_DATA);
			// The template follows the majority orientation of the received assets.
			boolean isPortrait = isAssetListPortrait(newPage.getAssets());
			if (isPortrait)
			{
				mTemplateModel = new Kv2TwoByThreeModelImpl();
			}
			else
			{
				mTemplateModel = new Kv2SixteenByNineModelImpl();
			}

			// The crumbtrail has a single selected part, titled with the location string.
			Map<String, String> locationData = (Map<String, String>) screenData.data.get(DataKey.LOCATION);
			String locationString = locationData.get("locationStr");
			Kv2UxItemImpl path = new Kv2UxItemImpl();
			Kv2CrumbtrailAssetImpl pathPart = new Kv2CrumbtrailAssetImpl();
			pathPart.setTitle(locationString);
			pathPart.setSelected(true);
			path.assets.add(pathPart);
			mTemplateModel.setCrumbtrail(path);

			mWriteLock.lock();
			try
			{
				mPages.clear();
				mPages.add(newPage);
				// Empty placeholder pages for every page before the received one
				for (int i = newPage.gePageIndex(); i-- != 0;)
				{
					// For a received page index of 3 the loop runs with i = 2, 1, 0, each inserted
					// at the front, giving pages 0, 1, 2, then 3.
					FullContentPage fcp = new FullContentPage(i, newPage.getNbAssetPerPage());
					mPages.add(0, fcp);
				}
			}
			finally
			{
				mWriteLock.unlock();
			}

			for (int i = 0; i < menuData.items.size(); i++)
			{
				MenuItem2 item = menuData.items.get(i);
				String title = item.getLabel();
				boolean selected = i == menuData.getSelectedIndex();
				CategoryUpdater updater = new CategoryUpdater(item);
				MenuCategory menuCategory;
				if (isPortrait)
				{
					menuCategory = new MenuCategory_2_3(this, title, selected, updater);
				}
				else
				{
					menuCategory = new MenuCategory_16_9(this, title, selected, updater);
				}
				if (selected)
				{
					// The selected category first reserves as many empty slots as there are assets
					// before the received page, page index times assets per page, e.g. 3 × 20 =
					// 60.
					menuCategory.addEmptyPage(newPage.gePageIndex() * newPage.getNbAssetPerPage());
					menuCategory.addPage(newPage, true, -1);
					defaultResultIndex = newPage.getFirstIndex();
				}
				mTemplateModel.items.add(menuCategory);
			}
		}
	}

	/**
	 * Counts assets flagged portrait in their extended params against all others. Only a strict
	 * majority gives portrait, so a tie or an empty list selects 16:9, and an asset without the
	 * key counts as not portrait.
	 */
	private boolean isAssetListPortrait(Iterable<DmEvent> events)
	{
		int portrait = 0;
		int notPortrait = 0;
		for (DmEvent dmEvent : events)
		{
			if (dmEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_PORTRAIT")
			        && (Boolean) dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_PORTRAIT"))
			{
				portrait++;
			}
			else
			{
				notPortrait++;
			}
		}

		return portrait > notPortrait;
	}

	@Override
	protected void fireModelReady()
	{
		super.fireModelReady();
		// Publishing the model unblocks prefetching.
		mPrefetchBlocked = false;
	}

	@Override
	protected void fireModelChange()
	{
		super.fireModelChange();
		mPrefetchBlocked = false;
		// Every model change also ends a category switch, letting prefetch results be merged
		// again.
		mIsUpdating = false;
	}

	@Override
	public void dispose()
	{
		super.dispose();
		unregisterControllerObserver();
		// Each page is disposed as it is removed, last page first.
		while (!mPages.isEmpty())
		{
			mPages.removeLast().dispose();
		}
	}

	public void setLastIndex(int lastIndex)
	{
		mLastIndex = lastIndex;
	}

	/**
	 * Starts at most one prefetch per call. Walking back from the last page, it fetches the next
	 * page when the last page starts less than 24 assets past the focus and has a next action;
	 * further back, the first empty page found triggers a fetch of the page before the one that
	 * follows it. The walk stops once a page starts before focus minus 48. Example: focus 100 and
	 * a last page starting at 110 give 110 < 124, so the next page is fetched.
	 */
	private void retryPrefetch()
	{
		if (mTemplateModel == null || mPrefetchBlocked || mIsUpdating)
		{
			return;
		}
		FullContentPage referencePage = null;
		int previousIndex = 0;
		mReadLock.lock();
		try
		{
			if (mLastIndex >= 0)
			{
				// Walk the pages backwards: fetch the next page near the end, or fill an empty page before the focus
				ListIterator<FullContentPage> iter = mPages.listIterator(mPages.size());
				while (iter.hasPrevious())
				{
					FullContentPage current = iter.previous();
					int currentFirstIndex = current.getFirstIndex();
					if (previousIndex == 0 && currentFirstIndex < mLastIndex + 24 && current.mPrefetchNext != null)
					{
						prefetch(referencePage = current, true);
						break;
					}
					// The empty test comes before the window test, so an empty page is still
					// filled even when it is the first page past the lower bound.
					if (previousIndex != 0 && current.isEmpty())
					{
						prefetch(referencePage, false);
						break;
					}
					if (currentFirstIndex < mLastIndex - 48)
					{
						break;
					}
					previousIndex++;
					referencePage = current;
				}
			}
		}
		finally
		{
			mReadLock.unlock();
		}
	}

	/**
	 * Nothing is fetched with dummy data, or when the reference page has no action in that
	 * direction. The action URL is built before the duplicate check, and an action already pending
	 * in mUpdateRequests is not sent again.
	 */
	private void prefetch(FullContentPage referencePage, boolean next)
	{
		if (AppConfig.getSharedInstance().useDummyData)
		{
			return;
		}
		ActionRequest action = next ? referencePage.mPrefetchNext : referencePage.mPrefetchPrev;
		if (action == null)
		{
			return;
		}

		UxUtils.buildActionUrl(action, null);

		if (!mUpdateRequests.contains(action))
		{
			mUpdateRequests.add(action);
			Log2.debug(LOG_TAG,
			        "fetchEvents from reference page Index" + referencePage.gePageIndex() + " mLastIndex= " + mLastIndex
			                + ", next=" + next + " " + action.getUrl() + ":" + action.getMethod());
			fetchData(action, new PrefetchScreenDataListener(action, next, referencePage.gePageIndex()));
		}
	}

	/**
	 * Carries one prefetch's action and direction to its response, so the page is merged on the
	 * right side and the action is released from mUpdateRequests.
	 */
	private class PrefetchScreenDataListener implements ScreenDataListener
	{

		private final ActionRequest mAction;
		private final boolean mNext;
		private final int mRefId;

		PrefetchScreenDataListener(ActionRequest action, boolean next, int refId)
		{
			mAction = action;
			mNext = next;
			mRefId = refId;
		}

		@Override
		public void onScreenDataAvailable(ScreenData data)
		{
			// The result was requested from pages that the running category switch will replace,
			// so it is discarded.
			if (!mIsUpdating)
			{
				addPage(data, mNext, true);
			}
			mUpdateRequests.remove(mAction);
		}

		@Override
		public void onScreenDataException(Exception exception)
		{
			Log2.logException(exception);
			mUpdateRequests.remove(mAction);
		}
	}

	/**
	 * Observes the controller from construction until unregister. Moving focus within results
	 * triggers a prefetch check only when the row changed, while entering results always triggers
	 * one.
	 */
	private class ControllerHelper implements Observer<Kv2FullContentEvent>
	{
		final Kv2FullContentController mController;

		ControllerHelper(Kv2FullContentController controller)
		{
			mController = controller;
			mController.registerObserver(this);
		}

		@Override
		public void onStateChanged(Kv2FullContentEvent event)
		{
			if (event instanceof Kv2FullContentEvent.ResultToResult)
			{
				if (((Kv2FullContentEvent.ResultToResult) event).getRow().changed)
				{
					triggerPrefetch();
				}
			}
			else if (event instanceof Kv2FullContentEvent.StartToResult)
			{
				triggerPrefetch();
			}
		}

		/**
		 * Records the controller's focused asset index before the check, since retryPrefetch
		 * measures its window from mLastIndex.
		 */
		void triggerPrefetch()
		{
			FullContentModel.this.setLastIndex(mController.getFocusedAssetIndex());
			FullContentModel.this.retryPrefetch();
		}

		void unregister()
		{
			mController.unregisterObserver(this);
		}
	}
}
