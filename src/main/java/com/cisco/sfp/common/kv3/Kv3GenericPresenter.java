/*
 * Binds any item into an inflated layout by reflection. Each view id is turned into a getter name
 * once, at construction. At bind time that getter is called on the item, and its result goes to
 * the branding's binder according to the view's type. Views whose value comes back null are
 * hidden. Subclasses change the holder through newGenericViewHolder and may override bind for
 * single views.
 */
package com.cisco.sfp.common.kv3;

import android.content.res.Resources;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.Branding;
import com.cisco.sfp.common.views.BorderView;
import com.cisco.sfp.common.views.ExtendedLinearLayout;
import com.cisco.sfp.common.views.ProgressBar;

import java.lang.reflect.Method;

public class Kv3GenericPresenter extends Presenter {

    protected static final String TAG = Kv3GenericPresenter.class.getSimpleName();

    protected final Branding branding;
    protected final int layoutId;
    protected final int[] viewIds;
    /**
     * getterNames[i] belongs to viewIds[i], and the same index picks the view in each holder's
     * views array.
     */
    protected final String[] getterNames;

    public Kv3GenericPresenter(Branding branding, int layoutId, int... viewIds) {
        this.branding = branding;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        final int n = viewIds.length;
        this.getterNames = new String[n];

        final Resources res = branding.getContext().getResources();
        for (int i=0; i<n; ++i) {
            final int viewId = viewIds[i];
            // get name of the view id
            final String resourceEntryName = res.getResourceEntryName(viewId);
            // split the view id on underscore
            final String[] names = resourceEntryName.split("_");
            // build camelCase version
            StringBuilder sb = new StringBuilder("get");
            // Each underscore-separated segment must be non-empty, since charAt(0) fails on an
            // empty one such as a doubled underscore produces; for example "poster_url" yields
            // "getPosterUrl".
            for (String name : names) {
                sb.append(Character.toUpperCase(name.charAt(0)) + name.substring(1));
            }
            // end result: getFooBar
            getterNames[i] = sb.toString();
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = branding.inflate(layoutId, parent, false);
        return newGenericViewHolder(view, layoutId, viewIds);
    }

    /**
     * The default holder is a Kv3SubViewHolder, which the cast in onBindViewHolder needs; the
     * subclasses that return other holders also override onBindViewHolder.
     */
    protected Presenter.ViewHolder newGenericViewHolder(View view, int layoutId, int[] viewIds) {
        return new Kv3SubViewHolder(view, viewIds);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final int n = viewIds.length;
        final View[] views = ((Kv3SubViewHolder) viewHolder).views;
        final Binder binder = branding.getBinder();
        for (int i = 0; i < n; ++i) {
            bind(item, binder, views[i], getterNames[i]);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * A null view means the layout lacks that id and is skipped; a null item or a missing getter
     * leaves value null.
     */
    protected void bind(Object item, Binder binder, View view, String getterName) {
        if (view != null) {
            final Class<?> clazz = (item == null) ? null : item.getClass();
            Object value = null;
            try {
            if (clazz != null) {
                final Method getter = clazz.getMethod(getterName);
                getter.setAccessible(true); // a public getter of a package-private asset class, as ART allows
                value = getter.invoke(item);
            }
            } catch (NoSuchMethodException e) {
                // item has no such getter: the view is hidden below
            } catch (Exception e) {
                // Any other failure, including an exception thrown inside the getter, surfaces as
                // IllegalArgumentException naming the class and the getter.
                throw new IllegalArgumentException("failed to call " + clazz + "."+getterName, e);
            }

            // The getter's return type must fit the view kind, or the cast throws
            // ClassCastException: CharSequence for TextView, TimeShiftProgress for ProgressBar,
            // String for ImageView and String[][] for ExtendedLinearLayout. The binder also
            // receives null values.
            if (view instanceof TextView) {
                binder.bind((TextView) view, (CharSequence) value);
                if (view.getParent() instanceof BorderView) {
                    ((BorderView)view.getParent()).setVisibility(value == null ? View.GONE : View.VISIBLE);
                }
            } else if (view instanceof ProgressBar) {
                binder.bind((ProgressBar) view, (TimeShiftProgress) value);
            } else if (view instanceof ImageView) {
                binder.bind((ImageView) view, (String) value);
            } else if (view instanceof ExtendedLinearLayout) {
                binder.bind((ExtendedLinearLayout) view, (String[][]) value);
            } else {
                throw new IllegalArgumentException(""+view);
            }

            // GONE lets the layout close the gap; a recycled view is shown again once its value is
            // non-null.
            view.setVisibility(value != null ? View.VISIBLE : View.GONE);
        }
    }

}
