/*
 * Concrete play asset; all its state and behavior come from the trickmode AssetImpl.
 */
package com.cisco.sfp.trickmode.model.impl;

import com.cisco.sfp.trickmode.model.api.Play;
import com.cisco.sfp.trickmode.model.impl.asset.AssetImpl;

public class PlayImpl extends AssetImpl implements Play {
}
