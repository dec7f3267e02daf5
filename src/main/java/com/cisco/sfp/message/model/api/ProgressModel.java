package com.cisco.sfp.message.model.api;

import com.cisco.sfp.message.model.api.item.ProgressItem;

/**
 * Model of {@link com.cisco.sfp.message.model.api.item.ProgressItem}.
 */
public interface ProgressModel extends Model<ProgressItem> {

}
