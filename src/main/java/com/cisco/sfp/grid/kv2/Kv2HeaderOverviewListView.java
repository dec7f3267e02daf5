/*
 * Base class for header lists that show the model's overview categories. init stores the config
 * and builds an adapter from the subclass presenter over a proxy owned by this view. bind then
 * points that proxy at the model's overview category list. Kv2HeaderViewGroup calls init before
 * bind, so the adapter exists before data arrives.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

public abstract class Kv2HeaderOverviewListView extends SimpleListView implements HeaderChild {
    /**
     * Starts with a null source until bind supplies one.
     */
    static final class Proxy extends TemplateList.TemplateListProxy<Kv2OverviewCategoryAsset, Kv2OverviewCategoryAssetList> {
        public Proxy() {
            super(null);
        }
    }

    /**
     * Created with the view, so a subclass can register observers on it during init, before bind
     * sets its source.
     */
    protected final Proxy proxy = new Proxy();

    public Kv2HeaderOverviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected GridConfig config;

    /**
     * Called once, in init, after config has been stored, so a presenter may read config in its
     * constructor.
     */
    protected abstract android.support.v17.leanback.widget.Presenter buildPresenter();

    @Override
    public void init(GridConfig config) {
        this.config = config;

        final TemplateListAdapter vlist = new TemplateListAdapter(buildPresenter(), proxy);
        setData(vlist, false);
    }

    @Override
    public void bind(Kv2UxModel model) {
        // Replaces the proxy source; the adapter built in init stays the same.
        proxy.setSource(model.getCategories().getOverview());
    }
}
