/*
 * Action-menu asset that also supplies its info line as strings.
 */
package com.cisco.sfp.actionmenu.kv2.model.api;

public interface Kv2ActionMenuMetadataAsset extends Kv2UxAsset {

    String[] getInfoLine();
}
