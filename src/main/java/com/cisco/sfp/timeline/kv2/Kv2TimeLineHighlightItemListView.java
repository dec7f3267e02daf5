/*
 * A highlight list of timeline items whose row layout comes from the XML attribute layoutId. The
 * constructor reads and checks that attribute; init then hands the base class a presenter for that
 * layout, the config's model and its yAnimator, and subscribes the view to the controller's
 * timeline events.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineEvent;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

public class Kv2TimeLineHighlightItemListView extends Kv2HighlightItemListView<Kv2UxItem,Kv2TimeLineEvent> implements Observer<Kv2TimeLineEvent> {

	final int resourceId;
	
	public Kv2TimeLineHighlightItemListView(Context context, AttributeSet attrs) {
		super(context, attrs,false);
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Kv2TimeLineHighlightItemListView, 0, 0);
		resourceId = array.getResourceId(R.styleable.Kv2TimeLineHighlightItemListView_layoutId, 0);
		// A value of 0 means the attribute was absent; construction fails because ItemPresenter
		// passes resourceId on as its layout.
		if (resourceId == 0) {
			throw new IllegalArgumentException("Kv2TimeLineHighlightItemListView_layoutId should be defined.");
		}
		array.recycle();
	}

	/**
	 * Runs after construction, so resourceId has already been checked when ItemPresenter reads it.
	 */
	public void init(Kv2TimeLineConfig config) {
		super.init(new ItemPresenter(config.branding),config.model,config.yAnimator);
		config.controller.registerObserver(this);
	}

	/**
	 * Inner class so it can read the enclosing view's resourceId; each row gets an ItemViewHolder
	 * bound to the branding.
	 */
	class ItemPresenter extends AdvancedPresenter<Kv2UxItem,Kv2TimeLineBranding,ItemViewHolder<Kv2TimeLineBranding,Kv2UxItem>> {

		protected ItemPresenter(Kv2TimeLineBranding branding) {
			super(branding, resourceId, Mode.Direct);
		}

		@Override
		protected ItemViewHolder<Kv2TimeLineBranding, Kv2UxItem> buildViewHolder(View targetView, ViewGroup parentView) {
			return new ItemViewHolder<>(branding, targetView);
		}		
	}
}
