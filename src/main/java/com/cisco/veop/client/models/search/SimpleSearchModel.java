/*
 * Base class for a search screen model whose template list holds the keyboard item created in
 * either constructor. Subclasses supply the suggestions and their default index, and handle each
 * new entry. The keyboard item listens to this model, calls updateSuggestion when text is entered,
 * and reads the suggestions back when the model reports ready or changed.
 */
package com.cisco.veop.client.models.search;

import android.content.Context;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.api.SearchModel;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.api.item.SearchItem;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.client.models.AbstractUxModel;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class SimpleSearchModel extends AbstractUxModel<SimpleSearchModel.KModelTemplate> {

    protected KeyboardItem mKeyboardItem = null;

    public static class KModelTemplate extends TemplateList.AbstractTemplateList<SearchItem> implements SearchModel { }

    public SimpleSearchModel() {
        super(ScreenType2.SEARCH);
        mTemplateModel = new KModelTemplate();

        // KeyboardItem registers itself as a listener of this model here, before the subclass
        // constructor body has run.
        mKeyboardItem = new KeyboardItem(this);
        mTemplateModel.items.add(mKeyboardItem);
    }

    public SimpleSearchModel(Context context) {
        super(ScreenType2.SEARCH);
        mTemplateModel = new KModelTemplate();

        // only one item is currently managed in the model: the keyboard one
        mKeyboardItem = new KeyboardItem(context, this);
        mTemplateModel.items.add(mKeyboardItem);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Unregisters the keyboard item only after the base dispose has run.
        mKeyboardItem.dispose();
    }

    protected void updateKeyboard(List<KeyAsset> numList, List<KeyAsset> alphaList, int defaultLine) {
        mKeyboardItem.updateKeyboard(numList, alphaList, defaultLine);
    }

    public abstract List<SearchTextLinkAsset> getSuggestions();

    public abstract Integer getSuggestionsDefaultIndex();

    public abstract void updateSuggestion(String newEnteredText) throws UnsupportedEncodingException;


}
