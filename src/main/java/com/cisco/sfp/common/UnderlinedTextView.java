package com.cisco.sfp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cisco.sfp.R;

/**
 * This class draws an underline under the text.
 * The position of the line and its thickness can be controlled with xml attributes.
 */
public class UnderlinedTextView extends TextView {
    /**
     * This is an offset in pixels added to each line's baseline; positive values move the
     * underline down.
     */
    private float mLinePosition = 0;
    /**
     * This is the height of the drawn rectangle; the default 0 gives an empty rectangle.
     */
    private float mLineThickness = 0;

    /**
     * This is the fraction of each line's width that gets underlined, kept within 0..1 by
     * setStrength.
     */
    private float strength = 1f;

    private boolean italic;
    private boolean rtl;

    public UnderlinedTextView(Context context) {
        super(context);
    }

    /**
     * Both attributes default to 0 when absent; the one-argument constructor leaves them at 0.
     */
    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePosition = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_UnderlinedTextView).getFloat(R.styleable.com_cisco_sfp_common_UnderlinedTextView_underlinePosition, 0f);
        mLineThickness = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_UnderlinedTextView).getFloat(R.styleable.com_cisco_sfp_common_UnderlinedTextView_underlineThickness, 0f);

    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePosition = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_UnderlinedTextView).getFloat(R.styleable.com_cisco_sfp_common_UnderlinedTextView_underlinePosition, 0f);
        mLineThickness = context.obtainStyledAttributes(attrs, R.styleable.com_cisco_sfp_common_UnderlinedTextView).getFloat(R.styleable.com_cisco_sfp_common_UnderlinedTextView_underlineThickness, 0f);
    }

    /**
     * Set how much of the line should be drawn.
     * 1.0 by default (entire text's width).
     *
     * @param value a value between 0.0 and 1.0
     */
    public void setStrength(float value) {
        strength = Utils.clamp(value);
        invalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);

        // A null typeface counts as not italic.
        italic = tf != null && tf.isItalic();
        workaroundClipItalic();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        this.rtl = layoutDirection == LAYOUT_DIRECTION_RTL;
        workaroundClipItalic();
    }

    // For italic text in RTL, apply a small transparent shadow layer to
    // work around clipped glyphs; otherwise clear it.
    private void workaroundClipItalic() {
        if (rtl && italic) {
            setShadowLayer(2, 2, 0, Color.TRANSPARENT);
        } else {
            setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The underline is drawn after the text with the text paint, so it sits on top and follows
        // the text colour.
        super.onDraw(canvas);

        // A strength of 0 skips the per-line work entirely.
        if (strength <= 0) {
            return;
        }

        Layout layout = getLayout();
        for (int i = 0, lineCount = layout.getLineCount(); i < lineCount; ++i) {
            float y = layout.getLineBaseline(i) + mLinePosition;
            float left = layout.getLineLeft(i);
            float right = layout.getLineRight(i);

            // If the text is RTL, it starts from the right.
            if (rtl) {
                // RTL keeps the right edge and moves the left edge inward. For example, left 0,
                // right 100 and strength 0.25 give left 75.
                left = Utils.mix(left, right, 1 - strength);
            }
            if (!rtl) {
                // LTR keeps the left edge, so the same line with strength 0.25 ends at 25.
                right = Utils.mix(left, right, strength);
            }
            canvas.drawRect(left, y, right, y + mLineThickness, getPaint());
        }
    }
}
