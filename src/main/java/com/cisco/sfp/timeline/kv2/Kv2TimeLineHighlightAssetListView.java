/*
 * A horizontal time line list of thumbnail assets that gives the base class an adapter which
 * renders each element of the given list through Kv2AssetPresenter in Direct mode.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.timeline.kv2.mapper.Kv2AssetPresenter;
import com.cisco.sfp.timeline.kv2.model.api.Kv2HasThumbnailAsset;

public class Kv2TimeLineHighlightAssetListView extends Kv2TimeLineHorizontalListView {

	public Kv2TimeLineHighlightAssetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Kv2TimeLineBranding branding, TemplateList<Kv2HasThumbnailAsset> delegate) {
		setData(new TemplateListAdapter<>(new Kv2AssetPresenter(branding,AdvancedPresenter.Mode.Direct), delegate), false);
	}

	
	
}
