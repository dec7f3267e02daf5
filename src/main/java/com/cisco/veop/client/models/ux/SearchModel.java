/*
 * Search screen model: builds an on-screen keyboard from the screen data, tracks the typed text
 * and fetches live suggestions as it changes. initScreenSpecificData reads the suggestion URL
 * template, the numeric and alphabetic key lists, the current input and the first suggestions.
 * updateSuggestion later sends the encoded text through that template and applies the reply on the
 * TaskRunner thread. mCurrentInput is shared by both paths: it decides whether a reply is still
 * current and which part of each suggestion is highlighted, and a swap key cycles alphabet layouts
 * through a static index.
 */
package com.cisco.veop.client.models.ux;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;
import com.cisco.sfp.search.model.impl.item.KeywordItemImpl;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.branding.UISettingsWidgets.FontGroup;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.search.KeyboardAsset;
import com.cisco.veop.client.models.search.SimpleSearchModel;
import com.cisco.veop.client.utils.UxUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchModel extends SimpleSearchModel {

    private static final String LOG_TAG = "SearchModel";
    private static final String TRIGGER_REQUEST = "inputfieldchanged";
    private static final String PATTERN_REQUEST = "{currentKeyword}";
    private static final String TYPE_KEY_CHAR = "character";
    private static final String TYPE_KEY_ERASE = "erase";
    private static final String TYPE_KEY_SPACE = "space";
    private static final String TYPE_KEY_SWAP = "swap";
    /**
     * Glyph strings for the focused and unfocused icons of the special keys.
     */
    private static final String ICON_ERASE_FOCUS = "\ue00f";
    private static final String ICON_ERASE_UNFOCUS = "\ue00e";
    private static final String ICON_SPACE_FOCUS = "\ue019";
    private static final String ICON_SPACE_UNFOCUS = "\ue018";
    private static final String ICON_INTERNATIONAL_FOCUS = "\ue01f";
    private static final String ICON_INTERNATIONAL_UNFOCUS = "\ue020";

    private static final Character SPACE = ' ';
    /**
     * Static, so the selected layout survives the creation of a new SearchModel;
     * getCurrentAlphaLine wraps it back to 0.
     */
    private static int mMultiKeyboardIndex = 0;
    private boolean mIsMultiKeyboards = false;

    /**
     * Final list, cleared and refilled in place, so getSuggestions hands out this same instance
     * each time.
     */
    private final List<SearchTextLinkAsset> suggestions;
    /**
     * Stays null until a reply with suggestions arrives.
     */
    private Integer suggestionsDefaultIndex;
    /**
     * URL template containing {currentKeyword}; while it is null, updateSuggestion does nothing.
     */
    private String mRequestUpdateUri;
    private String mCurrentInput;
    private List<KeyAsset> mNumLine;
    private List<MenuItem2> mAlphaList;
    private ForegroundColorSpan selectionColorSpan;

    public SearchModel() {
        suggestions = new ArrayList<SearchTextLinkAsset>();
        suggestionsDefaultIndex = null;
    }

    @Override
    protected void initScreenSpecificData(ScreenData screenData) {
        if (screenData != null) {
            mActions = screenData.actions;

            FontGroup fgSuggestionFocused = ClientUiCommon.getUISettings().getSpecificFontGroup("search.onFrame.focus.suggestionItem");
            // A zero colour means no highlight, so suggestions stay as plain labels.
            if (fgSuggestionFocused != null && fgSuggestionFocused.getColorSelection() != 0) {
                selectionColorSpan = new ForegroundColorSpan(fgSuggestionFocused.getColorSelection());
            }

            // Only the first action triggered by an input-field change that has sub-actions
            // counts; the URL of its first sub-action is resolved once and kept as the template.
            for (ActionRequest action : mActions) {
                if (action.getTrigger().equalsIgnoreCase(TRIGGER_REQUEST) && !action.subActions.isEmpty()) {
                    ActionRequest searchLivePopulateAction = action.subActions.get(0);
                    UxUtils.buildActionUrl(searchLivePopulateAction, null);
                    mRequestUpdateUri = searchLivePopulateAction.getUrl();
                    break;
                }
            }
            MenuData menuDataNumLine = screenData.data.get(DataKey.NUMERIC_KEYS);
            MenuData menuDataAlpha = screenData.data.get(DataKey.ALPHA_KEYS);

            // NUMERIC_KEYS and ALPHA_KEYS are dereferenced directly, so screens using this model
            // must supply both.
            mNumLine = getKeyLine(menuDataNumLine.items);

            mAlphaList = menuDataAlpha.items;
            // Layout mode: when the first alphabet item has children, each top-level item is a
            // layout whose children are the keys; otherwise the items themselves are the keys.
            mIsMultiKeyboards = mAlphaList.size() > 0 && mAlphaList.get(0).children.size() > 0;
            // Order matters: updateInputText sets mCurrentInput before updateData uses it to
            // highlight the initial suggestions.
            updateKeyboard(mNumLine, getCurrentAlphaLine(), 1);
            updateInputText(screenData);
            updateData(screenData);
        }
    }

    private List<KeyAsset> getCurrentAlphaLine() {
        List<KeyAsset> array;
        if (mIsMultiKeyboards) {
            // Wraps an index advanced past the end; with two layouts, the swap key moves 0 to 1,
            // then 2, which becomes 0.
            if (mMultiKeyboardIndex >= mAlphaList.size()) {
                mMultiKeyboardIndex = 0;
            }
            array = getKeyLine(mAlphaList.get(mMultiKeyboardIndex).children);
        } else {
            array = getKeyLine(mAlphaList);
        }
        return array;
    }

    private void updateInputText(ScreenData screenData) {
        MenuData menuDataInputText = screenData.data.get(DataKey.INPUT_TEXT);
        // A value of one character or less leaves the current input unchanged.
        if (menuDataInputText.items != null && menuDataInputText.items.size() > 0) {
            String inputText = (String) menuDataInputText.items.get(0).extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
            if (inputText.length() > 1) { // drop the trailing character
                mCurrentInput = inputText.substring(0, inputText.length() - 1);
                mKeyboardItem.updateInputText(mCurrentInput);
            }
        }
    }

    private List<KeyAsset> getKeyLine(List<MenuItem2> numKeys) {
        List<KeyAsset> numLine = new ArrayList<KeyAsset>();
        // Maps each item by type: character keys append the first char of their value, erase
        // removes, space appends a blank and swap changes layout. Other types add no key.
        for (MenuItem2 char_ : numKeys) {
            String value = (String) char_.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");

            if (TYPE_KEY_CHAR.equals(char_.getType()))
                numLine.add(KeywordItemImpl.buildCharacterAppend(value.charAt(0)));
            else if (TYPE_KEY_ERASE.equals(char_.getType()))
                numLine.add(KeywordItemImpl.buildRemove(ICON_ERASE_FOCUS, ICON_ERASE_UNFOCUS));
            else if (TYPE_KEY_SPACE.equals(char_.getType()))
                numLine.add(KeywordItemImpl.buildCharacterAppend(SPACE, ICON_SPACE_FOCUS, ICON_SPACE_UNFOCUS));
            else if (TYPE_KEY_SWAP.equals(char_.getType())) {
                // The swap key moves to the next layout and rebuilds the keyboard; in
                // single-layout mode it does nothing and returns false.
                KeyboardAsset swap = new KeyboardAsset(ICON_INTERNATIONAL_FOCUS, ICON_INTERNATIONAL_UNFOCUS) {
                    @Override
                    public boolean execute(ActionInput input, ActionProvider actionProvider) {
                        boolean retVal = false;
                        if (mIsMultiKeyboards) {
                            mMultiKeyboardIndex++;
                            updateKeyboard(mNumLine, getCurrentAlphaLine(), 0);
                            retVal = true;
                        }
                        return retVal;
                    }
                };
                numLine.add(swap);
            }
        }
        return numLine;
    }

    @Override
    public Locator getDefaultLocator() {
        return null;
    }

    @Override
    public List<SearchTextLinkAsset> getSuggestions() {
        return suggestions;
    }

    @Override
    public Integer getSuggestionsDefaultIndex() {
        return suggestionsDefaultIndex;
    }

    @Override
    public void updateSuggestion(final String entry) throws UnsupportedEncodingException {
        // Without a template URL nothing happens, not even a change to mCurrentInput.
        if (mRequestUpdateUri != null) {
            mCurrentInput = entry;
            if (entry.length() > 0) {

                ActionRequest aliveSearch = ActionRequest.create();
                // URLEncoder uses form encoding, so a space becomes '+'; for example, "tom cruise"
                // fills the placeholder as "tom+cruise".
                aliveSearch.setUrl(mRequestUpdateUri.replace(PATTERN_REQUEST, URLEncoder.encode(entry, "UTF-8")));
                aliveSearch.setTarget("KSearch");
                aliveSearch.setMethod("GET");
                Log2.debug(LOG_TAG, "updateSuggestion uri:" + aliveSearch.getUrl());
                fetchData(aliveSearch, new ScreenDataListener() {
                    @Override
                    public void onScreenDataAvailable(final ScreenData data) {
                        TaskRunner.post(new TaskRunner.Task() {
                            @Override
                            public void execute() {
                                try {
                                    // Replies for older text are dropped: typing "ab" then "abc"
                                    // makes a late "ab" reply fail this check. Exceptions here are
                                    // only logged, and failed requests are ignored by the empty
                                    // handler below.
                                    if (entry.equals(mCurrentInput)) {
                                        updateData(data);
                                        fireModelChange();
                                    }
                                } catch (Exception e) {
                                    Log2.logException(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onScreenDataException(Exception e) {}
                });
            } else {
                // Empty input clears the suggestions locally without a request, and the default
                // index is left as it was.
                suggestions.clear();
                fireModelReady();
            }
        }
    }

    private void updateData(ScreenData screenData) {
        suggestions.clear();
        MenuData menuDataSuggestionData = screenData.data.get(DataKey.SUGGESTIONS);
        for (MenuItem2 menuItem : menuDataSuggestionData.items) {
            SearchTextLinkAssetImpl linkAsset = new SearchTextLinkAssetImpl();
            if (selectionColorSpan != null) {
                // With highlighting, labels are upper-cased and the typed text is matched
                // case-sensitively. Label "Batman" with input "AT" highlights positions 1 to 3 of
                // "BATMAN", while input "at" highlights nothing.
                String str = menuItem.getLabel().toUpperCase();
                SpannableString spanText = new SpannableString(str);
                if (mCurrentInput != null && str.contains(mCurrentInput)) {
                    int start = str.indexOf(mCurrentInput);
                    if (start >= 0) {
                        int end = start + mCurrentInput.length();
                        spanText.setSpan(selectionColorSpan, start, end, 0);
                    }
                }
                linkAsset.setText(spanText);
            } else {
                linkAsset.setText(menuItem.getLabel());
            }
            UxItemController itemController = new UxItemController(menuItem);
            itemController.fillActions(linkAsset.mActions);
            suggestions.add(linkAsset);
        }

        // With no results, the first EMPTY_SUGGESTIONS item becomes a single placeholder entry,
        // using its label or, if that is empty, its value; the default index is not updated in
        // this case.
        if (suggestions.isEmpty()) {
            MenuData menuDataEmptySuggestions = screenData.data.get(DataKey.EMPTY_SUGGESTIONS);
            if (menuDataEmptySuggestions.items != null && menuDataEmptySuggestions.items.size() > 0) {
                MenuItem2 MenuItem2 = menuDataEmptySuggestions.items.get(0);
                SearchTextLinkAssetImpl linkAsset = new SearchTextLinkAssetImpl();
                linkAsset.setText(MenuItem2.getLabel());
                if ("".equals(linkAsset.getText()))
                    linkAsset.setText((String) MenuItem2.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE"));
                suggestions.add(linkAsset);
            }
        } else {
            suggestionsDefaultIndex = menuDataSuggestionData.getDefaultIndex();
        }
    }
}
