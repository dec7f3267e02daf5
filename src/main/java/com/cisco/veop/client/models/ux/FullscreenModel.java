/*
 * Keeps the number of the first channel in the screen data's channel list, or -1 if there is none,
 * for getCurrentChannel.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.control2.Locator;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ChannelList;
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
		// This screen supplies no default focus position.
		return null;
	}

	@Override
	protected void initScreenSpecificData(ScreenData screenData)
	{
		// Unlike the other models, screenData must not be null here.
		mActions = screenData.actions;
		// Reset on each call so an earlier channel does not survive data without a channel list.
		mCurrentChannel = -1;
		ChannelList channelList = (ChannelList) screenData.data.get(DataKey.CHANNEL_LIST);
		if (channelList != null && channelList.channels.size() > 0)
		{
			mCurrentChannel = channelList.channels.get(0).channelNumber;
		}
	}

	public int getCurrentChannel()
	{
		return mCurrentChannel;
	}
}
