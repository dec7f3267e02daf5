/*
 * Hosts the kv2 hub template. It owns the model proxy and the hub controller, routes key input to
 * the controller, and connects the vertical menu and the highlight list through a shared config.
 * Every init overload ends in init(Kv2UxModel, boolean); a raw Model is first wrapped in
 * Kv2HubUxModelWrapper. Row changes reported by the controller scroll the y animator and the
 * vertical list together. onResume starts the controller before the base resume, and onPause stops
 * it after the base pause.
 */
package com.cisco.sfp.hub.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.control.Kv2HubController;
import com.cisco.sfp.hub.kv2.control.Kv2HubEvent;
import com.cisco.sfp.hub.kv2.control.Kv2HubLocator;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelProxy;
import com.cisco.sfp.hub.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv2HubViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2HubBranding, Kv2HubViewGroup.Intro, Kv2HubViewGroup.Outro, Kv2HubLocator> {
   //****************************************************************************
   // TRANSITIONS
   //****************************************************************************
   public enum Intro {}
   public enum Outro {}

   //****************************************************************************
   // MODEL / CONTROLLER
   //****************************************************************************
   private final Kv2UxModelProxy modelProxy = new Kv2UxModelProxy();
   /**
    * Field initializers run after the base constructor, so dummyView from the base class already
    * exists here; the controller reads the model through the proxy, so it can be built before any
    * model is set.
    */
   private final Kv2HubController controller = new Kv2HubController(dummyView, modelProxy);
   private Kv2HubConfig config;

   public Kv2HubViewGroup(Context context, AttributeSet attrs) {
      super(new Kv2HubBrandingImpl(context), attrs);

      // route key input to the controller
      new KeyManager(dummyView) {
         @Override
         protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
            return Kv2HubViewGroup.this.controller.getActionProviders(actionInput);
         }

         @Override
         protected Set<ActionInput> getActionInputs() {
            return Kv2HubViewGroup.this.controller.getActionInputs();
         }
      };

      // Built after super() has set branding; the config shares the same proxy and controller with
      // the child lists.
      config = new Kv2HubConfig(branding, modelProxy, controller);
   }

   public Kv2HubController getController() {
      return controller;
   }

   public Kv2UxModel getModel() {
      return modelProxy;
   }

   public Kv2HubConfig getConfig() {
      return config;
   }

   @Override
   public void init(Context context, Model model, boolean viewControl) {
      init(model, viewControl);
   }

   @Override
   public void init(Model model, boolean viewControl) {
      init(new Kv2HubUxModelWrapper(branding, model), viewControl);
   }

   @Override
   public void init(Context context, Kv2UxModel model, boolean viewControl) {
      init(model, viewControl);
   }

   @Override
   public void init(Kv2UxModel model, boolean viewControl) {
      // The proxy's source is set first, so the lists and the controller, which hold the proxy,
      // see the new model before they are initialised.
      modelProxy.setSource(model);

      final Kv2HubVerticalItemListView verticalItemList = (Kv2HubVerticalItemListView) findViewById(R.id.vertical_menu);
      // The layout must already contain both lists under these ids and with these types, or the
      // cast or the init call fails.
      verticalItemList.init(config);
      ((Kv2HubHighlightItemListView) findViewById(R.id.highlight_list)).init(config);

      controller.registerObserver(new Observer<Kv2HubEvent>() {
         @Override
         public void onStateChanged(Kv2HubEvent event) {
            final TemplateListStatePropertyChange row = event.row;
            final Integer vNew = row.newValue;
            final Integer vOld = row.oldValue;
            // The first row value (old null) jumps without animation, and later changes scroll
            // smoothly. A null new value, or one equal to the old value, is ignored. The y
            // animator is always given the row minus the same constant, while the list gets the
            // row itself.
            if (vNew != null && vOld == null) {
               config.yAnimator.scrollToPosition(vNew - 0x3fffffff);
               verticalItemList.scrollToPosition(vNew);
            } else if (vNew != null && !vNew.equals(vOld)) {
               config.yAnimator.smoothScrollToPosition(vNew - 0x3fffffff);
               verticalItemList.smoothScrollToPosition(vNew);
            }
         }
      });

      // The screen layout overlay is added only when viewControl is true.
      if (viewControl) {
         addScreenLayout(new Kv2HubScreenLayoutOverlayHandler(getContext(), controller));
      }
   }

   @Override
   public void onResume() {
      // A plain resume starts the controller with no locator.
      controller.start(null);
      super.onResume();
   }

   @Override
   public void onResume(Intro intro, Kv2HubLocator locator) {
      controller.start(locator);
      super.onResume();
   }

   @Override
   public void onPause() {
      // The controller is stopped only after the base pause has finished, the reverse of the order
      // used in onResume.
      super.onPause();
      controller.stop();
   }

   @Override
   public void onPause(Outro outro) {
      onPause();
   }
}
