/*
 * Vertical category list of the filter screen: at most five rows, not focusable itself, and filled
 * from the config's model and scrolled by the config's shared yAnimator.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2VerticalItemListView;
import com.cisco.sfp.filter.kv2.mapper.Kv2CategoryPresenter;
import com.cisco.sfp.filter.kv2.mapper.Kv2CategoryViewHolder;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxItem;

public class Kv2FilterVerticalItemListView extends Kv2VerticalItemListView<Kv2UxItem>
{
	public Kv2FilterVerticalItemListView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setFocusable(false);
		setFocusableInTouchMode(false);
		this.maxRow = 5;
	}
	public void init(Kv2FilterConfig config)
	{
		// Each category view holder gets the base class's ViewHolderMixin. The base init then
		// binds the presenter, model and yAnimator together.
		Kv2CategoryPresenter mapper = new Kv2CategoryPresenter(config.branding, AdvancedPresenter.Mode.Direct);
        mapper.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2UxItem, Kv2CategoryViewHolder>()
		{
			@Override
			public AdvancedViewHolder.Mixin<Kv2UxItem> createMixin(Kv2CategoryViewHolder holder) {
				return new ViewHolderMixin(holder);
			}
		});
		init(mapper, config.model, config.yAnimator);
	}
}
