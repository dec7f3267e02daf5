package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxAsset;

/**
 * Implementation of {@link KUxAsset}.
 */
public class KUxAssetImpl extends KUxElementImpl implements KUxAsset{
}
