package com.cisco.sfp.hub.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.kv3.Kv3FocusViewHolder;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;

public class Kv3HubHighlightItemView extends Kv3HighlightItemView {
	/**
	 * Class constructor specifying the context
	 *
	 * @param context The local execution context
	 * @param attrs   The attributes of XML tag that is inflating the view.
	 */
	public Kv3HubHighlightItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Apply the strength of focus on each focused item in our list.
	 *
	 * @param position      The position of the view
	 * @param selectedIndex The index of the selected item
	 */
	public void applyEffect(final float position, final int selectedIndex) {
		// Strength falls as position moves away from the selected index, at twice the distance.
		// For example, 0.25 away gives 1 - clamp(0.5), and the selected item gets 1 - clamp(0).
		final float strength = 1f - Utils.clamp(Math.abs(position - selectedIndex) * 2f);

		// Either part may be missing from a row; each is updated only if present. The asset list
		// also gets the raw position so its own items can apply their effect.
		if (assetListView != null) {
			assetListView.setStrength(strength);
			assetListView.applyEffect(position, selectedIndex);
		}
		if (header != null) {
			((Kv3FocusViewHolder) header.getViewHolder()).setFocusStrength(strength);
		}
	}
}
