/*
 * A horizontal elastic list of metadata panels for one service row, driven through the
 * VerticalListChild lifecycle like the asset row. init builds an adapter once over a proxy list,
 * and bind points the proxy at the subclass's chosen list. attached looks up the row's
 * ServiceAnimator and subscribes to the shared vertical and main horizontal animators. On each
 * tick it sets focus strength from the distance between vertical position and row index, scaled by
 * the subclass's focus factor.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.common.kv2.views.Kv2ElasticMetadataViewGroup;
import com.cisco.sfp.grid.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxAsset;

abstract class GridMetadataListView<T extends Kv2UxAsset> extends Kv2ElasticListView implements FloatValueUpdateListener, VerticalListChild {

    private static final int NOT_SET = -1;
    /**
     * The adapter reads through this proxy, so bind only swaps the source and the adapter built in
     * init is kept.
     */
    protected final Proxy<T> proxy = new Proxy<>();
    protected GridConfig config;
    /**
     * Set in attached before any animator update can reach this view, since subscription happens
     * there too.
     */
    protected GridConfig.ServiceAnimator serviceAnimator;

    public GridMetadataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(GridConfig config) {
        this.config = config;
        setData(
                new TemplateListAdapter(
                        new Kv2MetadataPresenter(config.branding, AdvancedPresenter.Mode.Direct) {

                            @Override
                            public void onBindViewHolderImpl(Kv2MetadataViewHolder viewHolder, Kv2ServiceAsset asset) {

                                // Widths are set after the base bind so they take effect after it;
                                // 399 and 255 match FOCUSED_ASSET_WIDTH (266 × 1.5) and
                                // ASSET_WIDTH.
                                super.onBindViewHolderImpl(viewHolder, asset);

                                ((Kv2ElasticMetadataViewGroup) viewHolder.view).setAssetWidth(399, 255);
                            }
                        },
                        proxy),
                false);
    }

    @Override
    public void setSelected(boolean enabled) {

        // Ignores the argument and always passes false.
        super.setSelected(false);
    }

    @Override
    public void bind(Kv2ServiceItem item) {
        proxy.setSource(getList(item));
    }

    @Override
    public void unbind() {
    }

    @Override
    public void attached(int index) {
        // Uses the row index to get this row's animator from the shared cache.
        serviceAnimator = config.serviceAnimatorCache.get(index);
        config.xMainAnimator.addUpdateListener(this);
        config.yAnimator.addUpdateListener(this);
    }

    @Override
    public void detached() {
        // Undoes the subscriptions from attached so the shared animators stop updating this view
        // once it is detached.
        config.xMainAnimator.removeUpdateListener(this);
        config.yAnimator.removeUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(FloatValue val, float time) {
        int index = serviceAnimator.getIndex();
        // For row 4 with yAnimator at 3.6, the distance is 0.4 and strength is 0.6 ×
        // listFocused(), provided clamp leaves 0.4 unchanged.
        setFocusStrength((1 - Utils.clamp(Math.abs(config.yAnimator.getValue() - index)))  * listFocused());
    }

    /**
     * Picks the list of the service item that this row displays.
     */
    protected abstract TemplateList<T> getList(Kv2ServiceItem item);

    protected abstract float listFocused();

    /**
     * Constructed with a null source; bind provides the real list.
     */
    static final class Proxy<T extends Kv2UxAsset> extends TemplateList.TemplateListProxy<T, TemplateList<T>> {

        public Proxy() {
            super(null);
        }
    }
}
