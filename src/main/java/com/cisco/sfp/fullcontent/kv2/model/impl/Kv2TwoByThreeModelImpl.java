/*
 * Concrete 2:3 model. All row list, observer and crumb-trail handling comes from Kv2UxModelImpl,
 * bound to Kv2TwoByThreeItem.
 */
package com.cisco.sfp.fullcontent.kv2.model.impl;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeModel;

public class Kv2TwoByThreeModelImpl extends Kv2UxModelImpl<Kv2TwoByThreeItem> implements Kv2TwoByThreeModel {
}
