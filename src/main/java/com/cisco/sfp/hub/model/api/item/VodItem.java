/*
 * Titled item listing VOD assets, such as VOD and application assets.
 */
package com.cisco.sfp.hub.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.asset.AbstractVodAsset;

public interface VodItem extends TemplateList<AbstractVodAsset>, ItemWithTitle {
}
