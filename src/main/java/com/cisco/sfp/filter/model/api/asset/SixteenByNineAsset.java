/*
 * Empty marker interface extended by the VOD, live, future and record assets.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface SixteenByNineAsset extends Asset {

}
