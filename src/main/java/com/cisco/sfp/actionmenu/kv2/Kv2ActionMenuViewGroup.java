/*
 * Hosts the action menu screen: it builds one MessageAndVerticalListHandler as the model proxy, a
 * controller and key manager driven by it, and a config shared by both item lists. Every init
 * overload ends in init(Kv2UxModel, boolean), which wires the inflated child views to the handler,
 * hands it the source model and registers a controller observer that scrolls the vertical list and
 * the y animator to the current row. The asset and metadata views are bound once from the model's
 * asset. Resume starts the controller and resets keys before the base resume, and pause stops the
 * controller after the base pause.
 */
package com.cisco.sfp.actionmenu.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuController;
import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuLocator;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2HeaderItemPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.actionmenu.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2ActionMenuMetadataAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.actionmenu.kv2.presenter.Kv2AssetInfoCompositePresenterSelector;
import com.cisco.sfp.actionmenu.kv2.presenter.Kv2MetadataHolderMixin;
import com.cisco.sfp.actionmenu.kv2.sumarrymodel.impl.Kv2SummaryItemListImpl;
import com.cisco.sfp.actionmenu.model.api.Model;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.AdvancedViewHolder;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.KeyManager2;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.views.SingletonView;

public class Kv2ActionMenuViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2ActionMenuBranding, Kv2ActionMenuViewGroup.Intro, Kv2ActionMenuViewGroup.Outro, Kv2ActionMenuLocator> {
    private final Kv2ActionMenuController controller;
    /**
     * Package-visible because MessageAndVerticalListHandler resets it on every full model change.
     */
    final KeyManager2 keyManager;
    private Kv2ActionMenuConfig config;
    /**
     * Proxy between the delegate model and the views; it is handed to the controller and the
     * config and is what getModel returns.
     */
    MessageAndVerticalListHandler modelUpdateHandler;

    /**
     * Neither enum has constants, so null is the only Intro or Outro a caller can pass, as the
     * no-argument onResume does.
     */
    public enum Intro {}
    public enum Outro {}

    public Kv2ActionMenuViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2ActionMenuBrandingImpl(context), attrs);
        // The handler is built first because the controller and config both take it, and the key
        // manager needs the finished controller.
        modelUpdateHandler = new MessageAndVerticalListHandler(context, this);
        controller = new Kv2ActionMenuController(dummyView, modelUpdateHandler);
        keyManager = new KeyManager2(dummyView, controller);
        config = new Kv2ActionMenuConfig(branding, modelUpdateHandler, controller);
    }

    public Kv2ActionMenuController getController() {
        return controller;
    }

    public Kv2UxModel getModel() {
        return modelUpdateHandler;
    }

    public Kv2ActionMenuConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context, Model delegate, boolean useScreenLayout) {
        init(delegate, useScreenLayout);
    }

    @Override
    public void init(Model delegate, boolean useScreenLayout) {
        init(new Kv2ActionMenuUxModelWrapper(getContext(), branding, delegate), useScreenLayout);
    }

    @Override
    public void init(Context context, Kv2UxModel delegate, boolean useScreenLayout) {
        init(delegate, useScreenLayout);
    }

    @Override
    public void init(Kv2UxModel delegate, boolean useScreenLayout) {
        final Kv2ActionMenuVerticalItemListView verticalList = (Kv2ActionMenuVerticalItemListView) findViewById(R.id.vertical_menu);
        verticalList.init(config);
        Kv2ActionMenuItemListView highlightItemListView = (Kv2ActionMenuItemListView) findViewById(R.id.highlight_list);
        highlightItemListView.init(config);
        SingletonView message = (SingletonView) findViewById(R.id.message);
        message.setPresenter(new Kv2HeaderItemPresenter(branding, AdvancedPresenter.Mode.Direct));
        // The views must be set before setSource, because setSource runs update, which fades and
        // fills the message and vertical list views.
        modelUpdateHandler.init(message, verticalList, highlightItemListView);
        modelUpdateHandler.setSource(delegate);

        controller.registerObserver(new Observer<Kv2ActionMenuEvent>() {
            @Override public void onStateChanged(Kv2ActionMenuEvent change) {
                AxisStatePropertyChange yChange = change.row;
                Integer newRow = yChange.newValue;
                // A null new row changes nothing; a first row or a quantumLeap jumps, a changed
                // row scrolls smoothly and an equal row does nothing. For example, a row of
                // HALF_MAX_VALUE + 3 moves the animator to position 3 and the list to the raw row.
                if (newRow != null) {
                    Integer oldRow = yChange.oldValue;
                    // the y animator works on row positions shifted by TemplateListAdapter.HALF_MAX_VALUE
                    if (oldRow == null || yChange.quantumLeap) {
                        config.yAnimator.scrollToPosition(newRow - TemplateListAdapter.HALF_MAX_VALUE);
                        verticalList.scrollToPosition(newRow);
                    } else if (!newRow.equals(oldRow)) {
                        config.yAnimator.smoothScrollToPosition(newRow - TemplateListAdapter.HALF_MAX_VALUE);
                        verticalList.smoothScrollToPosition(newRow);
                    }
                }
            }
        });

        // The same asset feeds both the asset-and-info view and the metadata view.
        Kv2ActionMenuMetadataAsset asset = delegate.getAsset();
        SingletonView assetAndInfo = (SingletonView) findViewById(R.id.assetAndInfo);
        assetAndInfo.setPresenterSelector(new Kv2AssetInfoCompositePresenterSelector(branding));
        assetAndInfo.setData(asset);

        SingletonView metadata = (SingletonView) findViewById(R.id.metadata);
        Kv2MetadataPresenter presenter = new Kv2MetadataPresenter(branding, AdvancedPresenter.Mode.Direct);
        // Each metadata view holder the presenter creates gets its own Kv2MetadataHolderMixin.
        presenter.setMixinFactory(new AdvancedPresenter.MixinFactory<Kv2ActionMenuMetadataAsset, Kv2MetadataViewHolder>() {
            @Override
            public AdvancedViewHolder.Mixin<Kv2ActionMenuMetadataAsset> createMixin(
                    Kv2MetadataViewHolder viewHolder) {
                return new Kv2MetadataHolderMixin(viewHolder);
            }
        });
        metadata.setPresenter(presenter);
        metadata.setData(asset);

        if (useScreenLayout) {
            // Only with useScreenLayout; the overlay handler both follows controller events and is
            // added as the screen layout.
            Kv2ActionMenuLayoutOverlayHandler layoutOverlayHandler = new Kv2ActionMenuLayoutOverlayHandler(getContext(), delegate);

            controller.registerObserver(layoutOverlayHandler);

            addScreenLayout(layoutOverlayHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The reset is called on the class, so the state it clears is shared by every instance and
        // is dropped before the base detach runs.
        Kv2SummaryItemListImpl.reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume() {
        // MessageAndVerticalListHandler.crossFade also calls this, so each crossfade restarts the
        // controller with a null locator and resets the key manager.
        onResume(null, null);
    }

    @Override
    public void onResume(Intro intro, Kv2ActionMenuLocator location) {
        controller.start(location);
        keyManager.reset();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller stops only after the base pause, in reverse of the order used in
        // onResume.
        controller.stop();
    }

    @Override
    public void onPause(Outro outro) {
        // The outro is ignored and the no-argument pause runs.
        onPause();
    }
}
