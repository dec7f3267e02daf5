/*
 * Vertical list of hub rows on the kv2 vertical list base, with the base's maxRow set to 6. init
 * builds a Direct-mode item presenter whose mixin factory wraps each view holder in the base
 * ViewHolderMixin. It then hands that presenter, the config's model and its y animator to the base
 * init.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2VerticalItemListView;
import com.cisco.sfp.hub.kv2.mapper.Kv2ItemPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2ItemViewHolder;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv2HubVerticalItemListView extends Kv2VerticalItemListView<Kv2UxItem> {
   public Kv2HubVerticalItemListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      maxRow = 6;
   }

   /**
    * config must already hold the branding, the model and the yAnimator, since all three are read
    * here.
    */
   public void init(Kv2HubConfig config) {
      Kv2ItemPresenter presenter = new Kv2ItemPresenter(config.branding, AdvancedPresenter.Mode.Direct);
      presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2ItemViewHolder>() {
         @Override
         public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2ItemViewHolder viewHolder) {
            return new ViewHolderMixin(viewHolder);
         }
      });
      super.init(presenter, config.model, config.yAnimator);
   }
}
