/*
 * Builds a date asset from an event: the focused text puts the display name, the date and, when
 * present, the real id on separate lines, while the unfocused text is the display name alone;
 * actions come from the mapper.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.filter.kv2.model.impl.Kv2DateAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.api.ActionMapper;

public class Kv2DateAsset extends Kv2DateAssetImpl {

	Kv2DateAsset(DmEvent event, ActionMapper mapper) {
		super();

		String date = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_DATE");
		String realId = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_REAL_ID");


		this.line = event.displayName + "\n" + date;

		if (realId != null)
			this.line += "\n" + realId;

		this.lineUnfocus = event.displayName;

        mapper.fillActions(actions);
	}
}
