/*
 * Downloads custom fonts from a mapping of short names to URL and size-ratio pairs, and lets the
 * inflater's Font replace its local typefaces with them. setFontMapping starts one Ion download
 * per known short name. Each callback fills the typeface and ratio slots whose index matches
 * FONT_SHORT_NAMES, and counts the attempt whether or not it failed. When the count reaches the
 * expected total, notifyReady is posted to the Handler and calls every registered BrandingListener
 * with true.
 */
package com.cisco.veop.client.branding.k;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Pair;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.cisco.sfp.common.AbstractFont;
import com.cisco.sfp.common.kv2.Kv2Font;
import com.cisco.sfp.common.kv2.Kv2FontExtended;
import com.cisco.sfp.common.kv2.Kv2InflaterFactory;
import com.cisco.veop.client.branding.IBranding;
import com.cisco.veop.util.Log2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads fonts from external URIs and notifies the branding listeners once all of them are loaded.
 */
public class KFontLoaderInflaterFactory extends Kv2InflaterFactory {
    public static final String TAG = "KFontLoaderInflaterFactory";

/**
     * Defines the types of standard fonts to load and available in this factory
     */
    static final private String[]    FONT_SHORT_NAMES = {
                                                              "Blk",
                                                              "Rg",
                                                              "Icons",
                                                              "MdIt",
                                                              "Md",
                                                              "Bd",
                                                              "BlkIt",
                                                              "Lt",
                                                              "BdIt"
                                                      };

    final private Handler            mHandler;
    final private Context            mContext;
    final private List<IBranding.BrandingListener>             mListeners       = new ArrayList<IBranding.BrandingListener>();
    /**
     * Counts finished download attempts, successful or not, against the number of known names in
     * the last mapping. Both start at 0, so isReady holds before any mapping is set.
     */
    private int                      mHowManyFontsAreLoaded;
    private int                      mHowManyFontsAreToBeLoaded;

    /**
     * Indexed like FONT_SHORT_NAMES; a null slot makes Font fall back to the local font for that
     * style.
     */
    final private Typeface[]         mTypefaces       = new Typeface[FONT_SHORT_NAMES.length];

    /**
     * The size scale (ratio) for each typeface currently loaded.
     */
    final private float[]            mSizeRatios      = new float[FONT_SHORT_NAMES.length];

    
    public KFontLoaderInflaterFactory(Application app) {
        super(app);
        mContext = app.getApplicationContext();
        // The no-argument Handler binds to the looper of the constructing thread, so notifyReady
        // runs there rather than inside the download callback.
        mHandler = new Handler();
    }

    @Override
    protected AbstractFont initFonts(Application app) {
        mFont = new Font(app);
        return mFont;
    }

    private Font mFont;

    public Typeface getFont(String familyName) {
        int i = Kv2Font.getIndex(familyName);
        return mFont.getFont(i);
    }

    /**
     * Downloads the requested font into a local cache file, and then loads it into a typeface.
     */
    private void loadFont(final int i, final Pair<String, Float> pair) {
        Ion.with(mContext).load(pair.first).write(new File(mContext.getCacheDir() + "/font-" + FONT_SHORT_NAMES[i]))
                .setCallback(new FutureCallback<File>() {
            @Override
            public void onCompleted(Exception e, File file) {
                if (e != null) {
                    Log2.logException(e);
                    Log2.warning(TAG,"","","onCompleted-> FAILED "+FONT_SHORT_NAMES[i]+": "+String.valueOf(pair));
                } else {
                    try {
                        mTypefaces[i] = Typeface.createFromFile(file);
                        // A missing ratio defaults to 1. A failed createFromFile leaves both the
                        // typeface slot and the ratio slot as they were.
                        mSizeRatios[i] = pair.second == null ? 1f : pair.second;
                        Log2.debug(TAG, "onCompleted-> "+FONT_SHORT_NAMES[i]+": "+String.valueOf(pair));
                    } catch (Exception ee) {
                        Log2.warning(TAG,"","","onCompleted-> FAILED ON Typeface.createFromFile "+FONT_SHORT_NAMES[i]+": "+String.valueOf(pair));
                    }
                }
                // Counted even after an error, so one failed download cannot keep the factory from
                // becoming ready.
                mHowManyFontsAreLoaded++;
                Log2.debug(TAG, "onCompleted-> mHowManyFontsAreLoaded="+mHowManyFontsAreLoaded+" mHowManyFontsAreToBeLoaded="+mHowManyFontsAreToBeLoaded);
                if (isReady()) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            notifyReady();
                        }
                    });
                }
            }
        });
    }

    final public boolean isReady() {
        return mHowManyFontsAreLoaded == mHowManyFontsAreToBeLoaded;
    }

    /**
     * Provides a new font mapping for our fonts, and starts downloading every known font it defines.
     */
    public void setFontMapping(final Map<String, Pair<String, Float>> mapping) {
        final Map<String, Pair<String, Float>> copy4check = new HashMap<String, Pair<String, Float>>(mapping);
        for (int i = 0; i < FONT_SHORT_NAMES.length; i++) {
            Pair<String, Float> pair = copy4check.remove(FONT_SHORT_NAMES[i]);
            if (pair != null) {
                loadFont(i, pair);
            }
        }

        mHowManyFontsAreLoaded = 0;
        // The names removed from the copy are the downloads that were started: a mapping of Rg, Bd
        // and one unknown name starts 2 loads, and the total is 3 - 1 = 2. Unknown names are
        // ignored, and slots missing from this mapping keep any typeface from an earlier call.
        // With no known names the total is 0, so isReady is true at once and no notification is
        // posted.
        mHowManyFontsAreToBeLoaded = mapping.size() - copy4check.size();

        Log2.debug(TAG, "setFontMapping-> mHowManyFontsAreLoaded="+mHowManyFontsAreLoaded+" mHowManyFontsAreToBeLoaded="+mHowManyFontsAreToBeLoaded);
    }

    public void addListener(IBranding.BrandingListener listener) {
        mListeners.add(listener);
        // A listener added after loading completes is told immediately, with false, whereas
        // notifyReady passes true.
        if (isReady()) {
            listener.onBrandingReady(false);
        }
    }

    public void removeListener(IBranding.BrandingListener listener) {
        mListeners.remove(listener);
    }

    private void notifyReady() {
        // Walking from the end lets a listener remove itself during its callback without another
        // listener being skipped.
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            mListeners.get(i).onBrandingReady(true);
        }
    }

    public class Font extends Kv2FontExtended {

        public Font(Application app) {
            super(app);
        }

        @Override
        public boolean useLocalFont(int style) {
            // The style doubles as the slot index, so styles past the table or without a
            // downloaded typeface use the local font.
            return style >= mTypefaces.length || mTypefaces[style] == null;
        }

        @Override
        public Typeface getReplacementTypeface(int style) {
            return mTypefaces[style];
        }

        @Override
        public float getSizeRatio(int index) {
            // A slot that was never loaded holds the array default of 0.
            return mSizeRatios[index];
        }
    }

}
