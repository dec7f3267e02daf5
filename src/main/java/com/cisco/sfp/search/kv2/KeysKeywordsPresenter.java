/*
 * Picks the presenter for each row of the merged keys and keywords list. SearchTextLinkAsset items
 * become vertical text links, the Stuff separator gets a blank layout, and every other item is
 * treated as a list of keys and drawn as a nested keyboard row. That keyboard row fills its own
 * adapter, and KeyPresenterSelector routes each key to one of four layouts based on its icon flag
 * and enabled state. Each selector builds its presenters once in its constructor and hands back
 * the same instances on every lookup.
 */
package com.cisco.sfp.search.kv2;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractPresenter;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.views.ListParentedViewHolder;
import com.cisco.sfp.common.views.SimpleListView;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;

public class KeysKeywordsPresenter extends PresenterSelector {
    /**
     * The array order is a contract with getPresenter: index 0 is for keywords, 1 for key lists
     * and 2 for the separator.
     */
    private final Presenter[] mPresenters;

    KeysKeywordsPresenter(Context context) {
        mPresenters = new Presenter[]{
                new TextLinkAssetPresenter(context,
                        R.layout.kv2_search_results,
                        R.id.text,
                        TextLinkAssetPresenter.FocusMode.VERTICAL)
                , new KeysPresenter(context) // MERGE KEYS/KEYWORD
                , new StuffPresenter(context)
        };
    }

    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter;
        // The last branch is a catch-all, so any item that is neither a text link nor the
        // separator, including null, goes to KeysPresenter, which expects a TemplateList of
        // KeyAsset.
        if (item instanceof SearchTextLinkAsset) {
            // keywords
            presenter = mPresenters[0];
        } else if (item instanceof KeywordAdapterMerger.Stuff) {
            presenter = mPresenters[2];
        } else {
            // Keys
            presenter = mPresenters[1];
        }
        return presenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return mPresenters;
    }

    static class KeyPresenterSelector extends PresenterSelector {
        private final Presenter[] mPresenters;

        KeyPresenterSelector(Context context) {
            // The array order encodes two flags: icon adds 2 and disabled adds 1, giving 0
            // selectable text, 1 unselectable text, 2 selectable icon and 3 unselectable icon.
            mPresenters = new Presenter[]{
                    //Selectable
                    new TextLinkAssetPresenter(context,
                            R.layout.kv2_keyboard_numpad_selectable,
                            R.id.character,
                            TextLinkAssetPresenter.FocusMode.HORIZONTAL_MOVING_FOCUS)
                    //UnSelectable
                    , new TextLinkAssetPresenter(context,
                    R.layout.kv2_keyboard_numpad_unselectable,
                    R.id.character,
                    R.id.alphaNumUnselectable,
                    TextLinkAssetPresenter.FocusMode.HORIZONTAL_MOVING_FOCUS)
                    //icon Selectable
                    , new TextLinkAssetPresenter(context,
                    R.layout.kv2_keyboard_icon_selectable,
                    R.id.character,
                    R.id.characterUnfocus,
                    TextLinkAssetPresenter.FocusMode.HORIZONTAL_MOVING_FOCUS)
                    //icon UnSelectable
                    , new TextLinkAssetPresenter(context,
                    R.layout.kv2_keyboard_icon_unselectable,
                    R.id.character,
                    R.id.alphaNumUnselectable,
                    TextLinkAssetPresenter.FocusMode.HORIZONTAL_MOVING_FOCUS)
            };
        }

        @Override
        public Presenter getPresenter(Object item) {
            if (item instanceof KeyAsset) {
                KeyAsset keyAsset = (KeyAsset) item;

                int index = 0;

                // Comparing against Boolean.TRUE makes a null icon flag count as not an icon.
                if (Boolean.TRUE.equals(keyAsset.isIcon())) {
                    index += 2;
                }

                if (!keyAsset.isEnabled()) {
                    index++;
                }

                // Example: an icon key that is disabled gives 0 + 2 + 1 = 3, the unselectable icon
                // layout; an enabled plain key stays at 0.
                return mPresenters[index];
            }

            // Items that are not KeyAsset fall back to the selectable text presenter.
            return mPresenters[0];
        }
    }

    /**
     * Inflates the blank spacer for the Stuff placeholder; it has no data, so bind and unbind do
     * nothing.
     */
    public class StuffPresenter extends Presenter {

        private final Context context;

        StuffPresenter(Context context) {
            this.context = context;
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(inflater.inflate(
                    R.layout.kv2_blank_stuff_keyboard,
                    viewGroup,
                    false));

        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder,
                                     Object o) {
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

        }
    }

    public class KeysPresenter extends AbstractPresenter<ListParentedViewHolder, TemplateList<KeyAsset>> {
        private final Context context;
        private final PresenterSelector presenterSelector;

        KeysPresenter(Context context) {
            this.context = context;
            // One selector is created here and shared by every row this presenter binds.
            presenterSelector = new KeyPresenterSelector(context);
        }

        @Override
        public void onBindViewHolderImpl(ListParentedViewHolder viewHolder, TemplateList<KeyAsset> item) {
            SimpleListView list = (SimpleListView) viewHolder.view;
            // A fresh adapter wraps the bound key list on each bind, so rows never share an
            // adapter.
            TemplateListAdapter adapter = new TemplateListAdapter(presenterSelector, item);
            list.setData(adapter);

            // The listener is attached after the data is set, and unbind detaches it before
            // clearing the data.
            viewHolder.addListener();
        }

        @Override
        protected void onUnbindViewHolderImpl(ListParentedViewHolder viewHolder) {
            viewHolder.removeListener();

            SimpleListView list = (SimpleListView) viewHolder.view;
            // Swapping in an empty adapter detaches the key list from the recycled view.
            list.setData(new android.support.v17.leanback.widget.ArrayObjectAdapter());
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The parent is cast to SimpleListView, so this presenter must only be used inside
            // one; any other parent throws ClassCastException.
            return new ListParentedViewHolder(inflater.inflate(
                    R.layout.kv2_keyboard,
                    viewGroup,
                    false), (SimpleListView) viewGroup);
        }
    }
}
