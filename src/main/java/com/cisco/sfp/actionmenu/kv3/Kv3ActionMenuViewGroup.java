/*
 * Hosts the action menu template and owns the pieces it shares: a model proxy, the controller that
 * takes that proxy, a key manager driving the controller, and a config handed to the vertical
 * list. init puts the model into the proxy, initializes the list, and registers two observers with
 * the controller: a popup, and a listener that keeps the list and its y-animator scrolled to the
 * focused row. It also loads a blurred background from the asset image URL. onResume starts the
 * controller with a locator and resets keys; onPause stops the controller after the base pause.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBranding;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuBrandingImpl;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuUxModelWrapper;
import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuViewGroup;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelProxy;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuConfig;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuLocator;
import com.cisco.sfp.actionmenu.model.api.Model;
import com.cisco.sfp.common.control2.KeyManager2;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.squareup.picasso.Picasso;

public class Kv3ActionMenuViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2ActionMenuBranding, Kv2ActionMenuViewGroup.Intro, Kv2ActionMenuViewGroup.Outro, Kv3ActionMenuLocator> {

    private ImageView backgroundImage;
    /**
     * Declared before controller because field initializers run in order and the controller is
     * built from this proxy.
     */
    private Kv2UxModelProxy proxy = new Kv2UxModelProxy();
    private final Kv3ActionMenuController controller = new Kv3ActionMenuController(dummyView, proxy);
    /**
     * Feeds key input to the same controller the list and popup observe.
     */
    final KeyManager2 keyManager = new KeyManager2(dummyView, controller);
    private Kv3ActionMenuConfig config;

    public Kv3ActionMenuViewGroup(Context context, AttributeSet attrs) {
        super( new Kv2ActionMenuBrandingImpl(context) , attrs);
        // Built after super so branding is set; the config shares this view's proxy and
        // controller.
        config = new Kv3ActionMenuConfig(branding, proxy, controller);
    }

    public Kv3ActionMenuController getController() {
        return controller;
    }

    public Kv2UxModel getModel() {
        // Returns the proxy, not the wrapped source, so callers keep a valid reference after init
        // swaps in a new model.
        return proxy;
    }

    public Kv3ActionMenuConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context ctxt, Model model, boolean arrived) {
        init(model, arrived);
    }

    @Override
    public void init(Model model, boolean arrived) {
        // A raw Model is wrapped as a Kv2UxModel and then takes the same path as a ux model.
        init(new Kv2ActionMenuUxModelWrapper(getContext(), branding, model), arrived);
    }

    @Override
    public void init(Context ctxt, Kv2UxModel model, boolean arrived) {
        init(model, arrived);
    }

    @Override
    public void init(Kv2UxModel model, boolean arrived) {
        // Set before the list is initialized, so the list, whose model is this same proxy, reads
        // the new data.
        proxy.setSource(model);
        final Kv3ActionMenuVerticalList highlightItemList = ((Kv3ActionMenuVerticalList)findViewById( R.id.highlight_list ));
        highlightItemList.init(config);
        AbovePopupWindow popup = new AbovePopupWindow(R.layout.kv3_layout_popup, Kv3ActionMenuViewGroup.this, controller, highlightItemList, config.branding, config.yPopupAnimator);
        controller.registerObserver(popup);
        controller.registerObserver(new Observer<Kv3ActionMenuEvent>() {
            @Override
            public void onStateChanged(Kv3ActionMenuEvent actionMenu) {
                TemplateListStatePropertyChange popupState = actionMenu.getRowPopup();
                // While a row popup is open, row changes do not scroll the list.
                if (popupState != null && popupState.newValue != null) {
                    return;
                }
                TemplateListStatePropertyChange state = actionMenu.getRow();
                // The first selection, or a jump flagged as quantumLeap, snaps without animation;
                // for example, old null and new 3 jumps to row 3. A move from 2 to 3
                // smooth-scrolls, and an unchanged row does nothing.
                if (state.newValue != null && (state.oldValue == null || state.quantumLeap ) ) {
                    config.yAnimator.scrollToPosition(state.newValue);
                    highlightItemList.scrollToPosition(state.newValue);
                }
                else if (state.newValue != null && !state.newValue.equals(state.oldValue)) {
                    config.yAnimator.smoothScrollToPosition(state.newValue);
                    highlightItemList.smoothScrollToPosition(state.newValue);
                }
            }
        });
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        // Only 16:9 and 2:3 assets provide an image URL; for any other asset the background is
        // left unchanged.
        Kv2ActionMenuMetadataAsset asset = model.getAsset();
        String url = null;
        if(asset instanceof Kv2SixteenByNineAsset ){
            Kv2SixteenByNineAsset asset16by9 = (Kv2SixteenByNineAsset)asset;
            url = asset16by9.getAssetContainer();
        } else if(asset instanceof Kv2TwoByThreeAsset ){
            Kv2TwoByThreeAsset asset2by3 = (Kv2TwoByThreeAsset)asset;
            url = asset2by3.getAssetContainer();
        }
        if(url != null){
            Context context = getContext();
            BlurTransformation blurTransformation = new BlurTransformation(context, 1.0f/5.0f, 25);
            // Picasso loads the image and applies the blur before setting it on the background
            // view.
            Picasso.with(context).load(url).transform(blurTransformation).into(backgroundImage);
        }
    }

    @Override
    public void onResume() {
        // Resumes with no intro and no locator.
        onResume(null, null);
    }

    @Override
    public void onResume(Kv2ActionMenuViewGroup.Intro intro, Kv3ActionMenuLocator locator) {
        // The controller is started before the key state is reset and the base resume runs.
        controller.start(locator);
        keyManager.reset();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Reverses the resume order: the base pause runs first, then the controller stops.
        super.onPause();
        controller.stop();
    }

    @Override
    public void onPause(Kv2ActionMenuViewGroup.Outro outro) {
        onPause();
    }

    /**
     * Has no constants, so it carries no intro variant.
     */
    public enum Intro {
        ;
    }

    public enum Outro {
        ;
    }

    @Override
    public void onUpdate(Kv3ActionMenuLocator locator) {
        // Locator updates go straight to the controller, which notifies the registered observers.
        controller.update( locator );
    }
}
