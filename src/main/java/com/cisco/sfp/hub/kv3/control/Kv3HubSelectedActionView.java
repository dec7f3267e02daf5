/*
 * Shows a selected action at the position of another view. init installs a presenter that renders
 * the data with the icon and line views of a fixed layout, and setSource then moves this view onto
 * the source before passing it the data.
 */
package com.cisco.sfp.hub.kv3.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.common.views.SingletonView;

public class Kv3HubSelectedActionView extends SingletonView {

    public Kv3HubSelectedActionView(Context context) {
        super(context);
    }

    public Kv3HubSelectedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Kv3HubSelectedActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Branding branding) {
        setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_action_selected_renderer, R.id.icon, R.id.line));
    }

    public void setSource(View source, Object data) {
        // The source's coordinates on screen are copied into setX and setY, which Android treats
        // as offsets within this view's parent.
        int[] location = new int[2];
        source.getLocationOnScreen(location);
        setX(location[0]);
        setY(location[1]);
        setData(data);
    }
}
