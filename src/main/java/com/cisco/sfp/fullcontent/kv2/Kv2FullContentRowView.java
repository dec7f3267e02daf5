/*
 * Shows one row of the full-content screen as two lists, one of assets and one of metadata, that
 * share a line, a branding and a focus animation. init must run before scroll, because it looks up
 * both lists by id and gives each the same line proxy and focus animator. Later setSource calls
 * then only change the proxy's source, and setFocused moves both lists through the one animator.
 * scroll moves the base view and then both lists to the same position, so the two lists stay
 * aligned item for item.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiLine;
import com.cisco.sfp.fullcontent.kv2.uimodel.impl.Kv2UiLineProxy;

public class Kv2FullContentRowView<A extends Kv2UxAsset>
        extends Kv2HighlightItemView<Kv2FullContentBranding, Kv2UiLine<A>> {

    private final FloatAnimator rowFocusedAnimator = new FloatAnimator();
    private final Kv2UiLineProxy<A, Kv2UiLine<A>> lineProxy;
    private Kv2FullContentAssetListView assetListView;
    private Kv2FullContentAssetListView metadataListView;

    public Kv2FullContentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineProxy = new Kv2UiLineProxy<>();
        // The focus animator takes its duration and interpolator from xAnimator, so focus changes
        // use the same timing and easing as that animator.
        rowFocusedAnimator.setAnimationDuration(xAnimator.getAnimationDuration());
        rowFocusedAnimator.setAnimationInterpolator(xAnimator.getAnimationInterpolator());
    }

    /**
     * The value runs from 0 (unfocused) to 1 (focused). With immediate it jumps there at once;
     * otherwise the animator runs toward that target.
     */
    public void setFocused(boolean focused, boolean immediate) {
        if (immediate) {
            rowFocusedAnimator.setValue(focused ? 1 : 0);
        } else {
            rowFocusedAnimator.setTarget(focused ? 1 : 0);
        }
    }

    @Override
    public void setSource(Kv2UiLine<A> line) {
        // Only the proxy is updated, because the lists were given the proxy in init and not the
        // line itself.
        lineProxy.setSource(line);
    }

    @Override
    public void init(Kv2FullContentBranding branding) {
        assetListView = (Kv2FullContentAssetListView) findViewById(R.id.assetList);
        assetListView.init(branding, lineProxy, rowFocusedAnimator);
        configure(assetListView);
        metadataListView = (Kv2FullContentAssetListView) findViewById(R.id.metadata);
        metadataListView.init(branding, lineProxy, rowFocusedAnimator);
        configure(metadataListView);
    }

    @Override
    public void scroll(int position, boolean immediate) {
        super.scroll(position, immediate);
        if(immediate){
            assetListView.scrollToPosition(position);
            metadataListView.scrollToPosition(position);

        }else{
            assetListView.smoothScrollToPosition(position);
            metadataListView.smoothScrollToPosition(position);
        }
    }
}
