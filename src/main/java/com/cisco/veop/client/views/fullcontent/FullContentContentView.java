/*
 * Hosts the full-content screen: a ClientContentView for ScreenType.FULLCONTENT whose template is
 * a Kv3FullContentViewGroup. Once the template is loaded and initialised, its controller is handed
 * to the FullContentModel. The same controller is later read to report which asset and category
 * have focus. Screen transitions switch visibility between the template's frame view and the
 * frames view, so only one shows at the key animation moments. Milestone enumeration writes one
 * JSON object describing focus, the category list and the assets of selected categories.
 */
package com.cisco.veop.client.views.fullcontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.fullcontent.kv3.Kv3FullContentViewGroup;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.fullcontent.IEventWrapper;
import com.cisco.veop.client.models.ux.FullContentModel;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import il.co.stingtv.atv.R;

import java.io.IOException;

public class FullContentContentView extends ClientContentView<FullContentModel> {
	/** Log cat tag. */
	private static final String LOG_TAG = "FullContentContentView";

	/**
	 * Child view with id frame, looked up in loadTemplate; it is null until then, so every
	 * animation listener checks it before touching visibility.
	 */
	private View mTemplateFrame;
	/**
	 * Holds the set returned by the last getTransitionAnimation call; each call replaces it.
	 */
	private AnimatorSet mAnimationSet;	
	
	/**
	 * Constructs a new FullContentContentView.
	 * 
	 * @param context the context owning this FullContent widget
	 */
	public FullContentContentView(Context context) {
		super(context, ScreenType.FULLCONTENT);

	}

	@Override
	protected void loadTemplate() {
		super.loadTemplate();
		// Runs after super.loadTemplate() so the template's views are in place before the frame is
		// looked up.
		mTemplateFrame = findViewById(R.id.frame);
	}

	@Override
	protected void initTemplate() {
		super.initTemplate();
		// The controller is handed over only once the base init has marked the template
		// initialised; otherwise setController is not called at all.
		if (mModel != null && mTemplate != null && mIsTemplateInit) {
			// The cast requires this screen's template to be a Kv3FullContentViewGroup; any other
			// template class throws ClassCastException here.
			mModel.setController(((Kv3FullContentViewGroup)mTemplate).getController());
		}
	}
	
	@Override
	public AnimatorSet getTransitionAnimation(ScreenTransition transition) {
		mAnimationSet = super.getTransitionAnimation(transition);
		
		// The base class may return null, in which case no listeners are added and null is
		// returned.
		if(mAnimationSet != null) {
			if (transition.getScreenPath() == IScreenTransition.ScreenPath.INCOMING) {				
				// Returning by pop: the frame is shown and the frames view hidden as soon as the
				// animation starts, so the template is visible for the whole transition.
				if (transition.isPop()) {
					mAnimationSet.addListener(new AnimatorListenerAdapter() {
			 			@Override public void onAnimationStart(Animator anim) {
			 				if (mTemplateFrame != null) {
			 					mTemplateFrame.setVisibility(View.VISIBLE);
			 					getFramesView().setVisibility(View.INVISIBLE);
			 				}
			 			}
			 		});
				} else {
					// Forward entry: the frames view shows while animating with the frame hidden,
					// and at the end the two swap back so the template frame stays visible.
					mAnimationSet.addListener(new AnimatorListenerAdapter() {
			 			@Override public void onAnimationStart(Animator anim) {
			 				if (mTemplateFrame != null) {
			 					mTemplateFrame.setVisibility(View.INVISIBLE);
			 					getFramesView().setVisibility(View.VISIBLE);
			 				}
			 			}
			 			@Override public void onAnimationEnd(Animator anim) {
			 				if (mTemplateFrame != null) {
			 					mTemplateFrame.setVisibility(View.VISIBLE);
			 					getFramesView().setVisibility(View.INVISIBLE);
			 				}
			 			}
			 		});
				}
			} else {
				// Outgoing path: the frames view is made visible again once the exit animation
				// ends, whether or not it is a pop.
				mAnimationSet.addListener(new AnimatorListenerAdapter() {
		 			@Override public void onAnimationEnd(Animator animation) {
		 				getFramesView().setVisibility(View.VISIBLE);
		 			}
		 		});
			}
		}
		return mAnimationSet;
	}
	
	/**
	 * Model changes are ignored; the screen is driven through the controller set in initTemplate.
	 */
	@Override
	public void onModelChange(FullContentModel model) {
	}
	
	@Override
	public String getContentViewMilestonesName() {
		return "full_content";
	}

