package com.cisco.sfp.common.misc;

/**
 * User experience representation of a Hub Asset
 */
public interface UxAsset extends UxElement {
}
