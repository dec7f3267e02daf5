/*
 * Single overlay view that shows the selected action's icon and line through a generic presenter,
 * placed over a given view.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.common.views.SingletonView;

public class Kv3ActionMenuSelectedActionView extends SingletonView {
	public Kv3ActionMenuSelectedActionView(Context context) {
		super(context);
	}

	public Kv3ActionMenuSelectedActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Kv3ActionMenuSelectedActionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void init(Branding branding) {
		setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_action_selected_renderer, R.id.icon, R.id.line));
	}

	public void setSource(View view, Object data) {
		int[] loc = new int[2];
		// The view's screen coordinates are copied directly into this view's X and Y.
		view.getLocationOnScreen(loc);
		setX(loc[0]);
		setY(loc[1]);
		setData(data);
	}
}
