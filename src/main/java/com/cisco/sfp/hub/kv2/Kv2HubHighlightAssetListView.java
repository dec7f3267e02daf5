/*
 * Shows one item's assets in an elastic list, choosing a presenter by asset type. It gives the
 * label group at the selected position focus alpha 1 and every other one 0. Scroll calls move that
 * focus from the current selection to the target before delegating, and children attached later
 * take their focus from whether their layout position equals the selection. Label assets animate
 * an underline strength when their selected flag changes between binds, using a weak map that
 * remembers the last state seen. App link assets get a background colour and an icon loaded with
 * Picasso, scaled into the text view's icon box.
 */
package com.cisco.sfp.hub.kv2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.TextViewWithIcon;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.kv2.Kv2AbstractPresenter;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.kv2.views.Kv2ElasticLabelViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2ElasticListView;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.hub.kv2.mapper.Kv2AppLinkPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2AppLinkViewHolder;
import com.cisco.sfp.hub.kv2.mapper.Kv2DateAssetPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2DateAssetViewHolder;
import com.cisco.sfp.hub.kv2.mapper.Kv2LabelAssetPresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2LabelAssetViewHolder;
import com.cisco.sfp.hub.kv2.mapper.Kv2SixteenByNinePresenter;
import com.cisco.sfp.hub.kv2.mapper.Kv2TwoByThreePresenter;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2DateAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.WeakHashMap;

public class Kv2HubHighlightAssetListView extends Kv2ElasticListView {

