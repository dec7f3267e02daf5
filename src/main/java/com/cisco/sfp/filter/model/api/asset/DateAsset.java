/*
 * Asset that carries a single date, returned by getDate.
 */
package com.cisco.sfp.filter.model.api.asset;

import java.util.Date;

public interface DateAsset extends Asset {

    Date getDate();
}
