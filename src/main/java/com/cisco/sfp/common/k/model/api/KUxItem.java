package com.cisco.sfp.common.k.model.api;

import com.cisco.sfp.common.misc.UxItem;

/**
 * KUxItems are the item elements of the KUx model.
 */
public interface KUxItem extends KUxElement, UxItem {

}
