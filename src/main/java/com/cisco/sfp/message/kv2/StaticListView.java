/*
 * Shows a dialog's options as a list and highlights the one the controller has chosen. The adapter
 * reads a proxy whose source is swapped for each new item, so the adapter stays the same while the
 * options change. When the controller reports a dialog-box state, the chosen index is stored.
 * Every attached child then has its focused and unfocused layers set by alpha, and children added
 * later take the stored index.
 */
package com.cisco.sfp.message.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.control.ControllerListener;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.message.kv2.control.Kv2MessageController;
import com.cisco.sfp.message.kv2.control.Kv2MessageState;
import com.cisco.sfp.message.kv2.control.Kv2SelectableLabelMessageController;
import com.cisco.sfp.message.kv2.mapper.Kv2SelectableLabelAssetPresenter;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelItem;
import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;

public class StaticListView extends SimpleListView implements ControllerListener<Kv2MessageState> {

    /**
     * Created once and given to the adapter in init. setSource only changes what it points to.
     */
    private final Kv2SelectableLabelItemProxy proxy;

    /**
     * Remembered so that children attached after a scroll still get the right highlight.
     */
    private int lastPosition;

    public StaticListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        proxy = new Kv2SelectableLabelItemProxy();
    }

    public void init(Kv2MessageBranding branding, Kv2MessageController<?> controller) {
        setData(new TemplateListAdapter(
                new Kv2SelectableLabelAssetPresenter(branding, AdvancedPresenter.Mode.Direct), proxy), false);
        // The list updates its highlight only through this observer registration. A null
        // controller fails here.
        controller.addObserver(this);
    }

    public void setSource(Kv2UxItem template) {
        if (template instanceof Kv2SelectableLabelItem) {
            proxy.setSource((Kv2SelectableLabelItem) template);
        } else {
            // Any item that is not an option set clears the proxy; a progress item, for example,
            // leaves the list with no source.
            proxy.setSource(null);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        lastPosition = position;
        for (int i = 0, c = getChildCount(); i < c; i++) {
            handleChild(getChildAt(i), position);
        }
    }

    private void handleChild(View child, int position) {
        int pos = getChildLayoutPosition(child);
        Kv2AbstractViewHolder vh = (Kv2AbstractViewHolder) getViewHolder(child);
        // Exactly one of the two layers is opaque. At the chosen position the focus layer gets 1
        // and the unfocus layer 0; elsewhere it is the reverse.
        float alpha = pos == position ? 1f : 0f;
        vh.getFocus().setAlpha(alpha);
        vh.getUnfocus().setAlpha(1 - alpha);
    }

    @Override
    public void onViewAdded(View child) {
        // Children that appear after scrollToPosition ran would otherwise keep whatever alpha they
        // had.
        super.onViewAdded(child);
        handleChild(child, lastPosition);
    }

    @Override
    public void onStateChange(Kv2MessageState from, Kv2MessageState next) {
        // Other states are ignored, and the highlight stays where it was.
        if (next instanceof Kv2SelectableLabelMessageController.DialogBoxListController.DialogBoxState) {
            int index = ((Kv2SelectableLabelMessageController.DialogBoxListController.DialogBoxState) next).getIndex();
            scrollToPosition(index);
        }
    }

    /**
     * Serves as a selectable-label item for the adapter. Title, line and timeout are always null;
     * only the list contents taken from its source are used.
     */
    static class Kv2SelectableLabelItemProxy
            extends TemplateList.TemplateListProxy<Kv2SelectableLabelAsset, TemplateList<Kv2SelectableLabelAsset>>
            implements Kv2SelectableLabelItem {

        public Kv2SelectableLabelItemProxy() {
            // Starts with no source until setSource is called.
            super(null);
        }

        @Override
        public String getLine() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public Integer getTimeout() {
            return null;
        }
    }
}
