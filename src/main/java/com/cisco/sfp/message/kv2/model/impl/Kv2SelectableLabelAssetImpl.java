/*
 * Adds a text string to the asset kept by Kv2UxAssetImpl; it is null until setText is called.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;

public class Kv2SelectableLabelAssetImpl
    extends Kv2UxAssetImpl
    implements Kv2SelectableLabelAsset
{

    protected String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
