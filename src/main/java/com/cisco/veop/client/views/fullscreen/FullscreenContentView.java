/*
 * Fullscreen video screen that passes no screen type to the base view and returns no transition
 * animation of its own. When the model reports ready, a posted task plays the base transition and
 * fires the ready event. A model change cancels an active DCA on the task runner. Milestones
 * report a fixed info-layer flag, the cached event's timing from the parental control manager, and
 * the current channel.
 */
package com.cisco.veop.client.views.fullscreen;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.models.ux.FullscreenModel;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.core.model.DmEvent;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Fullscreen view showing DCAable full screen
 */
@SuppressLint("ViewConstructor")
public class FullscreenContentView extends ClientContentView<FullscreenModel> implements ModelListener<FullscreenModel> {

	/** Log cat tag. */
	private static final String LOG_TAG = "FullscreenContentView";

	/**
	 * Constructor
	 * 
	 * @param context the Activity for this FullscreenContentView
	 */
	public FullscreenContentView(Context context) {
		// No ScreenType is given to the base class for this screen.
		super(context, null);
	}

    @Override
    protected void showDimmer() {
        Log2.debug(LOG_TAG, "showDimmer");

        // The gradient animator is started at once; nothing here waits for it to finish.
        videoToGradientDimmer().start();
    }

    @Override
    protected void hideDimmer() {
        videoToColour().start();
    }

    @Override
    public String getContentViewMilestonesName() {
        return "fullscreen";
    }

	@Override
	protected void enumerateContentViewMilestones(JsonGenerator jsonGenerator, Rect documentationRect)
			throws JsonSupport.JsonException {
	  if (JsonSupport.getInstance() != null) {
	    try {
	      jsonGenerator.writeStartObject();
                  
	      // Always false: this view never reports the info layer as showing.
	      jsonGenerator.writeBooleanField("is_infolayer_showing", false);

	      DmEvent cachedEvent = ParentalControlManager.getInstance().getCachedEvent();
	      if (cachedEvent != null) {
                  long eventStart = cachedEvent.getStartTime();
                  // The end is start plus duration; for example, start 1000 and duration 500 give
                  // current_event_end 1500.
                  long eventEnd = cachedEvent.getDuration() + eventStart;
	        jsonGenerator.writeNumberField("current_event_start", eventStart);
	        jsonGenerator.writeNumberField("current_event_end", eventEnd);
	        jsonGenerator.writeStringField("current_event_title", cachedEvent.getTitle());
	      }

	      if (mModel != null) {
	        int currentChannel = mModel.getCurrentChannel();
	        // A negative channel is treated as no channel and leaves current_channel out.
	        if (currentChannel >= 0) {
	          jsonGenerator.writeNumberField("current_channel", currentChannel);
	        }
	      }

	      jsonGenerator.writeEndObject();
	    } catch (IOException e) {
	      throw new JsonSupport.JsonException(e);
	    }
	  }
	}

	@Override
	public void onModelReady(final FullscreenModel model) {
	     // The work runs on the handler and rechecks mModel when it executes, because the model
	     // may be disposed between the callback and the post running.
	     mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	        	  	// Play UX animation/transition
	        	    if (mModel != null) {
	        	    	playTransitionAnimation();
	        	    	fireReadyEvent();
	        	    } else {
	        	    	Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
	        	    }
				}
			});
	}
	
	@Override
	public void onModelChange(final FullscreenModel model) {
		// The DCA check is deferred to the task runner rather than done inside the change
		// callback.
		TaskRunner.post(new TaskRunner.Task() {	
			@Override
			public void execute() {
				if (isDcaMode()) {
					cancelDCA();
				}
			}
		});
	}

	@Override
	public boolean isClientErrorDisplay() {
		return true;
	}

	@Override
	public AnimatorSet getTransitionAnimation(ScreenTransition transition) {
		// No animation/transition with fullscreen
		return null;
	}


}