		@Override
	public void enumerateContentViewMilestones(JsonGenerator jsonGenerator, Rect documentationRect)
			throws JsonSupport.JsonException {
	  // When no JsonSupport instance exists, nothing at all is written, not even an empty object.
	  if (JsonSupport.getInstance() != null) {
	    try {

      		// Focus is read from the live controller rather than the model, so the values reflect
      		// what is currently focused on screen.
      		Kv2FullContentController controller = ((Kv3FullContentViewGroup)mTemplate).getController();		
			Kv2UxAsset focusedAsset = controller.getFocusedAsset();
			Kv2UxItem focusedItem = controller.getFocusedItem();
	
		      jsonGenerator.writeStartObject();
	      		
		      // Only assets that wrap an event get a focused_asset object and focused_part
		      // "asset"; any other focused asset, including null, reports focused_part "category".
		      if(focusedAsset instanceof IEventWrapper) {
		    	  jsonGenerator.writeFieldName("focused_asset");
		    	  jsonGenerator.writeStartObject();
		    	  jsonGenerator.writeStringField("title", ((IEventWrapper)focusedAsset).getTitle());
		    	  jsonGenerator.writeStringField("type",((IEventWrapper)focusedAsset).getAssetFormat());
				  String assetSource = "";
				  assetSource = ((IEventWrapper)focusedAsset).getEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TYPE").toString();
		    	  jsonGenerator.writeStringField("source",assetSource);
		    	  // Channel logo and name are added only for broadcastTv sources, looked up from
		    	  // the event alone; each element is written only if non-null.
		    	  if(TextUtils.equals("broadcastTv", assetSource)) {
					  String[] channelLogoandName = ClientUiMapping.getChannelLogoUriAndName(null, ((IEventWrapper)focusedAsset).getEvent());
					  if (channelLogoandName[0] != null) {
						  jsonGenerator.writeStringField("channel_logo", channelLogoandName[0]);
					  }
					  if (channelLogoandName[1] != null) {
						  jsonGenerator.writeStringField("channel_name", channelLogoandName[1]);
					  }
				  }
				  // ok_action is the id of the first ActionRequest of the VALIDATE action, written
				  // only when that action is a UxAssetController whose list is non-empty.
				  if(focusedAsset instanceof Kv2UxAssetImpl) {
					  Action okAction = focusedAsset.getAction(ActionInput.VALIDATE);
					  if (okAction instanceof UxAssetController) {
						  UxAssetController okFSController = (UxAssetController)okAction;
						  if (!okFSController.getActions().isEmpty()) {
							  ActionRequest actionRequest = okFSController.getActions().get(0);
							  jsonGenerator.writeStringField("ok_action", actionRequest.getId());
						  }
					  }
				  }
                  jsonGenerator.writeEndObject();

		          jsonGenerator.writeStringField("focused_part", "asset");
		      } else {
		    	  jsonGenerator.writeStringField("focused_part", "category");
		      }
		      
		      // selected_category comes from the focused item and is written whether or not an
		      // asset has focus.
		      if(focusedItem != null) {
		    	  jsonGenerator.writeStringField("selected_category", focusedItem.getCategory());
		      
		      }

				// Check if model is available or not
				if (mModel != null && mModel.getTemplateModel() != null
						&& mModel.getTemplateModel().items != null) {
					// number_of_nodes, category_list and asset_list are written only when the
					// model, its template model and its items list all exist.
					int numberOfItems = mModel.getTemplateModel().getCount();
					jsonGenerator.writeNumberField("number_of_nodes", numberOfItems);
      
			// Create the json category list for UX
			jsonGenerator.writeArrayFieldStart("category_list");

			// Writes one category string per item in item order; for example, three items give a
			// three-element category_list.
			for (int i = 0; i < numberOfItems; i = i + 1) {
				Kv2UxItem categoryItem = (Kv2UxItem) (mModel.getTemplateModel()).items.get(i);
				jsonGenerator.writeString(categoryItem.getCategory());
			}
			jsonGenerator.writeEndArray();

			// Create the json asset list for UX
			jsonGenerator.writeArrayFieldStart("asset_list");
			for (int i = 0; i < numberOfItems; i = i + 1) {
				Kv2UxItem categoryItem = (Kv2UxItem) (mModel.getTemplateModel()).items.get(i);
				// Only assets of categories reporting isSelected are listed, flattened in category
				// order; assets that do not wrap an event are skipped.
				if (categoryItem.isSelected()) {
					int assetCount = categoryItem.getCount();
					for (int j = 0; j < assetCount; j++) {
						Kv2UxAssetImpl modelAsset = (Kv2UxAssetImpl) categoryItem.get(j);
						if(modelAsset instanceof IEventWrapper) {
							IEventWrapper assetWrapper = (IEventWrapper)modelAsset;
							String assetSource = "";
							// Source and info are read from the event's extended params by key and
							// written as they are.
							assetSource = (String)assetWrapper.getEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TYPE");
                            String info = (String)assetWrapper.getEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_INFO");
							jsonGenerator.writeStartObject();
							jsonGenerator.writeStringField("title",assetWrapper.getTitle());
							jsonGenerator.writeStringField("type",assetWrapper.getAssetFormat());
							jsonGenerator.writeStringField("source", assetSource);
							jsonGenerator.writeStringField("info", info);
							jsonGenerator.writeEndObject();

						}
					}
				}
			}
			jsonGenerator.writeEndArray();
				}
      
		      jsonGenerator.writeEndObject();
	    } catch (IOException e) {
	      // Generator IO failures are rethrown wrapped in JsonSupport.JsonException, the only
	      // exception this method declares.
	      throw new JsonSupport.JsonException(e);
	    }
	  }
	}
}
