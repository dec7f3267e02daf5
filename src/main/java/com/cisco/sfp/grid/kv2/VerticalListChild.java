/*
 * Contract for a list row: grid setup, attach by index, detach, data bind and unbind.
 */
package com.cisco.sfp.grid.kv2;

import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public interface VerticalListChild
{
	void attached(int index);

	void bind(Kv2ServiceItem data);

	void detached();

	void unbind();

	void init(GridConfig gridConfig);

}
