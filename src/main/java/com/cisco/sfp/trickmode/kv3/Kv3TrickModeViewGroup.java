/*
 * Hosts the trick-mode action menu: every init overload ends in init(Kv2UxModel, boolean),
 * wrapping a raw Model in ModelWrapper first. That init builds the controller, a key manager on
 * dummyView, and a shared config, then sets up the highlight list, a popup window and a row
 * observer that scrolls the list and its animator together. onResume starts the controller with a
 * locator, onPause stops it and onUpdate passes locators on, so init must run before any of them
 * while controller is still null.
 */
package com.cisco.sfp.trickmode.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv3.AbovePopupWindow;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuLocator;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.KeyManager2;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.trickmode.kv2.Kv2TrickModeBranding;
import com.cisco.sfp.trickmode.kv2.Kv2TrickModeBrandingImpl;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.trickmode.kv2.wrapper.Kv2UxItemBranding;
import com.cisco.sfp.trickmode.kv2.wrapper.Kv2UxItemWrapper;
import com.cisco.sfp.trickmode.kv3.control.Kv3TrickModeConfig;
import com.cisco.sfp.trickmode.model.api.Model;
import com.cisco.sfp.trickmode.model.api.item.Item;

public class Kv3TrickModeViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2TrickModeBranding, Kv3TrickModeViewGroup.Intro, Kv3TrickModeViewGroup.Outro, Kv3ActionMenuLocator> {
	/**
	 * Outro and Intro are empty and serve only as type arguments for the template.
	 */
	public class Outro {}
	
	public enum Intro { }
	
	public Kv3TrickModeViewGroup(Context context, AttributeSet attrs) {
		super(new Kv2TrickModeBrandingImpl (context), attrs);
	}

    @Override public void init(Context context, Model model, boolean shadowView) { init(new ModelWrapper(model), shadowView); }
    @Override public void init(Context context, Kv2UxModel model, boolean shadowView) { init(model, shadowView); }
    @Override public void init(Model model, boolean shadowView) { init(new ModelWrapper(model), shadowView); }
    
    class ModelWrapper extends TemplateList.TemplateListWrapperCache<Item, Kv2UxItem, Model> implements Kv2UxModel {
		public ModelWrapper(Model model) {
    		super(model);
    	}

		/**
		 * Each raw Item is wrapped with the template's branding, which must be castable to
		 * Kv2UxItemBranding or this throws ClassCastException.
		 */
		@Override protected Kv2UxItem wrapImpl(int position, Item item) {
			return Kv2UxItemWrapper.build(((Kv2UxItemBranding)branding), item);
		}
	}
	
	public Kv3ActionMenuController getController() { return controller; }
	
	@Override public void init(Kv2UxModel model, boolean shadowView) {
		controller = new Kv3ActionMenuController(this, model);
		// The key manager is built with dummyView and the controller and is not stored here.
		new KeyManager2(dummyView, controller);
		
        final Kv3TrickModeConfig config = new Kv3TrickModeConfig(branding, model, controller);
        
       	// The layout must contain a Kv3TrickModeVerticalList with id highlight_list, or the cast
       	// or init fails.
       	final Kv3TrickModeVerticalList highlightItemListView = (Kv3TrickModeVerticalList) findViewById(R.id.highlight_list);
       	highlightItemListView.init(config);
		controller.registerObserver(new AbovePopupWindow(
        		R.layout.kv3_layout_popup,
				this,
				controller,
				highlightItemListView,
				config.branding,
				config.yPopupAnimator));
		
		// Follow the selected row: animate regular moves, jump on the first or a quantum leap move.
		controller.registerObserver(new Observer<Kv3ActionMenuEvent>() { @Override public void onStateChanged(Kv3ActionMenuEvent state) {
			final TemplateListStatePropertyChange row = state.row;
			// A null new row means no selection, so nothing scrolls.
			if (row.newValue != null) {
				// A first selection (no old row) or a quantum leap jumps without animation; an
				// unchanged row does nothing.
				if (row.oldValue != null && !row.quantumLeap) {
					if (!row.newValue.equals(row.oldValue)) {
						// The animator and the list are both moved so the highlight effect and the
						// scroll stay in step.
						config.yAnimator.smoothScrollToPosition(row.newValue);
						highlightItemListView.smoothScrollToPosition(row.newValue);
					}
				} else {	
					config.yAnimator.scrollToPosition(row.newValue);
					highlightItemListView.scrollToPosition(row.newValue);
				}
			}
		}});
	}

	/**
	 * With no arguments, the controller starts with a null intro and locator.
	 */
	@Override public void onResume() { onResume(null, null); }
	@Override public void onResume(Intro intro, Kv3ActionMenuLocator locator) {
		controller.start(locator);
		super.onResume();
	}

	@Override public void onPause() { onPause(null); }
	@Override public void onPause(Outro outro) {
		controller.stop();
		super.onPause();
	}

	@Override public void onUpdate(Kv3ActionMenuLocator locator) {
		controller.update(locator);
	}

	// Fields.
	private Kv3ActionMenuController controller;
}
