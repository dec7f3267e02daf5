/*
 * Hub item contract; extends the common item without adding members.
 */
package com.cisco.sfp.hub.model.api.item;

public interface Item extends com.cisco.sfp.common.model.api.Item {

}
