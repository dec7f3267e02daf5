/*
 * Shows a one-axis list of template-list items and drives their focus, selection and reset
 * behaviour. init builds the adapter from an AssetPresenterSelector, which picks a presenter for
 * each item by its runtime type, and it keeps the split index when the list is a Kv3SplitList. The
 * scroll methods first apply popup selection from the event, then move the focus visuals from the
 * old selected child to the target. setStrength fades row focus; when strength falls below 0.5 it
 * resets the list to position 0, either directly or through a fade-out and fade-in. The item
 * decoration and the layout manager both pad the ends of the list using offset, offsetEnd and gap.
 */
package com.cisco.sfp.common.kv3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedSixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2RelatedTwoByThreeAsset;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.UnderlinedTextView;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatAnimator;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2ElasticLabelViewGroup;
import com.cisco.sfp.common.kv2.views.Kv2ElasticViewGroup;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.common.kv3.model.Kv3SeriesAsset;
import com.cisco.sfp.common.kv3.model.Kv3SplitList;
import com.cisco.sfp.common.kv3.model.Kv3TermsAndConditionsAsset;
import com.cisco.sfp.common.kv3.presenter.Kv3AppLinkPresenter;
import com.cisco.sfp.common.kv3.presenter.Kv3AppLinkViewHolder;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.EmptyPresenter;
import com.cisco.sfp.common.views.SimpleLinearLayoutManager;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2CrumbtrailAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedSixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedTwoByThreeAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2AppLinkAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2BillboardAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2LabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2PicLabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2SettingsLabelAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.hub.kv3.control.Kv3HubEvent;
import com.cisco.sfp.hub.kv3.search.SearchInputAsset;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.message.kv3.model.api.Kv3DotAsset;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;

/**
 * Fields such as offset, gap, orientation, mSelection and reverseLayout are not declared here and
 * come from SimpleListView.
 */
public class Kv3HorizontalList extends SimpleListView {

    /**
     * Read from the menu XML attribute. In menu mode the list uses menu presenters whatever the
     * item type, records the selection instead of scrolling in scrollToPosition, and fades every
     * row in setStrength.
     */
    private boolean menu;
    /**
     * True while the last strength is at least 0.5. The selected child gets focus value 1 only
     * while this is true; every other child gets 0.
     */
    private boolean on;

    /**
     * Set while the fade reset in setStrength runs. It blocks a second reset, and
     * onDetachedFromWindow finishes the reset at once if it is still set.
     */
    boolean animationOnGoing;
    /**
     * Padding after the last item. It falls back to the inherited offset when the attribute is
     * absent, so both ends then get the same padding.
     */
    final int offsetEnd;

