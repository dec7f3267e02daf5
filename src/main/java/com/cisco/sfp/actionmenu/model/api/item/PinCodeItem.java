package com.cisco.sfp.actionmenu.model.api.item;

import com.cisco.sfp.actionmenu.model.api.asset.SelectableLabelAsset;
import com.cisco.sfp.common.TemplateList;

/**
 * A PIN accelerator Item.
 *
 */
public interface PinCodeItem
    extends AbstractActionMenuItem,
    TemplateList<SelectableLabelAsset> {

  /**
   * Get the PIN.
   *
   * @return The PIN.
   */
  String getPin();
}
