/*
 * Shows the hub screen. On init it wraps a hub model as a UX model, hands it to a model proxy, and
 * fills the crumbtrail and category strips. It then picks one of two vertical lists, depending on
 * whether a crumbtrail item exists. A controller built in the constructor over a dummy view drives
 * navigation. Key presses reach it through KeyManager2, and the observers added in init turn its
 * row and column events into scrolling of the chosen list, the shared y animator and the category
 * strip. The lifecycle callbacks start, update and stop the controller.
 */
package com.cisco.sfp.hub.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.KeyManager2;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.kv3.Kv3HorizontalList;
import com.cisco.sfp.hub.kv2.Kv2HubBranding;
import com.cisco.sfp.hub.kv2.Kv2HubBrandingImpl;
import com.cisco.sfp.hub.kv2.Kv2HubUxModelWrapper;
import com.cisco.sfp.hub.kv2.Kv2HubViewGroup;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv3.control.AbovePopupWindowHelper;
import com.cisco.sfp.hub.kv3.control.Kv3HubController;
import com.cisco.sfp.hub.kv3.control.Kv3HubEvent;
import com.cisco.sfp.hub.kv3.control.Kv3HubLocator;
import com.cisco.sfp.hub.model.api.Model;

/**
 * <font color="#ff9900"><b>[ TEMPLATE ]</b></font>
 *
 * <p>Hub template in KV3 standard.</p>
 *
 * <h3>Input</h3>
 *
 * {@link Kv2UxModel}
 *
 * <h3>Registered observers</h3>
 *
 * {@link AbovePopupWindowHelper}<br>
 * {@link Observer}
 *
 * @see Kv2AbstractTemplate
 * @see Kv3HubController
 */
public class Kv3HubViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2HubBranding, Kv2HubViewGroup.Intro, Kv2HubViewGroup.Outro, Kv3HubLocator> {

    public enum Intro {}

    public enum Outro {}

    /**
     * Shared by the controller and the config; its source is supplied only later, by init through
     * setSource.
     */
    private final Kv3HubModelProxy modelProxy = new Kv3HubModelProxy();

    private final Kv3HubController controller;

    private KeyManager keyManager;

    private Kv3HubConfig config;

