/*
 * Re-declares the common Asset type in this package without adding members.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface Asset extends com.cisco.sfp.common.model.api.Asset {

}
