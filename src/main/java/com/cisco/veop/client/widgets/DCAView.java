/*
 * Shows the digits of a channel number being typed, plus an optional second line of message text,
 * as a layout that fades in and out. setChannelNumber fades the whole view in from its current
 * alpha and shows the number. setDCAInfoText creates the message line on first use. cancelDCA
 * fades the view out, and mCanceling stays set until that fade ends or is cancelled. The fade-in
 * and fade-out share the one animator field, so each new fade cancels the one still running.
 * enumerateMilestones reports the shown texts as a JSON object.
 */
package com.cisco.veop.client.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.json.JsonSupport.JsonException;
import com.cisco.veop.client.FontConfig;
import com.cisco.veop.client.views.dca.DCALayoutParams;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public class DCAView extends RelativeLayout {

	/**
	 * Single-line text view styled entirely from a FontConfig. Text sits at the bottom-left of its
	 * box, and the font's extra top and bottom padding is dropped.
	 */
	class DCATextView extends TextView {

		public DCATextView(Context ctx, FontConfig fontConfig, ViewGroup.LayoutParams layoutParams) {

			super(ctx);

			setLines(1);
			setMaxLines(1);

			setIncludeFontPadding(false);

			setGravity(Gravity.START | Gravity.BOTTOM);

			setTypeface(fontConfig.typeface.getFont());
			setTextColor(fontConfig.color);
			setTextSize(TypedValue.COMPLEX_UNIT_PX, fontConfig.fontSize);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// letterSpacing is in ems, so the configured pixel value is divided by the text
				// size. For example, 2 px at a 40 px font gives 0.05.
				setLetterSpacing(fontConfig.letterSpacing / getTextSize());
			}

			setLayoutParams(layoutParams);

			mCanceling = false;
		}
	}

	private ObjectAnimator dcaViewAnim = null;
	private DCATextView mDCANumberView;
	private DCATextView mDCAInfoView;

	private boolean mCanceling;

	private DCAView(Context ctx, FontConfig fontConfig, ViewGroup.LayoutParams layoutParams) {

		super(ctx);

		mDCANumberView = new DCATextView(ctx, fontConfig, layoutParams);
		addView(mDCANumberView);

		mCanceling = false;

		// Starts fully transparent, so nothing shows until the first setChannelNumber fades it in.
		setAlpha(0f);
	}

	public DCAView(Context context) {

		this(context, DCALayoutParams.getDcaNumberFontConfig(), DCALayoutParams.getDcaNumberLayout());
	}

	public void setChannelNumber(int channelNumber) {

		// Fades in only when the view is not already opaque. Cancelling a running fade-out fires
		// its cancel callback, which clears mCanceling.
		if (getAlpha() < 1f) {
			if (dcaViewAnim != null && dcaViewAnim.isRunning()) {
				dcaViewAnim.cancel();
			}
			// Starting from the current alpha avoids a jump when a fade-out is interrupted midway.
			dcaViewAnim = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 1f).setDuration(600);
			dcaViewAnim.setInterpolator(new DecelerateInterpolator(3f));
			dcaViewAnim.start();
		}

		// A negative number shows an empty field instead of the digits.
		mDCANumberView.setText(channelNumber < 0 ? "" : channelNumber + "");

		if (mDCAInfoView != null) {
			// Emptying the message here makes the next setDCAInfoText fade the message in again.
			mDCAInfoView.setText("");
		}
	}

	public void setDCAInfoText(String text) {

		if (mDCAInfoView == null) {

			mDCAInfoView = new DCATextView(getContext(), DCALayoutParams.getDcaInfoFontConfig(), DCALayoutParams.getDcaInfoLayout());
			addView(mDCAInfoView);
			mDCAInfoView.setAlpha(0f);
		}

		// The 400 ms fade-in plays only when the line was empty, so replacing text that is already
		// shown does not flash.
		if (mDCAInfoView.getText().length() == 0) {

			ObjectAnimator.ofFloat(mDCAInfoView, "alpha", 0f, 1f).setDuration(400).start();

		}

		mDCAInfoView.setText(text);
	}

	public void cancelDCA() {

		// Does nothing if a fade-out is already under way or the view is already invisible.
		if (mCanceling || getAlpha() <= 0f) {
			return;
		}

		mCanceling = true;

		if (dcaViewAnim != null && dcaViewAnim.isRunning()) {
			dcaViewAnim.cancel();
		}

		dcaViewAnim = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f).setDuration(200);

		// mCanceling is cleared both on normal end and on cancellation, so an interrupting
		// setChannelNumber never leaves the flag stuck.
		dcaViewAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mCanceling = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				mCanceling = false;
			}
		});

		dcaViewAnim.start();

	}

	public void enumerateMilestones(JsonGenerator jg, Rect visibleRect) throws JsonException {

		try {
			// Writes nothing when there is no JsonSupport instance. dca_message is added only when
			// the message line exists and holds text.
			if (JsonSupport.getInstance() != null) {

				jg.writeStartObject();
				jg.writeStringField("dca_input", mDCANumberView.getText().toString());
				if (mDCAInfoView != null && mDCAInfoView.getText() != null && mDCAInfoView.getText().length() > 0) {
					jg.writeStringField("dca_message", mDCAInfoView.getText().toString());
				}
				jg.writeEndObject();
			}

		} catch (IOException e) {
			// Any IOException from the generator is wrapped and passed on to the caller.
			throw new JsonException(e);
		}
	}

	public boolean canceling() {
		return mCanceling;
	}
}
