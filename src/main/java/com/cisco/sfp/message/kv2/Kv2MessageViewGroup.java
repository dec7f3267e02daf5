/*
 * Shows one message screen: a dialog with options, a free-text message or a progress display, and
 * animates it in and out. The overloads taking a raw Model convert it and forward to the one
 * taking a Kv2UxModel, and the context overload taking a Kv2UxModel forwards there too. That
 * overload adds a focus sink, sets up the presenter selector, builds the controller, binds the
 * options list to it and subscribes to model changes. Only item 0 of the model is ever shown; it
 * goes to both the screen view and the options list on init and on each change. The model's
 * concrete kind picks the background image and the views the transition animates.
 */
package com.cisco.sfp.message.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.SimpleScreenLayoutOverlayHandler;
import com.cisco.sfp.common.control.DummyView;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.message.kv2.control.Kv2MessageController;
import com.cisco.sfp.message.kv2.mapper.Kv2FreeTextItemViewHolder;
import com.cisco.sfp.message.kv2.mapper.Kv2OptionsViewHolder;
import com.cisco.sfp.message.kv2.mapper.Kv2ProgressItemViewHolder;
import com.cisco.sfp.message.kv2.model.api.Kv2ProgressModel;
import com.cisco.sfp.message.kv2.model.api.Kv2SelectableLabelModel;
import com.cisco.sfp.message.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.message.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.message.kv2.presenter.CompositePresenterSelector;
import com.cisco.sfp.message.model.api.Model;

public class Kv2MessageViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel<?>, Kv2MessageBranding,
        Kv2MessageViewGroup.Intro, Kv2MessageViewGroup.Outro, Kv2MessageViewGroup.Locator> {

    /**
     * Says which way the screen leaves. onPause turns null into FORWARD, because transition treats
     * a null outro as the intro animation.
     */
    public enum Outro {
        BACKWARD, FORWARD
    }

    /**
     * Has no constants, so onResume can only ever receive null here.
     */
    public enum Intro {
    }

    public enum Locator {
    }

    private static final String PNG_LAYOUT_NAME_1 = "K_Message_message_loading.png";
    private static final String PNG_LAYOUT_NAME_2 = "K_Message_message_freetext.png";
    private static final String PNG_LAYOUT_NAME_3 = "K_Message_message_options.png";

    private SingletonView screenView;
    private StaticListView optionsView;

    /**
     * Kept so that transition can choose its views by the model's kind.
     */
    private Kv2UxModel<?> model;
    private Kv2MessageController<?> controller;

    public Kv2MessageViewGroup(Context context, AttributeSet attrs) {
        // The branding built here is the one every init overload later gives to the model wrapper,
        // the presenters and the options list.
        super(new Kv2MessageBrandingImpl(context), attrs);
    }

    @Override
    public void init(Context context, Model model, boolean withBackgroundImage) {
        // Kv2UxModelWrapper.build throws IllegalArgumentException for a model kind it does not
        // handle. The context argument is not used.
        init(Kv2UxModelWrapper.build(branding, model), withBackgroundImage);
    }

    @Override
    public void init(Context context, Kv2UxModel model, boolean withBackgroundImage) {
        init(model, withBackgroundImage);
    }

    @Override
    public void init(Model model, boolean withBackgroundImage) {
        init(Kv2UxModelWrapper.build(branding, model), withBackgroundImage);
    }

    @Override
    public void init(Kv2UxModel<?> model, boolean withBackgroundImage) {
        // Stored for transition, which picks its view set by testing this model's type.
        this.model = model;

        // The same DummyView is set as the focus target and handed to the controller builder
        // below.
        final DummyView focusSink = new DummyView(getContext());
        addView(focusSink);
        setViewForRequestFocus(focusSink);

        // Both lookups expect the inflated layout to contain these ids with these view types. A
        // mismatch fails here with a cast error, or at the next call with a null view.
        screenView = (SingletonView) findViewById(R.id.screen);
        screenView.setPresenterSelector(new CompositePresenterSelector(branding));

        this.controller = Kv2MessageController.build(focusSink, model);

        optionsView = (StaticListView) findViewById(R.id.options);
        // Must come after the controller is built. StaticListView.init registers itself as an
        // observer of that controller, so moving this line earlier would pass null.
        optionsView.init(branding, getController());

        model.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                // Each change notification re-renders item 0 only.
                setData((Kv2UxItem) model.get(0));
            }
        });

        if (withBackgroundImage) {
            // The image name comes from getLayoutUri; for example, a progress model picks the
            // loading image.
            addScreenLayout(new SimpleScreenLayoutOverlayHandler("kv2", getContext(), getLayoutUri(model)));
        }
        setSelected(true);
        // Shows item 0 right away instead of waiting for the first change notification, and does
        // so before the controller starts.
        setData((Kv2UxItem) model.get(0));
        controller.start();
    }

    public Kv2MessageController<?> getController() {
        return controller;
    }

    @Override
    public void onResume(Intro intro, Locator locator) {
        super.onResume();
        // A null outro makes TransitionHandler play the intro: views fade in and zoom down to full
        // size.
        transition(null);
    }

    @Override
    public void onResume() {
        onResume(null, null);
    }

    @Override
    public void onPause(Outro outro) {
        super.onPause();
        // Null is mapped to FORWARD here because transition would otherwise treat it as the intro.
        transition(outro == null ? Outro.FORWARD : outro);
    }

    @Override
    public void onPause() {
        onPause(Outro.FORWARD);
    }

    // always selected, whatever is requested
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(true);
    }

    private void setData(Kv2UxItem data) {
        // Both views get the same item. The options list keeps it only if it is a selectable-label
        // item and clears its source otherwise.
        screenView.setData(data);
        optionsView.setSource(data);
    }

    private String getLayoutUri(Kv2UxModel<?> model) {
        // The selectable-label check comes first, then progress. Any other model, such as a
        // free-text one, gets the free-text image.
        return (model instanceof Kv2SelectableLabelModel) ?
                PNG_LAYOUT_NAME_3 :
                ((model instanceof Kv2ProgressModel) ? PNG_LAYOUT_NAME_1 : PNG_LAYOUT_NAME_2);
    }

    private void transition(Outro outro) {
        View[] views;
        // Each branch casts the screen's current view holder to the type expected for that model
        // kind and lists the views in a fixed order. The array length then picks the animation
        // config: 2 for free text, 3 for options, 4 for loading.
        if (model instanceof Kv2SelectableLabelModel) {
            Kv2OptionsViewHolder vh = (Kv2OptionsViewHolder) screenView.getViewHolder();
            // The options list sits between the title and the message, so it is animated as the
            // middle entry and gets the middle duration and zoom factor.
            views = new View[]{vh.kv2MessageTitleRenderer.view, optionsView, vh.kv2MessageRenderer.view};
        } else if (model instanceof Kv2ProgressModel) {
            Kv2ProgressItemViewHolder vh = (Kv2ProgressItemViewHolder) screenView.getViewHolder();
            views = new View[]{vh.kv2MessageFreetextComposite.kv2MessageTitleFocusRenderer.view,
                    vh.kv2MessagePercentRenderer.view,
                    vh.kv2MessageProgressbarRenderer.view,
                    vh.kv2MessageFreetextComposite.kv2MessageRenderer.view};
        } else {
            Kv2FreeTextItemViewHolder vh = (Kv2FreeTextItemViewHolder) screenView.getViewHolder();
            views = new View[]{vh.kv2MessageTitleFocusRenderer.view, vh.kv2MessageRenderer.view};
        }
        TransitionHandler.play(getContext(), views, outro);
    }

}