    /**
     * Last row strength, from 0 to 1. MenuViewHolder reads it again on bind and on column-focus
     * changes, so new rows match rows already shown.
     */
    float strength;
    public Kv3HorizontalList(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Kv3HorizontalList, 0, 0);
        menu = ta.getBoolean(R.styleable.Kv3HorizontalList_menu, false);
        // offset is already set by the super constructor at this point, so it can serve as the
        // default here.
        offsetEnd = ta.getDimensionPixelOffset(R.styleable.Kv3HorizontalList_offsetEnd, offset);
        ta.recycle();
        legacyStopScroll = false;
    }

    /**
     * Replaces the adapter with one whose presenter is chosen per item. A list that is not a
     * Kv3SplitList clears splitIndex, which turns off the shift in drawChild.
     */
    public void init(final Kv2Branding branding, final TemplateList tl, final FloatAnimator animator) {
        setData(new TemplateListAdapter(new AssetPresenterSelector(branding), tl), false);
        if (tl instanceof Kv3SplitList) {
            splitIndex = ((Kv3SplitList) tl).getSplitIndex();
        }
        else {
            splitIndex = null;
        }
    }

    /**
     * Adapter position of the item that drawChild moves toward the list end; null means no item is
     * moved.
     */
    Integer splitIndex;
    /**
     * getSelection is read before mSelection changes, so the old selected child loses its focus
     * before the target gains it. Children that are not attached give null, and setFocus ignores
     * null. In menu mode only mSelection is updated and nothing scrolls.
     */
    public void scrollToPosition(final int position, final ListOfListEvent event) {
        handleEvent(position, event);
        setFocus(getChildWithPosition(getSelection()), 0);
        setFocus(getChildWithPosition(position), on ? 1 : 0);
        if (menu) {
            mSelection = position;
        }
        else {
            super.scrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(final int position) {
        // A null event leaves popup selection as it is, because handleEvent ignores anything that
        // is not a hub or action-menu event.
        scrollToPosition(position, null);
    }

    /**
     * Follows the same steps as scrollToPosition, except that it always scrolls, even in menu
     * mode.
     */
    public void smoothScrollToPosition(final int position, final ListOfListEvent event) {
        handleEvent(position, event);
        setFocus(getChildWithPosition(getSelection()), 0);
        setFocus(getChildWithPosition(position), on ? 1 : 0);
        super.smoothScrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(final int position) {
        smoothScrollToPosition(position, null);
    }

    /**
     * Both event types are handled the same way. When the row popup changed, the old selection is
     * deselected first, then the target is selected if the new popup value is non-null. For
     * example, a popup opens while moving from 2 to 3: child 2 is deselected and child 3 is
     * selected. A popup that closes leaves both children deselected.
     */
    private void handleEvent(final int position, final ListOfListEvent event) {
        if (event instanceof Kv3ActionMenuEvent) {
            final TemplateListStatePropertyChange rowPopup = ((Kv3ActionMenuEvent) event).getRowPopup();
            if (rowPopup.changed) {
                selectPosition(getSelection(), false);
                selectPosition(position, rowPopup.newValue == null ? false : true);
            }
        }
        else if (event instanceof Kv3HubEvent) {
            final TemplateListStatePropertyChange rowPopup = ((Kv3HubEvent) event).getRowPopup();
            if (rowPopup.changed) {
                selectPosition(getSelection(), false);
                selectPosition(position, rowPopup.newValue == null ? false : true);
            }
        }
    }

    public void selectPosition(final int position, final boolean selected) {
        // Has no effect when the position has no attached child or its holder is not a
        // Kv3SelectedViewHolder.
        setSelected(getChildWithPosition(position), selected);
    }

    @Override
    public void onChildAttachedToWindow(final View child) {
        super.onChildAttachedToWindow(child);
        // New and recycled children are given the current focus state. Only the child at the
        // selection gets 1, and only while on is true.
        setFocus(child, getChildLayoutPosition(child) == getSelection() ? (on ? 1 : 0) : 0);

        // Displays the Live Item at loads in un selected state if focus is not on live
        final Presenter.ViewHolder vh = getViewHolder(child);
        // For the live hub layout, the child is shown selected only while focus is not below the
        // live item. The check is skipped until applyEffect has first set focusIsBelowLiveItem.
        if (vh instanceof Kv3SelectedViewHolder &&
                ((Kv3SelectedViewHolder) vh).layoutId == R.layout.ivp_info_hub_renderer && focusIsBelowLiveItem != null) {
            ((Kv3SelectedViewHolder) vh).setSelected(!focusIsBelowLiveItem);
            }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Restores full alpha in case the list is detached partway through the fade in
        // setStrength.
        setAlpha(1);
        setSelected(getChildWithPosition(mSelection), false);
        // Finishes the pending reset at once and clears the flag, so a later setStrength can start
        // a new reset.
        if (animationOnGoing) {
            scrollToPosition(0, null);
            animationOnGoing = false;
        }

    }

    /**
     * Callers pass focusIn as 0 or 1. The view's own type is checked first, then the type of its
     * view holder. Menu rows and empty placeholders take it as a boolean (1 is true). A null view,
     * or any other type, is left unchanged.
     */
    private void setFocus(final View view, final int focusIn) {
        if (view instanceof Kv2ElasticViewGroup) {
            ((Kv2ElasticViewGroup) view).setFrameAlpha(focusIn);
        }
        else if (view instanceof Kv2ElasticLabelViewGroup) {
            ((Kv2ElasticLabelViewGroup) view).setFocusAlpha(focusIn);
        }
        else if (view != null) {
            final Presenter.ViewHolder to = getViewHolder(view);
            if (to instanceof MenuViewHolder) {
                ((MenuViewHolder) to).setColFocus(focusIn == 1);
            }
            else if (to instanceof Kv3FocusViewHolder) {
                ((Kv3FocusViewHolder) to).setFocusStrength(focusIn);
            }
            else if (to instanceof Kv3AppLinkViewHolder) {
                ((Kv3AppLinkViewHolder) to).setFocusStrength(focusIn);
            }
            else if (to instanceof EmptyPresenter.DefaultViewHolder) {
                ((EmptyPresenter.DefaultViewHolder) to).setSelected(focusIn == 1);
            }
        }
    }

    /**
     * Only Kv3SelectedViewHolder holders react; any other view, and null, is ignored.
     */
    private void setSelected(final View view, boolean selected) {
        if (view != null) {
            final Presenter.ViewHolder to = getViewHolder(view);
            if (to instanceof Kv3SelectedViewHolder) {
                ((Kv3SelectedViewHolder) to).setSelected(selected);
            }
        }
    }

    @Override
    public boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        // Shifts the split item by the space the last child leaves before the list edge
        if (splitIndex != null && splitIndex.intValue() == getChildLayoutPosition(child)) {
            // The last attached child is used to measure how much empty space is left before the
            // padded edge.
            final View last = getChildAt(getChildCount() - 1);
            final float x = last.getX();
            // In a reversed layout, a last child that starts beyond offset leaves space at the
            // start. The split item is moved back by offset minus x, which is negative.
            if (isReversed()) {
                if (x > offset) {
                    canvas.translate(offset - x, 0);
                }
            }
            else {
                final int lastWidth = last.getWidth();
                final int listWidth = getWidth();
                // For example, with list width 1000, offset 50, and a last child at x 600 with
                // width 200: 800 < 950, so the split item is drawn 150 px further right. A list
                // that fills the width draws it unshifted.
                if (lastWidth + x < listWidth - offset) {
                    canvas.translate(listWidth - offset - x - lastWidth, 0);
                }
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Null until the first settled call to applyEffect. After that it records whether the pager
     * position was at least 0.
     */
    Boolean focusIsBelowLiveItem;
    /**
     * Acts only when settled, that is when positionOffsetPixels is 0, and only when the
     * below/not-below state changes. Then, when the list has a single child and it uses the live
     * hub layout, that child is selected while focus is above it. For example, position -1 gives
     * isBelow false, so the child is selected.
     */
    public void applyEffect(float position, final int positionOffsetPixels) {
        if (positionOffsetPixels == 0) {
            // Boxed so that equals can compare it with the field while the field is still null;
            // the first settled call therefore always counts as a change.
            final Boolean isBelow = position >= 0;
            if (!isBelow.equals(focusIsBelowLiveItem)) {
                focusIsBelowLiveItem = isBelow;
                if ((getChildCount() == 1)) {
                    final View child = getChildWithPosition(0);
                    if (child != null) {
                        final Presenter.ViewHolder vh = getViewHolder(child);
                        if (vh instanceof Kv3SelectedViewHolder &&
                                ((Kv3SelectedViewHolder) vh).layoutId == R.layout.ivp_info_hub_renderer) {
                            ((Kv3SelectedViewHolder) vh).setSelected(!isBelow);
                        }
                    }
                }
            }
        }
    }
    /**
     *
     * @param strength between 0 and 1
     */
    public void setStrength(final float strength) {
        // Stored first so that the holders updated below, and any bound later, read the new value.
        this.strength = strength;
        if (menu) {
            // In menu mode every attached row fades its selected and unselected layers by the same
            // strength.
            for (int i = 0; i < getChildCount(); i++) {
                ((MenuViewHolder) getViewHolder(getChildAt(i))).setRowFocus(strength);
            }
        }
        final boolean was = on;
        // 0.5 is the threshold: 0.6 turns focus on and 0.4 turns it off.
        on = strength >= 0.5;
        setFocus(getChildWithPosition(getSelection()), on ? 1 : 0);
        // Resets only when focus turns from on to off, and not while an earlier fade is running.
        // If the selection is already 0, nothing needs resetting.
        if ((was) && (!on) && (!animationOnGoing)) {
            if (mSelection > 0) {

                // Stops any scroll in progress before the jump to 0.
                stopScroll();
                if (shouldResetWithAnimation()) {
                    // Avoids soft reset animation when we are already at offset.
                    animationOnGoing = true;
                    // Fades out over 100 ms, jumps to 0 while invisible, then fades back in over
                    // 150 ms. animationOnGoing is cleared only after the fade-in ends.
                    animate().alpha(0).setDuration(100).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            scrollToPosition(0);
                            animate().alpha(1).setDuration(150).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    animationOnGoing = false;
                                }
                            }).start();
                        }
                    }).start();
                }
                else {
                    // No fade is needed, so the list jumps straight back.
                    scrollToPosition(0);
                }
            }
        }
    }
    /**
     * Menu lists never fade. Otherwise it returns false only when child 0 is attached and already
     * sits exactly at the padded start (in a reversed layout, its right edge at width minus
     * offset). If child 0 is not attached, the fade is used.
     */
    private boolean shouldResetWithAnimation() {
        if (menu) {
            return false;
        }
        final View child = getChildWithPosition(0);
        if (child != null) {
            if (isReversed()) {
                final float x = child.getX();
                if (x + child.getWidth() == getWidth() - offset) {
                    return false;
                }
            }
            else {
                if (child.getX() == offset) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Holds a menu row whose layout has a selected and an unselected container, each with a focus
     * and an unfocus layer. All four layers hold a text view with the same id and receive the same
     * text; crossfading alpha chooses which one shows.
     */
    private class MenuViewHolder extends AdvancedViewHolder<UxElement> {

        /**
         * The four text views, in this order: selected-focus, selected-unfocus, unselected-focus,
         * unselected-unfocus.
         */
        final TextView[] textViews;
        final View[] focusViews;
        final View[] unfocusViews;
        final String methodName;
        final View selectedView;
        final View unselectedView;

        Boolean selected;
        boolean focus;

        /**
         * id is the text view id looked up inside each of the four layers; methodName is the
         * getter that bind calls for the text.
         */
        protected MenuViewHolder(final View view, final int id, final String methodName) {
            super(view);
            this.methodName = methodName;
            selectedView = view.findViewById(R.id.selected);
            final View selectedFocusView = selectedView.findViewById(R.id.focus);
            final TextView selectedFocusViewText = (TextView) selectedFocusView.findViewById(id);
            final View selectedUnfocusView = selectedView.findViewById(R.id.unfocus);
            final TextView selectedUnfocusViewText = (TextView) selectedUnfocusView.findViewById(id);
            unselectedView = view.findViewById(R.id.unselected);
            final View unselectedFocusView = unselectedView.findViewById(R.id.focus);
            final TextView unselectedFocusViewText = (TextView) unselectedFocusView.findViewById(id);
            final View unselectedUnfocusView = unselectedView.findViewById(R.id.unfocus);
            final TextView unselectedUnfocusViewText = (TextView) unselectedUnfocusView.findViewById(id);
            textViews = new TextView[] {
                    selectedFocusViewText,
                    selectedUnfocusViewText,
                    unselectedFocusViewText,
                    unselectedUnfocusViewText
            };
            focusViews = new View[] { selectedFocusView, unselectedFocusView };
            unfocusViews = new View[] { selectedUnfocusView, unselectedUnfocusView };
        }

        /**
         * The container alphas follow strength directly. The focus layers get Utils.mix of the
         * selected flag, the column-focus flag and strength, and the unfocus layers get the
         * complement, so in each container the two layers always add up to 1.
         */
        void setRowFocus(final float strength) {
            selectedView.setAlpha(strength);
            unselectedView.setAlpha(1 - strength);
            // A null selected value, as after unbind, counts as 0.
            final float alphaFocus = Utils.mix(Boolean.TRUE.equals(selected) ? 1 : 0, focus ? 1 : 0, strength);
            for (final View view : focusViews) {
                view.setAlpha(alphaFocus);
            }
            final float alphaUnfocus = 1 - alphaFocus;
            for (final View view : unfocusViews) {
                view.setAlpha(alphaUnfocus);
            }
        }

        @Override
        public void bind(final Binder binder, final UxElement item) {
            // Calls the text getter and isSelected by reflection. The first result is cast to
            // String, so the getter must return a String or null.
            final Object[] reflexionValues = getReflect(item, methodName, "isSelected");
            final String textValue = (String) reflexionValues[0];
            for (final TextView textView : textViews) {
                binder.bind(textView, textValue);
            }
            selected = (Boolean) reflexionValues[1];
            // Applies the current strength so that a newly bound row matches the rows already
            // shown.
            setRowFocus(strength);
        }

        @Override
        public void unbind(final Binder binder) {
            for (final TextView textView : textViews) {
                binder.unbind(textView);
            }
            // Cleared so the holder counts as unselected until it is bound again.
            selected = null;
        }

        /**
         * Called from setFocus, with true only for the selected child while on is true.
         */
        public void setColFocus(final boolean focus) {
            this.focus = focus;
            setRowFocus(strength);
        }
    }

    /**
     * Passes the text view id and the getter name on to every holder it builds, using Mode.Direct.
     */
    class MenuPresenter extends AdvancedPresenter<UxElement, Kv2Branding, MenuViewHolder> {

        final int id;
        final String methodName;

        protected MenuPresenter(final Kv2Branding branding, final int layout, final int id, final String methodName) {
            super(branding, layout, Mode.Direct);
            this.id = id;
            this.methodName = methodName;
        }

        @Override
        protected MenuViewHolder buildViewHolder(final View view, final ViewGroup parent) {
            return new MenuViewHolder(view, id, methodName);
        }
    }

    /**
     * Calls the named no-argument methods on the instance.
     *
     * @param instance object to call the methods on, may be null
     * @param methods names of the methods to call
     * @return the returned values; an entry stays null if the instance is null or its method is not found
     */
    static Object[] getReflect(final Object instance, final String... methods) {
        // One result slot for each method name, in the same order as the names given.
        final Object[] result = new Object[methods.length];
        final Class<?> clz = instance == null ? null : instance.getClass();
        for (int i = 0; i < methods.length; i++) {
            final String methodName = methods[i];
            try {
                // getMethod finds only public methods, including inherited ones. An exception
                // thrown by the called method reaches the general catch and is rethrown as
                // IllegalArgumentException. A missing method is only logged. For example,
                // getReflect(item, "getLine", "isSelected") on an item without isSelected gives
                // [text, null].
                result[i] = clz == null ? null : clz.getMethod(methodName).invoke(instance);
            }
            catch (NoSuchMethodException e) {
                Log.e("getReflect", methodName + " not found in " + clz);
            }
            catch(Exception e) {
                throw new IllegalArgumentException("failed to call " + clz + "." + methodName, e);
            }
        }
        return result;
    }

    /**
     * Builds each presenter once per init; every item of the same kind then shares that presenter.
     */
    class AssetPresenterSelector extends PresenterSelector {

        private final Kv3AppLinkPresenter appLinkAssetPresenter;
        private final Presenter tncActionPresenter;
        private final Presenter picLabelAssetPresenter;
        private final Presenter labelAssetPresenter;
        private final Presenter actionMsgPresenter;
        private final Presenter actionPresenter;
        private final Presenter livePresenter;
        private final Presenter billboardPresenter;
        private final Presenter twoByThreePresenter;
        private final Presenter sixteenByNineSeriePresenter;
        private final Presenter sixteenByNinePresenter;
        private final Presenter unsupportedPresenter;
        private final Presenter crumbtrailPresenter;
        private final Presenter searchCharacterPresenter;
        private final Presenter searchCharacterIconPresenter;
        private final Presenter searchSuggestionPresenter;
        private final Presenter searchInputPresenter;
        private final Presenter settingPresenter;
        private final Presenter pinDotPresenter;

        private final MenuPresenter menuTitlePresenter;
        private final MenuPresenter menuIconPresenter;

        AssetPresenterSelector(final Kv2Branding branding) {
            // The two menu presenters differ in layout, text view id and getter. getPresenter
            // chooses between them by whether getIcon returns a value.
            menuTitlePresenter = new MenuPresenter(branding, R.layout.ivp_title_menu_renderer, R.id.title, "getLine");
            menuIconPresenter = new MenuPresenter(branding, R.layout.ivp_icon_menu_renderer, R.id.icon, "getIcon");
            settingPresenter = new Kv3GenericTogglePresenter(branding, R.layout.test_assets_settings_menu_renderer, R.id.infoLine1, R.id.infoPercentage, R.id.infoOption,R.id.progressBar);
            tncActionPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_title_tnc_options_renderer, R.id.title);
            // Before the standard bind, an underlined text view is set to full strength only when
            // a selectable asset reports TRUE; null, false and non-selectable items get 0.
            labelAssetPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_asset_16_9_label_renderer, R.id.line, R.id.message) {
                @Override
                protected void bind(final Object name, final Binder binder, final View view, final String property) {
                    if (view instanceof UnderlinedTextView) {
                        if (name instanceof Kv3SelectableAsset) {
                            final Boolean isSelected = ((Kv3SelectableAsset) name).isSelected();
                            ((UnderlinedTextView) view).setStrength(isSelected != null && isSelected.booleanValue()? 1 : 0);
                        }
                        else {
                            ((UnderlinedTextView) view).setStrength(0);
                        }
                    }
                    super.bind(name, binder, view, property);
                }
            };
            // Uses the same underline rule as the label presenter, for the layout that also has an
            // asset container.
            picLabelAssetPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_asset_16_9_viewall_label_renderer, R.id.line, R.id.message, R.id.assetContainer) {
                @Override
                protected void bind(final Object name, final Binder binder, final View view, final String property) {
                    if (view instanceof UnderlinedTextView) {
                        if (name instanceof Kv3SelectableAsset) {
                            final Boolean isSelected = ((Kv3SelectableAsset) name).isSelected();
                            ((UnderlinedTextView) view).setStrength(isSelected != null && isSelected.booleanValue() ? 1 : 0);
                        }
                        else {
                            ((UnderlinedTextView) view).setStrength(0);
                        }
                    }
                    super.bind(name, binder, view, property);
                }
            };
            // Items shown with this layout are the ones that onChildAttachedToWindow and
            // applyEffect recognise by its layout id.
            livePresenter = new Kv3GenericToggleSelectedPresenter(branding, R.layout.ivp_info_hub_renderer, R.id.title, R.id.logo, R.id.channel, R.id.channelNumber, R.id.info, R.id.line,R.id.progressBar);
            billboardPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_asset_billboard_renderer, R.id.assetContainer, R.id.title, R.id.info, R.id.newText);
            sixteenByNinePresenter = new Kv3GenericTogglePlayablePresenter(branding, R.layout.ivp_asset_16_9_renderer, R.id.assetContainer,R.id.progressBar, R.id.title, R.id.channelNumber, R.id.logo, R.id.info, R.id.iconContainer, R.id.assetContainerShade);
            sixteenByNineSeriePresenter = new Kv3GenericTogglePlayablePresenter(branding, R.layout.ivp_asset_16_9_series_renderer, R.id.assetContainer, R.id.progressBar, R.id.title, R.id.summaryLine, R.id.iconContainer, R.id.assetContainerShade);
            twoByThreePresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_asset_2_3_renderer, R.id.assetContainer, R.id.title, R.id.info);
            actionPresenter = new Kv3GenericToggleSelectedPresenter(branding, R.layout.ivp_action, R.id.icon, R.id.line);
            actionMsgPresenter = new Kv3GenericToggleSelectedPresenter(branding, R.layout.ivp_title_notification_renderer, R.id.title);
            // Fallback for any item that no other branch matches.
            unsupportedPresenter = new EmptyPresenter(R.layout.kv3_unsupported);
            // The app-link presenter is the only one built with the list's Context.
            appLinkAssetPresenter = new Kv3AppLinkPresenter(branding, AdvancedPresenter.Mode.Direct, Kv3HorizontalList.this.getContext());
            crumbtrailPresenter = new Kv3GenericPresenter(branding, R.layout.ivp_title_crumbtrail_renderer, R.id.title);
            searchCharacterPresenter = new Kv3GenericToggleDisabledPresenter(branding, R.layout.ivp_character_renderer, R.id.character);
            searchCharacterIconPresenter = new Kv3GenericToggleDisabledPresenter(branding, R.layout.ivp_icon_search_renderer, R.id.icon, R.id.iconUnfocus);
            searchInputPresenter = new Kv3GenericPresenter(branding, R.layout.ivp_title_search_editing_renderer, R.id.title) {
                @Override
                protected void bind(final Object name, final Binder binder, final View view, final String property) {
                    // The standard bind runs first; then a hint from the asset is added, but only
                    // for a search input item shown in a TextView.
                    super.bind(name, binder, view, property);
                    if ((view instanceof TextView) && (name instanceof SearchInputAsset)) {
                        ((TextView) view).setHint(((SearchInputAsset) name).getHint());
                    }
                }
            };
            searchSuggestionPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_title_search_renderer, R.id.title);
            pinDotPresenter = new Kv3GenericTogglePresenter(branding, R.layout.ivp_character_pin_renderer, R.id.character);
        }

        @Override
        public Presenter getPresenter(final Object name) {
            // The first matching branch wins, so the order matters. In menu mode the type is
            // ignored: items whose getIcon returns null, or that have no such method, use the
            // title presenter. A hub 16:9 asset without an asset container uses the live
            // presenter. A key asset whose isIcon gives TRUE uses the icon presenter. Anything
            // unmatched uses the unsupported presenter.
            return menu
                   ? (getReflect(name, "getIcon")[0] == null ? menuTitlePresenter : menuIconPresenter)
                   : name instanceof Kv2SettingsLabelAsset
                   ? settingPresenter
                   : name instanceof Kv3ActionAsset
                   ? actionPresenter
                   : (name instanceof Kv2SelectableLabelAsset)
                   ? actionMsgPresenter
                   : name instanceof Kv3TermsAndConditionsAsset
                   ? tncActionPresenter
                   : name instanceof Kv3DotAsset
                   ? pinDotPresenter
                   : name instanceof Kv2PicLabelAsset
                   ? picLabelAssetPresenter
                              : (name instanceof Kv2LabelAsset) || (name instanceof com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset)
                   ? labelAssetPresenter
                   : name instanceof Kv3SeriesAsset
                   ? sixteenByNineSeriePresenter
                   : name instanceof Kv2SixteenByNineAsset
                   ? (((Kv2SixteenByNineAsset) name).getAssetContainer() == null ? livePresenter : sixteenByNinePresenter)
                   : name instanceof Kv2RelatedSixteenByNineAsset || name instanceof com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset || name instanceof Kv2MixedSixteenByNineAsset
                   ? sixteenByNinePresenter
                   : name instanceof Kv2TwoByThreeAsset
                   ? twoByThreePresenter
                   : name instanceof Kv2RelatedTwoByThreeAsset || name instanceof com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset || name instanceof Kv2MixedTwoByThreeAsset
                   ? twoByThreePresenter
                   : name instanceof Kv2BillboardAsset
                   ? billboardPresenter
                   : name instanceof Kv2AppLinkAsset
                   ? appLinkAssetPresenter
                   : name instanceof Kv2CrumbtrailAsset || name instanceof com.cisco.sfp.hub.kv2.model.api.Kv2CrumbtrailAsset
                   ? crumbtrailPresenter
                   : name instanceof KeyAsset
                   ? (((KeyAsset) name).isIcon() == Boolean.TRUE ? searchCharacterIconPresenter : searchCharacterPresenter)
                   : name instanceof SearchInputAsset
                   ? searchInputPresenter
                   : name instanceof SearchTextLinkAsset
                   ? searchSuggestionPresenter
                   : unsupportedPresenter;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(final int axis) {
        // The axis value from the parent becomes the decoration's gap.
        return new BaseItemDecoration(axis);
    }

    /**
     * Adds padding around each item according to its adapter position, the orientation and whether
     * the layout is reversed: offset before the first item, offsetEnd after the last, and gap
     * between items.
     */
    class BaseItemDecoration extends RecyclerView.ItemDecoration {

        private final int gap;
        /**
         * A negative offset is clamped to 0 here, once, when the decoration is created.
         */
        private final int offsetForDecoration = offset > 0 ? offset : 0;

        BaseItemDecoration(final int gap) {
            this.gap = gap;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                                   final RecyclerView.State state) {
            // orientation 1 is vertical
            if (isReversed()) {
                if (orientation == 1) {
                    getItemOffsetsVerticalReverse(outRect, view);
                }
                else {
                    getItemOffsetsHorizontalReverse(outRect, view);
                }
            }
            else {
                if (orientation == 1) {
                    getItemOffsetsVertical(outRect, view);
                }
                else {
                    getItemOffsetsHorizontal(outRect, view);
                }
            }
        }

        /**
         * The position == 0 test comes first, so in a one-item list that item takes the first-item
         * padding, gap included.
         */
        private void getItemOffsetsVerticalReverse(final Rect outRect, final View view) {
            final int position = Kv3HorizontalList.this.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left, outRect.top + gap, outRect.right, outRect.bottom + offsetForDecoration);
            }
            else  if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top + offsetEnd, outRect.right, outRect.bottom);
            }
            else {
                outRect.set(outRect.left, outRect.top + gap, outRect.right, outRect.bottom);
            }
        }

        /**
         * Mirrors the vertical reverse case: the first item gets gap on its left and offset on its
         * right, and the last item gets offsetEnd on its left.
         */
        private void getItemOffsetsHorizontalReverse(final Rect outRect, final View view) {
            final int position = Kv3HorizontalList.this.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left + gap, outRect.top, outRect.right + offsetForDecoration, outRect.bottom);
            }
            else if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left + offsetEnd, outRect.top, outRect.right, outRect.bottom);
            }
            else {
                outRect.set(outRect.left + gap, outRect.top, outRect.right, outRect.bottom);
            }
        }

        /**
         * The first item gets offset above and gap below, the last gets offsetEnd below, and the
         * others get gap below.
         */
        private void getItemOffsetsVertical(final Rect outRect, final View view) {
            final int position = Kv3HorizontalList.this.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(outRect.left, outRect.top + offsetForDecoration, outRect.right, outRect.bottom + gap);
            }
            else  if (position >= getAdapter().getItemCount() - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + offsetEnd);
            }
            else {
                outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + gap);
            }
        }

        /**
         * For example, with 3 items, offset 48, gap 16 and offsetEnd 32: item 0 gets left 48 and
         * right 16, item 1 gets right 16, and item 2 gets right 32. A single item gets only the
         * leading offset, with no gap and no offsetEnd.
         */
        private void getItemOffsetsHorizontal(final Rect outRect, final View view) {
            final int position = Kv3HorizontalList.this.getChildAdapterPosition(view);
            final int count = getAdapter().getItemCount();
            if (position == 0) {
                if (count == 1) {
                    outRect.set(outRect.left + offsetForDecoration, outRect.top, outRect.right, outRect.bottom);
                }
                else {
                    outRect.set(outRect.left + offsetForDecoration, outRect.top, outRect.right + gap, outRect.bottom);
                }
            }
            else if (position >= count - 1) {
                outRect.set(outRect.left, outRect.top, outRect.right + offsetEnd, outRect.bottom);
            }
            else {
                outRect.set(outRect.left, outRect.top, outRect.right + gap, outRect.bottom);
            }
        }
    }

    @Override
    protected SimpleLinearLayoutManager buildLayoutManager(final Context context, final int axis) {
        // getVectorForView returns the horizontal distance that would bring the view inside the
        // padded area: negative when it starts before the start offset, positive when it ends past
        // the end offset, otherwise 0. For example, with parent width 1000, o 48, o2 32, and a
        // view at x 900 with width 200: 1100 > 968, so the result is 900 + 32 - 1000 + 200 = 132.
        return new SimpleLinearLayoutManager(context, orientation, offset, gap, reverseLayout, alignCenter, axis) {
            @Override
            protected PointF getVectorForView(final View view) {
                final View parent = (View) view.getParent();
                final float pos = view.getX();
                final int o = getStartOffset();
                final PointF result;
                if (pos < o) {
                    result = new PointF(pos - o, 0);
                }
                else {
                    final int o2 = getEndOffset();
                    if (view.getWidth() + pos > parent.getWidth() - o2) {
                        result = new PointF(pos + o2 - parent.getWidth() + view.getWidth(), 0);
                    }
                    else {
                        result = new PointF(0, 0);
                    }
                }
                return result;
            }

            // In a reverse layout the ends swap: offsetEnd applies at the start and the manager's
            // mOffset at the end.
            protected int getStartOffset() {
                return isReverseLayout() ? offsetEnd : mOffset;
            }

            protected int getEndOffset() {
                return isReverseLayout() ? mOffset : offsetEnd;
            }
        };
    }
}
