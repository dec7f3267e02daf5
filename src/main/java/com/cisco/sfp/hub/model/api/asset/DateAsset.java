/*
 * Asset exposing a single date; DateItem lists hold this type.
 */
package com.cisco.sfp.hub.model.api.asset;

import java.util.Date;

public interface DateAsset extends Asset {
    Date getDate();
}
