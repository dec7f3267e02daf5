/*
 * Declares bind and unbind pairs for each kind of view the templates fill: images from a URL, two
 * kinds of progress bar, single text views, lists of text views and extended linear layouts. Each
 * unbind takes only the view, so the implementation must reset it without the model value.
 */
package com.cisco.sfp.common.misc;

import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.ProgressBar;
import com.cisco.sfp.common.views.TimeShiftProgressBar;

import java.util.List;

/**
 * Binder for all Hub template abstractions
 */
public interface Binder {

    void bind(ImageView view, String url);

    void unbind(ImageView view);

    void bind(TimeShiftProgressBar progressBar, TimeShiftProgress timeShiftProgress);

    void bind(ProgressBar progressBar, TimeShiftProgress timeShiftProgress);

    void unbind(TimeShiftProgressBar progressBar);

    void unbind(ProgressBar progressBar);

    void bind(TextView textView, CharSequence label);

    void unbind(TextView textView);

    void bind(List<TextView> texts, String[] labels);

    void unbind(List<TextView> texts);

    void bind(ExtendedLinearLayout layout, String[][] layoutModel);

    void unbind(ExtendedLinearLayout layout);
}
