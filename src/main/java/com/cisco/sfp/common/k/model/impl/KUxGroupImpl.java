package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxGroup;

/**
 * Implementation of {@link KUxGroup}.
 */
public class KUxGroupImpl extends KUxElementImpl implements KUxGroup{
}
