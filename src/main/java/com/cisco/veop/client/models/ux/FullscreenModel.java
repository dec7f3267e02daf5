package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.control2.Locator;
import com.cisco.veop.platform.navigation.screen.DataKey;
import com.cisco.veop.platform.navigation.screen.ScreenData;
import com.cisco.veop.platform.navigation.screen.ScreenType2;
import com.cisco.veop.platform.model.ChannelList;
import com.cisco.veop.client.models.AbstractUxModel;

public class FullscreenModel extends AbstractUxModel
{
	private int mCurrentChannel = -1;

	public FullscreenModel()
	{
		super(ScreenType2.FULLSCREEN);
	}

	@Override
	public Locator getDefaultLocator()
	{
		return null;
	}

	@Override
	protected void initScreenSpecificData(ScreenData screenData)
	{
		mActions = screenData.actions;
		mCurrentChannel = -1;
		ChannelList channelList = (ChannelList) screenData.values.get(DataKey.CHANNEL_LIST);
		if (channelList != null && channelList.channels.size() > 0)
		{
			mCurrentChannel = channelList.channels.get(0).number;
		}
	}

	public int getCurrentChannel()
	{
		return mCurrentChannel;
	}
}
