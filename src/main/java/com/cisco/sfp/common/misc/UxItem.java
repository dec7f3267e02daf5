package com.cisco.sfp.common.misc;

/**
 * A {@link UxItem} is an {@link UxElement}.
 */
public interface UxItem extends UxElement {
}
