/*
 * Menu row with one asset per child of a menu item, in order. The asset class for each child is
 * chosen by its type string, and the default focus index comes from the menu item.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.ClientUiMapping;

import java.util.List;

public class ExtendedMenuRow extends MenuRow {

   /**
    * Compared against each child's getType(); any other type, including null, falls back to
    * SettingsLabelAsset.
    */
   static final String PARENTAL_CONTROL = "parentalControl";
   static final String LIST_FREE_TEXT = "freeText";
   static final String LIST_DISK_QUOTA = "diskquota";
   static final String TERMS_AND_CONDITION = "tnc";

   public ExtendedMenuRow(MenuItem2 menu_item2) {
      super(menu_item2);
      setPreferenceOptions(menu_item2.children);
      defaultIndex = ClientUiMapping.getDefaultFocusMenuIndex(menu_item2);
   }

   private void setPreferenceOptions(List<MenuItem2> items) {
      // A null child list adds no assets here.
      if (items != null) {
         for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            if (PARENTAL_CONTROL.equals(item.getType())) {
               assets.add(new ParentalControlAsset(item));
            } else if (LIST_FREE_TEXT.equals(item.getType())) {
               assets.add(new MenuRowFreeText(item));
            } else if (LIST_DISK_QUOTA.equals(item.getType())) {
               assets.add(new MenuRowDisk(item));
            } else if (TERMS_AND_CONDITION.equals(item.getType())) {
               assets.add(new TermsAndConditionAsset(item));
            } else {
               assets.add(new SettingsLabelAsset(item));
            }
         }
      }
   }
}
