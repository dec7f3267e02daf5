/*
 * A header container that, once given the model and the grid config, walks its own view tree and
 * hands both to each HeaderChild it finds.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

public class Kv2HeaderViewGroup extends RelativeLayout {
    public Kv2HeaderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void init(Kv2UxModel model, GridConfig config) {
        recursiveChildrenInit(this, model, config);
    }

    /**
     * Depth-first, visiting children from last to first. A HeaderChild gets init and then bind,
     * and its own children are not searched. Any other ViewGroup is searched recursively, and any
     * other view is skipped.
     */
    static void recursiveChildrenInit(ViewGroup vg, Kv2UxModel model, GridConfig config) {
        for (int i = vg.getChildCount() - 1; i >= 0; --i) {
            View child = vg.getChildAt(i);
            if (child instanceof HeaderChild) {
                HeaderChild element = (HeaderChild) child;
                element.init(config);
                element.bind(model);
            }
            else if (child instanceof ViewGroup){
                recursiveChildrenInit((ViewGroup) child, model, config);
            }
        }
    }
}
