/*
 * Sets up and runs the kv2 grid screen. On init it adds a focusable DummyView. The controller and
 * the grid animator are both built on that view, with a GridConfig built between them. The
 * vertical list and the header are then wired to the model. A single controller observer turns
 * each state change into a Kv2GridEvent. It scrolls the vertical list and the config's y scroller
 * together, forwards the event to the grid animator and, when the screen-layout overlay is on,
 * picks an overlay image from the asset type and index. The other init overloads all end in
 * init(Kv2UxModel, boolean).
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ScreenLayoutOverlayHandler;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control.ControllerEvent;
import com.cisco.sfp.common.control.ControllerListener;
import com.cisco.sfp.common.control.DummyView;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.grid.kv2.animator.Kv2GridAnimator;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.sfp.grid.kv2.control.Kv2GridEvent;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.grid.model.api.Model;

/**
 * The type arguments tie the template to the raw Model, the kv2 UX model, the grid branding, and
 * the nested Intro, Outro and Locator types used by onResume and onPause.
 */
public class Kv2GridViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2GridBranding, Kv2GridViewGroup.Intro, Kv2GridViewGroup.Outro, Kv2GridViewGroup.Locator> {
    /**
     * Has no constants, so null is the only value a caller can pass for it.
     */
    public enum Intro {
    }
    public enum  Outro{
    }

    /**
     * Addresses a row, optionally a group within it and an index within that group; the shorter
     * constructors leave the trailing fields null.
     */
    public static class Locator {
        public final int row;
        public final Kv2UiGroup group;
        /**
         * Boxed so that null can mean that no index was given, while row is always set.
         */
        public final Integer index;

        public Locator(int row, Kv2UiGroup group, Integer index) {
            this.row = row;
            this.group = group;
            this.index = index;
        }

        public Locator(int row, Kv2UiGroup group) {
            this(row, group, null);
        }

        public Locator(int row) {
            this(row, null, null);
        }
    }

    /**
     * This field and the two below are only assigned in init, so getController, onResume and
     * getOverviewStartTime depend on init having run first.
     */
    private Kv2GridController controller;
    private Kv2GridAnimator gridAnimator;
    private GridConfig gridConfig;

    public Kv2GridViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2GridBrandingImpl(context), attrs);
    }

    @Override
    public void init(Context context, Model model, boolean showScreenLayout) {
        // The context is not used; it delegates to the context-free overload.
        init(model, showScreenLayout);
    }

    @Override
    public void init(Context context, Kv2UxModel model, boolean showScreenLayout) {
        init(model, showScreenLayout);
    }

    @Override
    public void init(Model model, boolean showScreenLayout) {
        // Wraps the raw model with the branding so that the rest of the setup only deals with a
        // Kv2UxModel.
        init(new Kv2UxModelWrapper(branding, model), showScreenLayout);
    }

    public Kv2GridController getController() {
        return controller;
    }

    @Override
    public void init(Kv2UxModel model, boolean showScreenLayout) {
        final DummyView dummyView = new DummyView(getContext());
        addView(dummyView);
        // The same DummyView is passed to both the controller and the grid animator below.
        setViewForRequestFocus(dummyView);

        controller = new Kv2GridController(dummyView, model);
        // Order matters here: GridConfig takes the controller, and the animator takes the config.
        gridConfig = new GridConfig(branding, controller);
        gridAnimator = new Kv2GridAnimator(dummyView, gridConfig);

        //global animator listener translating the whole grid view
        gridAnimator.xGlobalTranslation.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue float_value, float value) {
                Kv2GridViewGroup.this.setTranslationX(value);
            }
        });


        // Expects children with ids vlist and header to exist before init; the casts need those
        // exact view types.
        final Kv2VerticalListView vlist = (Kv2VerticalListView) findViewById(R.id.vlist);
        final ScreenLayoutOverlayHandler screenLayoutOverlayHandler  = new ScreenLayoutOverlayHandler("kv2", getContext());
        vlist.init(gridConfig, model);

        // The shared y scroller gets the vertical list's duration and interpolator so that both
        // move in step when they are scrolled together below.
        final FloatScroller flist = gridConfig.yAnimator;
        flist.setAnimationDuration(vlist.getAnimationDuration());
        flist.setAnimationInterpolator(vlist.getAnimationInterpolator());

        controller.addObserver(new ControllerListener<Kv2GridController.Kv2GridState>() {
            @Override
            public void onStateChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
                final Kv2GridEvent event = new Kv2GridEvent(oldState, newState);

                // Scrolls only when the row changes to a non-null value. An instant change scrolls
                // the list with smoothScrollEverythingToPosition and calls adjust from the old row
                // to the new one. A first row (old value null) jumps both without animation. Any
                // other change smooth-scrolls both; for example, moving from row 3 to row 5
                // smooth-scrolls both to 5.
                if (event.row.newValue != null
                        && !event.row.newValue.equals(event.row.oldValue)) {
                    if (event.row.instant) {
                        vlist.smoothScrollEverythingToPosition(event.row.newValue);
                        flist.adjust(event.row.oldValue, event.row.newValue);
                    }
                    else {
                        if (event.row.oldValue == null) {
                            vlist.scrollToPosition(event.row.newValue);
                            flist.scrollToPosition(event.row.newValue);
                        }
                        else {
                            vlist.smoothScrollToPosition(event.row.newValue);
                            flist.smoothScrollToPosition(event.row.newValue);
                        }
                    }
                }
                // Runs for every state change, even when the row stayed the same.
                gridAnimator.onChange(event);
                if(showScreenLayout) {
                    if (event.newState != null && event.newState.getAssetType() != null) {
                        switch (event.newState.getAssetType()) {

                            case Preview:
                                // Index 1 and index 2 pick their own images, and any other
                                // non-null index picks the third. A null index leaves the overlay
                                // as it was.
                                if (event.newState.getIndex() != null) {
                                    switch (event.newState.getIndex()) {
                                        case 1:
                                            screenLayoutOverlayHandler.setUri("K_Guide_next.png");
                                            break;
                                        case 2:
                                            screenLayoutOverlayHandler.setUri("K_Guide_tonight.png");
                                            break;
                                        default:
                                            screenLayoutOverlayHandler.setUri("K_Guide_now.png");
                                    }
                                }
                                break;
                            case Overview:
                                screenLayoutOverlayHandler.setUri("K_Guide_grid.png");
                                break;
                            case Catchup:
                                // Catchup and every other asset type clear the overlay URI.
                                screenLayoutOverlayHandler.setUri(null);
                                break;
                            default:
                                screenLayoutOverlayHandler.setUri(null);
                        }
                    }
                }
            }
        });

        final Kv2HeaderViewGroup header = (Kv2HeaderViewGroup) findViewById(R.id.header);
        header.init(model, gridConfig);
        // The overlay is added to the parent, so this view must already have a ViewGroup parent
        // when init runs with showScreenLayout set.
        if(showScreenLayout) {
            ((ViewGroup) getParent()).addView(screenLayoutOverlayHandler, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onResume(Intro e, Locator locator) {
        // The Intro value and the locator are ignored.
        onResume();
    }

    @Override
    public void onResume() {
        // The controller is started before the base class resumes.
        controller.start();
        super.onResume();
    }

    @Override
    public void onPause(Outro e) {
    }

    public long getOverviewStartTime() {
        // Reads the current overview time reference from the shared grid config as a long date
        // value.
        return gridConfig.xOverviewTimeReferenceValue.getDateValue();
    }
}
