/*
 * Presents a pin-code item through branding conversions: category and line both come from the
 * item's text, the pin passes through pinToPin on every call, and each child is wrapped as a
 * character asset.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.item.PinCodeItem;
import com.cisco.sfp.common.misc.AbstractTemplateListWrapper;

public class Kv2PinCodeItemWrapper<T extends PinCodeItem> extends AbstractTemplateListWrapper<Kv2PinCodeItemBranding, SelectableLabelAsset, Kv2CharAsset, T>
        implements Kv2PinCodeItem {

    public Kv2PinCodeItemWrapper(Kv2PinCodeItemBranding branding, T element) {
        super(branding, element);
    }

    public static Kv2PinCodeItem build(Kv2PinCodeItemBranding branding, PinCodeItem element) {
        return new Kv2PinCodeItemWrapper<>(branding, element);
    }

    @Override
    protected final Kv2CharAsset wrapImpl(int i, SelectableLabelAsset asset) {
        return Kv2CharAssetWrapper.build(branding, asset);
    }

    @Override
    public String getCategory() {
        return branding.textToCategory(delegate.getText());
    }

    @Override
    public String getLine() {
        return branding.textToLine(delegate.getText());
    }

    @Override
    public String getPin() {
        return branding.pinToPin(delegate.getPin());
    }
}
