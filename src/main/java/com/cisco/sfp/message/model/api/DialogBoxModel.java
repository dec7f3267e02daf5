package com.cisco.sfp.message.model.api;

import com.cisco.sfp.message.model.api.item.DialogBoxItem;

/**
 * Model for {@link com.cisco.sfp.message.model.api.item.DialogBoxItem}.
 */
public interface DialogBoxModel extends Model<DialogBoxItem> {

}
