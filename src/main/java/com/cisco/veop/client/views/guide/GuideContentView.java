/*
 * Program guide screen whose template is a Kv2GridViewGroup, kept transparent until both the entry
 * transition and the model are ready. For incoming transitions, the base animation is played after
 * a short delay. When the incoming animation ends, mIsUiReady is set and initTemplate is posted if
 * the model is already ready; canInit blocks initialisation until then. initTemplate resumes the
 * template, gives its grid controller to the GuideModel with this view as focused-time reader, and
 * fades it in. Milestones describe the focused channel, event and kind of focus.
 */
package com.cisco.veop.client.views.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import com.cisco.sfp.grid.kv2.Kv2GridViewGroup;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.models.guide.Asset;
import com.cisco.veop.client.models.guide.CatchupAsset;
import com.cisco.veop.client.models.guide.OverviewAsset;
import com.cisco.veop.client.models.guide.PreviewAsset;
import com.cisco.veop.client.models.guide.ServiceItem;
import com.cisco.veop.client.models.ux.GuideModel;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.fasterxml.jackson.core.JsonGenerator;

import il.co.stingtv.atv.R;

import java.io.IOException;

/**
 * Guide view
 */
@SuppressLint("ViewConstructor")
public class GuideContentView extends ClientContentView<GuideModel> implements GuideModel.GridFocusedTimeReader {

    /** Log cat tag. */
    private static final String LOG_TAG = "GuideContentView";

    /**
     * Set when the incoming animation ends; it gates canInit so the template is not initialised
     * mid-transition.
     */
    private boolean mIsUiReady = false;

    /**
     * Constructor.
     * 
     * @param context the Activity for this view
     */
    @SuppressLint("RtlHardcoded")
    public GuideContentView(Context context) {
        super(context, ScreenType.GUIDE);
        // The template starts fully transparent, and initTemplate fades it to 1.
        mTemplate.setAlpha(0);
    }

