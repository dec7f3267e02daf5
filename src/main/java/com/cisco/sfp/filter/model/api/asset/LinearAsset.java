/*
 * Content asset with a boxed locked flag, which can hold null.
 */
package com.cisco.sfp.filter.model.api.asset;

public interface LinearAsset extends ContentAsset {

    Boolean isLocked();
}
