/*
 * Builds a filter label asset from an event, using the event title as its line and filling its
 * actions from the mapper.
 */
package com.cisco.veop.client.models.filter;

import com.cisco.sfp.filter.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.api.ActionMapper;

public class Kv2LabelAsset extends Kv2LabelAssetImpl {


	Kv2LabelAsset(DmEvent event, ActionMapper mapper) {
		super();

		// Only the first container's asset container is used; an event with no containers sets
		// none.
		if (!event.containers.isEmpty()) {
			this.setAssetContainer(event.containers.get(0).getAssetContainer());
		}

		this.setLine(event.getTitle());

		// Selection and description are applied only when their keys are present, so absent keys
		// leave the base class values.
		if (event.extendedParams.containsKey("selected")) {
			this.setSelected((Boolean)event.extendedParams.get("selected"));
		}

		if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_DESCRIPTION")) {
			this.setMessage((String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_DESCRIPTION"));
		}

        mapper.fillActions(actions);
	}
}
