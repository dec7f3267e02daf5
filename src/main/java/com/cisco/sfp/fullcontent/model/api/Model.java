/*
 * Generic full-content model: a TemplateList of items that also has the common model API and
 * supplies crumbtrail assets.
 */
package com.cisco.sfp.fullcontent.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;
import com.cisco.sfp.fullcontent.model.api.item.Item;

public interface Model<I extends Item> extends TemplateList<I>, com.cisco.sfp.common.model.api.Model {

    Iterable<CrumbtrailAsset> getCrumbtrail();

}
