/*
 * Service asset that also carries a start date and an integer duration.
 */
package com.cisco.sfp.grid.kv2.model.api;

import java.util.Date;

public interface Kv2OverviewAsset extends Kv2ServiceAsset {

    int getDuration();

    Date getStart();
}
