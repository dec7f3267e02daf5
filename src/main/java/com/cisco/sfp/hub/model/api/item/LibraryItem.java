/*
 * Titled item listing library assets, such as VOD, application and recording assets.
 */
package com.cisco.sfp.hub.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.asset.AbstractLibraryAsset;

public interface LibraryItem extends TemplateList<AbstractLibraryAsset>, ItemWithTitle {
}
