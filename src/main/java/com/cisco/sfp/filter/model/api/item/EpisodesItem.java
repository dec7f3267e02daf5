/*
 * A filter Item that is a TemplateList of EpisodeAsset entries and also exposes channel logos, a
 * channel name and extra texts.
 */
package com.cisco.sfp.filter.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.tags.HasChannelLogos;
import com.cisco.sfp.filter.model.api.asset.EpisodeAsset;

public interface EpisodesItem extends TemplateList<EpisodeAsset>, HasChannelLogos, Item {

	@Override
	Iterable<Media> getChannelLogos();

	String getChannelName();

	/**
	 * Plain array, so callers get whatever length and null entries the implementation returns.
	 */
	String[] getAdditionalTexts();

}
