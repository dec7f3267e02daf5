/*
 * Checked exception that carries a numeric error code in a public field.
 */
package com.cisco.playback.tvinput;

public class MediaPlaybackException extends Exception {
	public int errorCode=0;

	public MediaPlaybackException( int errorcode) {
		errorCode=errorcode;
	}
}
