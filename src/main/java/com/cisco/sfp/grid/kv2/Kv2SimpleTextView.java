/*
 * Header text cells that show one element picked from a Kv2UxModel; subclasses choose the element,
 * presenter, focus curve and the translation animator they follow. init only stores the config,
 * and bind, which needs it, sets the presenter, shows the element and registers one observer on
 * the model and on its titles list so any change re-reads the element. When focus transitions are
 * enabled, each xMainAnimator update maps the position through getFocusAlpha and cross-fades the
 * view holder's focus and unfocus parts.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridCategoryRightAnchorPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridTitleLeftAnchorPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridTitleRightAnchorPresenter;
import com.cisco.sfp.grid.kv2.model.api.Kv2CatchupCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class Kv2SimpleTextView<T> extends SingletonView<T> implements FloatValueUpdateListener,
                                                                               HeaderChild {
    // When false, bind does not subscribe to xMainAnimator, so this class never changes the focus
    // and unfocus alpha.
    protected final boolean enableFocusUnfocusTransition;
    protected GridConfig config;
    private Kv2UxModel model;
    // -1 lies outside the alpha range, so the first animation update is always applied.
    private float lastFocusAlpha = -1;

    public Kv2SimpleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    public Kv2SimpleTextView(Context context, AttributeSet attrs, boolean enableFocusUnfocusTransition) {
        super(context, attrs);
        this.enableFocusUnfocusTransition = enableFocusUnfocusTransition;
    }

    @Override
    public void init(GridConfig config) {
        this.config = config;
    }

    @Override
    public void bind(Kv2UxModel model) {
        this.model = model;
        // A new presenter is built on each bind from the branding in config, so init must already
        // have run.
        setPresenter(getPresenter(this.config.branding));
        setData(getElement(model));
        // The observer reads the model field, which is why it is assigned before registering.
        model.registerObserver(observer);
        model.getTitles().registerObserver(observer);
        if (enableFocusUnfocusTransition) {
            config.xMainAnimator.addUpdateListener(this);
        }
    }

    @Override
    public void onAnimationUpdate(FloatValue key, float newValue) {
        float alpha = getFocusAlpha(newValue);
        // Skips view updates while the focus alpha stays the same.
        if (lastFocusAlpha != alpha) {
            lastFocusAlpha = alpha;
            // The presenter's holder must be a Kv2AbstractViewHolder for the focus and unfocus
            // parts to be reached.
            Kv2AbstractViewHolder v = (Kv2AbstractViewHolder) getViewHolder();
            v.getFocus().setAlpha(alpha);
            v.getUnfocus().setAlpha(1 - alpha);
        }
    }

    // Default of 1 keeps the focused part fully shown and the unfocused part hidden.
    protected float getFocusAlpha(float value) {
        return 1f;
    }

    protected abstract T getElement(Kv2UxModel model);

    protected abstract Presenter getPresenter(Kv2GridBranding branding);

    // Re-reads the element from the stored model on any change to the model or its titles.
    ObjectAdapter.DataObserver observer = new TemplateUtils.SimpleDataObserver() {
        @Override
        public void onChanged() {
            setData(getElement(model));
        }
    };

    // Title at index 1 of the model's titles, moved by xTodaysTranslation.
    public static class Kv2PreviewTitleView extends Kv2SimpleTextView<Kv2TitleAsset> {
        public Kv2PreviewTitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void init(GridConfig config) {
            super.init(config);

            config.xTodaysTranslation.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue key, float newValue) {
                    setTranslationX(newValue);
                }
            });

        }

        @Override
        protected float getFocusAlpha(float value) {
            // The value passed to clamp is 2 - |v - 2|: 0 at main positions 0 and 4, 1 at 1 and 3,
            // and 2 at position 2.
            return Utils.clamp(2 - Math.abs(value - 2));
        }

        @Override
        protected Kv2TitleAsset getElement(Kv2UxModel model) {
            return model.getTitles().get(1);
        }

        @Override
        protected Presenter getPresenter(Kv2GridBranding branding) {
            return new Kv2GridTitleLeftAnchorPresenter(branding, AdvancedPresenter.Mode.Direct);
        }
    }

    // Title at index 0, moved by xCatchupTranslation and fully focused at main position 0.
    public static class Kv2CatchupTitleView extends Kv2SimpleTextView<Kv2TitleAsset> {
        public Kv2CatchupTitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void init(GridConfig config) {
            super.init(config);

            config.xCatchupTranslation.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue key, float newValue) {
                    setTranslationX(newValue);
                }
            });
        }

        @Override
        protected float getFocusAlpha(float value) {
            // Focus alpha falls as the main position grows from 0.
            return 1 - Utils.clamp(value);
        }

        @Override
        protected Kv2TitleAsset getElement(Kv2UxModel model) {
            return model.getTitles().get(0);
        }

        @Override
        protected Presenter getPresenter(Kv2GridBranding branding) {
            return new Kv2GridTitleRightAnchorPresenter(branding, AdvancedPresenter.Mode.Direct);
        }
    }

    // First catchup category, following the same translation and focus curve as the catchup title.
    public static class Kv2BeforeCategoryView extends Kv2SimpleTextView<Kv2CatchupCategoryAsset> {
        public Kv2BeforeCategoryView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected float getFocusAlpha(float value) {
            return 1 - Utils.clamp(value);
        }

        @Override
        public void init(GridConfig config) {
            super.init(config);

            config.xCatchupTranslation.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue key, float newValue) {
                    setTranslationX(newValue);
                }
            });
        }

        @Override
        protected Kv2CatchupCategoryAsset getElement(Kv2UxModel model) {
            return model.getCategories().getCatchup().get(0);
        }

        @Override
        protected Presenter getPresenter(Kv2GridBranding branding) {
            return new Kv2GridCategoryRightAnchorPresenter(branding, AdvancedPresenter.Mode.Direct);
        }
    }

    // Title at index 2, faded in and slid into place as the main animator nears 4.
    public static class Kv2OverviewTitleView extends Kv2SimpleTextView<Kv2TitleAsset> {
        public Kv2OverviewTitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void init(GridConfig config) {
            super.init(config);

            config.xOverviewTranslation.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue key, float newValue) {
                    setTranslationX(newValue);
                }
            });
        }

        @Override
        protected float getFocusAlpha(float value) {
            // no focus up to 3, then rising to full focus at 4
            return value <= 3 ? 0 : 1 - Utils.clamp(4 - value);
        }

        @Override
        protected Kv2TitleAsset getElement(Kv2UxModel model) {
            return model.getTitles().get(2);
        }

        @Override
        protected Presenter getPresenter(Kv2GridBranding branding) {
            return new Kv2GridTitleLeftAnchorPresenter(branding, AdvancedPresenter.Mode.Direct);
        }

        /**
         * Set from the layout direction and used to mirror the slide offset.
         */
        private boolean rtl;

        @Override
        public void onRtlPropertiesChanged(int layoutDirection) {
            rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        }

        @Override
        public void onAnimationUpdate(FloatValue key, float newValue) {
            // Applies the focus cross-fade before the slide is set.
            super.onAnimationUpdate(key, newValue);
            // Offset goes from 255 * clamp(4 - v) toward 0 as v reaches 4, e.g. 127.5 at 3.5; the
            // xOverviewTranslation listener also sets translationX, so the latest update decides.
            float offset = Utils.clamp(4 - newValue) * 255f;

            // shift the title by the animation progress, mirrored in rtl
            if (rtl) {
                setTranslationX(-offset);
            } else {
                setTranslationX(offset);
            }
        }
    }
}
