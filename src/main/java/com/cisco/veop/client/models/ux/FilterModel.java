/*
 * Builds the filter screen's menu from screen data. initScreenSpecificData clears the template
 * model's item list and refills it with one row for each menu entry that has content. The row
 * class is chosen by the entry's type string, and the local-rating entry is expanded by the local
 * TV input manager instead of becoming a row. The same pass records which row and column should
 * take focus, and getDefaultLocator hands that position out.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.hub.kv3.control.Kv3HubLocator;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.filter.MenuCrumbtrail;
import com.cisco.veop.client.models.filter.MenuRow;
import com.cisco.veop.client.models.filter.MenuRowDisk;
import com.cisco.veop.client.models.filter.MenuRowFreeText;

import java.util.List;

public class FilterModel extends AbstractUxModel<Kv2UxModelImpl>
{
	static final String LIST_FREE_TEXT = "freeText";
	static final String LIST_DISK_QUOTA = "diskquota";

	/**
	 * Set by initScreenSpecificData; both stay 0 until data containing a FILTER_MENU entry
	 * arrives.
	 */
	private int defaultRow = 0;
	private int defaultCol = 0;

	public FilterModel()
	{
		super(ScreenType2.FILTER);
	}

	public List<Kv2UxItem> getMenuItems()
	{
		// mTemplateModel is only created in initScreenSpecificData, so this and getCrumbtrail need
		// that call to have run first.
		Kv2UxModelImpl model = mTemplateModel;
		return model.items;
	}

	public String getCrumbtrail()
	{
		Kv2UxItemImpl crumbtrail = (Kv2UxItemImpl) mTemplateModel.getCrumbtrail();
		// An empty crumbtrail yields an empty string instead of failing on get(0).
		if (crumbtrail.getCount() > 0)
		{
			return ((MenuCrumbtrail.CrumbtrailAsset) crumbtrail.get(0)).getTitle();
		}
		return "";
	}

	@Override
	protected void initScreenSpecificData(ScreenData screenData)
	{
		if (mTemplateModel == null)
		{
			// Created lazily and kept across calls; empty screen data returns before the clear
			// below, so previously built rows are kept.
			mTemplateModel = new Kv2UxModelImpl();
		}
		if (screenData == null || screenData.data.isEmpty())
		{
			return;
		}
		mActions = screenData.actions;
		mTemplateModel.items.clear();
		mTemplateModel.setCrumbtrail(new MenuCrumbtrail(screenData));

		MenuData data = (MenuData) screenData.data.get(DataKey.FILTER_MENU);
		if (data == null)
		{
			return;
		}
		// The focus row is the menu's selected index; it is matched against added, a running
		// position counter that advances for each menu entry.
		int selectedItem = defaultRow = data.getSelectedIndex();
		defaultCol = 0;
		for (int row = 0, added = 0; row < data.items.size(); row++)
		{
			MenuItem2 item = data.items.get(row);
			if ("LOCAL_RATING_SYSTEMS".equals(item.getKey()))
			{
				// The counter advances by the count the manager returns for the rating rows it
				// inserts, so later entries' positions include those rows.
				added += LocalTvInputManager.getSharedInstance().addLocalTvHubCustomRatings(
				        mTemplateModel.items);
			}
			else
			{
				Kv2UxItemImpl uxItem;
				if (LIST_FREE_TEXT.equals(item.type))
				{
					uxItem = new MenuRowFreeText(item);
				}
				else if (LIST_DISK_QUOTA.equals(item.type))
				{
					uxItem = new MenuRowDisk(item);
				}
				else
				{
					uxItem = new MenuRow(item, mIsUpdating);
				}
				// Rows with no content are left out of the list.
				if (uxItem.getCount() > 0)
				{
					mTemplateModel.items.add(uxItem);
				}
				if (added == selectedItem)
				{
					// The column focus for the selected entry comes from ClientUiMapping.
					defaultCol = ClientUiMapping.getFocusMenuIndex(item);
				}
				added++;
			}
		}
	}

	@Override
	public Kv3HubLocator getDefaultLocator()
	{
		return new Kv3HubLocator(Integer.valueOf(defaultRow), Integer.valueOf(defaultCol));
	}
}
