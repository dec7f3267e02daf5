/*
 * Writes a SearchItem's text into the R.id.text TextView of the given layout. With checkType off,
 * or for LABEL_LINK items, the plain text is used. Otherwise the item is treated as a KeywordItem
 * and its focused text is shown.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.search.model.api.item.KeywordItem;
import com.cisco.sfp.search.model.api.item.SearchItem;
import com.cisco.sfp.search.model.api.item.SearchItemType;

public class TextPresenter extends AbstractPresenter<TextPresenter.MyViewHolder, SearchItem> {
    private final Context context;
    private final int resource;
    /**
     * When false, every item is shown with getText and the KeywordItem cast is never reached.
     */
    private final boolean checkType;

    TextPresenter(Context context, int resource, boolean checkType) {
        this.context = context;
        this.resource = resource;
        this.checkType = checkType;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new MyViewHolder(inflater.inflate(
                resource, viewGroup, false));
    }

    @Override
    public void onBindViewHolderImpl(TextPresenter.MyViewHolder viewHolder, SearchItem item) {
        String text;

        // This is true when type checking is off or the item is a LABEL_LINK, and either way the
        // plain text is used.
        boolean subtype = (!checkType || item.getType() == SearchItemType.LABEL_LINK);

        if(subtype) {
            text = item.getText();

        } else {
            // With checkType on, every item that is not a LABEL_LINK must be a KeywordItem, or
            // this cast throws.
            KeywordItem keywordItem = (KeywordItem) item;

            text = keywordItem.getFocusedText();
        }
        viewHolder.textView.setText(text);
    }

    @Override
    protected void onUnbindViewHolderImpl(TextPresenter.MyViewHolder viewHolder) {
    }

    public static class MyViewHolder extends Presenter.ViewHolder {
        private final TextView textView;

        public MyViewHolder(View view) {
            super(view);
            // The inflated layout must contain a TextView with id text, or binding throws a
            // NullPointerException.
            textView = (TextView) view.findViewById(R.id.text);
        }
    }
}
