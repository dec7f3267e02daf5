/*
 * Types an element as Kv2UxModel, inheriting all action handling from Kv2UxElementImpl.
 */
package com.cisco.sfp.common.kv2.model.impl;

import com.cisco.sfp.common.kv2.model.api.Kv2UxModel;

public class Kv2UxModelImpl extends Kv2UxElementImpl implements Kv2UxModel {
}
