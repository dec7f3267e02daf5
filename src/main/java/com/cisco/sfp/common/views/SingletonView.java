/*
 * Hosts a single child view produced by a leanback Presenter chosen per item by a
 * PresenterSelector, so one slot can show items of different kinds. setData picks the presenter
 * for the new item; if it differs from the current one, the old view is detached, unbound and
 * removed, and a view holder for the new presenter is reused or created, bound, added and
 * attached. If the presenter is unchanged, the existing holder is rebound in place. A selector
 * must be set, through setPresenterSelector or setPresenter, before setData receives a non-null
 * item.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v17.leanback.widget.SinglePresenterSelector;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class SingletonView<T> extends RelativeLayout {

    private Presenter presenter;
    private PresenterSelector presenterSelector;
    private Presenter.ViewHolder viewHolder;
    /**
     * Holders are keyed by presenter, so switching back to an earlier presenter reuses its view
     * instead of creating a new one; entries are never removed.
     */
    private Map<Presenter, Presenter.ViewHolder> viewHolderCache = new HashMap<>();

    public SingletonView(Context context) {
        super(context);
    }

    public SingletonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingletonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public Presenter.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public View getView() {
        return viewHolder != null ? viewHolder.view : null;
    }

    /**
     * A null item gives a null presenter, which makes setData remove the current view and leave
     * the slot empty.
     */
    protected Presenter getPresenter(T item) {
        return item == null ? null : presenterSelector.getPresenter(item);
    }

    public void setData(T item) {
        Presenter presenter = getPresenter(item);
        // Presenters are compared by reference.
        if (presenter != this.presenter) {

            if (this.presenter != null) {
                removeView(viewHolder.view);

                this.presenter.onViewDetachedFromWindow(viewHolder);
                this.presenter.onUnbindViewHolder(viewHolder);
                viewHolder = null;
            }

            this.presenter = presenter;

            if (this.presenter != null) {
                viewHolder = viewHolderCache.get(this.presenter);
                if (viewHolder == null) {
                    viewHolder = presenter.onCreateViewHolder(this);
                    viewHolderCache.put(this.presenter, viewHolder);
                }
                // Copies this container's selected state so a newly shown view starts out matching
                // it.
                viewHolder.view.setSelected(this.isSelected());

                this.presenter.onBindViewHolder(viewHolder, item);
                addView(viewHolder.view);
                this.presenter.onViewAttachedToWindow(viewHolder);
            }
        }
        else if (this.presenter != null) {
            // Same presenter: the view stays in the layout and only goes through the detach,
            // unbind, bind and attach cycle with the new item.
            this.presenter.onViewDetachedFromWindow(viewHolder);
            this.presenter.onUnbindViewHolder(viewHolder);
            this.presenter.onBindViewHolder(viewHolder, item);
            this.presenter.onViewAttachedToWindow(viewHolder);
        }
    }

    public void setPresenterSelector(PresenterSelector presenterSelector) {
        // TODO: check it output a nice error message.
        assert this.presenterSelector == null;
        // The assert runs only when assertions are enabled; otherwise a second call silently
        // replaces the selector.
        this.presenterSelector = presenterSelector;
    }

    public void setPresenter(Presenter presenter) {
        // Every non-null item then maps to this one presenter.
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }
}
