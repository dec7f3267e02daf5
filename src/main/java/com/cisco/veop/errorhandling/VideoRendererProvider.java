/*
 * Supplies a VideoRenderer to any caller that needs one.
 */
package com.cisco.veop.errorhandling;

public interface VideoRendererProvider {

	public VideoRenderer getVideoRenderer();

}
