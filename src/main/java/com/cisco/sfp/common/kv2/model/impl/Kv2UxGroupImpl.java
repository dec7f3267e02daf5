/*
 * Types an element as Kv2UxGroup, inheriting all action handling from Kv2UxElementImpl.
 */
package com.cisco.sfp.common.kv2.model.impl;

import com.cisco.sfp.common.kv2.model.api.Kv2UxGroup;

public class Kv2UxGroupImpl extends Kv2UxElementImpl implements Kv2UxGroup {
}
