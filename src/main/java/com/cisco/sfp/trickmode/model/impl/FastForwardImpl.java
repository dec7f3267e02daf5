/*
 * Concrete fast-forward asset; all its state and behavior come from the trickmode AssetImpl.
 */
package com.cisco.sfp.trickmode.model.impl;

import com.cisco.sfp.trickmode.model.api.FastForward;
import com.cisco.sfp.trickmode.model.impl.asset.AssetImpl;

public class FastForwardImpl extends AssetImpl implements FastForward {
}
