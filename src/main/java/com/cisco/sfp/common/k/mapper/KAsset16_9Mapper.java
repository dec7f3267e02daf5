/*
 * Finds the assetContainer image view once in the given root, binds it to the element's
 * asset-container value through the binder, and releases it on unbind.
 */
package com.cisco.sfp.common.k.mapper;

import android.view.View;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.k.model.api.atom.KAsset16_9;
import com.cisco.sfp.common.misc.AbstractMapper;
import com.cisco.sfp.common.misc.Binder;

public class KAsset16_9Mapper extends AbstractMapper<KAsset16_9> {

  public final ImageView assetContainer;

  public KAsset16_9Mapper(View root) {
    super(root);

    // findViewById returns null if the layout has no view with this id.
    assetContainer = root.findViewById(R.id.assetContainer);
  }

  public void bind(Binder binder, KAsset16_9 el) {
    binder.bind(assetContainer, el.getAssetContainer());
  }

  public void unbind(Binder binder) {
    binder.unbind(assetContainer);
  }
}
