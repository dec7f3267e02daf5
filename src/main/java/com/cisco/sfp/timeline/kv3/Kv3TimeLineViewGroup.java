/*
 * Hosts a timeline screen whose views, key handling and vertical scrolling are driven by one
 * Kv3TimeLineController. The controller and a Kv3TimeLineConfig share a Kv3UxModelProxy, so each
 * init can swap the underlying model while the views wired up on the first call keep reading
 * through the proxy. Key input goes through a KeyManager that asks the controller for actions and
 * inputs. Controller row events move the config's shared vertical animator and refresh the channel
 * number. onResume starts the controller with a locator and onPause stops it.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBranding;
import com.cisco.sfp.timeline.kv2.Kv2TimeLineBrandingImpl;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineController;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineEvent;
import com.cisco.sfp.timeline.kv3.control.Kv3TimeLineLocator;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModel;
import com.cisco.sfp.timeline.kv3.model.Kv3UxModelProxy;
import com.cisco.sfp.timeline.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv3TimeLineViewGroup extends Kv2AbstractTemplate<Model, Kv3UxModel, Kv2TimeLineBranding, Kv3TimeLineViewGroup.Intro, Kv3TimeLineViewGroup.Outro, Kv3TimeLineLocator> implements FloatValueUpdateListener {
    private final Kv3UxModelProxy modelProxy = new Kv3UxModelProxy();
    /**
     * Field initializers run after the superclass constructor returns, so dummyView here, and
     * branding on the config line, are whatever that constructor left in place.
     */
    private final Kv3TimeLineController controller = new Kv3TimeLineController(dummyView, modelProxy);

    /**
     * Both overrides forward to the controller, so the accepted inputs and their handlers come
     * from the controller's current state rather than from anything stored here.
     */
    final KeyManager keyManager = new KeyManager(dummyView) {

        @Override
        protected List<ActionProvider> getActionProviders(ActionInput input) {
            return controller.getActionProviders(input);
        }

        @Override
        protected Set<ActionInput> getActionInputs() {
            return controller.getActionInputs();
        }
    };


    private Kv3TimeLineConfig config = new Kv3TimeLineConfig(branding, modelProxy, controller);
    Kv3VerticalList verticalItemList;

    View eventListContainer;

    private SingletonView channelNumberView;
    /**
     * Set on the first init; later calls only replace the proxy source, so a recycled instance
     * keeps its views and its single observer.
     */
    private boolean mAlreadyInitialized;

    public Kv3TimeLineViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2TimeLineBrandingImpl(context), attrs);
    }

    public Kv3TimeLineController getController() {
        return controller;
    }

    public Kv3UxModel getModel() {
        return modelProxy;
    }

    public Kv3TimeLineConfig getConfig() {
        return config;
    }

    /****
     * Initialization *
     ****/
    @Override
    public void init(Context context, final Model model, boolean fastForward) {
        // A raw Model is wrapped into a Kv3UxModel with the branding; the context argument is not
        // used.
        init(new Kv3ModelWrapper(branding, model), fastForward);

    }

    @Override
    public void init(Context context, final Kv3UxModel model, boolean fastForward) {
        init(model, fastForward);
    }


    @Override
    public void init(Model model, boolean fastForward) {
        init(new Kv3ModelWrapper(branding, model), fastForward);
    }

    @Override
    public boolean recyclable() {
        return true;
    }

    @Override
    public void init(Kv3UxModel model, boolean fastForward) {
        // Runs on every call, before the first-call guard, so re-initialising with a new model
        // only redirects the proxy.
        modelProxy.setSource(model);
        if (!mAlreadyInitialized) {
            mAlreadyInitialized = true;
            verticalItemList = (Kv3VerticalList) findViewById(R.id.vlist);
            verticalItemList.init(config);
            eventListContainer = findViewById(R.id.eventListContainer);
            ((Kv3TimeLineHighlightItemListView) eventListContainer.findViewById(R.id.highlight_list)).init(config);
            ((Kv3TimeLineCategoryItemListView) eventListContainer.findViewById(R.id.category_list)).init(config);
            ((Kv3TimeLineCategoryMoreItemListView) eventListContainer.findViewById(R.id.category_more_list)).init(config);

            channelNumberView = findViewById(R.id.channelNumber);
            channelNumberView.setPresenter(new Kv3GenericPresenter(config.branding, R.layout.ivp_channel_number_renderer, R.id.channelNumber));

            // Registered once. A row change with no new index is ignored. A first index (old value
            // null) jumps straight there, and a quantum leap hands both indices to adjust. A
            // one-step move, e.g. 4 to 5, scrolls smoothly, while a jump such as 4 to 9 without
            // the quantum-leap flag leaves the animator untouched. The channel number is refreshed
            // for any non-null new row.
            controller.registerObserver(new Observer<Kv3TimeLineEvent>() {
                @Override
                public void onStateChanged(Kv3TimeLineEvent event) {
                    AxisStatePropertyChange rowChange = event.getRow();
                    if (rowChange.newValue != null) {
                        if (rowChange.oldValue == null) {
                            Integer index = rowChange.newValue;
                            config.yAnimator.scrollToPosition(index);
                        } else {
                            int distance = Math.abs(rowChange.newValue - rowChange.oldValue);
                            if (distance > 0) {
                                if (rowChange.quantumLeap) {
                                    config.yAnimator.adjust(rowChange.oldValue, rowChange.newValue);
                                } else if (distance == 1) {
                                    config.yAnimator.smoothScrollToPosition(rowChange.newValue);
                                }
                            }
                        }
                        channelNumberView.setData(config.controller.getFocusedItem());
                    }
                }
            });
        }
    }

    public void resetKeyManager() {
        keyManager.reset();
    }


    @Override
    public void onResume(Intro intro, Kv3TimeLineLocator locator) {
        // The controller is started before the superclass resume; onResume() reaches here with a
        // null locator.
        controller.start(locator);
        super.onResume();
    }

    @Override
    public void onResume() {
        onResume(null, null);
    }

    @Override
    public void onPause(Outro outro) {
        onPause();
    }

    @Override
    public void onPause() {
        // Stopping happens after the superclass pause, the reverse of the resume order.
        super.onPause();
        controller.stop();
    }

    @Override
    public void onAnimationUpdate(FloatValue value, float animatedValue) {
        // As an animation listener, it slides the whole group horizontally by the animated value.
        setTranslationX(animatedValue);
    }

    /**
     * Intro and Outro are empty classes that only fill the template's type parameters.
     */
    public class Intro {

    }

    public class Outro {

    }
}
