/*
 * Drives the search screen's on-screen keyboard and suggestion list on top of
 * Kv3SearchModelManager. updateModel reads a ScreenData, which supplies the suggestion URL
 * template (from the "inputfieldchanged" action), the current input, the hint, and the numeric and
 * alphabetic key definitions. From these it builds KeyAssets and posts a keyboard refresh. As text
 * is entered, treatNewEntry calls updateSuggestion, which fetches suggestions through MainHubModel
 * with the keyword substituted into the template; a reply is applied through updateData only if
 * the input has not changed since. Model mutations are posted through TaskRunner. The selected
 * alphabet index is static, so it carries over between updates and instances.
 */
package com.cisco.veop.client.models.mainhub;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.hub.kv3.Kv3SearchModelManager;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.models.search.KeyboardAsset;
import com.cisco.veop.client.models.ux.MainHubModel;
import com.cisco.veop.client.utils.UxUtils;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Helper class to control the search keyboard and manage the search suggestions.
 */
public class SearchHelper extends Kv3SearchModelManager {

    private static final String LOG_TAG = "SearchModel";

    private final MainHubModel mainHubModel;
    /**
     * Placeholder in the suggestion URL template; it is replaced by the URL-encoded keyword.
     */
    private static final String PATTERN_REQUEST = "{currentKeyword}";
    private static final String TRIGGER_REQUEST = "inputfieldchanged";

    /**
     * Focused and unfocused glyph pairs handed to the key builders for the erase, swap and space
     * keys.
     */
    private static final String ICON_ERASE_UNFOCUS = "\ue00e";
    private static final String ICON_ERASE_FOCUS = "\ue00f";

    private static final String ICON_INTERNATIONAL_FOCUS = "\ue01f";
    private static final String ICON_INTERNATIONAL_UNFOCUS = "\ue020";

    private static final String ICON_SPACE_FOCUS = "\ue019";
    private static final String ICON_SPACE_UNFOCUS = "\ue018";

    private static final String TYPE_KEY_ERASE = "erase";
    private static final String TYPE_KEY_SPACE = "space";
    private static final String TYPE_KEY_CHAR = "character";
    private static final String TYPE_KEY_SWAP = "swap";
    private static final Character SPACE = " ".charAt(0);

    private boolean mIsMultiKeyboards = false;
    /**
     * Static, so it is shared by all instances and survives updateModel; getCurrentAlphaLine wraps
     * it back to 0 once it passes the last alphabet.
     */
    private static int mMultiKeyboardIndex = 0;

    private String mCurrentInput;
    private List<KeyAsset> mNumLine;

    private List<MenuItem2> mAlphaList;
    private String mRequestUpdateUri;

    /**
     * Positions in model.items: rows 1 and 2 hold the character keys, row 3 the numeric keys, and
     * suggestions start at row 5, so suggestion index 2 maps to focus row 7.
     */
    private static final int KEYBOARD_CHARACTERS_LINE1_INDEX = 1;
    private static final int KEYBOARD_CHARACTERS_LINE2_INDEX = 2;
    private static final int KEYBOARD_NUMERIC_LINE_INDEX = 3;
    private static final int INDEX_FIRST_SUGGESTION = 5;

    private final List<SearchTextLinkAsset> suggestions = new ArrayList<SearchTextLinkAsset>();
    /**
     * Set by updateData when suggestions arrive, then consumed and reset to null by updateModel.
     */
    private Integer suggestionsDefaultIndex = null;

    private ForegroundColorSpan selectionColorSpan = new ForegroundColorSpan(Color.WHITE);

    /** Default row and col for the focus */
    private int mDefaultRow = 0;
    private int mDefaultCol = 0;

    public SearchHelper(MainHubModel mainHubModel, Kv2UxModelImpl model) {
        super(model);
        this.mainHubModel = mainHubModel;
    }

