/*
 * Base trick-mode item: a titled template list of Asset entries, such as the action assets, plus
 * playback progress and a float speed value.
 */
package com.cisco.sfp.trickmode.model.api.item;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.tags.HasTitle;
import com.cisco.sfp.trickmode.model.api.asset.Asset;

public interface Item extends TemplateList<Asset>, com.cisco.sfp.common.model.api.Item, HasTitle {

    Progress getPlaybackProgress();

    float getSpeed();

    @Override
    String getTitle();
}
