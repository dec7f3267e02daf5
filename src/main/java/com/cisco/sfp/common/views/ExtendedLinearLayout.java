/*
 * While selected, cycles its TextView children through several sets of strings, binding the next
 * set through a Binder every two seconds. bind stores the sets and shows the first one.
 * setSelected starts or stops the repeating Runnable. Detaching and unbind drop the data and any
 * pending run.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cisco.sfp.common.misc.Binder;

import java.util.ArrayList;
import java.util.List;

public class ExtendedLinearLayout extends LinearLayout implements Runnable {
    private static final int RATE = 2000;

    /**
     * Collected once from the inflated children; TextViews added later are not included.
     */
    private final List<TextView> tvChildren = new ArrayList<>();

    private Binder binder;
    private String[][] data;
    private int pos;

    public ExtendedLinearLayout(Context context) {
        super(context);
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View v = getChildAt(i);
            if (v instanceof TextView) tvChildren.add((TextView) v);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Removing first keeps repeated selection from queuing a second cycle.
        removeCallbacks(this);
        if (selected) postDelayed(this, RATE);
        super.setSelected(selected);
    }

    public void bind(String[][] data, Binder binder) {
        this.binder = binder;
        this.data = data;
        this.pos = 0;
        // data must hold at least one set; an empty array throws ArrayIndexOutOfBoundsException.
        bind(data[0]);
    }

    void bind(String[] data) {
        binder.bind(tvChildren, data);
        for (TextView v : tvChildren) {
            // Children left with empty text by the binder are hidden.
            v.setVisibility(v.getText().length() == 0 ? GONE : VISIBLE);
        }
    }

    private void dispose() {
        removeCallbacks(this);
        binder = null;
        data = null;
    }

    public void unbind(Binder binder) {
        dispose();
        binder.unbind(tvChildren);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispose();
    }


    @Override
    public void run() {
        // After dispose, data is null, so the cycle stops without rescheduling.
        if (data != null && data.length > 0) {
            pos++;
            // Wraps around: with 3 sets, pos goes 1, 2, 0, 1 and so on.
            pos %= data.length;
            bind(data[pos]);
            postDelayed(this, RATE);
        }
    }
}
