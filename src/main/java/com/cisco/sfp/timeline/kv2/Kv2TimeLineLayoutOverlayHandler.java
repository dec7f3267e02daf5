/*
 * Picks a layout overlay image for the current timeline state: on each controller event it maps
 * the new main state and asset type to a file name and passes it to the inherited setUri.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;

import com.cisco.sfp.common.ScreenLayoutOverlayHandler;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineEvent;
import com.cisco.sfp.timeline.kv2.control.MainStateProperty;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public class Kv2TimeLineLayoutOverlayHandler extends ScreenLayoutOverlayHandler implements Observer<Kv2TimeLineEvent> {

	private static final String NAME_CHANNEL = "channellist";
	private static final String NAME_TIMELINE_END_CATCHUP = "catchup";
	private static final String NAME_TIMELINE_END_NEXT = "next";
	private static final String NAME_INFOLAYER = "infolayer";
	private static final String NAME_TIMELINE_END_NOW = "now";
	private static final String NAME_TIMELINE_END_RESTART = "restart";
	private static final String NAME_TIMELINE_BEG = "timeline_";
	private static final String PREFIX = "K_Channel_";
	private static final String SUFFIX = ".png";

	
	public Kv2TimeLineLayoutOverlayHandler(Context context) {
		super("kv2",context);
	}

	/**
	 * Both new values must be non-null; if either is null the previous URI stays in place.
	 */
	@Override
	public void onStateChanged(Kv2TimeLineEvent event) {
		MainStateProperty main = event.getMain().newValue;
		Kv2AssetType assetType = event.getAssetType().newValue;
		if (main!=null && assetType!=null) {
			setUri(buildFilename(main.getType(),assetType));
		}
		
	}

	/**
	 * Channel list and info layer ignore the asset type: CHANNEL_LIST gives
	 * K_Channel_channellist.png. Every other main type yields timeline_ plus the asset name, so
	 * Catchup gives K_Channel_timeline_catchup.png, and any asset type other than Restart, Next or
	 * Catchup falls back to now.
	 */
	private String buildFilename(MainStateProperty.Type type, Kv2AssetType assetType) {
		StringBuilder builder = new StringBuilder(PREFIX);
		switch(type) {
		case CHANNEL_LIST:
			builder.append(NAME_CHANNEL);
			break;
		case INFOLAYER:
			builder.append(NAME_INFOLAYER);
			break;
		default:
			builder.append(NAME_TIMELINE_BEG);
			switch(assetType) {
			case Restart:
				builder.append(NAME_TIMELINE_END_RESTART);
				break;
			case Next:
				builder.append(NAME_TIMELINE_END_NEXT);
				break;
			case Catchup:
				builder.append(NAME_TIMELINE_END_CATCHUP);
				break;
			default:
				builder.append(NAME_TIMELINE_END_NOW);
				break;
			}
			break;
		}
		builder.append(SUFFIX);
		return builder.toString();
	}

}
