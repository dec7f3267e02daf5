/*
 * Concrete pause asset; all its state and behavior come from the trickmode AssetImpl.
 */
package com.cisco.sfp.trickmode.model.impl;

import com.cisco.sfp.trickmode.model.api.Pause;
import com.cisco.sfp.trickmode.model.impl.asset.AssetImpl;

public class PauseImpl extends AssetImpl implements Pause {
}
