/*
 * Callback that receives a DmEvent together with a PlaybackController and StreamingSession in a
 * single call.
 */
package com.cisco.veop.errorhandling;

import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;

public interface ErrorEventListener {

	public void onEvent(DmEvent event, PlaybackController playbackController, StreamingSession streamingSession);

}
