/*
 * Types an element as Kv2UxItem, inheriting all action handling from Kv2UxElementImpl.
 */
package com.cisco.sfp.common.kv2.model.impl;

import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;

public class Kv2UxItemImpl extends Kv2UxElementImpl implements Kv2UxItem {
}
