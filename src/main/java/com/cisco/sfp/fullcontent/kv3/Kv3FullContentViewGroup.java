/*
 * Full-content screen that connects one controller to a key manager, crumbtrail and category
 * horizontal lists, and a vertical result list. Every init overload funnels into init(Kv2UiModel,
 * boolean): a Model is wrapped by Kv2SfModelWrapper, and a Kv2UxModel by Kv2UiModelWrapper.
 * Controller events become scroll calls on the categories list, the config's yAnimator and the
 * result list. The yAnimator's value also drives the strength of the categories. onResume starts
 * the controller and onPause stops it, so init must run first.
 */
package com.cisco.sfp.fullcontent.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.kv3.Kv3HorizontalList;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBranding;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentBrandingImpl;
import com.cisco.sfp.fullcontent.kv2.Kv2FullContentConfig;
import com.cisco.sfp.fullcontent.kv2.Kv2SfModelWrapper;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentLocator;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;
import com.cisco.sfp.fullcontent.kv2.uimodel.wrapper.Kv2UiModelWrapper;
import com.cisco.sfp.fullcontent.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv3FullContentViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2FullContentBranding, Kv3FullContentViewGroup.Intro, Kv3FullContentViewGroup.Outro, Kv2FullContentLocator> {

    private Kv2UxModel uxModel;
    private Kv2FullContentConfig config;

    private Kv2FullContentController<?, ?> controller;

    public Kv3FullContentViewGroup(Context context, AttributeSet attrs) {
        // Branding is created here from the context, before any init, and is later reused for
        // wrapping and config.
        super(new Kv2FullContentBrandingImpl(context), attrs);
    }

    /**
     * The context is ignored and the call goes to the two-argument overload.
     */
    @Override
    public void init(Context context, Model model, boolean fullscreen) {
        init(model, fullscreen);
    }

    @Override
    public void init(Kv2UxModel model, boolean fullscreen) {
        // Stored only on this path, and read later for the crumbtrail.
        uxModel = model;
        Kv2UiModel<?, ?> uiModel = Kv2UiModelWrapper.build(model, true);
        init(uiModel, fullscreen);
    }

    @Override
    public void init(Context context, Kv2UxModel model, boolean fullscreen) {
        init(model, fullscreen);
    }

    @Override
    public void init(Model model, boolean fullscreen) {
        // The raw Model is wrapped together with the template's branding.
        init(Kv2SfModelWrapper.build(branding, model), fullscreen);
    }

    public void init(final Kv2UiModel<?, ?> model, boolean fullscreen) {
        // Everything below shares this controller, which is bound to dummyView.
        controller = new Kv2FullContentController<>(dummyView, model, true);

        // The KeyManager is not kept in a field. Each lookup forwards to the controller, so the
        // available actions follow the controller's current state.
        new KeyManager(dummyView) {

            @Override
            protected List<ActionProvider> getActionProviders(ActionInput input) {
                return controller.getActionProviders(input);
            }

            @Override
            protected Set<ActionInput> getActionInputs() {
                return controller.getActionInputs();
            }

        };

        // The config supplies the yAnimator shared by the category listener and the vertical
        // result list.
        config = new Kv2FullContentConfig(branding, model, controller);

        Kv3HorizontalList crumbtrail = ((Kv3HorizontalList) findViewById(R.id.crumbtrail).findViewById(R.id.assetList));
        // Crumbtrail entries come from the stored Kv2UxModel, not from the UI model argument.
        crumbtrail.init(config.branding, uxModel.getCrumbtrail(), null);

        final Kv3HorizontalList categories = ((Kv3HorizontalList) findViewById(R.id.categories).findViewById(R.id.assetList));
        categories.init(config.branding, model.getCategories(), null);

        // Strength is the negated animator value floored at 0. A value of -1, as set for category
        // events, gives 1; -0.3 gives 0.3; any row position of 0 or above gives 0.
        config.yAnimator.addUpdateListener(new FloatValueUpdateListener() {
            @Override
            public void onAnimationUpdate(FloatValue animator, float value) {
                categories.setStrength(Math.max(0f, -value));
            }
        });

        final Kv3FCVerticalList highlightItemListView = (Kv3FCVerticalList) findViewById(R.id.highlight_list);
        highlightItemListView.init(config);

        controller.registerObserver(new Observer<Kv2FullContentEvent>() {
            @Override
            public void onStateChanged(Kv2FullContentEvent event) {
                // Only these three event types carry a row change. Any other event, or a null row,
                // falls through to the category branch.
                AxisStatePropertyChange row = null;
                if (event instanceof Kv2FullContentEvent.ResultToResult) {
                    row = ((Kv2FullContentEvent.ResultToResult) event).getRow();
                } else if (event instanceof Kv2FullContentEvent.CategoryToResult) {
                    row = ((Kv2FullContentEvent.CategoryToResult) event).getRow();
                } else if (event instanceof Kv2FullContentEvent.StartToResult) {
                    row = ((Kv2FullContentEvent.StartToResult) event).getRow();
                }
                if (row == null) {
                    if (event instanceof Kv2FullContentEvent.Category) {
                        TemplateListStatePropertyChange c = ((Kv2FullContentEvent.Category) event)
                                .getColumn();
                        // The categories list jumps when there was no previous column or the
                        // change is a quantum leap, and animates otherwise.
                        if (c.changed) {
                            if (c.oldValue == null || c.quantumLeap)
                                categories.scrollToPosition(c.newValue);
                            else
                                categories.smoothScrollToPosition(c.newValue);
                        }

                        // Position -1 moves the vertical axis above row 0, onto the categories. It
                        // jumps when coming from start and animates when coming from a result;
                        // other category events leave the axis alone.
                        if (event instanceof Kv2FullContentEvent.StartToCategory) {
                            config.yAnimator.scrollToPosition(-1);
                        } else if (event instanceof Kv2FullContentEvent.ResultToCategory) {
                            config.yAnimator.smoothScrollToPosition(-1);
                        }
                    }

                } else if (row.newValue != null) {
                    // On a first row or a quantum leap, the yAnimator and the result list both
                    // jump.
                    if (row.oldValue == null || row.quantumLeap) {
                        config.yAnimator.scrollToPosition(row.newValue);
                        highlightItemListView.scrollToPosition(row.newValue);
                    } else if (!row.newValue.equals(row.oldValue)) {
                        // Only a genuinely different row animates; re-selecting the same row does
                        // nothing.
                        config.yAnimator.smoothScrollToPosition(row.newValue);
                        highlightItemListView.smoothScrollToPosition(row.newValue);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Resumes with no intro and no locator.
        onResume(null, null);
    }

    @Override
    public void onResume(Intro intro, Kv2FullContentLocator locator) {
        // The controller starts before the base resume and stops after the base pause, so it is
        // running whenever the template is.
        controller.start(locator);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.stop();
    }

    @Override
    public void onPause(Outro outro) {
        // The outro is ignored.
        onPause();
    }

    public Kv2FullContentController getController() {
        return controller;
    }

    /**
     * Has no constants, so null is the only value onResume can receive.
     */
    public enum Intro {
    }

    public enum Outro {
    }
}
