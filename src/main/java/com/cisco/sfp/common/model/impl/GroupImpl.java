package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Group;

/**
 * Default implementation for {@link Group}
 */
public class GroupImpl extends ElementImpl implements Group {
}
