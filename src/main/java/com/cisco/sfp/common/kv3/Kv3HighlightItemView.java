/*
 * A highlight row with an optional category header and an optional horizontal asset list, both
 * looked up as children by init. setSource passes template lists to the asset list through a proxy
 * the list has held since init, and passes the raw item to the header. setStrength forwards a
 * focus strength to the list and cross-fades the header's focus copies.
 */
package com.cisco.sfp.common.kv3;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;

public class Kv3HighlightItemView extends Kv2HighlightItemView<Kv2Branding, UxElement> {

    protected Kv3HorizontalList assetListView;
    protected SingletonView header;

    /**
     * The list receives this same proxy in init, so later setSource calls retarget the list
     * without setting it up again.
     */
    private final TemplateList.TemplateListProxy itemProxy = new TemplateList.TemplateListProxy<>(null);

    public Kv3HighlightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Kv3HorizontalList getAssetListView() {
        return assetListView;
    }

    @Override
    public void setSource(UxElement uxItem) {
        if (uxItem instanceof TemplateList) {
            itemProxy.setSource((TemplateList) uxItem);
        } else {
            // Any item that is not a TemplateList clears the proxy, leaving the list with no
            // source.
            itemProxy.setSource(null);
        }
        if (header != null) {
            header.setData(uxItem);
        }
    }

    @Override
    public void init(Kv2Branding branding) {
        assetListView = (Kv3HorizontalList) findViewById(R.id.assetList);
        if (assetListView != null) {
            assetListView.init(branding, itemProxy, xAnimator);
            configure(assetListView);
        }

        header = (SingletonView) findViewById(R.id.category);
        if (header != null) {
            // The entry name "category" maps to the getter getCategory, whose value the override
            // below checks again to hide the whole header when it is empty.
            header.setPresenter(new Kv3GenericTogglePresenter(branding, R.layout.ivp_category_renderer, R.id.category) {
                @Override
                public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
                    super.onBindViewHolder(viewHolder, object);
                    if (object instanceof Kv2UxItem) {
                        String category = ((Kv2UxItem) object).getCategory();
                        header.setVisibility(category != null && !category.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void scroll(int position, boolean animated, ListOfListEvent event) {
        super.scroll(position, animated);
        if (assetListView != null) {
            if (animated) {
                assetListView.scrollToPosition(position, event);
            } else {
                assetListView.smoothScrollToPosition(position, event);
            }
        }
    }

    public void setStrength(float strength) {
        if (assetListView != null) assetListView.setStrength(strength);
        if (header != null) {
            // The cast holds because the header's presenter is a toggle presenter, which builds
            // Kv3FocusViewHolder.
            Kv3FocusViewHolder viewHolder = (Kv3FocusViewHolder) header.getViewHolder();
            viewHolder.setFocusStrength(strength);
        }
    }
}
