package com.cisco.sfp.common.k.model.api;

import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.share.SfOrUxModel;

/**
 * The KUxModel is the model element of the KUx model.
 */
public interface KUxModel extends KUxElement, UxModel, SfOrUxModel {

}
