/*
 * Declares an empty marker interface; implementing it adds no methods or obligations.
 */
package com.cisco.sfp.common.share;

public interface SfOrUxModel {

}
