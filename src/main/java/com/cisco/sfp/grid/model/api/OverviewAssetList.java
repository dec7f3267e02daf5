/*
 * Group of overview assets, exposed as a TemplateList.
 */
package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Group;

public interface OverviewAssetList
    extends TemplateList<OverviewAsset>, Group
{
}
