/*
 * Builds an on-screen keyboard for keyword search: rows of keys whose actions edit an entered
 * string, switch which keys are enabled, and notify observers and the subclass after each
 * keystroke. The context constructor builds two rows, one with erase, space and digits and one
 * with letters A to Z, and passes them to populate. Populate wires each KeyAssetImplWithAction's
 * VALIDATE action to a closure over this item. Each press changes enteredText, updates the erase
 * and space keys, then calls notifyChangeToParent and treatNewEntry in that order. Keyword results
 * are swapped in through replaceAllKeywords.
 */
package com.cisco.sfp.search.model.impl.item;

import android.content.Context;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.api.item.KeywordItem;
import com.cisco.sfp.search.model.api.item.SearchItemType;
import com.cisco.sfp.search.model.impl.TextAndActionProviderImpl;
import com.cisco.sfp.search.model.impl.asset.KeyAssetImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class KeywordItemImpl extends TextAndActionProviderImpl implements KeywordItem {

    /**
     * Boxed so that it can be compared with equals against the boxed charToAppend and against
     * chars autoboxed from enteredText.
     */
    protected static final Character SPACE = " ".charAt(0);
    protected TemplateList.TemplateListImpl<SearchTextLinkAsset> keywords;
    /**
     * Rows of keys. The enable methods cast each row to TemplateListImpl, so any row added
     * elsewhere must be of that type.
     */
    protected TemplateList.TemplateListImpl<TemplateList<KeyAsset>> listOfListOfKeys;

    /**
     * Starts empty so that the first erase or append works without a null check.
     */
    protected String enteredText = "";

    /**
     * Leaves both lists empty, so no keys exist until populate runs.
     */
    public KeywordItemImpl() {
        this.keywords = new TemplateList.TemplateListImpl<>();
        this.listOfListOfKeys = new TemplateList.TemplateListImpl<>();
    }

    /**
     * Erase is built first and starts disabled. Space gets a label with no unfocused text, so its
     * icon flag ends up false.
     */
    public KeywordItemImpl(Context context) {
        this();
        List<KeyAsset> keysNumber = new ArrayList<KeyAsset>();
        keysNumber.add(buildRemove(context.getString(R.string.template_erase)));
        keysNumber.add(buildCharacterAppend(SPACE, context.getString(R.string.template_space)));

        // digits 1 to 9, then 0
        for (int i = 1; i <= 10; i++) {
            // Character.forDigit with radix 10 maps the remainder to its digit; i = 10 gives
            // remainder 0 and therefore '0'.
            keysNumber.add(buildCharacterAppend(Character.forDigit(i % 10, 10)));
        }

        List<KeyAsset> keysLetters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            keysLetters.add(buildCharacterAppend(c));
        }
        // Varargs order fixes the row order: numbers become row 0 and letters row 1.
        populate(keysNumber, keysLetters);
    }

    /**
     * Called on every keystroke after the erase and space keys are updated and before
     * treatNewEntry.
     */
    protected abstract void notifyChangeToParent();

    /**
     * Receives the whole entered text after each keystroke, including an empty string left by an
     * erase.
     */
    protected abstract void treatNewEntry(String text);

    /**
     * The label is the character itself; isIcon stays null because this constructor never sets it.
     */
    public static KeyAssetImplWithAction buildCharacterAppend(Character c) {
        return new KeyAssetImplWithAction(c);
    }

    public static KeyAssetImplWithAction buildCharacterAppend(Character c, String text) {
        return buildCharacterAppend(c, text, null);
    }

    /**
     * A non-null textUnfocus marks the key as an icon.
     */
    public static KeyAssetImplWithAction buildCharacterAppend(Character c, String text, String textUnfocus) {
        return new KeyAssetImplWithAction(text, textUnfocus, c);
    }

    public static KeyAssetImplWithAction buildRemove(String text) {
        return buildRemove(text, null);
    }

    /**
     * The erase key starts disabled; setEraseEnabled turns it on once text exists.
     */
    public static KeyAssetImplWithAction buildRemove(String text, String textUnfocus) {
        return new KeyAssetImplWithAction(text, textUnfocus);
    }

    /**
     * Key whose action either erases the last character or appends charToAppend. Space is an
     * append key that is flagged so its enabled state is handled apart from the other characters.
     */
    public static class KeyAssetImplWithAction extends KeyAssetImpl {

        private final Character charToAppend;
        /**
         * Precomputed so that setAvailableKeys can match keys without regard to case; it is null
         * for erase keys.
         */
        private final Character charToAppendToLowerCase;
        private final boolean erase;
        /**
         * True only when the labelled constructor receives SPACE; the single-character constructor
         * sets it false even for a space.
         */
        private final boolean space;

        private KeyAssetImplWithAction(String text, String textUnfocus, Character charToAppend) {
            this.text = text;
            this.textUnfocus = textUnfocus;
            this.charToAppend = charToAppend;
            // Character.toLowerCase unboxes charToAppend, so this constructor needs a non-null
            // character.
            this.charToAppendToLowerCase = Character.toLowerCase(charToAppend);
            this.erase = false;
            this.isIcon = textUnfocus != null;
            this.space = charToAppend.equals(SPACE);
        }

        private KeyAssetImplWithAction(Character charToAppend) {
            this.text = Character.toString(charToAppend);
            this.charToAppend = charToAppend;
            this.charToAppendToLowerCase = Character.toLowerCase(charToAppend);
            this.erase = false;
            this.space = false;
        }

        /**
         * Erase key: both character fields are null, and setAvailableKeys skips erase keys, so
         * that null is never looked up.
         */
        private KeyAssetImplWithAction(String text, String textUnfocus) {
            this.text = text;
            this.textUnfocus = textUnfocus;
            this.erase = true;
            this.charToAppend = null;
            this.charToAppendToLowerCase = null;
            this.enabled = false;
            this.space = false;
            this.isIcon = textUnfocus != null;
        }

        /**
         * Erase drops the last char, so "ab" becomes "a" and "" stays "". Append keeps the case,
         * so "ab" plus 'C' gives "abC".
         */
        private String modify(String text) {
            if (this.erase) {
                int len = text.length();
                if (len > 0) {
                    text = text.substring(0, len - 1);
                }
            } else {
                text += charToAppend;
            }
            return text;
        }

        /**
         * Only VALIDATE is bound; a repeated populate replaces the key's previous action.
         */
        private void putAction(Action a) {
            mActions.put(ActionInput.VALIDATE, a);
        }

    }

    /**
     * Rebuilds all rows from the given lists in argument order, each row a new TemplateListImpl
     * holding the same asset objects. Old rows are cleared, and a full change is sent only if rows
     * existed before, so the constructor's first fill sends nothing.
     */
    public final void populate(List<KeyAsset>... keys) {
        boolean notify = false;
        if (listOfListOfKeys.items.size() > 0) {
            listOfListOfKeys.items.clear();
            notify = true;
        }
        for (List<KeyAsset> l : keys) {
            TemplateList.TemplateListImpl<KeyAsset> k = new TemplateList.TemplateListImpl<>();
            for (final KeyAsset asset : l) {
                k.items.add(asset);
                // Keys of other KeyAsset types are shown but get no action here.
                if (asset instanceof KeyAssetImplWithAction) {
                    final KeyAssetImplWithAction assetWithAction = ((KeyAssetImplWithAction) asset);
                    assetWithAction.putAction(new Action() {
                        @Override
                        public boolean execute(ActionInput input, ActionProvider provider) {
                            // enteredText belongs to the outer item, so every key of this item
                            // edits the same text.
                            enteredText = assetWithAction.modify(enteredText);
                            int len = enteredText.length();
                            // Example: after typing "A" and then a space, len is 2 and the last
                            // char is ' ', so erase is enabled and space is disabled, which
                            // prevents two spaces in a row.
                            setEraseEnabled(len > 0);
                            setSpaceEnabled(len > 0 && !SPACE.equals(enteredText.charAt(len - 1)));
                            notifyChangeToParent();
                            treatNewEntry(enteredText);
                            return true;
                        }
                    });
                }
            }
            listOfListOfKeys.items.add(k);
        }
        // Runs before the change notification, so observers that read the list already see the new
        // default index.
        listOfListOfKeys.setDefaultIndex(getDefaultIndexListOfKeys());
        if (notify) {
            listOfListOfKeys.observable.notifyChanged();
        }
    }

    /**
     * Defaults to the last row, which with the constructor's two rows is the letters row.
     */
    protected int getDefaultIndexListOfKeys() {
        return listOfListOfKeys.getCount() - 1;
    }

    /**
     * Copies the new entries into the existing list object, which observers keep holding, then
     * sends range events that match the size change.
     */
    public void replaceAllKeywords(List<SearchTextLinkAsset> keywords) {
        int currentCount = this.keywords.items.size();
        this.keywords.items.clear();
        int newCount = keywords.size();
        for (int i = 0; i < newCount; i++) {
            this.keywords.items.add(keywords.get(i));
        }
        // Shrink: going from 5 to 3 removes positions 3 to 4 (start 3, count 2) and marks 0 to 2
        // as changed.
        if (currentCount > newCount) {
            this.keywords.observable.notifyItemRangeRemoved(newCount, currentCount - newCount);
            if (newCount > 0) {
                this.keywords.observable.notifyItemRangeChanged(0, newCount);
            }
        } else if (currentCount == newCount) {
            if (newCount > 0) {
                this.keywords.observable.notifyItemRangeChanged(0, newCount);
            }
        } else {
            if (currentCount > 0) {
                this.keywords.observable.notifyItemRangeChanged(0, currentCount);
            }
            this.keywords.observable.notifyItemRangeInserted(currentCount, newCount - currentCount);
        }
    }

    /**
     * Handles only the first erase key found across the rows, then returns. Nothing is sent if the
     * key is already in the requested state.
     */
    public void setEraseEnabled(boolean enabled) {
        for (TemplateList<KeyAsset> keys : listOfListOfKeys.items) {
            TemplateList.TemplateListImpl<KeyAsset> assets = ((TemplateList.TemplateListImpl<KeyAsset>) keys);
            int len = assets.items.size();
            for (int i = 0; i < len; i++) {
                KeyAsset key = assets.items.get(i);
                if (key instanceof KeyAssetImplWithAction) {
                    KeyAssetImplWithAction keyImpl = ((KeyAssetImplWithAction) key);
                    if (keyImpl.erase) {
                        if (keyImpl.isEnabled() != enabled) {
                            keyImpl.setEnabled(enabled);
                            // Enabling refreshes just that key's position; disabling sends a
                            // change for the whole row.
                            if (enabled) {
                                assets.observable.notifyItemRangeChanged(i, 1);
                            } else {
                                assets.observable.notifyChanged();
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same search as setEraseEnabled but for the first key flagged as space, so a space built with
     * the one-argument builder is never switched here.
     */
    public void setSpaceEnabled(boolean enabled) {
        for (TemplateList<KeyAsset> keys : listOfListOfKeys.items) {
            TemplateList.TemplateListImpl<KeyAsset> assets = ((TemplateList.TemplateListImpl<KeyAsset>) keys);
            int len = assets.items.size();
            for (int i = 0; i < len; i++) {
                KeyAsset key = assets.items.get(i);
                if (key instanceof KeyAssetImplWithAction) {
                    KeyAssetImplWithAction keyImpl = ((KeyAssetImplWithAction) key);
                    if (keyImpl.space) {
                        if (keyImpl.isEnabled() != enabled) {
                            keyImpl.setEnabled(enabled);
                            if (enabled) {
                                assets.observable.notifyItemRangeChanged(i, 1);
                            } else {
                                assets.observable.notifyChanged();
                            }
                        }
                        return;
                    }
                }
            }
        }
    }


    /**
     * Returns null for null input so that null can keep meaning all keys; for example {'A','b'}
     * becomes {'a','b'}.
     */
    private Set<Character> toLowerCase(Set<Character> keysString) {
        Set<Character> keysLowerCase = null;
        if (keysString != null) {
            keysLowerCase = new HashSet<>();
            for (Character c : keysString) {
                keysLowerCase.add(Character.toLowerCase(c));
            }
        }
        return keysLowerCase;
    }

    /**
     * Enables character keys whose lowercase char is in the set and disables the rest, while null
     * enables them all. Erase and space keys are left to the keystroke action. For example, {'A'}
     * enables A and disables B and every digit.
     */
    public void setAvailableKeys(Set<Character> validKeysCharacters) {
        Set<Character> validKeysCharactersLowerCase = toLowerCase(validKeysCharacters);
        for (TemplateList<KeyAsset> keys : listOfListOfKeys.items) {
            TemplateList.TemplateListImpl<KeyAsset> assets = ((TemplateList.TemplateListImpl<KeyAsset>) keys);
            boolean notify = false;
            for (KeyAsset key : assets.items) {
                if (key instanceof KeyAssetImplWithAction) {
                    KeyAssetImplWithAction keyImpl = ((KeyAssetImplWithAction) key);
                    if (!keyImpl.erase && !keyImpl.space) {
                        boolean enable;
                        if (validKeysCharacters == null) {
                            enable = true;
                        } else {
                            enable = validKeysCharactersLowerCase.contains(keyImpl.charToAppendToLowerCase);
                        }
                        if (enable != keyImpl.isEnabled()) {
                            notify = true;
                            keyImpl.setEnabled(enable);
                        }
                    }
                }
            }
            // Sends one whole-row change per row that had any key switched, not one event per key.
            if (notify) {
                assets.observable.notifyItemRangeChanged(0, assets.getCount());
            }
        }
    }

    /**
     * Takes the null path, so every key that is neither erase nor space becomes enabled.
     */
    public void enableAllKeys() {
        setAvailableKeys(null);
    }

    @Override
    public String getFocusedText() {
        // Adds a trailing underscore, so "AB" shows as "AB_" and empty text shows as "_".
        return enteredText + "_";
    }

    @Override
    public TemplateList<SearchTextLinkAsset> getKeywords() {
        // Returns the live list object that replaceAllKeywords changes in place.
        return keywords;
    }

    @Override
    public TemplateList<TemplateList<KeyAsset>> getKeys() {
        return listOfListOfKeys;
    }

    @Override
    public SearchItemType getType() {
        return SearchItemType.KEYWORD_LINK;
    }

}
