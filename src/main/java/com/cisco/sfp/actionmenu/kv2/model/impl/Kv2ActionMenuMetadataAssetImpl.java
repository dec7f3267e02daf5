/*
 * Mutable metadata asset holding one string array; getInfoLine returns the stored array itself, so
 * edits through either reference are shared.
 */
package com.cisco.sfp.actionmenu.kv2.model.impl;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;

public class Kv2ActionMenuMetadataAssetImpl extends Kv2UxAssetImpl implements Kv2ActionMenuMetadataAsset {

    protected String[] infoLine;

    @Override
    public String[] getInfoLine() {
        return infoLine;
    }

    public void setInfoLine(String[] value) {
        infoLine = value;
    }

}
