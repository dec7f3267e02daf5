/*
 * Shows an overlay image for the filter screen that follows the selected row. On each controller
 * event that carries a new row, it wraps the row index into the model's item count. It then picks
 * an image name from the first asset of that item and passes it to setUri.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;

import com.cisco.sfp.common.ScreenLayoutOverlayHandler;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.filter.kv2.control.Kv2FilterEvent;
import com.cisco.sfp.filter.kv2.model.api.Kv2FreeTextAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2NonLabelAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;

/**
 * Manages screen overlay for the Filter Page
 */
public class Kv2FilterScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandler implements Observer<Kv2FilterEvent> {
  private Kv2UxModel model;

  private static final String NAME_LABELS = "K_Filter_results_labels.png";
  private static final String NAME_FREETEXT = "K_Filter_freetext.png";
  private static final String NAME_16_9 = "K_Filter_results.png";
  private static final String NAME_SERIE = "K_Filter_results_series.png";
  private static final String NAME_2_3 = "K_Filter_results_store.png";
  private static final String NAME_DISK = "K_Filter_disk_space.png";

  public Kv2FilterScreenLayoutOverlayHandler(Context context, Kv2UxModel model) {
    super("kv2", context);
    this.model = model;
  }

  private String buildFilename(Kv2UxItem item) {
    // A null or empty item leaves asset null, which fails every instanceof check and falls through
    // to NAME_16_9. Otherwise the first matching type wins, in this order: free text, label (the
    // disk variant when it has a progress bar), two-by-three, other non-label.
    Kv2UxAsset asset = (item != null && item.getCount() > 0) ? item.get(0) : null;
    return asset instanceof Kv2FreeTextAsset ? NAME_FREETEXT
        : asset instanceof Kv2LabelAsset ?
        (((Kv2LabelAsset) asset).getProgressBar() != null ? NAME_DISK : NAME_LABELS) :
        asset instanceof Kv2TwoByThreeAsset ? NAME_2_3 :
            asset instanceof Kv2NonLabelAsset ? NAME_SERIE : NAME_16_9;
  }

  @Override
  public void onStateChanged(Kv2FilterEvent event) {
    if (event.row.newValue != null) {
      // The row index wraps around the item count; for example, 7 with 5 items selects item 2.
      int position = event.row.newValue % model.getCount();
      setUri(buildFilename(model.get(position)));
    }
  }
}
