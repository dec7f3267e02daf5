package com.cisco.sfp.hub.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.SingletonView;

/**
 * A Kv3HubPopupList "DiagnosticItemView"
 */

public class Kv3DiagnosticItemView extends Kv2HighlightItemView<Kv2Branding, UxElement> {
	private SingletonView header;

	/**
	 * Class constructor specifying the context
	 *
	 * @param context The local execution context
	 * @param attrs   The attributes of XML tag that is inflating the view.
	 */
	public Kv3DiagnosticItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Focus strength has no effect on this view; the popup's view holder still calls this.
	 */
	public void setStrength(final float strength) {}

	@Override
	public void setSource(final UxElement element) {
		// header is assigned only in init, so calling this before init throws
		// NullPointerException.
		header.setData(element);
	}

	@Override
	public void init(final Kv2Branding branding) {
		// The layout must contain R.id.category as a SingletonView, or this cast or the next line
		// fails.
		header = (SingletonView) findViewById(R.id.category);
		header.setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_diagnostic_renderer, R.id.subAction, R.id.message));
	}
}
