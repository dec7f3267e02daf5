package com.cisco.sfp.fullcontent.control;

import com.cisco.sfp.common.control.AbstractState;

/**
 * Full content States have to dispose or enable 
 * 
 */
public interface FullContentState extends AbstractState {
	
}
