package com.cisco.sfp.common.model.api;

import com.cisco.sfp.common.share.SfOrUxModel;

/**
 * Model for specifying the content of the UI
 */
public interface Model extends Element, SfOrUxModel {
}
