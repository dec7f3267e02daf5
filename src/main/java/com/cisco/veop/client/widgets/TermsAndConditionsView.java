/*
 * A focusable overlay that shows terms-and-conditions text under a title, with a horizontal list
 * of options. D-pad left and right move the option selection (mirrored in right-to-left layouts),
 * up and down scroll the message, centre runs the selected option on the model and removes the
 * overlay, and back removes it without acting. init() must run before setSource(), because
 * setSource fills the views that init looks up. setSource registers a change listener that posts
 * new message text, asks the model to prepare its text, and fills the title and options. show()
 * runs once the content view is ready.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3HorizontalList;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.models.ux.TermsAndConditionModel;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.fasterxml.jackson.core.JsonGenerator;

import il.co.stingtv.atv.R;

import java.io.IOException;

public class TermsAndConditionsView extends Kv2HighlightItemView<Kv2Branding, TermsAndConditionModel> implements IClientContentViewListener, JsonSupport.Milestones {

	private static String LOG_TAG = "TermsAndConditionsView";
	private TextView mTextView = null;
	private TextView mTitleView = null;
	private Kv2Branding branding;
	private Kv3HorizontalList mTncOptions = null;
	private TermsAndConditionModel model;

	public TermsAndConditionsView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int layoutDirection = getLayoutDirection();
		boolean eventHandled = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Only ACTION_DOWN moves the selection. Other actions of these keys are still consumed
			// by returning true.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			// In left-to-right layouts, left moves back one item and stops at the default index.
			// In right-to-left layouts it moves forward and stops at the last child; with 3
			// children and selection 2, 2 + 1 == 3, so nothing moves.
			if (layoutDirection == LAYOUT_DIRECTION_LTR) {
				int currentPosition = mTncOptions.getSelection();
				if (currentPosition != mTncOptions.getDefaultIndex()) {
					mTncOptions.scrollToPosition(currentPosition - 1);
				}
			} else {
				int currentPosition = mTncOptions.getSelection();
				if (currentPosition + 1 != mTncOptions.getChildCount()) {
					mTncOptions.scrollToPosition(currentPosition + 1);
				}
			}
			eventHandled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}
			if (layoutDirection == LAYOUT_DIRECTION_LTR) {
				int currentPosition = mTncOptions.getSelection();
				if (currentPosition + 1 != mTncOptions.getChildCount()) {
					mTncOptions.scrollToPosition(currentPosition + 1);
				}
			} else {
				int currentPosition = mTncOptions.getSelection();
				if (currentPosition != mTncOptions.getDefaultIndex()) {
					mTncOptions.scrollToPosition(currentPosition - 1);
				}
			}
			eventHandled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// Up and down go to the message view, which scrolls them through the
			// ScrollingMovementMethod set in show().
			mTextView.dispatchKeyEvent(event);
			eventHandled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// The option runs only on key down, but the key-up event is consumed too.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				model.execute(mTncOptions.getSelection());
				TransitionManager.getSharedInstance().removeTermsAndConditionsView(this);
			}
			return true;
		case KeyEvent.KEYCODE_BACK:
			// This runs for every action of the back key, down and up alike.
			TransitionManager.getSharedInstance().removeTermsAndConditionsView(this);
			eventHandled = true;
			break;
		}

		// Keys not handled above return false without being passed to the superclass.
		return eventHandled;
	}

	@Override
	public void setSource(TermsAndConditionModel termsAndConditionModel) {
		model = termsAndConditionModel;
		// The listener is registered before prepareTermsAndConditionsText(), so a change the model
		// reports after preparing reaches the message view.
		model.setListener(new TermsAndConditionModel.IChangeListener() {
			
			@Override
			public void onChange() {
				TaskRunner.post(new TaskRunner.Task() {
			
					@Override
					public void execute() {
						mTextView.setText(termsAndConditionModel.getTncMessage());
					}
				});
				
			}
		});
		model.prepareTermsAndConditionsText();
		mTitleView.setText(model.getLine());
		mTncOptions.init(branding, model.getTncOptions(), null);
	}

	@Override
	public void init(Kv2Branding branding) {
		this.branding = branding;
		// setSource() depends on these lookups, because it uses mTitleView and mTncOptions.
		mTextView = (TextView) findViewById(R.id.message);
		mTitleView = (TextView) findViewById(R.id.line);
		mTncOptions = (Kv3HorizontalList) findViewById(com.cisco.sfp.R.id.tncOptions);
		mTncOptions.setStrength(1.0f);
	}

	public void show() {
		setFocusable(true);
		bringToFront();
		requestFocus();
		if (mTextView != null) {
			mTextView.setEnabled(true);
			mTextView.setMovementMethod(new ScrollingMovementMethod());
		}
	}

	/**
	 * Only drops the references; the child views stay in the hierarchy. After this call, key
	 * handling and setSource() need init() to run again.
	 */
	public void clearView() {
		if (mTextView != null) {
			mTextView = null;
		}

		if (mTitleView != null) {
			mTitleView = null;
		}
		
		branding = null;

		if (mTncOptions != null) {
			mTncOptions = null;
		}
	}

	@Override
	public void onContentViewReady(IClientContentView contentView) {
		show();
	}

	@Override
	public void onContentViewClosed(IClientContentView contentView) {
	}

	@Override
	public void onContentViewReleased(IClientContentView contentView) {
	}

	/**
	 * Writes one JSON object describing this screen. An IOException from the generator is logged
	 * and not rethrown.
	 */
	public void enumerateMilestones(JsonGenerator jsonOut, Rect nodeRect) {
		try {
			jsonOut.writeStartObject();
			jsonOut.writeStringField("screen", "termsAndConditions");
			jsonOut.writeStringField("name", "NotificationView");
			TextView title = mTitleView;
			jsonOut.writeStringField("title", title.getText().toString());
			jsonOut.writeStringField("message uri", model.getTncUri());
			jsonOut.writeStringField("dismiss", "");
			jsonOut.writeEndObject();
		} catch (IOException ignore) {
			Log2.logException(ignore);
		}
	}
}
