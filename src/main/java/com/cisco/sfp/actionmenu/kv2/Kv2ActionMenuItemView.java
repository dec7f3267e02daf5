/*
 * Abstract base for action menu item views that fixes the branding type to Kv2ActionMenuBranding
 * and passes canHaveFocus to the highlight view. ItemProxy lets a TemplateList proxy stand in as a
 * Kv2UxItem; it is built with a null argument and reports a null category.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;

public abstract class Kv2ActionMenuItemView<I extends Kv2UxItem> extends Kv2HighlightItemView<Kv2ActionMenuBranding,I> {

  public Kv2ActionMenuItemView(Context context, AttributeSet attrs, boolean canHaveFocus) {
    super(context, attrs, canHaveFocus);
  }

  // --------------------------------------------------------------------------------------------------------------------------------------------------------

  static class ItemProxy<A extends Kv2UxAsset> extends TemplateList.TemplateListProxy<A, TemplateList<A>> implements Kv2UxItem {

    public ItemProxy() {
      super(null);
    }

    @Override
    public String getCategory() {
      return null;
    }
  }
}
