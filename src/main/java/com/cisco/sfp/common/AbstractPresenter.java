package com.cisco.sfp.common;

import android.support.v17.leanback.widget.t;

public abstract class AbstractPresenter<T extends t.a_2, U> extends t {

    @Override
    public final void onBindViewHolder(final t.a_2 vh, final Object item) {
        onBindViewHolderImpl((T) vh, (U) item);
    }

    protected abstract void onBindViewHolderImpl(final T vh, final U item);

    @Override
    public final void onUnbindViewHolder(final t.a_2 vh) {
        onUnbindViewHolderImpl((T) vh);
    }

    protected abstract void onUnbindViewHolderImpl(final T vh);

    @Override
    public final void onViewAttachedToWindow(final t.a_2 vh) {
        onViewAttachedToWindowImpl((T) vh);
    }

    protected void onViewAttachedToWindowImpl(final T vh) {
        // default implementation does nothing
    }

    @Override
    public final void onViewDetachedFromWindow(final t.a_2 vh) {
        // Detach Leanback
        super.onViewDetachedFromWindow(vh);

        // Own code
        onViewDetachedFromWindowImpl((T) vh);
    }

    protected void onViewDetachedFromWindowImpl(final T vh) {
        // default implementation does nothing
    }
}
