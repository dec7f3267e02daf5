package com.cisco.sfp.actionmenu.kv2.model.api;

import com.cisco.sfp.common.TemplateList;

/**
 * A header item that lists its character keys and also exposes the pin entered so far.
 */
public interface Kv2PinCodeItem extends Kv2HeaderItem, TemplateList<Kv2CharAsset> {

    /**
     * Get the current pin code.
     *
     * @return the current pin code
     */
    String getPin();
}
