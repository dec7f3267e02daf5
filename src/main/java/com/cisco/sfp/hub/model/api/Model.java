/*
 * Joins the common model contract with a template list of hub items.
 */
package com.cisco.sfp.hub.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.hub.model.api.item.Item;

public interface Model extends TemplateList<Item>, com.cisco.sfp.common.model.api.Model {
}