    /**
     * Order matters: the input text is read before updateData, so that suggestion highlighting
     * compares against the new mCurrentInput.
     */
    public void updateModel(ScreenData data) {
        numberOfLinesForKeyboard = 0;
        numberOfKeywords = 0;

        /** Initialize focus */
        mDefaultRow = 0;
        mDefaultCol = 0;

        // The casts below assume that every DataKey used maps to a MenuData in data.data.
        mRequestUpdateUri = getRequestUpdateUri(data.actions);
        updateInputText(data);

        MenuData numericKeys = (MenuData) data.data.get(DataKey.NUMERIC_KEYS);
        MenuData alphanumericKeys = (MenuData) data.data.get(DataKey.ALPHA_KEYS);

        this.inputLineHint = getDefaultInput(data);
        mNumLine = getKeyLine(numericKeys.items);
        mAlphaList = alphanumericKeys.items;
        // Multi-keyboard mode applies when the first alpha item has children: each top-level item
        // is then one alphabet whose children are its keys.
        mIsMultiKeyboards = !mAlphaList.isEmpty() && !mAlphaList.get(0).children.isEmpty();

        updateKeyboard(mNumLine, getCurrentAlphaLine(), false);

        updateData(data);
        // When the server names a default suggestion, focus moves to its row, and the suggestion
        // and current-input items in this ScreenData are cleared, so a later updateModel on the
        // same object starts with empty input and no suggestions.
        if (!suggestions.isEmpty() && suggestionsDefaultIndex != null) {

            mDefaultRow = suggestionsDefaultIndex + INDEX_FIRST_SUGGESTION;
            mDefaultCol = 0;
            suggestionsDefaultIndex = null;
            cleanDataInCache(data);
        }
    }

    private void cleanDataInCache(ScreenData data) {
        MenuData menuDataSuggestions = (MenuData) data.data.get(DataKey.SUGGESTIONS);
        menuDataSuggestions.items.clear();
        MenuData menuDataInput = (MenuData) data.data.get(DataKey.CURRENT_INPUT);
        menuDataInput.items.clear();
    }

    private List<KeyAsset> getCurrentAlphaLine() {
        List<KeyAsset> alpha;
        if (mIsMultiKeyboards) {
            if (mMultiKeyboardIndex >= mAlphaList.size()) {
                mMultiKeyboardIndex = 0;
            }
            alpha = getKeyLine(mAlphaList.get(mMultiKeyboardIndex).children);
        } else {
            alpha = getKeyLine(mAlphaList);
        }
        return alpha;
    }

    private void updateInputText(ScreenData data) {
        MenuData menuData = (MenuData) data.data.get(DataKey.CURRENT_INPUT);
        // Missing or empty input data gives "".
        if(menuData.items == null || menuData.items.isEmpty()){
            mCurrentInput = "";
        } else {
            String input = (String) menuData.items.get(0).extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
            // The last character of the stored value is dropped: "ABC" becomes "AB", and a
            // one-character value gives "".
            if (input.length() > 1) {
                mCurrentInput = input.substring(0, input.length() - 1);
            } else {
                mCurrentInput = "";
            }
        }
        updateInputText(mCurrentInput);
    }

    private void updateInputText(String input) {
        // enteredText is set at once, while the erase-key state is updated later on the
        // TaskRunner.
        this.enteredText = input;
        TaskRunner.post(new TaskRunner.Task() {

            @Override
            public void execute() {
                setEraseEnabled(!enteredText.isEmpty());
            }
        });
    }

