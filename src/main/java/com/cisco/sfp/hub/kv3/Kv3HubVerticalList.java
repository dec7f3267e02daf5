/*
 * Shows the hub's rows in a vertical recycled list, with one highlight row view per model item,
 * driven by the shared Kv3HubConfig. init binds the presenter, model and vertical animator from
 * the config and then subscribes to the controller. Each row/column selection event scrolls to the
 * matching row child. When that child is not on screen yet, the event is held in lastEvent and
 * replayed from onViewAddedApplyEvent once the row view is added. The presenter sets each row's
 * bottom padding and horizontal shift by item type, and view holders pass focus effects on to the
 * row views.
 */
package com.cisco.sfp.hub.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv3.control.AssociatedViewGiver;
import com.cisco.sfp.hub.kv3.control.Kv3HubEvent;
import com.cisco.sfp.hub.kv3.filter.FilterItemImpl;
import com.cisco.sfp.hub.kv3.search.SearchInputItemImpl;
import com.cisco.sfp.hub.kv3.search.SearchKeyItemImpl;
import com.cisco.sfp.hub.kv3.search.SearchTextLinkItemImpl;

/**
 * A Hub vertical recycled list
 */
public class Kv3HubVerticalList extends Kv3VerticalList<Kv2UxItem> implements AssociatedViewGiver {
    /**
     * Gap values are bottom paddings in pixels, because setPaddingRelative takes pixels; one is
     * chosen per item type in onBindViewHolderImpl.
     */
    private static final int GAP_HUB                = 29;
    private static final int GAP_SEARCH_KEY         = 13;
    private static final int GAP_SEARCH_SUGGESTION  = 0;
    private static final int GAP_SEARCH_INPUT       = 20;
    private static final int GAP_FILTER             = 27;
    /**
     * A search key row is moved right by this amount while the whole list moves left by it, so the
     * key row stays in place and the other search rows shift left.
     */
    private static final float SEARCH_OFFSET_X      = 21;

    Kv3HubConfig config;

    /**
     * Class constructor specifying the context
     *
     * @param context The local execution context
     * @param attrs   The attributes of XML tag that is inflating the view.
     */
    public Kv3HubVerticalList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Init the view and register it as an observer of the controller
     *
     * @param config        The config information used
     */
    public void init(final Kv3HubConfig config) {
        // config has to be stored before any controller event arrives, since onStateChanged and
        // onViewAddedApplyEvent read the menu offset from it; registering last keeps that order.
        this.config = config;
        super.init(new ItemPresenter(config.branding), config.model, config.yAnimator);
        config.controller.registerObserver(this);
    }

    /**
     * Get the related view based on the requested event
     *
     * @param event     The requested event
     * @return the view needed, null if it does not exist in this view (yet)
     */
    @Override
    public View getRelatedView(final Kv3HubEvent event) {
        // The event row is lowered by one to get the row child, for example row 3 gives child
        // position 2. The column then picks the cell inside that row's asset list. The result is
        // null if the row is absent or is not a highlight row.
        final View child = getChildWithPosition(event.getRow().newValue - 1);
        if (child instanceof Kv3HighlightItemView) {
            final View gridChild = ((Kv3HighlightItemView)child).getAssetListView().getChildWithPosition(event.getColumn().newValue);
            return gridChild;
        }

        return null;
    }

    @Override
    public void onStateChanged(final ControllerEvent event) {
        // Only row/column events move the list; every other controller event is ignored.
        if (event instanceof ListOfListEvent) {
            final ListOfListEvent lleEvent = (ListOfListEvent) event;
            final Integer newRow = lleEvent.getRow().newValue;

            // A null or negative row means no row is selected, so nothing scrolls.
            if (newRow != null && newRow >= 0) {
                final Integer newCol = lleEvent.getColumn().newValue;

                if (newCol != null) {
                    // The menu offset, 1 when the model is a Kv3HubModelProxy that has a menu, is
                    // taken off the controller's row. For example, row 4 with a menu maps to child
                    // position 3.
                    final int offset = config.getMenuOffset();
                    final View child = getChildWithPosition(newRow-offset);
                    if (child != null) {
                        scrollToPosition(child, lleEvent);
                        lastEvent = null;
                    } else {
                        // Only the latest unresolved event is kept; a newer one replaces it.
                        lastEvent = lleEvent;
                    }
                }
            }
        }
    }

    @Override
    protected void onViewAddedApplyEvent(final View child) {
        if (lastEvent != null) {
            // The same row minus menu offset is compared with the new child's layout position, and
            // the event is cleared once it has been applied.
            if (lastEvent.getRow().newValue - config.getMenuOffset() == getChildLayoutPosition(child)) {
                scrollToPosition(child, lastEvent);
                lastEvent = null;
            }
        }
    }

    /**
     * The presenter for the rows of this view
     */
    class ItemPresenter extends AdvancedPresenter<Kv2UxItem, Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {

        protected ItemPresenter(final Kv2Branding branding) {
            super(branding, R.layout.kv3_hub_highlight_item_view, Mode.Direct);
        }

        @Override
        public void onBindViewHolderImpl(final Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> viewHolder, final Kv2UxItem item) {
            // The base bind runs first; the padding and translation below then override the row's
            // layout per item type.
            super.onBindViewHolderImpl(viewHolder, item);
            // x shifts this row and dx shifts the whole list. A search key row gives x=21 and
            // dx=-21, a net of 0. Search input and suggestion rows give x=0 and dx=-21. Filter and
            // ordinary rows give 0 for both.
            float x = 0f;
            // The list is shifted back for the search rows
            float dx = -SEARCH_OFFSET_X;
            final View view = viewHolder.view;

            if (item instanceof SearchKeyItemImpl) {
                view.setPaddingRelative(0, 0, 0, GAP_SEARCH_KEY);
                x = SEARCH_OFFSET_X;
            } else if (item instanceof SearchInputItemImpl) {
                view.setPaddingRelative(0, 0, 0, GAP_SEARCH_INPUT);
            } else if (item instanceof SearchTextLinkItemImpl) {
                view.setPaddingRelative(0, 0, 0, GAP_SEARCH_SUGGESTION);
            } else if (item instanceof FilterItemImpl) {
                view.setPaddingRelative(0, 0, 0, GAP_FILTER);
                dx = 0f;
            } else {
                view.setPaddingRelative(0, 0, 0, GAP_HUB);
                dx = 0f;
            }

            view.setTranslationX(x);
            // The list translation is set again on every bind, so the row bound most recently
            // decides where the whole list sits.
            setTranslationX(dx);
        }



        @Override
        protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(final View view, final ViewGroup parent) {
            // Every row holder is a MyItemViewHolder, so each focus effect reaches the row view.
            return new MyItemViewHolder(branding, view);
        }
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> {

        public MyItemViewHolder(final Kv2Branding branding, final View itemView) {
            super(branding, itemView);
        }

        /**
         * The row layout must be a Kv3HubHighlightItemView, since the cast fails otherwise; that
         * view computes the focus strength itself.
         */
        @Override
        public void applyEffect(final float position, final int selectedIndex) {
            ((Kv3HubHighlightItemView) view).applyEffect(position, selectedIndex);
        }
    }
 }