    public Kv3HubViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2HubBrandingImpl(context), attrs);

        // The controller is bound to the proxy's usedByController member before any source exists,
        // so the data reaches it through the proxy once init runs.
        controller = new Kv3HubController(dummyView, modelProxy.usedByController, false, false);

        // Routes key events from the dummy view to the controller; its state is reset in the plain
        // onResume.
        keyManager = new KeyManager2(dummyView, controller);

        // Bundles branding, proxy and controller, and supplies the y animators and menu offset
        // that init reads.
        config = new Kv3HubConfig(branding, modelProxy, controller);
    }

    public Kv3HubController getController() {
        return controller;
    }

    @Override
    public void init(Context context, Model model, boolean backwards) {
        init(model, backwards);
    }

    @Override
    public void init(Model model, boolean backwards) {
        // Every init overload ends in init(Kv2UxModel, boolean); the Context argument is ignored,
        // and a raw Model is first wrapped with the branding.
        init(new Kv2HubUxModelWrapper(branding, model), backwards);
    }

    @Override
    public void init(Context context, Kv2UxModel modelKv2, boolean backwards) {
        init(modelKv2, backwards);
    }

    @Override
    public void init(Kv2UxModel modelKv2, boolean backwards) {
        // Set first, because the crumbtrail and menu items below are read back from the proxy.
        modelProxy.setSource(modelKv2);

        final Kv2UxItem crumbtrailItem = modelProxy.getCrumbtrail();
        // Without a crumbtrail item, the crumbtrail strip is left uninitialised.
        if (crumbtrailItem != null) {
            Kv3HorizontalList crumbtrail =
                    findViewById(R.id.crumbtrail).findViewById(R.id.assetList);

            crumbtrail.init(config.branding, crumbtrailItem, null);
        }

        final Kv3HorizontalList categories =
                findViewById(R.id.categories).findViewById(R.id.assetList);

        final Kv2UxItem menuItem = modelProxy.getMenu();
        if (menuItem != null) {
            categories.init(config.branding, menuItem, null);

            // Category strength follows the y animator, clamped at zero: a value of -0.5 gives
            // strength 0.5, and 0.3 gives 0.
            config.yAnimator.addUpdateListener(new FloatValueUpdateListener() {
                @Override
                public void onAnimationUpdate(FloatValue animator, float newValue) {
                    categories.setStrength(Math.max(0f, -newValue));
                }
            });
        }

        Kv3HubVerticalList list;

        Kv3HubVerticalList vlist1 = findViewById(R.id.hub_vlist);
        Kv3HubVerticalList vlist2 = findViewById(R.id.filter_vlist);

        if (crumbtrailItem == null) {
            // no crumbtrail: display the hub list, hide the filter list
            list = vlist1;

            vlist2.setVisibility(View.GONE);
        }
        else {
            // crumbtrail present: display the filter list, hide the hub list
            list = vlist2;

            vlist1.setVisibility(View.GONE);
        }

        // The chosen list is initialised before it is passed to the popup helper and captured by
        // the observer.
        list.init(config);

        // attach popup window
        controller.registerObserver(
                new AbovePopupWindowHelper(this, controller, list, config.branding, config.yPopupAnimator));

        final Kv3HubVerticalList highlightItemListView = list;

        controller.registerObserver(new Observer<Kv3HubEvent>() {
            @Override
            public void onStateChanged(Kv3HubEvent eventHub) {
                TemplateListStatePropertyChange popupRowProperty = eventHub.getRowPopup();
                TemplateListStatePropertyChange rowProperty = eventHub.row;

                Integer row = rowProperty.newValue;
                // Reacts only when no popup row is open and a row is set. Rows are shifted by the
                // menu offset: with offset 1, controller row 0 becomes -1, which means focus is on
                // the category menu.
                if ((popupRowProperty == null || popupRowProperty.newValue == null) && row != null) {
                    row -= config.getMenuOffset();

                    Integer previousRow = rowProperty.oldValue;

                    // Smooth scrolling is used only for a real step from a known row that is not a
                    // quantum leap. Otherwise both targets jump. The list position is clamped at 0
                    // because menu rows are negative, while the animator receives the raw row.
                    if (previousRow != null && ! rowProperty.quantumLeap) {
                        previousRow -= config.getMenuOffset();

                        if (row.intValue() != previousRow.intValue()) {
                            config.yAnimator.smoothScrollToPosition(row);

                            highlightItemListView.smoothScrollToPosition(Math.max(row.intValue(), 0));
                        }
                    }
                    else {
                        config.yAnimator.scrollToPosition(row);

                        highlightItemListView.scrollToPosition(Math.max(row.intValue(), 0));
                    }

                    // While focus is in the menu, the category strip follows the selected column.
                    if (row.intValue() < 0) {
                        Integer column = eventHub.getColumn().newValue;
                        if (column != null) {
                            categories.scrollToPosition(column.intValue());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Starts with no locator and clears key state; the locator overload below does not reset
        // the key manager.
        controller.start(null);

        keyManager.reset();

        super.onResume();
    }

    @Override
    public void onResume(Kv2HubViewGroup.Intro introKv3, Kv3HubLocator locator) {
        controller.start(locator);

        super.onResume();
    }

    @Override
    public void onUpdate(Kv3HubLocator locator) {
        controller.update(locator);
    }

    @Override
    public void onPause() {
        // Teardown runs in reverse of resume: the superclass pauses before the controller stops.
        super.onPause();

        controller.stop();
    }

    @Override
    public void onPause(Kv2HubViewGroup.Outro outro) {
        onPause();
    }
}
