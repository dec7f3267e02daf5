/*
 * Concrete 16:9 model. All row list, observer and crumb-trail handling comes from Kv2UxModelImpl,
 * bound to Kv2SixteenByNineItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineModel;

public class Kv2SixteenByNineModelImpl extends Kv2UxModelImpl<Kv2SixteenByNineItem> implements Kv2SixteenByNineModel {
}
