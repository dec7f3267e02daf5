/*
 * Joins Kv2UxElement, UxModel and SfOrUxModel into one type without new methods.
 */
package com.cisco.sfp.common.kv2.model.api;

import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.share.SfOrUxModel;

public interface Kv2UxModel extends Kv2UxElement, UxModel, SfOrUxModel {

}
