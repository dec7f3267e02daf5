package com.cisco.sfp.common.model.api;

/**
 * A UI item.
 */
public interface Item extends Element {
}
