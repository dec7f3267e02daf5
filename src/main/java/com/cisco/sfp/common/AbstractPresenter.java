/*
 * Adapts Leanback's untyped Presenter callbacks to typed hooks: each final override casts the
 * holder to T and the item to U and forwards to a matching Impl method. Subclasses must provide
 * the bind and unbind hooks, while the attach and detach hooks default to doing nothing.
 */
package com.cisco.sfp.common;

import android.support.v17.leanback.widget.Presenter;

public abstract class AbstractPresenter<T extends Presenter.ViewHolder, U> extends Presenter {

    @Override
    public final void onBindViewHolder(final Presenter.ViewHolder vh, final Object item) {
        // The casts are unchecked, so a holder or item of another type is not rejected at this
        // point.
        onBindViewHolderImpl((T) vh, (U) item);
    }

    protected abstract void onBindViewHolderImpl(final T vh, final U item);

    @Override
    public final void onUnbindViewHolder(final Presenter.ViewHolder vh) {
        onUnbindViewHolderImpl((T) vh);
    }

    protected abstract void onUnbindViewHolderImpl(final T vh);

    @Override
    public final void onViewAttachedToWindow(final Presenter.ViewHolder vh) {
        onViewAttachedToWindowImpl((T) vh);
    }

    protected void onViewAttachedToWindowImpl(final T vh) {
        // default implementation does nothing
    }

    @Override
    public final void onViewDetachedFromWindow(final Presenter.ViewHolder vh) {
        // Detach Leanback
        super.onViewDetachedFromWindow(vh);

        // Own code
        onViewDetachedFromWindowImpl((T) vh);
    }

    protected void onViewDetachedFromWindowImpl(final T vh) {
        // default implementation does nothing
    }
}
