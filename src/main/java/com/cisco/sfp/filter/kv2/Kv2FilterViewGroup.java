/*
 * Top-level filter template that ties a filter model, a controller and three list views together.
 * The constructor creates a model proxy and a controller over it, routes key input from dummyView
 * to the controller, and builds the shared config. init later points the proxy at the real model,
 * initialises the vertical, highlight and series-season lists with that config, and turns
 * controller row changes into scroll positions. onResume starts the controller and onPause stops
 * it.
 */
package com.cisco.sfp.filter.kv2;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.control2.AxisStatePropertyChange;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.filter.kv2.control.Kv2FilterController;
import com.cisco.sfp.filter.kv2.control.Kv2FilterEvent;
import com.cisco.sfp.filter.kv2.control.Kv2FilterLocator;
import com.cisco.sfp.filter.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.filter.kv2.model.impl.Kv2UxModelProxy;
import com.cisco.sfp.filter.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv2FilterViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2FilterBranding, Kv2FilterViewGroup.Intro, Kv2FilterViewGroup.Outro, Kv2FilterLocator>
{
	/**
	 * Both enums have no constants, so the only Intro or Outro value a caller can pass is null.
	 */
	public static enum Intro {;}
	public static enum Outro {;}

    private final Kv2FilterController controller;
	private final Kv2UxModelProxy modelProxy;

	private Kv2FilterConfig config;
	public Kv2FilterController getController() { return controller; }
	public Kv2UxModel getModel() { return modelProxy; }
	public Kv2FilterConfig getConfig() { return config; }

    public Kv2FilterViewGroup(Context context, AttributeSet attrs) 
    {
    	super(new Kv2FilterBrandingImpl(context), attrs);
    	this.modelProxy = new Kv2UxModelProxy();
        // The controller and lists hold the proxy, not a model, so they can be built before init
        // supplies the data.
        this.controller = new Kv2FilterController(this.dummyView, modelProxy);
        // The KeyManager is not kept in a field; it answers its action input and provider queries
        // from the controller.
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
		// Built after the controller because the config takes it; all three lists receive this
		// same config.
		config = new Kv2FilterConfig(this.branding, modelProxy, controller);
    }

	@Override public void init(Context context, Model model, boolean overlay) {init(model, overlay);}
	@Override public void init(Model model, boolean overlay) {
		// A raw Model is wrapped for Kv2 use; the Context argument of the other overloads is
		// ignored.
		this.init(new Kv2FilterUxModelWrapper(branding, model), overlay);}

	@Override
	public void init(Context context, Kv2UxModel model, boolean overlay) {
		init(model, overlay);
	}
	
	@Override
	public void init(Kv2UxModel model, boolean overlay)
	{
		// Set before the lists init, so they see the real model through the proxy.
		this.modelProxy.setSource(model);

		Kv2FilterVerticalItemListView verticalItemList = (Kv2FilterVerticalItemListView) findViewById(R.id.vertical_menu);
		verticalItemList.init(config);
		Kv2FilterHighlightItemListView highlightItemList = (Kv2FilterHighlightItemListView) findViewById(R.id.highlight_list);
		highlightItemList.init(config);
		Kv2FilterSeriesSeasonListView seriesSeasonItemList = (Kv2FilterSeriesSeasonListView)findViewById(R.id.series_season_list);
		seriesSeasonItemList.init(config);
		
		controller.registerObserver(new Observer<Kv2FilterEvent>() {
		
			@Override public void onStateChanged(Kv2FilterEvent event)
			{

				AxisStatePropertyChange change = event.row;
				Integer newIndex = change.newValue;
				Integer oldIndex = change.oldValue;
				if(newIndex != null)
				{
					// A first row or a flagged jump snaps both views without animation, while an
					// ordinary change animates. yAnimator takes the row as an offset from the
					// cyclic centre: newIndex HALF_MAX_VALUE + 3 sends it to 3, while the vertical
					// list takes the raw position.
					if(oldIndex == null || change.quantumLeap)
					{
						config.yAnimator.scrollToPosition(newIndex - TemplateListAdapter.HALF_MAX_VALUE);
						verticalItemList.scrollToPosition(newIndex);
					}
					else if(!newIndex.equals(oldIndex))
					{
						config.yAnimator.smoothScrollToPosition(newIndex - TemplateListAdapter.HALF_MAX_VALUE);
						verticalItemList.smoothScrollToPosition(newIndex);
					}
				}
			}
		
		});
		
		// In overlay mode an extra handler follows the controller's events and adds its own screen
		// layout.
		if(overlay) 
		{
			Kv2FilterScreenLayoutOverlayHandler h = new Kv2FilterScreenLayoutOverlayHandler(getContext(), model);
			controller.registerObserver(h);
			addScreenLayout(h);
		}
	}

	@Override
	public void onResume()
	{
		controller.start(null);
		super.onResume();
	}

	@Override
	public void onResume(Intro intro, Kv2FilterLocator target)
	{
		controller.start(target);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		controller.stop();
	}

	@Override
	public void onPause(Outro outro) {
		onPause();
	}
}