    @Override
    public AnimatorSet getTransitionAnimation(ScreenTransition transition) {
        AnimatorSet animSet = super.getTransitionAnimation(transition);
        // Only the incoming path gets the 10 ms delayed playTransitionAnimation and the ready
        // listener; on other paths the base set is returned unchanged.
        if (transition.getScreenPath() == IScreenTransition.ScreenPath.INCOMING) {
            // Schedule the on enter transition animation slightly later
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    playTransitionAnimation();
                }
            }, 10);
            
            // animSet is used without a null check, so the base class must return a set for
            // incoming transitions.
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                	mIsUiReady = true;
                	// Init is posted only if the model arrived first and the template is not yet
                	// initialised; otherwise nothing is posted here.
                	if (mIsModelReady && !mIsTemplateInit) {
                		mHandler.post(new Runnable() {
									@Override
									public void run() {
		                  			initTemplate();
	                  		}
                  		});
                	}
                }
            });
        }             
                       
        return animSet;
    }
    
    @Override protected boolean canInit() {
        // Both this view's UI flag and the base conditions must hold.
        return mIsUiReady && super.canInit();
    }
    
    @Override
    protected void initTemplate() {
        super.initTemplate();
        if (mModel != null && mTemplate != null && mIsTemplateInit) {
            mTemplate.onResume();
            mModel.setController(((Kv2GridViewGroup)mTemplate).getController(), this);
            // Fades alpha from 0 to 1 over 400 ms, undoing the 0 set in the constructor.
            ObjectAnimator OA = ObjectAnimator.ofFloat(mTemplate, "alpha", 0,1);
            OA.setDuration(400);
            OA.start();        
        }
    }     

    @Override public Long getOverviewStartTime() {
    	// Returns null until the template is initialised, so readers must handle a missing start
    	// time.
    	return (mIsTemplateInit && mTemplate != null) ? ((Kv2GridViewGroup)mTemplate).getOverviewStartTime() : null;
    }
    
    @Override public void onModelChange(GuideModel model) {

        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void execute() {
                if (mModel != null) {
                    // A DCA is cancelled only when it exists, is visible (alpha above 0) and is
                    // not already cancelling.
                    if ((mDCAView != null && mDCAView.getAlpha() > 0f && !mDCAView.canceling())) {
                        cancelDCA();
                    }
                } else {
                    Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
                }
            }
        });
    }

    @Override
    public String getContentViewMilestonesName() {
        return "guide";
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator jsonGenerator, Rect documentationRect)
            throws JsonSupport.JsonException {
        JsonSupport current = JsonSupport.getInstance();
        if (current == null) {
            return;
        }
        try {
            jsonGenerator.writeStartObject();

            if (mModel != null) {
                Kv2GridController controller = ((Kv2GridViewGroup)mTemplate).getController();
                ServiceItem serviceItem = (ServiceItem) controller.getFocusedItem();
                Asset asset = (Asset) controller.getFocusedAsset();

                // serviceItem is dereferenced directly, so a focused item is required whenever the
                // model exists; the focused asset may be null.
                Channel focusedChannel = serviceItem.getDmChannel();
                DmEvent focusedEvent = asset != null ? asset.getDmEvent() : null;

                jsonGenerator.writeNumberField("day_offset", mModel.getDayOffset());
                jsonGenerator.writeStringField("overview_title", getOverviewTitleText());
                // focus_state codes: catchup 0; preview "now" or preview without an event 1;
                // preview "next" 2; preview "tonight" 3; overview 4. Any other preview type or
                // asset class writes no focus_state.
                if (asset instanceof CatchupAsset) {
                    jsonGenerator.writeNumberField("focus_state", 0);
                } else if (asset instanceof PreviewAsset) {
                    if (focusedEvent == null) {
                        jsonGenerator.writeNumberField("focus_state", 1);
                    } else {
                        String assetType = (String)focusedEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_TYPE");
                        if ("now".equals(assetType)) {
                            jsonGenerator.writeNumberField("focus_state", 1);
                        } else if ("next".equals(assetType)) {
                            jsonGenerator.writeNumberField("focus_state", 2);
                        } else if ("tonight".equals(assetType)) {
                            jsonGenerator.writeNumberField("focus_state", 3);
                        }
                    }
                } else if (asset instanceof OverviewAsset) {
                    jsonGenerator.writeNumberField("focus_state", 4);
                }

                if (focusedChannel != null) {
                    // The channel number is written both at top level and inside
                    // focused_channel_info.
                    jsonGenerator.writeNumberField("focused_channel_number", focusedChannel.channelNumber);

                    String[] channelLogoandName = ClientUiMapping.getChannelLogoUriAndName(focusedChannel, null);
                    jsonGenerator.writeFieldName("focused_channel_info");
                    jsonGenerator.writeStartObject();
                    if (channelLogoandName[0] != null) {
                        jsonGenerator.writeStringField("logo", channelLogoandName[0]);
                    }
                    if (channelLogoandName[1] != null) {
                        jsonGenerator.writeStringField("name", channelLogoandName[1]);
                    }
                    jsonGenerator.writeNumberField("number", focusedChannel.channelNumber);
                    jsonGenerator.writeEndObject();
                }

                if (focusedEvent != null) {
                    jsonGenerator.writeStringField("focused_event_id", focusedEvent.id);
                    jsonGenerator.writeStringField("focused_event_title", focusedEvent.title);
                    jsonGenerator.writeNumberField("start_time", focusedEvent.startTime);
                    jsonGenerator.writeNumberField("duration", focusedEvent.duration);
                }
            }

            jsonGenerator.writeEndObject();
        } catch (IOException e) {
            throw new JsonSupport.JsonException(e);
        }

    }

    private String getOverviewTitleText() {
        // Reads the template's line view; the cast requires getText to return a String rather than
        // another CharSequence.
        return (String)((TextView)mTemplate.findViewById(R.id.line)).getText();
    }

}
