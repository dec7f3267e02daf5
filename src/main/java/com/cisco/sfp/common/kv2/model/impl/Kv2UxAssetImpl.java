/*
 * Types an element as Kv2UxAsset, inheriting all action handling from Kv2UxElementImpl.
 */
package com.cisco.sfp.common.kv2.model.impl;

import com.cisco.sfp.common.kv2.model.api.Kv2UxAsset;

public class Kv2UxAssetImpl extends Kv2UxElementImpl implements Kv2UxAsset {
}