    /**
     * Maps each item to a key by its type; items of an unknown type are skipped, so the line can
     * be shorter than the input list.
     */
    private List<KeyAsset> getKeyLine(List<MenuItem2> menuItems) {
        List<KeyAsset> line = new ArrayList<KeyAsset>();
        for (MenuItem2 menuItem : menuItems) {
            String value = (String) menuItem.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
            if (TYPE_KEY_CHAR.equals(menuItem.getType())) {
                // A character key uses only the first character of its value.
                line.add(buildCharacterAppend(value.charAt(0)));
            } else if (TYPE_KEY_ERASE.equals(menuItem.getType())) {
                line.add(buildRemove(ICON_ERASE_FOCUS, ICON_ERASE_UNFOCUS));
            } else if (TYPE_KEY_SPACE.equals(menuItem.getType())) {
                line.add(buildCharacterAppend(SPACE, ICON_SPACE_FOCUS, ICON_SPACE_UNFOCUS));
            } else if (TYPE_KEY_SWAP.equals(menuItem.getType())) {
                line.add(new KeyboardAsset(ICON_INTERNATIONAL_FOCUS, ICON_INTERNATIONAL_UNFOCUS) {

                    @Override
                    public boolean execute(ActionInput action, ActionProvider actionProvider) {
                        // The swap key advances the shared alphabet index and rebuilds the
                        // character lines; with a single keyboard it returns false, so the input
                        // is reported as unhandled.
                        if (mIsMultiKeyboards) {
                            mMultiKeyboardIndex++;
                            updateKeyboard(mNumLine, getCurrentAlphaLine(), true);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
        return line;
    }

    public void updateSuggestion(final String startWith) throws UnsupportedEncodingException {
        // Nothing happens until updateModel has set a request URI.
        if (mRequestUpdateUri != null) {
            // Stored before the request is sent, so a reply for an older keyword fails the check
            // in the callback and is discarded.
            mCurrentInput = startWith;

            if (mCurrentInput.length() > 0) {
                ActionRequest actionRequest = ActionRequest.create();

                // For example, template "...q={currentKeyword}" with input "A B" becomes
                // "...q=A+B", since URLEncoder encodes a space as "+".
                String suggestionRequestQuery = mRequestUpdateUri.replace(PATTERN_REQUEST, URLEncoder.encode(startWith, "UTF-8"));

                actionRequest.setUrl(suggestionRequestQuery);
                actionRequest.setTarget("search");
                actionRequest.setMode("partialReload");
                actionRequest.setMethod("GET");

                Log2.debug(LOG_TAG, "updateSuggestion uri:" + actionRequest.getUrl());

                mainHubModel.fetchData(actionRequest, new ScreenDataListener() {

                    @Override
                    public void onScreenDataAvailable(final ScreenData data) {
                        TaskRunner.post(new TaskRunner.Task() {

                            @Override
                            public void execute() {
                                try{
                                    if (startWith.equals(mCurrentInput)) {
                                        updateData(data);
                                    }
                                } catch (Exception ex) {
                                    Log2.logException(ex);
                                }
                            }
                        });

                    }

                    @Override
                    public void onScreenDataException(Exception e) {
                    }

                });
            } else {
                // Empty input clears the suggestions and refreshes the keyboard without sending a
                // request.
                suggestions.clear();
                updateKeyboard();
            }
        }
    }

    /**
     * Rebuilds the suggestion list. Labels are upper-cased, and the first occurrence of
     * mCurrentInput is coloured white: input "BAT" in "Batman" colours "BAT" in "BATMAN". A
     * lower-case input never matches the upper-cased label.
     */
    private void updateData(ScreenData data) {
        suggestions.clear();
        MenuData suggestionsData = (MenuData) data.data.get(DataKey.SUGGESTIONS);
        for (MenuItem2 suggestion : suggestionsData.items) {
            SearchTextLinkAssetImpl search = new SearchTextLinkAssetImpl();
            if (selectionColorSpan != null) {
                String label = suggestion.getLabel().toUpperCase();
                SpannableString spannableSuggestion = new SpannableString(label);
                if (mCurrentInput != null && label.contains(mCurrentInput)) {
                    int startSelection = label.indexOf(mCurrentInput);
                    // Always true here, because contains already succeeded.
                    if (startSelection >= 0) {
                        spannableSuggestion.setSpan(selectionColorSpan, startSelection, startSelection + mCurrentInput.length(), 0);
                    }

                }
                search.setText(spannableSuggestion);
            } else {
                search.setText(suggestion.getLabel());
            }
            UxItemController uxItemController = new UxItemController(suggestion);
            // Each suggestion carries its own item's actions, so selecting it runs them.
            uxItemController.fillActions(search.mActions);
            suggestions.add(search);
        }
        // With no suggestions, the message (if any) is added as a single disabled entry, which
        // makes the list size 1 for updateDisabledKeys.
        if (suggestions.isEmpty()) {
            String message = getMessage(data);
            if (!message.isEmpty()) {
                SearchTextLinkAssetImpl search = new SearchTextLinkAssetImpl() {
                    //unfocusable and unclickable
                    @Override
                    public boolean isEnabled() {
                        return false;
                    }

                };
                search.setText(message);
                suggestions.add(search);
            }
        } else {
            // Only real suggestions set the default index; the value may be null.
            suggestionsDefaultIndex = suggestionsData.getDefaultIndex();
        }
        updateKeyboard();
    }

    private String getDefaultInput(ScreenData data) {
        MenuData menuData = (MenuData) data.data.get(DataKey.DEFAULT_INPUT);
        String defaultInput = null;
        if(menuData.items != null && !menuData.items.isEmpty() ){
            defaultInput = menuData.items.get(0).getLabel();
        }
        // The label of the first DEFAULT_INPUT item, or "" when there is none.
        return defaultInput == null ? "" : defaultInput;
    }
    private String getMessage(ScreenData data) {
        MenuData menuData = (MenuData) data.data.get(DataKey.DEFAULT_INPUT);
        String extendedParam = null;
        if(menuData.items != null && !menuData.items.isEmpty() ){
            // Reads the same DEFAULT_INPUT item as getDefaultInput, but takes its VALUE param
            // instead of its label.
            extendedParam = (String) menuData.items.get(0).extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
        }
        return extendedParam == null ? "" : extendedParam;
    }

    private void updateKeyboard(final List<KeyAsset> numList, final List<KeyAsset> alphaList, final boolean isSwapKeyboard) {

        TaskRunner.post(new TaskRunner.Task() {

            @Override
            public void execute() {
                // The first line gets the extra key when the count is odd: 27 keys give size 14,
                // so the lines hold 14 and 13 keys.
                int size = (int) Math.ceil((float) alphaList.size() / 2f);
                List<KeyAsset> alphaLine1 = alphaList.subList(0, size);
                List<KeyAsset> alphaLine2 = alphaList.subList(size, alphaList.size());

                populate(alphaLine1, alphaLine2, numList);
                setEraseEnabled(!enteredText.isEmpty());
                ((Kv2UxItemImpl) model.items.get(KEYBOARD_CHARACTERS_LINE1_INDEX)).notifyChanged();
                ((Kv2UxItemImpl) model.items.get(KEYBOARD_CHARACTERS_LINE2_INDEX)).notifyChanged();

                // After a swap only the character lines change, so disabled keys are recomputed
                // instead of notifying the numeric row.
                if (isSwapKeyboard) {
                    updateDisabledKeys();
                } else {
                    ((Kv2UxItemImpl) model.items.get(KEYBOARD_NUMERIC_LINE_INDEX)).notifyChanged();
                }
            }
        });
    }

    private void updateKeyboard() {
        TaskRunner.post(new TaskRunner.Task() {

            @Override
            public void execute() {
                updateDisabledKeys();
                replaceAllKeywords(suggestions);
            }
        });
    }

    private void updateDisabledKeys() {
        // Exactly one suggestion (including the message entry) passes an empty available-key set;
        // any other count enables all keys.
        if (suggestions.size() == 1) {
            setAvailableKeys(new HashSet<Character>());
        } else {
            enableAllKeys();
        }

        // Space is disabled whenever there is at most one suggestion.
        if (suggestions.size() <= 1) {
            setSpaceEnabled(false);

        }
    }

    public int getDefaultRow() {
        return mDefaultRow;
    }

    public int getDefaultCol() {
        return mDefaultCol;
    }

    private String getRequestUpdateUri(List<ActionRequest> actions) {
        String requestUrl = "";
        for(ActionRequest action : actions){
            // Uses the first action named "inputfieldchanged" (case-insensitive) that has
            // sub-actions, building the URL of its first sub-action; returns "" when none is
            // found.
            if(action.getName().equalsIgnoreCase(TRIGGER_REQUEST)){
                if(!action.subActions.isEmpty()){
                    ActionRequest requestUpdate = action.subActions.get(0);
                    UxUtils.buildActionUrl(requestUpdate, null);
                    requestUrl = requestUpdate.getUrl();
                    break;
                }
            }
        }
        return requestUrl;
    }

    @Override
    protected void treatNewEntry(String string) {
        // UTF-8 is a charset every Java runtime must support, so the catch only logs.
        try {
            updateSuggestion(string);
        } catch (UnsupportedEncodingException e) {
            Log2.logException(e);
        }
    }

    public List<SearchTextLinkAsset> getSuggestions() {
        // Returns the live list, which is cleared and refilled on every update.
        return suggestions;
    }

}
