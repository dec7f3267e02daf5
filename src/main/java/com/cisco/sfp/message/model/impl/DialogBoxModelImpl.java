package com.cisco.sfp.message.model.impl;

import com.cisco.sfp.message.model.api.DialogBoxModel;
import com.cisco.sfp.message.model.api.item.DialogBoxItem;

/**
 * {@link com.cisco.sfp.message.model.api.DialogBoxModel} implementation
 */
@SuppressWarnings("WeakerAccess")
public class DialogBoxModelImpl extends ModelImpl<DialogBoxItem> implements DialogBoxModel {

}
