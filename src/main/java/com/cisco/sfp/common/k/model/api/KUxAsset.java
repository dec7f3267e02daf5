package com.cisco.sfp.common.k.model.api;

import com.cisco.sfp.common.misc.UxAsset;

/**
 * KUxAssets are the asset elements of the KUx model.
 */
public interface KUxAsset extends KUxElement, UxAsset {
}
