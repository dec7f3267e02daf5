package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Item;

/**
 * Default implementation for {@link Item}
 */
public class ItemImpl extends ElementImpl implements Item {
}
