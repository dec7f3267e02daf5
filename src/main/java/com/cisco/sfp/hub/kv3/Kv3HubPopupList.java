package com.cisco.sfp.hub.kv3;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;

/**
 * A popup list of sub-action items.
 */
public class Kv3HubPopupList extends Kv3VerticalList<Kv2UxItem> {
    /**
     * Created in init with a null source; setModel only swaps its source, so the list keeps the
     * same model object.
     */
    TemplateList.TemplateListProxy  model;
    TemplateList<Kv2UxItem> mPopupModel;
    /**
     * Widest subActionContainer laid out since the last model change. View holders' layout
     * listeners only ever raise it; setModel resets it.
     */
    int                     popupWidth  = 0;

    /**
     * Class constructor specifying the context
     *
     * @param context The local execution context
     * @param attrs   The attributes of XML tag that is inflating the view.
     */
    public Kv3HubPopupList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Init the view
     *
     * @param categoryId        The category of the menu/list
     * @param branding          The branding
     * @param yAnimator         The animator to time the movement on the list
     */
    public void init(final String categoryId, final Kv2Branding branding, final FloatScroller yAnimator) {
        // init must run before setModel, which dereferences this proxy.
        model = new TemplateList.TemplateListProxy(null);
        super.init(getPresenter(categoryId, branding), model, yAnimator);
        // Every layout of the list re-applies the width from popupWidth, so the popup widens as
        // wider items are laid out.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                setWidth(getPopupWidth());
            }
        });
    }

    /**
     * Get the presenter to choose based on the category
     *
     * @param categoryId        The category of the menu/list
     * @param branding          The branding
     * @return the diagnostic presenter for "diagnostics", the item presenter otherwise
     */
    AdvancedPresenter getPresenter(final String categoryId, final Kv2Branding branding) {
        // Only the exact string "diagnostics" selects the diagnostic layout. A null categoryId
        // throws NullPointerException.
        return (categoryId.equals("diagnostics") ?
                new DiagnosticItemPresenter(branding) :
                new ItemPresenter(branding));
    }

    /**
     * Get the actual width of the popup including the start and end padding
     * @return the width, at least the minimum width
     */
    public int getPopupWidth() {
        // Example: popupWidth 200 with padding 10 and 10 gives 220; with a minimum width of 250
        // the result is 250. Right after a model change, popupWidth is 0, so this is the padding
        // or the minimum.
        int width = popupWidth + getPaddingStart();
        width += getPaddingEnd();
        final int min = getMinimumWidth();
        return width >= min ? width : min;
    }

    /**
     * Set the width of this list.
     *
     * @param width     The width to be set of the list
     */
    private void setWidth(final int width) {
        // The view must already have layout params, for example from its parent. If it has none,
        // this throws NullPointerException.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }


    /**
     * Set the model for the popup and the width of the list.
     * Note the width will change as the popup changes but we don't want it
     * to change on every new set of data.
     *
     * @param model         The data to be set on the list
     * @param width         The width to be set when the model changes
     */
    public void setModel(final TemplateList<Kv2UxItem> model, final int width) {
        // The source is always forwarded, even when it is null or unchanged.
        this.model.setSource(model);
        // The width is reset only for a non-null model that is not equal to the last one. A null
        // model keeps both the previous model and the previous width.
        if (model != null && !model.equals(mPopupModel)) {
            // The old items' width must not carry over. From here, the new items' layouts grow the
            // width again from 0.
            popupWidth = 0;
            setWidth(width);
            mPopupModel = model;
        }
    }

    /**
     * Set the model for the popup with a default width.
     *
     * @param model     The data on the popup
     */
    public void setModel(final TemplateList<Kv2UxItem> model) {
        // WRAP_CONTENT applies only until the next layout, when the layout listener replaces it
        // with getPopupWidth().
        setModel(model, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the item decoration that is appropriate for the recycler view.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(final int gap) {
        return new BaseItemDecoration(gap);
    }

    class BaseItemDecoration extends RecyclerView.ItemDecoration {
        private final int gap;

        BaseItemDecoration(final int gap) {
            this.gap = gap;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            getItemOffsetsVertical(outRect, view);
        }

        private void getItemOffsetsVertical(final Rect outRect, final View view) {
            final int position = getChildAdapterPosition(view);

            // The first item gets yReference of extra top space plus the gap below it. In a
            // one-item list this branch still wins, so that item keeps its bottom gap.
            if (position == 0) {
                // Give space from the top
                outRect.set(outRect.left, (int) (outRect.top + yReference), outRect.right, outRect.bottom + gap);
            } else if (position >= getAdapter().getItemCount() - 1) {
                 // Last item, no space at the bottom
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom);
            } else {
                // Normal case, but give space at the bottom
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + gap);
            }
        }
    }

/* Diagnostic stuff */

    class DiagnosticItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected DiagnosticItemPresenter(final Kv2Branding branding) {
            super(branding, R.layout.kv3_hub_popup_diagnostic_item_view, AdvancedPresenter.Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(final View view, final ViewGroup parent) {
            return new MyDiagnosticItemViewHolder(branding, view);
        }
    }

    class MyDiagnosticItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> implements OnLayoutChangeListener {

        public MyDiagnosticItemViewHolder(final Kv2Branding branding, final View itemView) {
            super(branding, itemView);
            itemView.addOnLayoutChangeListener(this);
        }

        @Override
        public void applyEffect(final float position, final int selectedIndex) {
            // Kv3DiagnosticItemView.setStrength does nothing, so this value has no visible effect.
            final float strength = 1f - Utils.clamp(Math.abs(position - selectedIndex) * 2f);
            ((Kv3DiagnosticItemView) view).setStrength(strength);
        }

        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
            final View subActionContainer = v.findViewById(R.id.subActionContainer);
            // The diagnostic layout must contain R.id.subActionContainer, or this throws
            // NullPointerException.
            popupWidth = Math.max(popupWidth, subActionContainer.getWidth());
        }
    }

    class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected ItemPresenter(final Kv2Branding branding) {
            super(branding, R.layout.kv3_hub_popup_item_view, Mode.Direct);
        }

        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(final View view, final ViewGroup parent) {
            return new MyItemViewHolder(branding, view);
        }
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> implements OnLayoutChangeListener {

        public MyItemViewHolder(final Kv2Branding branding, final View itemView) {
            super(branding, itemView);
            itemView.addOnLayoutChangeListener(this);
        }

        @Override
        public void applyEffect(final float position, final int selectedIndex) {
            final float strength = 1f - Utils.clamp(Math.abs(position - selectedIndex) * 2f);
            ((Kv3SubActionItemView) view).setStrength(strength);
        }

        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
            // In the regular item layout, the container sits inside R.id.focus rather than
            // directly under the row.
            final View focusItem = v.findViewById(R.id.focus);
            final View subActionContainer = focusItem.findViewById(R.id.subActionContainer);
            popupWidth = Math.max(popupWidth, subActionContainer.getWidth());
        }
    }
}
