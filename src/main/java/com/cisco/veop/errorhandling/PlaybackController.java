/*
 * Contract for a playback controller that also listens for ActionManager actions and exposes its
 * current DmEvent and EITPR action.
 */
package com.cisco.veop.errorhandling;

import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;

public interface PlaybackController extends ActionManager.ActionListener{

	public void parentalControlCompleted();

	public DmEvent getCurrentEvent();

	public void waitReady();
	
	public ActionRequest getEITPRAction();

}
