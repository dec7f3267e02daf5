/*
 * Trick-mode screen. Wraps the model, builds a controller, and binds the first model item to a
 * header view and a list of action glyphs. Resume starts the controller and plays the intro
 * animation. Pause stops the controller and plays the outro. Model change notifications are
 * applied to the header only once the intro animation time has elapsed.
 */
package com.cisco.sfp.trickmode.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.SimpleScreenLayoutOverlayHandler;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.trickmode.kv2.control.Kv2TrickModeController;
import com.cisco.sfp.trickmode.kv2.control.Kv2TrickModeLocator;
import com.cisco.sfp.trickmode.kv2.mapper.Kv2TrickModePresenter;
import com.cisco.sfp.trickmode.kv2.mapper.Kv2TrickModeViewHolder;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.trickmode.kv2.wrapper.Kv2UxItemWrapper;
import com.cisco.sfp.trickmode.model.api.Model;
import com.cisco.sfp.trickmode.model.api.item.Item;

import java.util.List;
import java.util.Set;

/**
 * KV2 TrickMode template viewgroup.
 */
public class Kv2TrickModeViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2TrickModeBranding, Kv2TrickModeViewGroup.Intro, Kv2TrickModeViewGroup.Outro, Kv2TrickModeLocator>
{
    /**
     * Created in each `init` call. `transition` uses it, so `init` must run before resume or
     * pause.
     */
    private Kv2TrickModeController controller;

    public Kv2TrickModeViewGroup(Context context, AttributeSet attrs)
    {
        super(new Kv2TrickModeBrandingImpl(context), attrs);
    }

    /**
     * Plain `Model` overloads wrap the model so items are shown through branding. The context
     * arguments are ignored.
     */
    @Override
    public void init(Context unusedContext, Model model, boolean buildScreenLayout)
    {
        init(new ModelWrapper(model), buildScreenLayout);
    }

    @Override
    public void init(Context unusedContext, Kv2UxModel kv2UxModel, boolean buildScreenLayout)
    {
        init(kv2UxModel, buildScreenLayout);
    }

    @Override
    public void init(Model model, boolean buildScreenLayout)
    {
        init(new ModelWrapper(model), buildScreenLayout);
    }

    @Override
    public void init(final Kv2UxModel kv2UxModel, boolean buildScreenLayout)
    {
        controller = new Kv2TrickModeController(kv2UxModel);

        // The overrides read the `controller` field at call time, so they use whichever controller
        // the latest `init` created.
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

        singleton = (SingletonView)findViewById(R.id.singleton);
        singleton.setPresenter(new Kv2TrickModePresenter(branding, AdvancedPresenter.Mode.Direct));
        // Only the first item is shown, so the model must contain at least one item.
        final Kv2UxItem item = kv2UxModel.get(0);
        kv2UxModel.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged()
            {
                // Updates that arrive during the intro, or after a pause, are dropped. The item
                // captured in `init` is re-bound rather than re-read from the model.
                if (modelUpdateTakenIntoAccount)
                {
                    singleton.setData(item);
                }
            }
        });
        singleton.setData(item);

        player = (StaticListView)findViewById(R.id.player);
        player.init(branding, controller);
        player.setSource(item);

        // Adds the screen-layout overlay only when the caller asks for it.
        if (buildScreenLayout) {
            addScreenLayout(new SimpleScreenLayoutOverlayHandler("kv2", getContext(), "K_Trickmode_trickmode.png"));
        }

        setSelected(true);
    }

    private SingletonView singleton;
    private StaticListView player;

    @Override
    public void onResume(Intro intro, Kv2TrickModeLocator locator)
    {
        super.onResume();
        transition(true, locator);
    }

    /**
     * Set true `TransitionHandler.DURATION` ms after each intro starts, and cleared at the start
     * of each outro.
     */
    private boolean modelUpdateTakenIntoAccount;

    /**
     * On exit, the flag is cleared before the controller stops, so late change notifications no
     * longer touch the header. The intro's delayed runnable is not cancelled here.
     */
    private void transition(boolean in, Kv2TrickModeLocator locator) {
        if (in) {
            controller.start(locator);
            postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    modelUpdateTakenIntoAccount = true;
                }
            }, TransitionHandler.DURATION);
        } else {
            modelUpdateTakenIntoAccount = false;
            controller.stop();
        }

        TransitionHandler.play(getContext(), (Kv2TrickModeViewHolder)singleton.getViewHolder(), player, in);
    }

    @Override
    public void onResume()
    {
        // Resumes with a null locator, which is passed on to `controller.start`.
        onResume(null, null);
    }

    @Override
    public void onPause(Outro outro)
    {
        onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        transition(false, null);
    }

    /**
     * Adapts each `Item` into a `Kv2UxItem` built with this view group's branding.
     */
    class ModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2UxItem, Model> implements Kv2UxModel {
        public ModelWrapper(Model model) {
            super(model);
        }

        @Override
        protected Kv2UxItem wrapImpl(int i, Item item) {
            return Kv2UxItemWrapper.build(branding, item);
        }
    }

    /**
     * Has no constants, so null is the only value callers can pass.
     */
    public enum Intro {;}
    public class Outro {}
}
