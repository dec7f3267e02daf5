/*
 * A mutable bean that holds the four values a progress item exposes: line text, percent as a
 * String, progress bar and title. Setters store each value as given, with no validation and no
 * change notification. Each getter returns null until its setter has run.
 */
package com.cisco.sfp.message.kv2.model.impl;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressItem;

public class Kv2ProgressItemImpl
    extends Kv2UxItemImpl
    implements Kv2ProgressItem
{

    protected String line;
    protected String percent;
    protected TimeShiftProgress progressBar;
    protected String title;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public TimeShiftProgress getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(TimeShiftProgress progressBar) {
        this.progressBar = progressBar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
