/*
 * Base RelativeLayout for screen templates that supplies default Template behaviour: the overloads
 * without a firstTime flag delegate with firstTime false, and onPause and onResume track a paused
 * flag. On resume it re-focuses the view chosen through setViewForRequestFocus, posting the
 * request to a Handler so it runs after the current message rather than inside the resume call.
 * Subclasses supply the three-argument init and may add a full-size overlay with addScreenLayout.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;

public abstract class AbstractTemplate<
        S extends Model, B extends UxModel, I, O, L>
        extends RelativeLayout
        implements Template<S, B, I, O, L> {

    private View viewToRequestFocus;

    private boolean paused = false;

    /**
     * Created along with the view, so it posts to the looper of the thread that constructed this
     * template.
     */
    private Handler handler = new Handler();

    public AbstractTemplate(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForRequestFocus(final View v) {
        this.viewToRequestFocus = v;
    }

    /*
     * Defaults
     */

    @Override
    public void init(final Context context, final S model) {
        // The context argument is ignored, and the view's own context is passed on instead.
        init(getContext(), model, false);
    }

    @Override
    public void init(final Context context, final B model) {
        init(getContext(), model, false);
    }

    public boolean recyclable() {
        return false;
    }

    @Override
    public final void init(final S model) {
        init(model, false);
    }

    @Override
    public final void init(final B model) {
        init(model, false);
    }

    @Override
    public void onResume() {
        paused = false;
        if (viewToRequestFocus != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the Runnable runs, so if the target changes before
                    // then, the new target gets the focus.
                    viewToRequestFocus.requestFocus();
                }
            });
        }
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onUpdate(L update) {
        // Default implementation does nothing
    }

    /*
     * Utils
     */

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * Adds the given screen layout overlay, filling this template.
     *
     * @param screenLayout the custom screen layout to use
     */
    protected final void addScreenLayout(final ScreenLayoutOverlayHandler screenLayout) {
        addView(screenLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
