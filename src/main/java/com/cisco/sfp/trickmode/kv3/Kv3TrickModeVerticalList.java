/*
 * Drives the vertical trick-mode menu list, where the model's first item is drawn as a header row
 * with info, progress and icon sub-views and every other item as a plain highlight row. init
 * stores the model, hands a presenter selector, the model and the shared y animator to the base
 * list, and subscribes the list to the controller. Each row's view holder scales its highlight
 * from its distance to the fractional selection. getRelatedView turns a menu event's row and
 * column into the matching on-screen cell view.
 */
package com.cisco.sfp.trickmode.kv3;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv3.AssociatedViewGiver;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.control2.ListOfListEvent;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemListView;
import com.cisco.sfp.common.kv3.Kv3FocusViewHolder;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.kv3.Kv3GenericTogglePresenter;
import com.cisco.sfp.common.kv3.Kv3HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3VerticalList;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.trickmode.kv3.control.Kv3TrickModeConfig;

public class Kv3TrickModeVerticalList extends Kv3VerticalList<Kv2UxItem> implements AssociatedViewGiver {
	public Kv3TrickModeVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The model field must be set before super.init, because the presenter selector reads
     * model.get(0) whenever the base list asks for a presenter.
     */
    public void init(final Kv3TrickModeConfig config) {
        // Set the model.
    	this.model = config.model;
    	super.init(
    			new ItemPresenterSelector(config.branding),
    			model,
    			config.yAnimator);

        // Observe the controller's events.
        config.controller.registerObserver(this);
    }

    /**
     * Presenter for ordinary rows: inflates the light highlight item layout and wraps it in a
     * MyItemViewHolder.
     */
    class ItemPresenter extends AdvancedPresenter<Kv2UxItem , Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {
	    protected ItemPresenter(Kv2Branding branding) {
	        super(branding, R.layout.kv3_actionmenu_light_highlight_item_view, Mode.Direct);
	    }
	
	    @Override
	    protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup parent) {
	    	return new MyItemViewHolder(branding, view);
	    }
    }

    class MyItemViewHolder extends Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> {
	    public MyItemViewHolder(Kv2Branding branding, View view) {
	        super(branding, view);
	    }
	
	    /**
	     * The distance between the fractional selection and this row is doubled, clamped and
	     * subtracted from 1, so the selected row gets the strongest highlight; e.g. selected 2.25
	     * at position 2 gives 1 - clamp(0.5).
	     */
	    @Override public void applyEffect(float selected, int position) {
	       	float strength = 1.0f - Utils.clamp(Math.abs(selected - position) * 2.0f);
	       	((Kv3HighlightItemView) this.view).setStrength(strength);
	    }
    }
    
    class HeaderItemPresenter extends AdvancedPresenter<Kv2UxItem , Kv2Branding, Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem>> {
	    protected HeaderItemPresenter(Kv2Branding branding) {
	        super(branding, R.layout.kv3_header_actionmenu_light, Mode.Direct);
	    }
	
	    @Override
	    protected Kv2HighlightItemListView<Kv2UxItem, ListOfListEvent>.ItemViewHolder<Kv2Branding, Kv2UxItem> buildViewHolder(View view, ViewGroup parent) {
	    	return new MyHeaderItemViewHolder(branding, view);
	    }
    }
    
    
    /**
     * Header row holder: three SingletonView children each get their own presenter and receive the
     * same header item in bind.
     */
    class MyHeaderItemViewHolder extends MyItemViewHolder {
		final SingletonView actionMenuHeader;
		final SingletonView progressBar;
		final SingletonView icon;

        public MyHeaderItemViewHolder(Kv2Branding branding, View view) {
            super(branding, view);
            actionMenuHeader = (SingletonView)view.findViewById(R.id.assetAndInfo);
            actionMenuHeader.setPresenter(
            		new Kv3GenericPresenter (
            				branding,
            				R.layout.ivp_info_action_menu_light_renderer,
            				
            				R.id.number,
		    				R.id.assetContainer,
		    				R.id.summaryLine,
		    				R.id.info_director,
		    				R.id.info_cast,
		    				R.id.info_audio,
		    				R.id.info_subtitle,
		    				R.id.infoProgram,
		    				R.id.logo,
		    				R.id.title,
		    				R.id.recordIcon));

            progressBar = (SingletonView)view.findViewById(R.id.progressBar);
            progressBar.setPresenter(
            		new Kv3GenericTogglePresenter (
            				branding,
            				R.layout.ivp_player_renderer,
            				
            				R.id.progressBar,
		    				R.id.time01,
		    				R.id.time02));
            
            icon = (SingletonView)view.findViewById(R.id.icon);
            icon.setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_icon_action_menu_light_renderer, R.id.icon));
        }
        
        /**
         * Overrides the parent effect: the strength goes to the progress bar's focus view holder,
         * not to setStrength on the row view.
         */
        @Override public void applyEffect(float selected, int position) {
        	float strength = 1.0f - Utils.clamp(Math.abs(selected - position) * 2.0f);
	       	((Kv3FocusViewHolder)progressBar.getViewHolder()).setFocusStrength(strength);
	    }
        
        /**
         * Sub-views are filled before super.bind, so all three show the item once the base holder
         * binds.
         */
        @Override public void bind(Binder binder, Kv2UxItem data) {
        	actionMenuHeader.setData(data);
        	progressBar.setData(data);
        	icon.setData(data);
        	super.bind(binder, data);
        }

        /**
         * Clearing each sub-view with null drops its reference to the item that was unbound.
         */
        @Override public void unbind(Binder binder) {
        	actionMenuHeader.setData(null);
        	progressBar.setData(null);
        	icon.setData(null);
        	super.unbind(binder);
        }
    }
    
    /**
     * Index 0 holds the header presenter and index 1 the ordinary one; getPresenters returns both,
     * so the adapter knows both row kinds.
     */
    class ItemPresenterSelector extends PresenterSelector {
		Presenter[] presenters;
    	ItemPresenterSelector(Kv2Branding branding) {    		
    		presenters = new Presenter[2];
    		presenters[0] = new HeaderItemPresenter(branding);
    		presenters[1] = new ItemPresenter(branding);
    	}

    	// The first item of the model uses the header presenter.
    	@Override public Presenter getPresenter(Object item) {
    		// The test is reference identity, so only the exact object at model position 0 gets
    		// the header; an equal but distinct item gets the ordinary presenter.
    		return model.get(0) ==  item ? presenters[0]: presenters[1];
    	}
 
    	@Override public Presenter[] getPresenters() {
    		return presenters;
    	}
    }
    
    // Implementation.
	@Override
	public View getRelatedView(Kv3ActionMenuEvent event) {
		// Looks up the on-screen row for the event's new row index; a null or non-highlight view
		// yields null instead of a cell.
		View view = getChildWithPosition(event.getRow().newValue);
		return view instanceof Kv3HighlightItemView ?
			((Kv3HighlightItemView)view).getAssetListView().getChildWithPosition(event.getColumn().newValue) :
			null;
	}
		
	// Fields.
	Kv2UxModel model;
}
