/*
 * A hub asset carrying a boxed selection flag, a SettingType, three info strings, an option
 * string, a TimeShiftProgress bar and a list of child items. setType is its only setter.
 */
package com.cisco.sfp.hub.kv2.model.api;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.hub.kv3.control.SettingType;

public interface Kv2SettingsLabelAsset extends Kv2UxAsset {

    Boolean isSelected();

    SettingType getType();
    void setType(SettingType type);

    String getInfoLine1();
    String getInfoLine2();
    String getInfoPercentage();

    String getInfoOption();
    TimeShiftProgress getProgressBar();

    /**
     * Qualified in full because this package declares its own Kv2UxItem, which would otherwise win
     * over the common one.
     */
    TemplateList<com.cisco.sfp.common.kv2.model.api.Kv2UxItem> getItems();
}
