/*
 * Places a fingerprint text overlay on screen. The position, padding and colours come from
 * parameters given in a 720x576 coordinate space. Coordinates inside that space are scaled to the
 * display's pixel size. Larger values are used as raw pixels with a 14 px font. The view is laid
 * out entirely in the constructor, and show() and clearView() only toggle or drop its single text
 * view.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.util.Log2;
import com.fasterxml.jackson.core.JsonGenerator;

/*
 * All the values are in pixels (X) (Y) (w) (h)
 */
public class FingerPrintView extends RelativeLayout implements IClientContentViewListener, JsonSupport.Milestones {

	private static String LOG_TAG = "FingerPrintView";
	private static final int mNumPaddingSpace = 60; // Padding white space
	private final Handler mHandler = new Handler();
	private TextView mTextView = null;
	/**
	 * Colour codes accepted for both text and background. Any other value leaves the TextView's
	 * default colour.
	 */
	private static final int DVB_FINGERPRINT_COLOR_CODE_TRANSPARANT = 0x00;
	private static final int DVB_FINGERPRINT_COLOR_CODE_WHITE = 0x01;
	private static final int DVB_FINGERPRINT_COLOR_CODE_RED = 0x02;
	private static final int DVB_FINGERPRINT_COLOR_CODE_BLUE = 0x03;
	private static final int CHAR_PIXEL_WIDTH=13;
	private static final int CHAR_PIXEL_HEIGHT=14;
	
	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 */
	public FingerPrintView(Context ctx, String text, int x, int y, int padding_x, int padding_y, int width, int height, int fontColor,
			int fontBackgroundColor) {

		super(ctx);
		// Includes the raw parameters in the debug log before any mapping.
		Log2.debug(LOG_TAG, "FingerPrintView>Received fp data:" + text  + " x:" + x
				+ " y:" + y + " text_x_offset:" + padding_x + " text_y_offset: width:" + width
				+ " height:" + height + " fgColor:" + fontColor + " bgColor:" + fontBackgroundColor);

		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;  
		int screen_height = displayMetrics.heightPixels;
		
		// Setup text view
		mTextView = new TextView(ctx);
		mTextView.setText(text);
		Log2.debug(LOG_TAG, "screen_width:" + screen_width + " screen_height:" + screen_height);

		/* Set foreground color */
		switch(fontColor){
			case DVB_FINGERPRINT_COLOR_CODE_TRANSPARANT:
				mTextView.setTextColor(Color.TRANSPARENT);
				break;					
			case DVB_FINGERPRINT_COLOR_CODE_WHITE:
				mTextView.setTextColor(Color.WHITE);
				break;
			case DVB_FINGERPRINT_COLOR_CODE_RED:
				mTextView.setTextColor(Color.RED);
				break;
			case DVB_FINGERPRINT_COLOR_CODE_BLUE:
				mTextView.setTextColor(Color.BLUE);
				break;		
			default:
				break;
		}
		
		/* Set background color */
		switch(fontBackgroundColor){
		case DVB_FINGERPRINT_COLOR_CODE_TRANSPARANT:
			mTextView.setBackgroundColor(Color.TRANSPARENT);
			break;
		case DVB_FINGERPRINT_COLOR_CODE_WHITE:
			mTextView.setBackgroundColor(Color.WHITE);
			break;
		case DVB_FINGERPRINT_COLOR_CODE_RED:
			mTextView.setBackgroundColor(Color.RED);
			break;
		case DVB_FINGERPRINT_COLOR_CODE_BLUE:
			mTextView.setBackgroundColor(Color.BLUE);
			break;
		
		default:
			break;
		}
		
		mTextView.setSingleLine(false);
		mTextView.setEllipsize(TextUtils.TruncateAt.END);

		mTextView.setFocusable(false);

		//For scaling from 720*576 to the screen resolution, this is the mapping ratio
		int mapped_x = (x*screen_width)/720; //scaled x
		int mapped_y = (y*screen_height)/576; //scaled y
		int mapped_width = (width*screen_width)/720;
		int mapped_height = (height*screen_height)/576;
		int mapped_char_size = ((CHAR_PIXEL_HEIGHT*screen_height)/576);
		int mapped_padding_x = (padding_x * screen_width)/720; 
		int mapped_padding_y = (padding_y * screen_height)/576;
		Log2.debug(LOG_TAG, "mapped_x:"+mapped_x+" mapped_y:"+mapped_y+ 
				" mapped_width:"+mapped_width+ " ,mapped_height:"+mapped_height + 
				" mapped_char_size:"+mapped_char_size);
		
		// Scaling is applied only when both x and y fall within 720x576. Otherwise the position
		// and padding are used unchanged and the text size is fixed at 14 px.
		if(x <= 720 && y <= 576) {	
		   mTextView.setX(mapped_x);
		   mTextView.setY(mapped_y);
		   mTextView.setPadding(mapped_padding_x, mapped_padding_y, mapped_padding_x, mapped_padding_y);
		   mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mapped_char_size);
		} else {
			/*
			 * Unknown Dimensions
			 */
			mTextView.setX(x);
			mTextView.setY(y);
			mTextView.setPadding(padding_x, padding_y, padding_x, padding_y);
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,14);
		}
		
		// A box taller than it is wide counts as vertical.
		if(width < height){
			// Vertical fingerprint: one character per line
			mTextView.setEms(1);
	        // Monospace gives every character the same width, so the one-em width holds a single
	        // character on each line.
	        mTextView.setTypeface(Typeface.MONOSPACE);
		}
		
		addView(mTextView);

	}

	/**
	 * show fingerprint view by making its text visible
	 */
	public void show() {
		Log2.debug(LOG_TAG, "show> showing fo text:" + mTextView.getText());
		// Only visibility changes here. It fails after clearView, which has cleared mTextView.
		mTextView.setVisibility(TextView.VISIBLE);
	}

	/**
	 * Clear up the view
	 */
	public void clearView() {
		Log2.debug(LOG_TAG, "clearview called ");
		if (null != mTextView) {
			Log2.debug(LOG_TAG, "setting visiblity to FALSE");
			// Hides the text before dropping the reference.
			mTextView.setVisibility(RelativeLayout.INVISIBLE);
			mTextView = null;
		}

	}

	@Override
	public void onContentViewReady(IClientContentView view) {
		show();
	}

	@Override
	public void onContentViewClosed(IClientContentView view) {
	}

	@Override
	public void onContentViewReleased(IClientContentView view) {
	}

	/**
	 * Writes no milestone data for this view.
	 */
	public void enumerateMilestones(JsonGenerator jg, Rect visibleRect) {

	}
}
