/*
 * Trick-mode model contract: a template list of Item entries that also meets the shared common
 * model API.
 */
package com.cisco.sfp.trickmode.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.trickmode.model.api.item.Item;

public interface Model extends TemplateList<Item>, com.cisco.sfp.common.model.api.Model {
}
