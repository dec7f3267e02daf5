package com.cisco.sfp.message.model.impl;

import com.cisco.sfp.message.model.api.ProgressModel;
import com.cisco.sfp.message.model.api.item.ProgressItem;

/**
 * {@link com.cisco.sfp.message.model.api.ProgressModel} implementation
 */
@SuppressWarnings("WeakerAccess")
public class ProgressModelImpl extends ModelImpl<ProgressItem> implements ProgressModel {

}
