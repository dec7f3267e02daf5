/*
 * Group of preview assets, exposed as a TemplateList.
 */
package com.cisco.sfp.grid.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Group;

public interface PreviewAssetList
    extends TemplateList<PreviewAsset>, Group
{
}
