/*
 * Mutable holder for a settings label asset: progress bar, two info lines, percentage and option
 * text, selection flag, popup items and setting type. Each getter returns what its setter stored,
 * and each field is null until set.
 */
package com.cisco.veop.client.models.mainhub;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2SettingsLabelAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv3.control.SettingType;

public class Kv2SettingsLabelAssetImpl extends Kv2UxItemImpl implements Kv2SettingsLabelAsset {

    /**
     * Read through getProgressBar but written through setTimeShiftProgress.
     */
    private TimeShiftProgress progressBar;
    private String infoLine1;
    private String infoLine2;
    private String infoPercentage;
    private String infoOption;
    /**
     * Boxed, so isSelected returns null until setSelected is called; callers that unbox it must
     * allow for that.
     */
    private Boolean isSelected;
    /**
     * Read by getItems and written by setItems; the list is kept by reference.
     */
    private TemplateList<Kv2UxItem> popupItems;
    private SettingType type;

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setTimeShiftProgress(TimeShiftProgress progression) {
        progressBar = progression;
    }

    @Override
    public String getInfoLine1() {
        return infoLine1;
    }

    public void setInfoLine1(String line) {
        infoLine1 = line;
    }

    @Override
    public String getInfoLine2() {
        return infoLine2;
    }

    public void setInfoLine2(String line) {
        infoLine2 = line;
    }

    @Override
    public String getInfoPercentage() {
        return infoPercentage;
    }

    public void setInfoPercentage(String percentage) {
        infoPercentage = percentage;
    }

    @Override
    public String getInfoOption() {
        return infoOption;
    }

    public void setInfoOption(String option) {
        infoOption = option;
    }

    @Override
    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    @Override
    public TemplateList<Kv2UxItem> getItems() {
        return popupItems;
    }

    @Override
    public SettingType getType() {
        return type;
    }

    @Override
    public void setType(SettingType selected) {
        type = selected;
    }

    public void setItems(TemplateList<Kv2UxItem> items) {
        this.popupItems = items;
    }
}
