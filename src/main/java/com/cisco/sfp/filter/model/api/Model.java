/*
 * Joins the common model contract with an indexed list of Item elements.
 */
package com.cisco.sfp.filter.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.item.Item;

public interface Model extends TemplateList<Item>, com.cisco.sfp.common.model.api.Model {

}
