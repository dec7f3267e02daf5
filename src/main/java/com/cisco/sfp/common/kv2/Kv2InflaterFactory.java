package com.cisco.sfp.common.kv2;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractFont;
import com.cisco.sfp.common.CommonInflaterFactory;
import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.k.KFont;

/**
 * Custom base inflater factory used to inject fonts into the template.
 * A K font family set on the TextView takes precedence over the kv2 font family.
 */
public class Kv2InflaterFactory extends CommonInflaterFactory {

    private final KFont kFonts;

    public Kv2InflaterFactory(Application application) {
        // The kv2 font family attribute is handed to the base factory, which resolves it against
        // the Kv2Font set.
        super(application, R.styleable.TextView_kv2FontFamily);

        kFonts = new KFont(application);
    }

    @Override
    protected AbstractFont initFonts(Application application) {
        return new Kv2Font(application);
    }

    @Override
    protected TextView setFont(TextView textView, Context context, AttributeSet attrs) {
        // A K font family on the view wins, and the kv2 family is used only when it is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs,
            R.styleable.TextView);

        //Use the K font family when it is set
        if (ta.getString(R.styleable.TextView_kFontFamily) != null){
            Log.v("Kv2InflaterFactory",
                "K Font family not null, applying: " +
                   ta.getString(R.styleable.TextView_kFontFamily));
            // The attribute must hold an integer index into KFont; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            final int fontFamily = Integer.parseInt(ta.getString(R.styleable.TextView_kFontFamily));
            final Typeface font = kFonts.getFont(fontFamily);
            textView.setTypeface(font);
        }else{
            textView = super.setFont(textView, context, attrs);
        }

        return textView;
    }
}
