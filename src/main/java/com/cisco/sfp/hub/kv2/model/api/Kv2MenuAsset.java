/*
 * A titled hub asset with an icon string and a boxed Boolean selection flag.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.model.tags.HasTitle;

public interface Kv2MenuAsset extends HasTitle, Kv2UxAsset {

    @Override
    String getTitle();

    String getIcon();

    Boolean isSelected();
}
