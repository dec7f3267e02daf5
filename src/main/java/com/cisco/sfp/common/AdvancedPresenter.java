/*
 * Presenter that inflates a layout resource into view holders, can put the inflated view inside a
 * key-handling RelativeLayout, and forwards binding and window events to the holder.
 * onCreateViewHolder inflates the layout, process chooses the wrapping by Mode, the subclass
 * builds the holder, and an optional mixin factory gives that holder a Mixin. Bind and unbind pass
 * the branding's Binder to the holder, while attach and detach simply delegate.
 */
package com.cisco.sfp.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.RelativeLayoutKeyHandler;

/**
 * B is the Branding type from the misc package, not the static helper class of the same name in
 * this package.
 */
public abstract class AdvancedPresenter<E extends UxElement, B extends com.cisco.sfp.common.misc.Branding, T extends AdvancedViewHolder<E>> extends AbstractPresenter<T, E> {

    protected final B branding;
    private final int layoutId;
    private final Mode mode;
    /**
     * The factory is consulted only when a holder is created, so holders created before
     * setMixinFactory is called get no mixin.
     */
    private MixinFactory<E, T> mixinFactory;

    public interface MixinFactory<E extends UxElement, V extends AdvancedViewHolder<E>> {
        AdvancedViewHolder.Mixin<E> createMixin(V viewHolder);
    }

    public enum Mode {
        Wrap, Replace, Direct
    }

    protected AdvancedPresenter(B branding, int layoutId, Mode mode) {
        this.branding = branding;
        this.layoutId = layoutId;
        this.mode = mode;
    }

    public void setMixinFactory(MixinFactory<E, T> factory) {
        mixinFactory = factory;
    }

    @Override
    public final T onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) branding.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: the parent only supplies the layout params, and the view is not
        // added to it here.
        final View view = inflater.inflate(layoutId, parent, false);

        final View processedView = process(view);
        final T viewHolder = buildViewHolder(processedView, parent);
        if (mixinFactory != null) {
            viewHolder.setMixin(mixinFactory.createMixin(viewHolder));
        }

        return viewHolder;
    }

    protected View process(View view) {
        switch (mode) {
            case Wrap:
                return wrap(view);
            case Replace:
                return replace(view);
            case Direct:
                return direct(view);
            default:
                throw new IllegalArgumentException("" + mode);
        }
    }

    protected View direct(View view) {
        return view;
    }

    protected View replace(final View buildView) {
        // Replace needs a ViewGroup to hand to RelativeLayoutKeyHandler, and any other view throws
        // IllegalArgumentException.
        if (!(buildView instanceof ViewGroup)) {
            throw new IllegalArgumentException("" + buildView);
        }

        return new RelativeLayoutKeyHandler(branding.getContext(), (ViewGroup) buildView);
    }

    protected View wrap(final View view) {
        // Wrap keeps the inflated view intact as the single child of a new
        // RelativeLayoutKeyHandler.
        final RelativeLayoutKeyHandler wrapperView = new RelativeLayoutKeyHandler(branding.getContext());
        wrapperView.addView(view);
        return wrapperView;
    }

    protected abstract T buildViewHolder(View view, ViewGroup parent);

    @Override
    public void onBindViewHolderImpl(T viewHolder, E element) {
        viewHolder.bind(branding.getBinder(), element);
    }

    @Override
    public void onUnbindViewHolderImpl(T vh) {
        vh.unbind(branding.getBinder());
    }

    @Override
    protected void onViewAttachedToWindowImpl(T vh) {
        vh.attach();
    }

    @Override
    protected void onViewDetachedFromWindowImpl(final T vh) {
        vh.detach();
    }

}
