/*
 * Keeps the on-screen search keyboard item in step with its SimpleSearchModel. It registers as the
 * model's listener on construction, and on ready or change events it refills the keyword
 * suggestions and sets which keys are enabled. Typed text goes to the model through treatNewEntry,
 * while updateInputText and updateKeyboard push new text and key layouts. Every UI update is
 * posted to one static Handler, so the work runs later on that handler's thread in posting order.
 * dispose must be called to unregister from the model.
 */
package com.cisco.veop.client.models.search;

import android.content.Context;
import android.os.Handler;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.item.KeywordItemImpl;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.util.Log2;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;

public class KeyboardItem extends KeywordItemImpl implements ModelListener<SimpleSearchModel> {

    /**
     * Alphabets longer than this are split into two key lines; for example, 30 letters give a line
     * of 26 and a line of 4.
     */
    private static final int MAX_LETTER_PER_LINE = 26;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that first loads this
     * class, and all instances share it.
     */
    private static final Handler HANDLER = new Handler();
    private int mDefaultLine = 0;
    private final SimpleSearchModel mModel;

    public KeyboardItem(Context context, SimpleSearchModel model) {
        super(context);
        mModel = model;
        mModel.addModelListener(this);
    }

    public KeyboardItem(SimpleSearchModel model) {
        mModel = model;
        mModel.addModelListener(this);
        this.listOfListOfKeys = new TemplateList.TemplateListImpl<>();
    }

    public void updateInputText(String text) {
        enteredText = text;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The erase key is enabled only while some text is entered; an empty string
                // disables it.
                setEraseEnabled(!enteredText.isEmpty());
                notifyChangeToParent();
            }
        });
    }

    public void updateKeyboard(List<KeyAsset> numList, List<KeyAsset> alphaList, int defaultLine) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mDefaultLine = defaultLine;
                if(alphaList.size() > MAX_LETTER_PER_LINE) {
                    populate(numList, alphaList.subList(0, MAX_LETTER_PER_LINE), alphaList.subList(MAX_LETTER_PER_LINE, alphaList.size()));
                } else {
                    populate(numList, alphaList);
                }
                mModel.getTemplateModel().observable.notifyChanged();
            }
        });
    }

    @Override
    protected int getDefaultIndexListOfKeys() {
        return mDefaultLine;
    }

    @Override
    protected void notifyChangeToParent() {
        // Looks up this item's position in the template list on each call and refreshes only that
        // single row.
        int index = mModel.getTemplateModel().items.indexOf(this);
        mModel.getTemplateModel().observable.notifyItemRangeChanged(index, 1);
    }

    public void dispose() {
        mModel.removeModelListener(this);
    }

    @Override
    protected void treatNewEntry(String newEnteredText) {
        try {
            mModel.updateSuggestion(newEnteredText);
        } catch (UnsupportedEncodingException e) {
            Log2.logException(e);
        }
    }

    /* ---------------------
     Suggestion
     --------------------- */

    @Override
    public void onModelReady(SimpleSearchModel model) {
        updateKeyboard();
    }

    @Override
    public void onModelError(SimpleSearchModel model, Exception exception) {
    }

    @Override
    public void onModelChange(SimpleSearchModel model) {
        updateKeyboard();
    }

    @Override
    public void onModelDirty(SimpleSearchModel model) {
        // nop
    }

    private void updateKeyboard() {
        // Suggestions and the default index are read now, on the caller's thread, and applied
        // later when the posted task runs.
        final List<SearchTextLinkAsset> list = mModel.getSuggestions();
        final Integer defaultIndex = mModel.getSuggestionsDefaultIndex();

        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // if only 1 suggestion, we do not use it for the keyboard
                if(list.size() == 1) {
                    // A single suggestion leaves an empty available-key set, while zero or two or
                    // more suggestions enable every key.
                    setAvailableKeys(new HashSet<>());
                } else {
                    enableAllKeys();
                }
                // if at most 1 suggestion, we do not enable space key
                if(list.size() <= 1) {
                    setSpaceEnabled(false);
                }
                replaceAllKeywords(list);
                keywords.setDefaultIndex(defaultIndex);
            }
        });
    }
}
