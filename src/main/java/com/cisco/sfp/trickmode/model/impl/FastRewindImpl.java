/*
 * Concrete fast-rewind asset; all its state and behavior come from the trickmode AssetImpl.
 */
package com.cisco.sfp.trickmode.model.impl;

import com.cisco.sfp.trickmode.model.api.FastRewind;
import com.cisco.sfp.trickmode.model.impl.asset.AssetImpl;

public class FastRewindImpl extends AssetImpl implements FastRewind {
}
