/*
 * Presents a message item through branding conversions: category and line are both derived from
 * the same underlying text, each by its own branding method, and every child asset is wrapped as a
 * selectable label asset using the same branding.
 */
package com.cisco.sfp.actionmenu.kv2.wrapper;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2MessageItem;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.actionmenu.model.api.item.MessageItem;
import com.cisco.sfp.common.misc.AbstractTemplateListWrapper;

public class Kv2MessageItemWrapper<T extends MessageItem> extends AbstractTemplateListWrapper<Kv2MessageItemBranding, SelectableLabelAsset, Kv2SelectableLabelAsset, T>
        implements Kv2MessageItem {

    public Kv2MessageItemWrapper(Kv2MessageItemBranding branding, T element) {
        super(branding, element);
    }

    public static Kv2MessageItem build(Kv2MessageItemBranding branding, MessageItem element) {
        return new Kv2MessageItemWrapper<>(branding, element);
    }

    @Override
    protected final Kv2SelectableLabelAsset wrapImpl(int i, SelectableLabelAsset asset) {
        return Kv2SelectableLabelAssetWrapper.build(branding, asset);
    }

    @Override
    public String getCategory() {
        return branding.textToCategory(delegate.getText());
    }

    @Override
    public String getLine() {
        return branding.textToLine(delegate.getText());
    }
}
