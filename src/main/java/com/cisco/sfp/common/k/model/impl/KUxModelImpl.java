package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxModel;

/**
 * Implementation of {@link KUxModel}.
 */
public class KUxModelImpl extends KUxElementImpl implements KUxModel{
}
