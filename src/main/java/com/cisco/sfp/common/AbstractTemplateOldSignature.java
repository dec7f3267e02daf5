/*
 * Fixes the intro, outro and locator type parameters to Void, so subclasses implement only the
 * context-taking init and the plain lifecycle methods. Every init overload ends in init(Context,
 * model, firstTime) with the view's own context, so init(model) runs init(model, false) and then
 * init(getContext(), model, false). The parameterised onResume and onPause log a warning and fall
 * through to the no-argument versions.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;

/**
 * Maintains compatibility with the old method signature.
 * <p>
 * This class preserves some signatures of the {@link Template} interface, ignoring the extra parameters.
 */
public abstract class AbstractTemplateOldSignature<S extends Model, B extends UxModel>
        extends AbstractTemplate<S, B, Void, Void, Void> {

    private static final String TAG = "ATOldSignature";

    public AbstractTemplateOldSignature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(final Context context, final S model) {
        init(getContext(), model, false);
    }

    @Override
    public void init(final Context context, final B model) {
        init(getContext(), model, false);
    }

    @Override
    public void init(final S model, final boolean firstTime) {
        init(getContext(), model, firstTime);
    }

    @Override
    public void init(final B model, final boolean firstTime) {
        init(getContext(), model, firstTime);
    }

    @Override
    public void onResume(final Void intro, final Void locator) {
        // A Void parameter can only be null, so the logged values are always null.
        Log.w(TAG, "onResume() params ignored: intro = [" + intro + "], locator = [" + locator + "]");
        onResume();
    }

    @Override
    public void onPause(final Void outro) {
        Log.w(TAG, "onPause() param ignored: outro = [" + outro + "]");
        onPause();
    }
}
