/*
 * Shows a summary's text as a list whose entries are line blocks cut from one TextView layout.
 * init builds a presenter whose view holders each get a SummaryHolderMixin, and feeds the adapter
 * from the summary proxy. On attach, each mixin shows the block for its position. For the first
 * entry of a summary that is still one block, the mixin waits for the first layout and cuts the
 * text every NUMBER_LINES lines. It then hands the break offsets to the model and, when that
 * yields several blocks, posts a change notification on the underlying list.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.presenter.Kv2SummaryAssetPresenter;
import com.cisco.sfp.actionmenu.kv2.presenter.Kv2SummaryAssetViewHolder;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.api.Kv2SummaryItemList;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryAsset;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryItemListImpl;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2HighlightAssetListView;
import com.cisco.sfp.common.misc.Binder;

public class Kv2ActionMenuSummaryAssetListView extends Kv2HighlightAssetListView {

    /**
     * Lines per block; block k starts at layout line NUMBER_LINES * k.
     */
    private static int NUMBER_LINES = 11;

    private Kv2ActionMenuSummaryItemView.Kv2SummaryItemProxy itemProxy;


    public Kv2ActionMenuSummaryAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Kv2ActionMenuBranding branding, Kv2SummaryItemList model, FloatAnimator yAnimator) {
        super.init(yAnimator);
        Kv2SummaryAssetPresenter itemPresenter = new Kv2SummaryAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
        // The cast requires the caller to pass its Kv2SummaryItemProxy as the model; the proxy is
        // kept so the layout listener can later reach its source list.
        itemProxy = ((Kv2ActionMenuSummaryItemView.Kv2SummaryItemProxy) model);
        final Kv2SummaryAssetPresenter presenter = itemPresenter;
        presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2SummaryAsset, Kv2SummaryAssetViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2SummaryAsset> createMixin(Kv2SummaryAssetViewHolder holder) {
                return new SummaryHolderMixin((holder));
            }
        });
        setData(new TemplateListAdapter(presenter, model), false);
    }

    /**
     * Per-holder helper that renders one block of the summary text and, for a single-block
     * summary, computes the block breaks from the real text layout.
     */
    protected class SummaryHolderMixin extends AdvancedViewHolder.AbstractMixin<Kv2SummaryAsset> {

        private final View view;
        /**
         * Set in bind and read in attach, so bind has to run before attach for the current asset.
         */
        private Kv2SummaryAsset model;

        public SummaryHolderMixin(Kv2AbstractViewHolder<Kv2SummaryAsset> holder) {
            this.view = holder.view;
        }

        @Override
        public void attach() {
            // The holder's position in this list doubles as the block index passed to getLine.
            int pos = getChildLayoutPosition(view);
            final TextView textView = (TextView) view.findViewById(R.id.line);
            textView.setText(model.getLine(pos));
            // Only position 0 of a summary still in one block measures the text; once the model
            // reports several blocks, later attaches skip this branch.
            if (pos == 0 &&
                    model.getNbBloc() == 1) {
                textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        int nbBlocs = (int) Math.ceil((float) textView.getLineCount() / NUMBER_LINES);
                        // if single bloc, set-up page breaks
                        int[] breaks = new int[nbBlocs];
                        Layout layout = textView.getLayout();
                        for (int i = 0; i < nbBlocs; i++) {
                            breaks[i] = layout.getLineStart(NUMBER_LINES * i);
                        }
                        model.configureSplicing(breaks);
                        // Removing itself keeps later layout passes of the same view from
                        // splitting the text again.
                        textView.removeOnLayoutChangeListener(this);
                        // if multiple blocs, post layout notification
                        if (model.getNbBloc() > 1) {
                            // Posting defers the notification until after the current layout
                            // callback has returned, so observers refresh with the new block count
                            // outside it.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ((Kv2SummaryItemListImpl)itemProxy.getSource()).notifyChanged();
                                }
                            });
                        }
                    }
                });
            }
        }

        @Override
        public void bind(Binder binder, Kv2SummaryAsset model) {
            super.bind(binder, model);
            this.model = model;
        }
    }
}
