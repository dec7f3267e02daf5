package com.cisco.sfp.common.model.impl;

import com.cisco.sfp.common.model.api.Model;

/**
 * Default implementation for {@link Model}
 */
public class ModelImpl extends ElementImpl implements Model {
}
