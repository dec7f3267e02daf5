package com.cisco.sfp.common;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.cisco.sfp.common.misc.Binder;
import com.cisco.sfp.common.misc.Mapper;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.SimpleListView;

/**
 * Forwards bind, unbind, attach and detach to an optional mixin; without a mixin all four do
 * nothing.
 */
public abstract class AdvancedViewHolder<E extends UxElement> extends Presenter.ViewHolder implements Mapper<E> {

    protected AdvancedViewHolder.Mixin<E> mixin;

    protected AdvancedViewHolder(View view) {
        super(view);
    }

    /**
     * Set once by the presenter when the holder is created; calling it again replaces the mixin.
     */
    public final void setMixin(final Mixin<E> m) {
        this.mixin = m;
    }

    @Override
    public void bind(Binder binder, E model) {
        if (mixin != null) {
            mixin.bind(binder, model);
        }
    }

    @Override
    public void unbind(Binder binder) {
        if (mixin != null) {
            mixin.unbind(binder);
        }
    }

    public void attach() {
        if (mixin != null) {
            mixin.attach();
        }
    }

    public void detach() {
        if (mixin != null) {
            mixin.detach();
        }
    }

    /**
     * Composition.
     */
    public static interface Mixin<T extends UxElement> {
        /**
         * Binds the view holder to a new model so the view will render its content.
         *
         * @param binder the binder to retrieve binding context from
         * @param model  the new model to bind
         */
        void bind(final Binder binder, final T model);

        /**
         * Unregisters the mixin from the binder events, if it was bound.
         *
         * @param binder the current binder
         */
        void unbind(final Binder binder);

        /**
         * Callback executed when the view is attached to its parent.
         */
        void attach();

        /**
         * Callback executed when the view is detached from its parent.
         */
        void detach();
    }

    /**
     * No-op base so a mixin overrides only the callbacks it needs.
     */
    public static class AbstractMixin<E extends UxElement> implements Mixin<E> {

        @Override
        public void bind(Binder binder, E element) {

        }

        @Override
        public void unbind(Binder binder) {

        }

        @Override
        public void attach() {

        }

        @Override
        public void detach() {

        }
    }

    /**
     * Mixin that also knows the list it lives in and its own item view.
     */
    public static abstract class AdvancedMixin<E extends UxElement, V extends View> extends AbstractMixin<E> {

        protected final SimpleListView parent;
        protected final V view;

        protected AdvancedMixin(final SimpleListView parent, final V view) {
            this.parent = parent;
            this.view = view;
        }

        /**
         * Final: subclasses implement attach(int) and receive the view's position as reported by
         * parent.getChildLayoutPosition(view).
         */
        public final void attach() {
            attach(parent.getChildLayoutPosition(view));
        }

        public abstract void attach(int position);
    }
}
