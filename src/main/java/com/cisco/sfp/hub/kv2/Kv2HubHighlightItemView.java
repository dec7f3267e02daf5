/*
 * Shows one hub item as an asset list and a metadata list, which both read from the same item
 * proxy and scroll together. setSource only swaps the proxy's source, so the lists set up in init
 * keep their adapters. init must run before scroll, because scroll uses both child lists.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemProxy;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Kv2HubHighlightItemView extends Kv2HighlightItemView<Kv2HubBranding, Kv2UxItem> {

    public Kv2HubHighlightItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    // ---------- proxy the source item ----------

    private final Kv2UxItemProxy itemProxy = new Kv2UxItemProxy();

    @Override
    public void setSource(Kv2UxItem source) {
        itemProxy.setSource(source);
    }

    // ---------- initialize the structure ----------

    private Kv2HubHighlightAssetListView assetListView;
    private Kv2HubMetadataListView metadataListView;

    @Override
    public void init(Kv2HubBranding branding) {
        assetListView = (Kv2HubHighlightAssetListView) findViewById(R.id.assetList);
        // Both child lists get the base view's xAnimator and the same proxy, so they page through
        // the same item.
        assetListView.init(branding, itemProxy, xAnimator);
        configure(assetListView);

        metadataListView = (Kv2HubMetadataListView) findViewById(R.id.metadata);
        metadataListView.init(branding, itemProxy, xAnimator);
        configure(metadataListView);
    }

    @Override
    public void scroll(int value, boolean now) {
        super.scroll(value, now);
        // now jumps straight to the position, otherwise both lists animate; both get the same
        // position so assets and metadata stay aligned.
        if (now) {
            assetListView.scrollToPosition(value);
            metadataListView.scrollToPosition(value);
        } else {
            assetListView.smoothScrollToPosition(value);
            metadataListView.smoothScrollToPosition(value);
        }
    }


}
