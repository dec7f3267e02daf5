/*
 * A menu category is a UI item whose asset list is filled page by page from FullContentPage
 * objects. Subclasses supply two factories: newEmptyAsset makes placeholder slots and newAsset
 * wraps an event. addPage either appends a page or overwrites slots already reserved, trims assets
 * from the opposite end, then sends range notifications matching the change. No method that adds
 * assets touches the list while the category is not selected.
 */
package com.cisco.veop.client.models.fullcontent;

import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.api.ActionMapper;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.ux.FullContentModel;

public abstract class MenuCategory<A extends Kv2UxAsset> extends Kv2UxItemImpl<A> {

  private final FullContentModel parentModel;

  /**
   * The name is used as both the display line and the category, and the mapper fills the item's
   * actions before the asset list is emptied.
   */
  protected MenuCategory(FullContentModel parentModel, String name, boolean selected, ActionMapper mapper) {
    this.selected = selected;
    this.line = name;
    this.category = name;
    this.parentModel = parentModel;
    mapper.fillActions(this.actions);
    this.assets.clear();
  }

  protected abstract A newEmptyAsset();

  protected abstract A newAsset(DmEvent event, UxAssetController controller);

  /**
   * Reserves nbAsset placeholder slots that a later in-place addPage can overwrite.
   */
  public void addEmptyPage(int nbAsset) {
    if ((this.assets != null) && selected) {
      for (int i = 0; i < nbAsset; i++) {
        this.assets.add(this.newEmptyAsset());
      }
    }
  }

  public void addPage(FullContentPage page, boolean append, int dropAsset) {
    if ((this.assets != null) && selected) {
      // Insert page
      int firstAsset = 0;
      int lastAsset = 0;

      if (append) {
        // Append
        for (DmEvent event : page.getAssets()) {
          this.assets.add(this.newAsset(event, new UxAssetController(null, event)));
          lastAsset++;
        }
      } else {
        // Replace in place, starting at the page's first index
        firstAsset = page.getFirstIndex();
        lastAsset = firstAsset;
        // Each slot is removed and refilled at the same index, so the slots must already exist:
        // first index 24 with 24 events rewrites slots 24 to 47.
        for (DmEvent event : page.getAssets()) {
          this.assets.remove(lastAsset);
          this.assets.add(lastAsset, this.newAsset(event, new UxAssetController(null, event)));
          lastAsset++;
        }
      }

      // Drop assets
      int actuallyDropped = 0;
      // Appending drops from the front and replacing drops from the back; the loop stops on an
      // empty list, and a zero or negative dropAsset drops nothing.
      for (int i = 0; (i < dropAsset) && (this.assets.size() > 0); i++) {
        if (append) {
          this.assets.remove(0);
        } else {
          this.assets.remove(this.assets.size() - 1);
        }
        actuallyDropped++;
      }

      // Notify
      if (append) {
        if (actuallyDropped > 0) {
          this.notifyItemRangeRemoved(0, actuallyDropped);
        }
        // firstAsset stays 0 when appending, so the count is the number added: size 48 after
        // adding 24 reports slots 24 to 47.
        this.notifyItemRangeInserted(this.assets.size() - (lastAsset - firstAsset), lastAsset - firstAsset);
      } else {
        if (actuallyDropped > 0) {
          // Removed items came off the end, so they started at the new size.
          this.notifyItemRangeRemoved(this.assets.size(), actuallyDropped);
        }
        this.notifyItemRangeChanged(page.getFirstIndex(), lastAsset - firstAsset);
      }
    }
  }

  /**
   * The list is cleared and notified only when it had items, then the page is appended with no
   * drops; an unselected category stays empty.
   */
  public void update(boolean isSelected, FullContentPage page) {
    this.selected = isSelected;

    if (this.assets.size() > 0) {
      this.assets.clear();
      this.notifyChanged();
    }
    this.addPage(page, true, -1);
  }
}
