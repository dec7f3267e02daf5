/*
 * Key and value strings, used as the row type of two-column text assets.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface Pair {

    String getKey();

    String getValue();
}
