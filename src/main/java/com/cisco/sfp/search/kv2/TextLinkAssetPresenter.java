/*
 * Draws a text item as a pair of TextViews, one shown when the item has focus and one when it does
 * not, and swaps them whenever the parent list reports a change. Each row wraps the inflated
 * layout in a RelativeLayoutKeyHandler. The view holder finds the two texts inside the R.id.focus
 * and R.id.unfocus containers using ids set per presenter. In HORIZONTAL_MOVING_FOCUS mode, focus
 * follows the view's selected state. In VERTICAL mode it compares the list selection with the
 * row's position and also fades the row using the ClampedListView's focus delta. Binding attaches
 * the change listener and unbinding detaches it.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.common.ChangeListener;
import com.cisco.sfp.common.TextAndActionProvider;
import com.cisco.sfp.common.views.RelativeLayoutKeyHandler;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.impl.TextAndActionProviderImpl;

final class TextLinkAssetPresenter extends AbstractPresenter<TextLinkAssetPresenter.MyViewHolder, TextAndActionProvider> {
    private final int resource;
    private final int idFocus;
    private final int idUnfocus;
    private final Context context;
    final FocusMode mode; // ugly but we have only 2 mode. so.

    TextLinkAssetPresenter(Context context, int resource, int id, FocusMode mode) {
        // Uses one id for both the focused and unfocused text lookups.
        this(context, resource, id, id, mode);
    }

    TextLinkAssetPresenter(Context context, int resource, int idFocus, int idUnfocus, FocusMode mode) {
        this.context = context;
        this.resource = resource;
        this.idFocus = idFocus;
        this.idUnfocus = idUnfocus;
        this.mode = mode;
    }

    enum FocusMode {
        HORIZONTAL_MOVING_FOCUS,
        VERTICAL,
    }

    @Override
    public void onBindViewHolderImpl(TextLinkAssetPresenter.MyViewHolder viewHolder, TextAndActionProvider item) {

        viewHolder.addListener();

        // The spannable text is used only for TextAndActionProviderImpl items whose plain text is
        // null; it fills both views.
        if (item instanceof TextAndActionProviderImpl && item.getText() == null) {
            SpannableString spannableText = ((TextAndActionProviderImpl) item).getSpannableText();
            viewHolder.focus.setText(spannableText);
            viewHolder.unfocus.setText(spannableText);
        } else {
            String focus = item.getText();
            viewHolder.focus.setText(focus);
            String unfocus;
            // A KeyAsset may show different text when unfocused; other items show the same text in
            // both states.
            if (item instanceof KeyAsset) {
                unfocus = ((KeyAsset) item).getTextUnfocus();
            } else {
                unfocus = focus;
            }

            viewHolder.unfocus.setText(unfocus);
        }
    }

    @Override
    protected void onUnbindViewHolderImpl(TextLinkAssetPresenter.MyViewHolder viewHolder) {
        viewHolder.removeListener();
    }

    @Override
    public TextLinkAssetPresenter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayoutKeyHandler view = new RelativeLayoutKeyHandler(context);
        view.addView(
                inflater.inflate(
                        resource, viewGroup, false));

        // The parent is cast to SimpleListView, so this presenter must be used inside one.
        return new TextLinkAssetPresenter.MyViewHolder(view, (SimpleListView) viewGroup, idFocus, idUnfocus, mode);
    }

    static final class MyViewHolder extends Presenter.ViewHolder {
        final TextView focus;
        final TextView unfocus;
        final SimpleListView list;
        final FocusMode mode;

        public MyViewHolder(View view, SimpleListView list, int idFocus, int idUnfocus, FocusMode mode) {
            super(view);

            // Each TextView is found by its id inside its container, so the same id can appear in
            // both containers.
            focus = (TextView) view.findViewById(R.id.focus).findViewById(idFocus);
            unfocus = (TextView) view.findViewById(R.id.unfocus).findViewById(idUnfocus);
            this.list = list;
            this.mode = mode;
        }

        void addListener() {
            // With no list there is no listener, so visibility and alpha are never updated for
            // this row.
            if (null != list) {
                list.addChangeListener(mChangeListener);
            }
        }

        void removeListener() {
            if (null != list) {
                list.removeChangeListener(mChangeListener);
            }
        }

        private final ChangeListener mChangeListener = new ChangeListener() {
            @Override
            public void onChange() {

                boolean inFocus;

                if (mode == FocusMode.VERTICAL) {
                    // Only the row at the list's selection position counts as focused.
                    inFocus = (list.getSelection() == list.getChildLayoutPosition(view));

                    // alpha 0.0 -> 1.0
                    float focusDelta = ((ClampedListView) list).computeFocusDelta(view);
                    // VERTICAL mode casts the list to ClampedListView, so it must only be used
                    // with that list type.
                    boolean keyBoardFocused = ((ClampedListView) list).isKeyBoardFocused();
                    if (((ClampedListView) list).isSuggestionListDisplayed()) {
                        if (keyBoardFocused) {
                            // Flooring makes the fade jump in whole steps while the keyboard has
                            // focus; for example, 7.6 becomes 7, which gives full opacity.
                            focusDelta = (float) Math.floor(focusDelta);
                        }
                        if (focusDelta >= 7) {
                            // Rows with a delta from 7 to 8 fade linearly: 7 gives 1, 7.5 gives
                            // 0.5, and 8 or more gives 0. Lower deltas stay fully opaque.
                            view.setAlpha(Math.max(0, Math.min(1, 8 - focusDelta)));
                        } else {
                            view.setAlpha(1f);
                        }
                    } else {
                        // With no suggestion list shown, the row is fully transparent, though the
                        // focus and unfocus visibility still toggles below.
                        view.setAlpha(0f);
                    }

                } else {
                    inFocus = view.isSelected();
                }

                // Exactly one of the two texts is visible at a time.
                focus.setVisibility(inFocus ? View.VISIBLE : View.INVISIBLE);
                unfocus.setVisibility(!inFocus ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }
}
