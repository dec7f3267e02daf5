/*
 * A TextView base that reads an icon width, height and padding, in pixels, from its XML style
 * attributes when it is built and exposes them through getters so subclasses can size and place an
 * icon; it draws no icon itself.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cisco.sfp.R;

/**
 * Utility base class for {@link android.widget.TextView} that want to display an icon.
 */
public class TextViewWithIcon extends TextView {

    private int iconWidth;

    private int iconHeight;

    private int iconPadding;

    public TextViewWithIcon(Context context) {
        // Built without attributes, so init is skipped and all three icon sizes stay 0.
        super(context);
    }

    public TextViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    /**
     * Each dimension is converted to whole pixels for the current display, and an attribute the
     * layout leaves out yields 0.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ar = context.obtainStyledAttributes(attrs,
                R.styleable.com_cisco_sfp_common_TextViewWithIcon);
        iconWidth = ar.getDimensionPixelSize(
                R.styleable.com_cisco_sfp_common_TextViewWithIcon_icon_width, 0);
        iconHeight = ar.getDimensionPixelSize(
                R.styleable.com_cisco_sfp_common_TextViewWithIcon_icon_height, 0);
        iconPadding = ar.getDimensionPixelSize(
                R.styleable.com_cisco_sfp_common_TextViewWithIcon_icon_padding, 0);

    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconPadding() {
        return iconPadding;
    }
}
