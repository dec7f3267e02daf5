package com.cisco.sfp.common.misc;

/**
 * A {@link UxModel} is an {@link UxElement}.
 */
public interface UxModel extends UxElement {

}
