/*
 * Hosts a timeline screen whose child views follow animated float values kept in a shared config,
 * while navigation state lives in a controller that reads the model through a proxy. The first
 * init call wires config values to the alpha, translation and scale of the arrows, side containers
 * and this group, sets up the vertical list and category presenters, and registers observers with
 * the controller. Later init calls only swap the proxied model source. onResume starts the
 * controller and plays the intro; onPause plays the outro and stops the controller, but only once
 * init has created the main animator.
 */
package com.cisco.sfp.timeline.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineController;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineEvent;
import com.cisco.sfp.timeline.kv2.control.Kv2TimeLineLocator;
import com.cisco.sfp.timeline.kv2.mapper.Kv2CategoryAssetPresenter;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.timeline.kv2.model.impl.Kv2UxModelProxy;
import com.cisco.sfp.timeline.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv2TimeLineViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2TimeLineBranding, Kv2TimeLineViewGroup.Intro, Kv2TimeLineViewGroup.Outro, Kv2TimeLineLocator> implements FloatValueUpdateListener {

    /**
     * The proxy is handed to controller and config before any model exists; init later swaps only
     * its source, so both keep the same reference across re-initialisation.
     */
    private final Kv2UxModelProxy modelProxy = new Kv2UxModelProxy();

    /**
     * Field initialisers run in textual order, so modelProxy must stay declared above this line or
     * the controller would receive null.
     */
    private final Kv2TimeLineController controller = new Kv2TimeLineController(dummyView, modelProxy);

    /**
     * Both lookups delegate to the controller at query time, so key handling follows the
     * controller's current state.
     */
    final KeyManager keyManager = new KeyManager(dummyView) {

        @Override
        protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
            return controller.getActionProviders(actionInput);
        }

        @Override
        protected Set<ActionInput> getActionInputs() {
            return controller.getActionInputs();
        }

    };

    /**
     * Depends on branding, modelProxy and controller already being set, which holds because the
     * superclass constructor and the fields above run first.
     */
    private Kv2TimeLineConfig config = new Kv2TimeLineConfig(branding, modelProxy, controller);

    /**
     * Latched true on the first init and never reset, so the listener wiring below happens exactly
     * once per instance.
     */
    private boolean mAlreadyInitialized;

    /**
     * Stays null until the first init; onPause uses that to skip pausing a view that was never
     * initialised.
     */
    private MainAnimator mainAnimator;

    Kv2VerticalList verticalItemList;

    View leftArrow;
    View rightArrow;

    View leftContainer;
    View rightContainer;

    public Kv2TimeLineViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2TimeLineBrandingImpl(context), attrs);
    }

    public Kv2TimeLineController getController() {
        return controller;
    }

    public Kv2UxModel getModel() {
        return modelProxy;
    }

    public Kv2TimeLineConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context, Model model, boolean showConnectivity) {
        // Wraps a plain Model with the branding so every init overload ends in init(Kv2UxModel,
        // boolean); the context argument is unused.
        init(new Kv2ModelWrapper(branding, model), showConnectivity);
    }

    @Override
    public void init(Context context, Kv2UxModel model, boolean showConnectivity) {
        init(model, showConnectivity);
    }

    @Override
    public void init(Model model, boolean showConnectivity) {
        init(new Kv2ModelWrapper(branding, model), showConnectivity);
    }

    @Override
    public boolean recyclable() {
        return true;
    }

    @Override
    public void init(Kv2UxModel model, boolean overlay) {

        // Set before the guard so that a second init with a new model still updates what
        // controller and views read, even though the wiring is skipped; the overlay flag is
        // ignored on those later calls.
        modelProxy.setSource(model);

        if (mAlreadyInitialized) {
            return;
        }
        mAlreadyInitialized = true;

        // Init Item List
        verticalItemList = (Kv2VerticalList) findViewById(R.id.vlist);
        {
            verticalItemList.init(config);
        }

        // Init global container
        {
            // Fades this whole group, not just one child.
            config.globalVisibility.addUpdateListener(new FloatValueUpdateListener() {

                @Override
                public void onAnimationUpdate(FloatValue property, float value) {
                    setAlpha(value);
                }
            });
        }

        // Init left and right arrows
        {
            leftArrow = findViewById(R.id.leftArrow);
            rightArrow = findViewById(R.id.rightArrow);

            // One value drives both arrows identically.
            config.arrowVisibility.addUpdateListener(new FloatValueUpdateListener() {

                @Override
                public void onAnimationUpdate(FloatValue property, float value) {
                    leftArrow.setAlpha(value);
                    rightArrow.setAlpha(value);
                }
            });
        }

        // Init left and right containers
        {
            leftContainer = findViewById(R.id.leftContainer);
            rightContainer = findViewById(R.id.rightContainer);

            config.timeLineVisibility.addUpdateListener(new FloatValueUpdateListener() {

                @Override
                public void onAnimationUpdate(FloatValue property, float value) {
                    leftContainer.setAlpha(value);
                    rightContainer.setAlpha(value);
                }
            });

            // Both containers shift by the same x offset.
            config.framesTranslation.addUpdateListener(new FloatValueUpdateListener() {

                @Override
                public void onAnimationUpdate(FloatValue property, float value) {
                    leftContainer.setTranslationX(value);
                    rightContainer.setTranslationX(value);
                }
            });

            // Uniform scale on both axes, around each container's own pivot.
            config.zoomUnfocusLR.addUpdateListener(new FloatValueUpdateListener() {

                @Override
                public void onAnimationUpdate(FloatValue property, float value) {
                    leftContainer.setScaleX(value);
                    leftContainer.setScaleY(value);
                    rightContainer.setScaleX(value);
                    rightContainer.setScaleY(value);
                }
            });

            ((Kv2TimeLineHighlightItemListView) leftContainer.findViewById(R.id.highlight_list_left)).init(config);
            ((Kv2TimeLineHighlightItemListView) rightContainer.findViewById(R.id.highlight_list_right)).init(config);
        }

        // Init category between left and right list views
        {
            // One presenter instance is shared by the three category views.
            Kv2CategoryAssetPresenter presenter = new Kv2CategoryAssetPresenter(branding, AdvancedPresenter.Mode.Direct);
            ((SingletonView) findViewById(R.id.categoryCatchup)).setPresenter(presenter);
            ((SingletonView) findViewById(R.id.categoryRestart)).setPresenter(presenter);
            ((SingletonView) findViewById(R.id.categoryNext)).setPresenter(presenter);
        }

        // Turns row changes into vertical scrolling: a first position (old is null) jumps
        // directly, a quantum leap calls adjust, and a one-row move smooth-scrolls. A null new row
        // or an unchanged row does nothing.
        controller.registerObserver(new Observer<Kv2TimeLineEvent>() {
            @Override
            public void onStateChanged(Kv2TimeLineEvent event) {
                AxisStatePropertyChange stateChange = event.getRow();

                Integer newPosition = stateChange.newValue;
                if (newPosition != null) {
                    Integer oldPosition = stateChange.oldValue;
                    if (oldPosition == null) {
                        config.yAnimator.scrollToPosition(newPosition);
                    } else {
                        // For example, old 3 and new 4 smooth-scrolls to 4, while old 3 and new 7
                        // without quantumLeap leaves yAnimator untouched.
                        int delta = Math.abs(newPosition - oldPosition);
                        if (delta > 0) {
                            if (stateChange.quantumLeap) {
                                config.yAnimator.adjust(oldPosition, newPosition);
                            } else if (delta == 1) {
                                config.yAnimator.smoothScrollToPosition(newPosition);
                            }
                        }
                    }
                }
            }
        });

        // Must exist before onResume or onPause can play intro and outro.
        mainAnimator = new MainAnimator(this, config);
        controller.registerObserver(mainAnimator);

        // Used to animate the main container
        config.globalXTranslation.addUpdateListener(this);


        // Init overlay if needed
        if (overlay) {
            // Added to the parent as a full-size sibling, so getParent() must already be a
            // ViewGroup on the first init; it is never added on later calls.
            Kv2TimeLineLayoutOverlayHandler overlay2 = new Kv2TimeLineLayoutOverlayHandler(getContext());
            controller.registerObserver(overlay2);
            ((ViewGroup) getParent()).addView(overlay2,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    public void resetKeyManager() {
        keyManager.reset();
    }

    /**
     * Direction an intro comes from; UP and DOWN report vertical, LEFT and RIGHT horizontal.
     */
    public enum Intro {
        UP {
            @Override
            public boolean isVertical() {
                return true;
            }
        },
        DOWN {
            @Override
            public boolean isVertical() {
                return true;
            }
        },
        LEFT {
            @Override
            public boolean isVertical() {
                return false;
            }
        },
        RIGHT {
            @Override
            public boolean isVertical() {
                return false;
            }
        };

        public abstract boolean isVertical();
    }

    /**
     * Each constant overrides at most one method; performInternalTransition checks goToInfoLayer
     * first, so the info-layer constants never reach the null action input.
     */
    public enum InternalTransition {

        CHANNEL_LIST_TO_TIMELINE_RIGHT {
            @Override
            ActionInput getActionInput() {
                return ActionInput.RIGHT;
            }
        },
        CHANNEL_LIST_TO_TIMELINE_LEFT {
            @Override
            ActionInput getActionInput() {
                return ActionInput.LEFT;
            }
        },
        CHANNEL_LIST_TO_INFOLAYER {
            @Override
            boolean goToInfoLayer() {
                return true;
            }
        },
        TO_INFOLAYER {
            @Override
            boolean goToInfoLayer() {
                return true;
            }
        };

        ActionInput getActionInput() {
            return null;
        }

        boolean goToInfoLayer() {
            return false;
        }
    }

    @Override
    public void onResume(Intro intro, Kv2TimeLineLocator locator) {
        // The controller is started with the locator before the intro plays, then the superclass
        // resume runs.
        controller.start(locator);

        mainAnimator.play(intro, locator);

        super.onResume();
    }

    @Override
    public void onResume() {
        // Passes null intro and locator; mainAnimator is dereferenced without a check, so init
        // must have run first.
        onResume(null, null);
    }

    public class Outro {
    }

    @Override
    public void onPause(Outro outro) {
        // The outro argument is not used.
        onPause();
    }

    @Override
    public void onPause() {
        // Pause, outro and controller stop happen only after init; the superclass pause runs
        // before the outro starts.
        if (mainAnimator != null) {
            super.onPause();
            mainAnimator.playOutro(this);
            controller.stop();
        }
    }

    // Used to animate the main container
    @Override
    public void onAnimationUpdate(FloatValue property, float x) {
        // Receives globalXTranslation updates and slides the whole group horizontally.
        setTranslationX(x);
    }

    /**
     * CHANNEL_LIST_TO_INFOLAYER and TO_INFOLAYER go to the info layer; the two timeline
     * transitions pass RIGHT or LEFT to goToTimeLine.
     */
    public void performInternalTransition(InternalTransition transition) {
        if (transition.goToInfoLayer()) {
            controller.goToInfolayer();
        } else {
            controller.goToTimeLine(transition.getActionInput());
        }
    }

}
