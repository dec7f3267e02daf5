/*
 * Listener extension through which the player reports whether a TV input allowed or blocked the
 * current content.
 */
package com.cisco.playback.tvinput;

import com.cisco.veop.sdk.media.StreamPlayer;

public interface ParentalControlListener extends StreamPlayer.Listener {
	public void onContentAllowed(StreamPlayer player, String inputid);

	public void onContentBlocked(StreamPlayer player, String inputid, Object rating);
}
