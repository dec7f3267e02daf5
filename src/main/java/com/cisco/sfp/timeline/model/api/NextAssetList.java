/*
 * Observable list of upcoming assets that also acts as a group.
 */
package com.cisco.sfp.timeline.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Group;

public interface NextAssetList extends TemplateList<FutureAsset>, Group {
}
