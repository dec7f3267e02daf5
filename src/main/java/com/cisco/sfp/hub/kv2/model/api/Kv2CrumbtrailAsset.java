/*
 * A titled hub asset whose selection flag is a boxed Boolean, so it can be null.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.model.tags.HasTitle;

public interface Kv2CrumbtrailAsset extends HasTitle, Kv2UxAsset {

    @Override
    String getTitle();

    Boolean isSelected();
}
