/*
 * Fades the list inside a keyboard row according to its distance from the scroll position, and
 * passes the scroll effect on to that list.
 */
package com.cisco.sfp.message.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;

public class Kv3PinKeyboardItemView extends Kv3HighlightItemView {

	public Kv3PinKeyboardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void applyEffect(float scrollingPosition, int effectWindowSize) {
			// Strength drops at twice the rate of the distance. For example, position 3.25 with
			// window 3 gives a distance of 0.25, doubled to 0.5, so the strength is 1 -
			// clamp(0.5).
			float currentStrength = 1.0f - Utils.clamp(Math.abs(scrollingPosition - effectWindowSize) * 2.0f);
			if (assetListView != null) {
				assetListView.setStrength(currentStrength);
				assetListView.applyEffect(scrollingPosition, effectWindowSize);				
			}
	}

}
