/*
 * Menu item view for pin entry: a static list of character assets plus a single view that renders
 * the pin. init must run first, since it finds both child views, gives the list the item proxy and
 * gives the pin view its presenter. setSource then points the proxy at the item and hands the same
 * item to the pin view, and scroll forwards position changes to the character list.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2PinCodeRendererPresenter;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2CharAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.views.SingletonView;

/**
 * Menu item view for a {@link Kv2PinCodeItem}.  This class will wrap itself around a single
 * {@link StaticListView} of {@link Kv2CharAsset}s, together with a view rendering the pin.
 */
public class Kv2ActionMenuPinCodeItemView extends Kv2ActionMenuItemView<Kv2PinCodeItem> {

    /**
     * Proxy handed to the character list. Its getLine and getPin always return null; the pin view
     * is given the real item in setSource.
     */
    static class Kv2PinCodeItemItemProxy extends ItemProxy<Kv2CharAsset> implements Kv2PinCodeItem {

        @Override
        public String getLine() {
            return null;
        }

        @Override
        public String getPin() {
            return null;
        }

    }

    private final Kv2PinCodeItemItemProxy itemProxy = new Kv2PinCodeItemItemProxy();

    private StaticListView assetListView;
    private SingletonView pin;

    public Kv2ActionMenuPinCodeItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    @Override
    public void setSource(Kv2PinCodeItem source) {
        itemProxy.setSource(source);
        // Requires init to have run, since pin is only assigned there.
        pin.setData(source);
    }

    @Override
    public void init(Kv2ActionMenuBranding branding) {
        assetListView = (StaticListView) findViewById(R.id.assetList);
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);
        pin = (SingletonView) findViewById(R.id.pin);
        pin.setPresenter(new Kv2PinCodeRendererPresenter(branding, AdvancedPresenter.Mode.Direct));
    }

    @Override
    public void scroll(int position, boolean immediate) {
        // Scrolls the character list in step with the menu, jumping when immediate and animating
        // otherwise.
        super.scroll(position, immediate);
        if (immediate) {
            assetListView.scrollToPosition(position);
        } else {
            assetListView.smoothScrollToPosition(position);
        }
    }

}
