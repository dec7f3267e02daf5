/*
 * Maps label asset fields to display values: selection state, message text, the main line and a
 * TimeShiftProgress for the progress bar.
 */
package com.cisco.sfp.filter.kv2.wrapper;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.model.api.Progress;

public interface Kv2LabelAssetBranding extends Kv2Branding {

    Boolean selectedToSelected(Boolean selected);

    String additionalTextToMessage(String additionalText);

    String textToLine(String text);

    TimeShiftProgress progressToProgressBar(Progress progress);

}
