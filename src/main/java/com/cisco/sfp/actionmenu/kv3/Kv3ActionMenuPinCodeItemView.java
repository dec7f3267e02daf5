/*
 * Extends the Kv2 PIN-code item view with an extra text line, and starts the horizontal animator
 * at the item's default index.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuPinCodeItemView;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2PinCodeItem;

public class Kv3ActionMenuPinCodeItemView extends Kv2ActionMenuPinCodeItemView {

	private TextView line;

	public Kv3ActionMenuPinCodeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init(Kv2ActionMenuBranding branding) {
		super.init(branding);
		line = (TextView) findViewById(R.id.line);
	}

	@Override
	public void setSource(Kv2PinCodeItem data) {
		super.setSource(data);
		// Null data is still passed to the superclass, but the line text and the animator target
		// stay as they were.
		if (data != null) {
			line.setText(data.getLine());
			xAnimator.setTarget(data.getDefaultIndex());
		}
	}
}
