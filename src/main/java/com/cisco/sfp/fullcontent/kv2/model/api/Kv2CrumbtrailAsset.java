/*
 * Contract for a crumb-trail entry: a titled UX asset with a boxed selection flag.
 */
package com.cisco.sfp.fullcontent.kv2.model.api;

import com.cisco.sfp.common.model.tags.HasTitle;

public interface Kv2CrumbtrailAsset extends HasTitle, Kv2UxAsset {
    Boolean isSelected();

    @Override
    String getTitle();
}
