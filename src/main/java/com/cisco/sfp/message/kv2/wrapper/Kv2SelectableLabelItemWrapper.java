/*
 * Adapts a DialogBoxItem to the Kv2SelectableLabelItem view model by branding its text, title and
 * timeout. wrapImpl converts each SelectableLabelAsset into a Kv2SelectableLabelAsset with the
 * same branding object.
 */
package com.cisco.sfp.message.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractTemplateListWrapper;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.message.model.api.item.DialogBoxItem;

public class Kv2SelectableLabelItemWrapper<T extends DialogBoxItem> extends AbstractTemplateListWrapper<Kv2SelectableLabelItemBranding, SelectableLabelAsset, Kv2SelectableLabelAsset, T>
        implements Kv2SelectableLabelItem {

    public Kv2SelectableLabelItemWrapper(Kv2SelectableLabelItemBranding branding, T item) {
        super(branding, item);
    }

    @Override
    final protected Kv2SelectableLabelAsset wrapImpl(int row, SelectableLabelAsset element) {
        return Kv2SelectableLabelAssetWrapper.build((Kv2SelectableLabelAssetBranding) branding, element);
    }

    @Override
    public String getLine() {
        return branding.textToLine(delegate.getText());
    }

    @Override
    public Integer getTimeout() {
        return branding.timeoutToTimeout(delegate.getTimeout());
    }

    @Override
    public String getTitle() {
        return branding.titleToTitle(delegate.getTitle());
    }

    /**
     * Unlike the other builders, this accepts any DialogBoxItem and does no type check.
     */
    public static Kv2SelectableLabelItem build(Kv2SelectableLabelItemBranding branding, DialogBoxItem dialogBoxItem) {
        return new Kv2SelectableLabelItemWrapper<>(branding, dialogBoxItem);
    }
}
