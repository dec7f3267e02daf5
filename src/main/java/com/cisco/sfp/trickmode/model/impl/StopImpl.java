/*
 * Concrete stop asset; all its state and behavior come from the trickmode AssetImpl.
 */
package com.cisco.sfp.trickmode.model.impl;

import com.cisco.sfp.trickmode.model.api.Stop;
import com.cisco.sfp.trickmode.model.impl.asset.AssetImpl;

public class StopImpl extends AssetImpl implements Stop {
}
