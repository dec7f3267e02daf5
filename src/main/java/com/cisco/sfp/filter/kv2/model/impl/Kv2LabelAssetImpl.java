/*
 * Holds a filter label: its selection state, a container name, a line, a message and a
 * TimeShiftProgress. Every value is stored and returned as is, with no checks.
 */
package com.cisco.sfp.filter.kv2.model.impl;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.filter.kv2.model.api.Kv2LabelAsset;

public class Kv2LabelAssetImpl extends Kv2UxAssetImpl implements Kv2LabelAsset {
    /**
     * Boxed, so the selection can be null as well as true or false; unboxing a null result of
     * isSelected throws.
     */
    protected Boolean selected;
    protected String assetContainer;
    protected String line;
    protected String message;
    /**
     * Null until set; this class never creates a default progress.
     */
    protected TimeShiftProgress progressBar;

    @Override
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getAssetContainer() {
        return assetContainer;
    }

    public void setAssetContainer(String assetContainer) {
        this.assetContainer = assetContainer;
    }

    @Override
    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }
}
