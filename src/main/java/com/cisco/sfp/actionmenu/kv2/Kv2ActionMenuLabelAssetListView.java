/*
 * Shows a horizontal, scrollable row of selectable label assets. Each label's underline strength
 * follows the asset's selected flag, and its focus alpha follows the list's selection. init wires
 * a presenter whose view holders read and update the shared selections map on every bind, so a
 * change in an asset's selected flag between two binds is animated, while a first bind is drawn at
 * once. Scroll calls and child attachment both go through setFocus, which gives label view groups
 * a focus alpha of 1 at the selected position and 0 elsewhere.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SelectableLabelAssetPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2SelectableLabelAssetViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.views.Kv2ElasticLabelViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2HighlightAssetListView;
import com.cisco.sfp.common.misc.Binder;

import java.util.WeakHashMap;

/**
 * Displays a list of {@link Kv2SelectableLabelAsset}s.
 */
public class Kv2ActionMenuLabelAssetListView extends Kv2HighlightAssetListView {

    /**
     * Presenter that builds this list's own AssetViewHolder, so that binding reaches the
     * selection-tracking logic below.
     */
    class AssetPresenter extends Kv2SelectableLabelAssetPresenter {

        AssetPresenter(Kv2ActionMenuBranding branding, AdvancedPresenter.Mode mode) {
            super(branding, mode);
        }

        @Override
        protected Kv2SelectableLabelAssetViewHolder buildViewHolder(View view, ViewGroup parent) {
            return new AssetViewHolder(view);
        }
    }

    class AssetViewHolder extends Kv2SelectableLabelAssetViewHolder {

        private final UnderlinedTextView focusTextView;
        private final UnderlinedTextView unfocusTextView;

        /**
         * Looks up the view with id line inside both the focus and the unfocus views once, so
         * setStrength can reach both underlines without further lookups.
         */
        AssetViewHolder(View view) {
            super(view);
            focusTextView = (UnderlinedTextView) getFocus().findViewById(R.id.line);
            unfocusTextView = (UnderlinedTextView) getUnfocus().findViewById(R.id.line);
        }

        @Override
        public void bind(Binder binder, Kv2SelectableLabelAsset asset) {
            super.bind(binder, asset);
            // The selected flag recorded at this asset's previous bind. Null means the asset has
            // no entry in the map yet.
            Boolean lastSelected = selections.get(asset);
            boolean currSelected = Boolean.TRUE.equals(asset.isSelected());
            float strength = currSelected ? 1f : 0f;
            // A null selected flag on the asset counts as not selected. Example: an asset that was
            // unselected and is still unselected gives equal flags, so strength 0 is applied at
            // once.
            if (lastSelected == null || lastSelected.equals(currSelected)) {
                // first bind or no change - display without animating
                selections.put(asset, currSelected);
                setStrength(strength);
                return;
            } else if (lastSelected != currSelected) {
                // animate the change from last time
                selections.put(asset, currSelected);

                // ObjectAnimator drives the strength property by calling the public
                // setStrength(float) on this holder through reflection, so that method's name and
                // signature must stay as they are.
                ObjectAnimator anim = new ObjectAnimator();
                anim.setDuration(450);
                anim.setTarget(this);
                anim.setPropertyName("strength");
                // Animates from the old state to the new one. An asset that became selected goes
                // from 0 to 1 over 450 ms; one that lost its selection goes from 1 to 0.
                anim.setFloatValues(1 - strength, strength);
                anim.start();
            }
        }

        /**
         * Applies the same strength to both underlined text views, so the focused and unfocused
         * renderings stay in step.
         */
        public void setStrength(float strength) {
            focusTextView.setStrength(strength);
            unfocusTextView.setStrength(strength);
        }
    }

    /**
     * The last seen selected flag per asset, shared by every view holder of this list. Weak keys
     * let an entry go once its asset is no longer referenced elsewhere, and lookups use the
     * asset's equals and hashCode.
     */
    final WeakHashMap<Kv2SelectableLabelAsset, Boolean> selections = new WeakHashMap<Kv2SelectableLabelAsset, Boolean>();

    public Kv2ActionMenuLabelAssetListView(final Context context, AttributeSet attrs) {
        super(context, attrs, true);

        // Turning off change animations stops a rebound item from being cross-faded, so the
        // strength animation in bind is the only visible transition.
        RecyclerView.ItemAnimator itemAnim = getItemAnimator();
        if (itemAnim instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnim).setSupportsChangeAnimations(false);
        }
        // Item additions use the same duration as the list's other animations.
        itemAnim.setAddDuration(getAnimationDuration());
    }

    public void init(Kv2ActionMenuBranding branding, TemplateList<Kv2SelectableLabelAsset> dataSource, FloatAnimator xAnimator) {
        super.init(xAnimator);

        // Direct mode, plus a horizontal mixin for each view holder, sets how each label is laid
        // out in the row.
        AdvancedPresenter p = new AssetPresenter(branding, AdvancedPresenter.Mode.Direct);
        // horizontal layout
        p.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2SelectableLabelAsset, Kv2SelectableLabelAssetViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2SelectableLabelAsset> createMixin(Kv2SelectableLabelAssetViewHolder viewHolder) {
                return new HorizontalMixin<Kv2SelectableLabelAsset>(viewHolder);
            }
        });
        setData(new TemplateListAdapter(p, dataSource), false);
    }

    /**
     * Takes focus from the child at the current selection and gives it to the child at i before
     * the scroll. If either lookup yields something other than a label view group, setFocus leaves
     * it alone, and onChildAttachedToWindow sets focus for children as they attach.
     */
    @Override
    public void scrollToPosition(int i) {
        // move the focus from the current child to the target child before scrolling
        View current = getChildWithPosition(getSelection());
        setFocus(current, 0);

        View focused = getChildWithPosition(i);
        setFocus(focused, 1);

        super.scrollToPosition(i);
    }

    /**
     * Same focus handoff as scrollToPosition, followed by an animated scroll.
     */
    @Override
    public void smoothScrollToPosition(int i) {
        // move the focus from the current child to the target child before scrolling
        View current = getChildWithPosition(getSelection());
        setFocus(current, 0);

        View focused = getChildWithPosition(i);
        setFocus(focused, 1);

        super.smoothScrollToPosition(i);
    }

    /**
     * Recycled or newly laid out children may still carry focus from an earlier position, so each
     * one gets its alpha from whether its layout position equals the current selection.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);

        int position = getChildLayoutPosition(child);
        int focus = position == getSelection() ? 1 : 0;
        setFocus(child, focus);
    }

    // set focus strength on the view. only applies to Kv2ElasticLabelViewGroups.
    private void setFocus(View view, int strength) {
        // The instanceof check skips views of any other type, and null as well.
        if (view instanceof Kv2ElasticLabelViewGroup) {
            Kv2ElasticLabelViewGroup group = (Kv2ElasticLabelViewGroup) view;
            group.setFocusAlpha(strength);
        }
    }
}
