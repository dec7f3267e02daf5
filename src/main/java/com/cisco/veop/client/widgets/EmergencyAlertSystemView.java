/*
 * Full-screen, semi-transparent overlay for an emergency alert. It shows a red title, a thin blue
 * rule, a scrolling message and a dismiss button, stacked in that order. All layout happens in the
 * constructor. show() is called directly or from onContentViewReady; after a 200 ms delay it takes
 * focus, starts the marquee and notifies the listener. clearView drops the listener and the
 * message view. enumerateMilestones reports the texts and the stacked area's bounds as JSON.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.api.RelativeLayoutParams;
import com.cisco.veop.util.Log2;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Notification overlay view<br>
 * The notification view itself will start scrolling automatically after
 * calling show()
 */

public class EmergencyAlertSystemView extends RelativeLayout implements IClientContentViewListener, JsonSupport.Milestones {

	/**
	 * Callback fired from show() once the overlay has focus and the message has started scrolling.
	 */
	public interface EmergencyAlertEventListener {
		/**
		 * Called when the Notification is displayed and running
		 */
		void onAlertNotificationShown();
	}

	private static String LOG_TAG = "XmppEAS";
	private static final int mNumPaddingSpace = 60; // Padding white space
	private EmergencyAlertEventListener mEventListener = null;
	/**
	 * Created on the constructing thread, so show()'s delayed work runs on that thread's looper.
	 */
	private final Handler mHandler = new Handler();
	private TextView mMessageView = null;
	private TextView mTitleView = null;
	private Button mDismissView = null;

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 */
	public EmergencyAlertSystemView(Context ctx, String titleStr, String messageStr, String dismissStr) {

		super(ctx);

		// Setup the title view
		mTitleView = new TextView(ctx);
		mTitleView.setText(titleStr.toUpperCase());
		mTitleView.setTextColor(Color.WHITE);
		mTitleView.setSingleLine(false);
		mTitleView.setEllipsize(TextUtils.TruncateAt.END);
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		mTitleView.setGravity(Gravity.CENTER);
		mTitleView.setBackgroundColor(Color.RED);
		
		View titleSpacerView = new View(ctx);
		titleSpacerView.setBackgroundColor(Color.argb(255,62,141,172));
		
		// Setup the message view
		mMessageView = new TextView(ctx);
		// Prefixes 60 spaces and repeats the message three times, separated by four spaces. The
		// scroll therefore starts from blank space and runs long before it repeats.
		String messageText = new String(new char[mNumPaddingSpace]).replace("\0", " ") + messageStr + "    " + messageStr + "    "
				+ messageStr;
		mMessageView.setText(messageText);
		mMessageView.setSingleLine(true);
		mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		mMessageView.setTextColor(Color.WHITE);
		mMessageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll forever.
		mMessageView.setMarqueeRepeatLimit(-1);
		mMessageView.setFocusable(false);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setBackgroundColor(Color.RED);
		
		//Setup the dismiss view
		mDismissView = new Button(ctx);
		if (!TextUtils.isEmpty(dismissStr)) {
			mDismissView.setText(dismissStr);
		}
		mDismissView.setTextColor(Color.WHITE);
		mDismissView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		mDismissView.setGravity(Gravity.CENTER);
		mDismissView.setBackgroundColor(Color.RED);

		setBackgroundColor(Color.argb(180, 00, 00, 00));

		// Offsets and heights are fractions of screen height. On a 1080 px screen they are a 486
		// px title top, 108 px title height, 162 px message and 594 px message offset. Because 45%
		// + 10% = 55%, the message begins right where the title block ends.
		int titleTopMargin=(ClientUiCommon.getScreenHeight()*45)/100;
		int width = ClientUiCommon.getScreenWidth();
		int titleHeight = ClientUiCommon.getScreenHeight()/10;
		int messageHeight = (ClientUiCommon.getScreenHeight()*15)/100;
		int dismissHeight = (ClientUiCommon.getScreenHeight()*55)/100;
		
		// The title takes its block minus 5 px, and those 5 px go to the spacer below it. For 1080
		// px that is 103 px of title plus the spacer from 589 to 594.
		RelativeLayoutParams rlp1 = new RelativeLayoutParams(1, titleTopMargin, width, titleHeight-5);
		rlp1.rightMargin = 1;
		addView(mTitleView, rlp1);
		
		rlp1 = new RelativeLayoutParams(1, titleTopMargin+titleHeight-5, width, 5);
		rlp1.rightMargin = 1;
		addView(titleSpacerView, rlp1);
		
		RelativeLayoutParams rlp2 = new RelativeLayoutParams(1, dismissHeight, width, messageHeight);
		rlp2.rightMargin = 1;

		rlp2.rightMargin = 1;
		addView(mMessageView, rlp2);

		// The dismiss button sits directly under the message, at 70% of screen height, with the
		// same height as the title.
		RelativeLayoutParams rlp3 = new RelativeLayoutParams(1, dismissHeight + messageHeight, width, titleHeight);
		rlp3.rightMargin = 1;
		addView(mDismissView, rlp3);
	}

	/**
	 * Show the notification view by bringing it to the forefront and
	 * performing a request focus
	 */
	public void show() {
		// Deferred by 200 ms. Selecting the message view is what lets a TextView marquee run.
		// After clearView the message view is null, so neither the selection nor the callback
		// happens.
		mHandler.postDelayed(new Runnable() {
			public void run() {

				setFocusable(true);
				bringToFront();
				requestFocus();
				if (null != mMessageView) {
					mMessageView.setSelected(true);
					mEventListener.onAlertNotificationShown();
				}
			}
		}, 200);
	}

	public void setOnEventListener(EmergencyAlertEventListener listener) {
		mEventListener = listener;
	}

	/**
	 * Clear up the view
	 */
	public void clearView() {

		// Also used to let go of the message view once the alert is finished.
		if (mEventListener != null) {
			mEventListener = null;
		}
		if (null != mMessageView) {
			mMessageView = null;
		}

	}

	@Override
	public void onContentViewReady(IClientContentView view) {
		show();
	}

	@Override
	public void onContentViewClosed(IClientContentView view) {
		// Not Used
	}

	@Override
	public void onContentViewReleased(IClientContentView view) {
		// Not Used
	}

	/**
	 * Writes this view's texts and rect as a milestone object
	 */
	public void enumerateMilestones(JsonGenerator jg, Rect visibleRect) {

		try {
			
			jg.writeStartObject();
			jg.writeStringField("screen", "emergency_alert");
			jg.writeStringField("name", "NotificationView");
			jg.writeStringField("title", mTitleView.getText().toString());
			jg.writeStringField("message", mMessageView.getText().toString());
			jg.writeNumberField("x_pos", mTitleView.getX());
			jg.writeNumberField("y_pos", mTitleView.getY());
			jg.writeNumberField("width", mMessageView.getWidth());
			jg.writeNumberField("height", (mDismissView.getY() + mDismissView.getHeight() - mTitleView.getY()));
			Log2.debug("MilestoneEAS", "EAS Title: \"" + mTitleView.getText().toString() + "\"");
			Log2.debug("MilestoneEAS", "Rect=(x=" + mTitleView.getX() + ",y=" + mTitleView.getY() + ",w=" + mMessageView.getWidth()
					+ ",h=" + (mDismissView.getY() + mDismissView.getHeight() - mTitleView.getY()) + ")");
			jg.writeStringField("dismiss", mDismissView.getText().toString());
			jg.writeEndObject();
		} catch (IOException e) {
			Log2.logException(e);
		}
	}
}
