/*
 * A Leanback Presenter that either creates an empty RelativeLayout of fixed size or inflates a
 * given layout. Binding adds one TextView, reading "name -> value", to the container with id
 * addFields for each public no-argument getter whose value is a String or SpannableString.
 * Unbinding removes those rows. The constructor chosen sets the mode: layoutId -1 means the
 * empty-view mode.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v17.leanback.widget.Presenter;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.sfp.R;

import java.lang.reflect.Method;

public class EmptyPresenter extends Presenter {
    private final int layoutId;
    private final int w, h;

    public EmptyPresenter() {
        this(0, 0);
    }

    public EmptyPresenter(int w, int h) {
        // -1 selects the fixed-size empty view in onCreateViewHolder.
        this.layoutId = -1;
        this.w = w;
        this.h = h;
    }

    public EmptyPresenter(int layoutId) {
        this.layoutId = layoutId;
        // Negative ids are rejected because a negative id means the empty-view mode.
        if (layoutId < 0) throw new IllegalArgumentException("layoutId must be positive");
        w = h = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder vh;
        if (layoutId < 0) {
            RelativeLayout rl = new RelativeLayout(context);
            // The no-argument constructor gives w and h of 0, so the view has zero size.
            rl.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            vh = new DefaultViewHolder(rl);
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The parent is given for layout parameters, but the view is not attached to it here.
            vh = new DefaultViewHolder(inflater.inflate(layoutId, parent, false));
        }
        return vh;
    }


    public class DefaultViewHolder extends ViewHolder {

        private LinearLayout addFields;

        public DefaultViewHolder(View view) {
            super(view);
            View container = view.findViewById(R.id.addFields);
            // addFields is null when the id is missing or is not a LinearLayout; bind and unbind
            // then do nothing.
            if (container instanceof LinearLayout) {
                addFields = (LinearLayout) container;
            } else addFields = null;
        }

        public void setSelected(boolean selected) {
            // White when selected, red otherwise.
            view.setBackgroundColor(selected ? Color.WHITE : Color.RED);
        }

        public void unbind() {
            if (addFields != null) {
                addFields.removeAllViews();
            }
        }

        public void bind(Object item) {
            if (addFields != null) {
                Context context = addFields.getContext();
                // getMethods also returns inherited public methods such as getClass; its value is
                // a Class, so it is filtered out below.
                Method[] methods = item.getClass().getMethods();
                for (Method m : methods) {
                    String name = m.getName();
                    if (name.startsWith("get")) {
                        TextView tv = new TextView(context);
                        String dbg = name + " -> ";
                        Object value;
                        try {
                            // Invoked without arguments; getters that need arguments throw, become
                            // null and are skipped.
                            value = m.invoke(item);
                        } catch (Exception e) {
                            value = null;
                        }
                        // Only string values make a row, e.g. getTitle returning "News" gives the
                        // text "getTitle -> News".
                        if (value instanceof String || value instanceof SpannableString) {
                            dbg += value;
                            tv.setText(dbg);
                            addFields.addView(tv);
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder always returns a DefaultViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ((DefaultViewHolder) viewHolder).bind(item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((DefaultViewHolder) viewHolder).unbind();
    }
}
