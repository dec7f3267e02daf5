package com.cisco.sfp.common.k.model.impl;

import com.cisco.sfp.common.k.model.api.KUxItem;

/**
 * Implementation of {@link KUxItem}.
 */
public class KUxItemImpl extends KUxElementImpl implements KUxItem{
}
