/*
 * Adapts a Model through TemplateListProxy so that the wrapped source can be swapped. The
 * no-argument constructor starts with a null source, which setSource can replace later.
 */
package com.cisco.sfp.filter.model.impl;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.filter.model.api.Model;
import com.cisco.sfp.filter.model.api.item.Item;

public class ModelProxy
	extends TemplateList.TemplateListProxy<Item, com.cisco.sfp.filter.model.api.Model>
	implements Model {

	public ModelProxy(Model model) {
		super(model);
	}

	public ModelProxy() {
		this(null);
	}

	@Override
	public void setSource(Model model) {
		super.setSource(model);
	}

}