    public Kv2HubHighlightAssetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Kv2HubBranding branding, Kv2UxItemProxy sourceProxy, FloatAnimator animator) {
        // The adapter reads assets from the source proxy and asks the selector below for a
        // presenter for each one.
        setData(new TemplateListAdapter(new AssetPresenterSelector(branding), sourceProxy), false);
    }

    // ---------- bringing some smart state to scrolling ----------

    @Override
    public void scrollToPosition(int position) {
        // getChildWithPosition can return null for a position that is not laid out; setFocus then
        // does nothing because instanceof is false for null.
        setFocus(getChildWithPosition(getSelection()), 0);
        setFocus(getChildWithPosition(position), 1);
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        setFocus(getChildWithPosition(getSelection()), 0);
        setFocus(getChildWithPosition(position), 1);
        super.smoothScrollToPosition(position);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Syncs focus when a view attaches, so views that were laid out or recycled later reflect
        // the current selection instead of an old alpha.
        setFocus(child, getChildLayoutPosition(child) == getSelection() ? 1 : 0);
    }

    private void setFocus(View child, int focus) {
        if (child instanceof Kv2ElasticLabelViewGroup) {
            ((Kv2ElasticLabelViewGroup) child).setFocusAlpha(focus);
        }
    }

    // ---------- presenter selector (mixin) ----------

    final WeakHashMap<Kv2LabelAsset, Boolean> selections = new WeakHashMap<>();

    class AssetPresenterSelector extends PresenterSelector {

        AssetPresenterSelector(Kv2HubBranding branding) {
            // Label, date and app link presenters get mixins that add behaviour to each view
            // holder; the 16:9 and 2:3 presenters use their defaults.
            labelAssetPresenter = new Kv2LabelAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
            labelAssetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2LabelAsset, Kv2LabelAssetViewHolder>() {
                    @Override
                    public AdvancedViewHolder.Mixin<Kv2LabelAsset> createMixin(Kv2LabelAssetViewHolder viewHolder) {
                        return new LabelMixin(viewHolder);
                    }
            });
            dateAssetPresenter = new Kv2DateAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
            dateAssetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2DateAsset, Kv2DateAssetViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2DateAsset> createMixin(Kv2DateAssetViewHolder viewHolder) {
                    return new DateMixin(viewHolder);
                }
            });
            sixteenByNinePresenter = new Kv2SixteenByNinePresenter(branding, AdvancedPresenter.Mode.Direct);
            twoByThreePresenter = new Kv2TwoByThreePresenter(branding, AdvancedPresenter.Mode.Direct);
            appLinkAssetPresenter = new Kv2AppLinkPresenter(branding, AdvancedPresenter.Mode.Direct);
            appLinkAssetPresenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2AppLinkAsset, Kv2AppLinkViewHolder>() {
                @Override
                public AdvancedViewHolder.Mixin<Kv2AppLinkAsset> createMixin(Kv2AppLinkViewHolder viewHolder) {
                    return new AppLinkMixin(viewHolder);
                }
            });
        }

        private final Kv2LabelAssetPresenter labelAssetPresenter;
        private final Kv2DateAssetPresenter dateAssetPresenter;
        private final Kv2SixteenByNinePresenter sixteenByNinePresenter;
        private final Kv2TwoByThreePresenter twoByThreePresenter;
        private final Kv2AppLinkPresenter appLinkAssetPresenter;

        class DateMixin extends AdvancedViewHolder.AbstractMixin<Kv2DateAsset> {
            DateMixin(Kv2AbstractViewHolder<Kv2DateAsset> viewHolder) {
                // Sets underline strength to 0 once, on the focus line and on the unfocus line,
                // which have different ids; bind is not overridden, so the strength stays 0.
                UnderlinedTextView focusTextView = (UnderlinedTextView) viewHolder.getFocus().findViewById(R.id.line);
                focusTextView.setStrength(0);
                UnderlinedTextView unfocusTextView = (UnderlinedTextView) viewHolder.getUnfocus().findViewById(R.id.lineUnfocus);
                unfocusTextView.setStrength(0);
            }
        }

        class LabelMixin extends AdvancedViewHolder.AbstractMixin<Kv2LabelAsset> {
            LabelMixin(Kv2AbstractViewHolder<Kv2LabelAsset> viewHolder) {
                focusTextView = (UnderlinedTextView) viewHolder.getFocus().findViewById(R.id.line);
                unfocusTextView = (UnderlinedTextView) viewHolder.getUnfocus().findViewById(R.id.line);
            }
            private final UnderlinedTextView focusTextView;
            private final UnderlinedTextView unfocusTextView;
            /**
             * Public with this exact name so the ObjectAnimator below, driving the property
             * "strength", can call it on every frame.
             */
            public void setStrength(float strength) {
                focusTextView.setStrength(strength);
                unfocusTextView.setStrength(strength);
            }
            @Override
            public void bind(Binder binder, Kv2LabelAsset asset) {
                super.bind(binder, asset);
                // A first bind (old is null) or an unchanged state sets the strength at once; a
                // changed state animates to it, for example from false to true runs 0 to 1 over
                // 450 ms.
                final Boolean old = selections.get(asset);
                final boolean sel = Boolean.TRUE.equals(asset.isSelected());
                float strength = sel ? 1 : 0;
                if (old == null || old.equals(sel)) {
                    selections.put(asset, sel);
                    setStrength(strength);
                } else if (old != sel) {
                    selections.put(asset, sel);
                    ObjectAnimator animator = new ObjectAnimator();
                    animator.setDuration(450);
                    // The mixin itself is the target, so each animation frame updates both text
                    // views through setStrength.
                    animator.setTarget(this);
                    animator.setPropertyName("strength");
                    animator.setFloatValues(1 - strength, strength);
                    animator.start();
                }
            }
        }

        class AppLinkMixin extends AdvancedViewHolder.AbstractMixin<Kv2AppLinkAsset> {

            AppLinkMixin(Kv2AppLinkViewHolder holder) {
                textBg = holder.textBg;
                channelName = (TextViewWithIcon) holder.channelName;
                // One target per mixin, kept in a field so it stays reachable while a load is
                // pending, since Picasso holds targets only weakly.
                loadTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                            int iconWidth = channelName.getIconWidth();
                            int iconHeight = channelName.getIconHeight();

                            // Example: a 200x100 bitmap in a 40x40 icon box gets bounds 40 by
                            // 100*40/200 = 20; integer division truncates.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                // fit to width
                                drawable.setBounds(0, 0, iconWidth, bitmap.getHeight() * iconWidth/ bitmap.getWidth());
                            } else {
                                // fit to height
                                drawable.setBounds(0, 0, bitmap.getWidth() * iconHeight / bitmap.getHeight(), iconHeight);
                            }
                            // mutate keeps the colour filter on this drawable alone.
                            drawable.mutate().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                            channelName.setCompoundDrawablePadding(channelName.getIconPadding());
                            channelName.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                    @Override
                    public void onBitmapFailed(Drawable whatzit) {
                    }
                    @Override
                    public void onPrepareLoad(Drawable whatzit) {
                    }
                };
            }

            private final View textBg;
            private final TextViewWithIcon channelName;
            private final Target loadTarget;

            @Override
            public void bind(Binder binder, Kv2AppLinkAsset asset) {
                super.bind(binder, asset);
                Integer color = asset.getColor();
                if (color == null) {
                    // A missing colour falls back to opaque black.
                    color = 0xff000000; // black
                }
                textBg.setBackgroundColor(color);
                // Loading into the same target replaces any earlier request for it, so a holder
                // that is bound again ends up with the latest asset's icon.
                Picasso.with(getContext()).load(asset.getIcon()).into(loadTarget);
            }

            @Override
            public void unbind(Binder binder) {
                super.unbind(binder);
                channelName.setCompoundDrawables(null, null, null, null);
                // Clears the icon, and loading a null Uri into the target cancels any pending
                // request, so an icon for the previous asset cannot land on a recycled view.
                Picasso.with(getContext()).load((Uri) null).into(loadTarget);
            }
        }

        @Override
        public Presenter getPresenter(Object item) {
            final Kv2AbstractPresenter presenter;
            if (item instanceof Kv2LabelAsset) {
                presenter = labelAssetPresenter;
            } else if (item instanceof Kv2SixteenByNineAsset) {
                presenter = sixteenByNinePresenter;
            } else if (item instanceof Kv2TwoByThreeAsset) {
                presenter = twoByThreePresenter;
            } else if (item instanceof Kv2DateAsset) {
                presenter = dateAssetPresenter;
            } else if (item instanceof Kv2AppLinkAsset) {
                presenter = appLinkAssetPresenter;
            } else {
                throw new IllegalArgumentException(item + "");
            }
            return presenter;
        }

    }
}
