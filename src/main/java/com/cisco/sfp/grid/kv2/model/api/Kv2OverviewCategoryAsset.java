/*
 * Left-anchor category asset that also exposes a start date and an integer duration.
 */
package com.cisco.sfp.grid.kv2.model.api;

import java.util.Date;

public interface Kv2OverviewCategoryAsset extends Kv2LeftAnchorCategoryAsset {

    int getDuration();

    Date getStart();
}
