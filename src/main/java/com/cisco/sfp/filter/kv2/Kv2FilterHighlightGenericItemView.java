/*
 * Hosts one highlight item, made of an asset list and a metadata list that read the same
 * Kv2UxItemProxy and scroll together. setSource only repoints the proxy, so the lists set up in
 * init see a new item without being rebuilt. init must run before scroll, which uses the list
 * fields.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.impl.Kv2UxItemProxy;

public class Kv2FilterHighlightGenericItemView extends Kv2HighlightItemView<Kv2FilterBranding, Kv2UxItem> {
  private final Kv2UxItemProxy itemProxy = new Kv2UxItemProxy();

  private Kv2FilterHighlightGenericAssetListView assetListView;
  private Kv2FilterMetadataListView metadataListView;

  public Kv2FilterHighlightGenericItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setSource(Kv2UxItem item) {
    itemProxy.setSource(item);
  }

  @Override
  public void init(Kv2FilterBranding branding) {
    assetListView = (Kv2FilterHighlightGenericAssetListView) findViewById(R.id.assetList);
    assetListView.init(branding, itemProxy);
    configure(assetListView);

    metadataListView = (Kv2FilterMetadataListView) findViewById(R.id.metadata);
    metadataListView.init(branding, itemProxy);
    configure(metadataListView);
  }

  @Override
  public void scroll(int position, boolean immediate) {
    super.scroll(position, immediate);

    // Both lists move to the same position, immediately or smoothly, so the metadata column stays
    // aligned with the selected asset.
    if (immediate) {
      assetListView.scrollToPosition(position);
      metadataListView.scrollToPosition(position);
    } else {
      assetListView.smoothScrollToPosition(position);
      metadataListView.smoothScrollToPosition(position);
    }
  }
}
