/*
 * Titled item listing live TV assets; LiveAsset and LiveEpisodeAsset both qualify here.
 */
package com.cisco.sfp.hub.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.asset.AbstractLiveTvAsset;

public interface LiveTvItem extends TemplateList<AbstractLiveTvAsset>, ItemWithTitle {
}
