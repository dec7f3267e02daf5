package com.cisco.veop.client.boot;

import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.models.AbstractUxModel;

/**
 * A special kind of client content view that is used during the boot process.
 *
 * @param <T> the client UX model type
 */
public interface IBootClientContentView<T extends AbstractUxModel> extends IClientContentView<T> {

	
	/**
	 * add BootComponent pointer in order to stop component when exiting
	 * @param bootComponent pointer on component to track
	 * @param bootComponentListener associated BootComponentListener
	 */
	void setBootComponentAndListener(final IBootComponent bootComponent, final IBootComponentListener bootComponentListener);
	
	
}
