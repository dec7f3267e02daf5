/*
 * Keeps a search keyboard inside a UX model's item list. The first numberOfLinesForKeyboard items
 * are key rows, then come one further item and numberOfKeywords keyword links. populate builds the
 * rows and gives each KeyAssetImplWithAction a VALIDATE action. That action edits enteredText,
 * toggles the erase and space keys, rebuilds the input line and passes the text to the subclass's
 * treatNewEntry. replaceAllKeywords rewrites the keyword block, and setAvailableKeys enables only
 * listed characters. Every change is reported through the model's or a line's notify calls, and
 * the row-scanning methods rely on the count stored by populate.
 */
package com.cisco.sfp.hub.kv3;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.hub.kv3.search.SearchInputAssetImpl;
import com.cisco.sfp.hub.kv3.search.SearchInputItemImpl;
import com.cisco.sfp.hub.kv3.search.SearchKeyItemImpl;
import com.cisco.sfp.hub.kv3.search.SearchTextLinkItemImpl;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.asset.KeyAssetImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Kv3SearchModelManager {

    /**
     * A key is either an append key, with an optional space flag, or an erase key, which has a
     * null character to append.
     */
    public static class KeyAssetImplWithAction extends KeyAssetImpl {

        private final boolean erase;

        private final Character charToAppend;
        private final Character charToAppendToLowerCase;
        private final boolean space;

        /**
         * Erase drops the last character and leaves an empty string as is, so "ab" becomes "a" and
         * "" stays "". An append key for 'c' turns "ab" into "abc".
         */
        private String modify(String base) {
            if (erase) {
                int len = base.length();

                if (len > 0) {
                    base = base.substring(0, len - 1);
                }
            }
            else {
                base += charToAppend;
            }

            return base;
        }

        private KeyAssetImplWithAction(Character c) {
            text = Character.toString(c.charValue());

            charToAppend = c;
            charToAppendToLowerCase = Character.toLowerCase(c.charValue());

            erase = false;

            space = false;
        }

        /**
         * The key counts as an icon when unfocused text is given. The space flag, set when c
         * equals SPACE, is what setSpaceEnabled finds and what setAvailableKeys skips. c must be
         * non-null because charValue is called on it.
         */
        private KeyAssetImplWithAction(String text, String textUnfocus, Character c) {
            this.text = text;
            this.textUnfocus = textUnfocus;

            charToAppend = c;
            charToAppendToLowerCase = Character.toLowerCase(c.charValue());

            erase = false;

            isIcon = textUnfocus != null;
            space = c.equals(SPACE);
        }

        /**
         * Starts disabled, matching the initially empty entered text; setEraseEnabled turns it on
         * once text exists.
         */
        private KeyAssetImplWithAction(String text, String textUnfocus) {
            charToAppend = null;
            charToAppendToLowerCase = null;
            this.text = text;
            this.textUnfocus = textUnfocus;

            erase = true;

            enabled = false;
            isIcon = textUnfocus != null;
            space = false;
        }

        public String getCharacter() {
            return text;
        }

        public String getIcon() {
            return text;
        }

        public String getIconUnfocus() {
            return textUnfocus;
        }

        /**
         * Binds the key's action to VALIDATE input; populate is the only caller.
         */
        private void putAction(Action action) {
            mActions.put(ActionInput.VALIDATE, action);
        }
    }

    protected final static Character SPACE = " ".charAt(0);

    protected Kv2UxModelImpl model;
    /**
     * Count of leading key rows; 0 means populate has not run yet.
     */
    protected int numberOfLinesForKeyboard;
    protected int numberOfKeywords;

    protected String enteredText = "";

    protected Kv2UxItemImpl inputLine = new SearchInputItemImpl();

    protected String inputLineHint = "";

    public Kv3SearchModelManager(Kv2UxModelImpl model) {
        this.model = model;
    }

    public void release() {
        model = null;
    }

    /**
     * On a repeat call, the old rows are removed from the front, and the notifications compare the
     * old and new counts. For example, going from 4 rows to 5 sends inserted(0,1) and then
     * changed(0,5). The first call adds the input line and sends no notification. Each key is cast
     * to KeyAsset.
     */
    public void populate(List... lines) {
        boolean positionRemoved = false;

        if (numberOfLinesForKeyboard > 0) {
            positionRemoved = true;

            // we erase previous keyboard
            int p; for (p = 0; p < numberOfLinesForKeyboard; p ++) {
                model.items.remove(0);
            }
        }

        int p = 0;

        for (List keys: lines) {
            Kv2UxItemImpl line = new SearchKeyItemImpl();

            for (final Object key: keys) {
                line.assets.add((KeyAsset) key);

                if (key instanceof KeyAssetImplWithAction) {
                    final KeyAssetImplWithAction keyWithAction = (KeyAssetImplWithAction) key;

                    keyWithAction.putAction(new Action() {
                        @Override
                        public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
                            // Erase is enabled only when text exists. Space is enabled only when
                            // text exists and does not already end in a space, so "ab " disables
                            // the space key.
                            enteredText = keyWithAction.modify(enteredText);

                            int len = enteredText.length();

                            setEraseEnabled(len > 0);
                            setSpaceEnabled(len > 0 && ! SPACE.equals(enteredText.charAt(len - 1)));

                            updateInput();

                            inputLine.notifyChanged();

                            // Called last, so the subclass sees the text after the keys and input
                            // line have been refreshed.
                            treatNewEntry(enteredText);

                            return true;
                        }
                    });
                }
            }

            model.items.add(p, line);

            ++ p;
        }

        if (positionRemoved) {
            if (numberOfLinesForKeyboard < lines.length) {
                model.notifyItemRangeInserted(0, lines.length - numberOfLinesForKeyboard);
            }
            else if (numberOfLinesForKeyboard > lines.length) {
                model.notifyItemRangeRemoved(0, numberOfLinesForKeyboard - lines.length);
            }

            model.notifyItemRangeChanged(0, lines.length);
        }
        else {
            model.items.add(inputLine);
        }

        // Stored after the notifications, which need the previous count.
        numberOfLinesForKeyboard = lines.length;

        updateInput();
    }

    /**
     * Replaces the input line's only asset with a new one holding the text and hint. Callers send
     * their own notification; the key action calls notifyChanged, populate does not.
     */
    protected void updateInput() {
        inputLine.assets.clear();

        SearchInputAssetImpl inputAsset = new SearchInputAssetImpl();
        inputAsset.setText(enteredText);
        inputAsset.setHint(inputLineHint);

        inputLine.assets.add(inputAsset);
    }

    public void replaceAllKeywords(List<SearchTextLinkAsset> keywords) {
        // The +1 skips the single item that follows the key rows.
        int keywordPos = numberOfLinesForKeyboard + 1;

        int previousN = numberOfKeywords;
        int newN = numberOfKeywords = keywords.size();

        int i = 0;
        int p = keywordPos;

        int initialPos = keywordPos;

        // Removing at a fixed index repeatedly clears the whole old block.
        for (i = 0; i < previousN; ++ i) {
            model.items.remove(keywordPos);
        }

        for (i = 0; i < newN; ++ i, ++ p) {
            Kv2UxItemImpl item = new SearchTextLinkItemImpl();

            item.assets.add(keywords.get(i));

            model.items.add(p, item);
        }

        // Notifications are anchored at the block start. Going from 3 to 5 keywords sends
        // changed(pos,3) and inserted(pos,2); going from 5 to 2 sends removed(pos,3) and
        // changed(pos,2).
        if (previousN > newN) {
            model.notifyItemRangeRemoved(initialPos, previousN - newN);

            if (newN > 0) {
                model.notifyItemRangeChanged(initialPos, newN);
            }
        }
        else if (previousN == newN) {
            if (newN > 0) {
                model.notifyItemRangeChanged(initialPos, newN);
            }
        }
        else {
            if (previousN > 0) {
                model.notifyItemRangeChanged(initialPos, previousN);
            }

            model.notifyItemRangeInserted(initialPos, newN - previousN);
        }
    }

    /**
     * Scans the rows up to the first erase key and then stops, so only that key changes. Enabling
     * notifies just its slot, while disabling refreshes the whole line. Nothing is sent if the
     * state already matches.
     */
    public void setEraseEnabled(boolean enabled) {
        int i; for (i = 0; i < numberOfLinesForKeyboard; i++) {
            Kv2UxItemImpl line = (Kv2UxItemImpl) model.items.get(i);

            boolean found = false;

            int ii;

            for (ii = 0; ii < line.assets.size(); ii++) {
                Object key = line.assets.get(ii);

                if (key instanceof KeyAssetImplWithAction && ((KeyAssetImplWithAction) key).erase) {
                    KeyAssetImplWithAction keyWithAction = (KeyAssetImplWithAction) key;

                    found = true;
                    if (keyWithAction.isEnabled() != enabled) {
                        keyWithAction.setEnabled(enabled);

                        if (enabled) {
                            line.notifyItemRangeChanged(ii, 1);
                        }
                        else {
                            line.notifyChanged();
                        }
                    }

                    break;
                }
            }

            if (found) {
                break;
            }
        }
    }

    /**
     * Same scan as setEraseEnabled, applied to the first space key.
     */
    public void setSpaceEnabled(boolean enabled) {
        int i; for (i = 0; i < numberOfLinesForKeyboard; i++) {
            Kv2UxItemImpl line = (Kv2UxItemImpl) model.items.get(i);

            boolean found = false;

            int ii;

            for (ii = 0; ii < line.assets.size(); ii++) {
                Object key = line.assets.get(ii);

                if (key instanceof KeyAssetImplWithAction && ((KeyAssetImplWithAction) key).space) {
                    KeyAssetImplWithAction keyWithAction = (KeyAssetImplWithAction) key;

                    found = true;
                    if (keyWithAction.isEnabled() != enabled) {
                        keyWithAction.setEnabled(enabled);

                        if (enabled) {
                            line.notifyItemRangeChanged(ii, 1);
                        }
                        else {
                            line.notifyChanged();
                        }
                    }

                    break;
                }
            }

            if (found) {
                break;
            }
        }
    }

    /**
     * A null set maps to null, which setAvailableKeys reads as no restriction.
     */
    private Set<Character> toLowerCase(Set<Character> chars) {
        Set<Character> lowerChars;

        if (chars == null) {
            lowerChars = null;
        }
        else {
            lowerChars = new HashSet<>();

            for (Character c: chars) {
                lowerChars.add(Character.toLowerCase(c.charValue()));
            }
        }

        return lowerChars;
    }

    /**
     * Matching ignores case, so an 'A' key is enabled when the set holds 'a' or 'A'. Erase and
     * space keys are left alone, and each row that changed gets one notifyChanged.
     */
    public void setAvailableKeys(Set<Character> chars) {
        Set<Character> lowerChars = toLowerCase(chars);

        int i; for (i = 0; i < numberOfLinesForKeyboard; i++) {
            Kv2UxItemImpl line = (Kv2UxItemImpl) model.items.get(i);

            boolean updated = false;

            for (Object key: line.assets) {
                if (key instanceof KeyAssetImplWithAction
                        && ! ((KeyAssetImplWithAction) key).erase
                        && ! ((KeyAssetImplWithAction) key).space) {
                    KeyAssetImplWithAction keyWithAction = (KeyAssetImplWithAction) key;

                    // Testing chars for null first keeps the null lowerChars from being
                    // dereferenced.
                    boolean enabled = chars == null
                            || lowerChars.contains(keyWithAction.charToAppendToLowerCase);
                    if (enabled != keyWithAction.isEnabled()) {
                        keyWithAction.setEnabled(enabled);

                        updated = true;
                    }
                }
            }

            if (updated) {
                line.notifyChanged();
            }
        }
    }

    public void enableAllKeys() {
        setAvailableKeys(null);
    }

    public String getFocusedText() {
        return enteredText;
    }

    public static KeyAssetImplWithAction buildCharacterAppend(Character c) {
        return new KeyAssetImplWithAction(c);
    }

    public static KeyAssetImplWithAction buildCharacterAppend(Character c, String text) {
        return buildCharacterAppend(c, text, null);
    }

    /**
     * textUnfocused non-null makes the key an icon.
     */
    public static KeyAssetImplWithAction buildCharacterAppend(Character c, String text, String textUnfocused) {
        return new KeyAssetImplWithAction(text, textUnfocused, c);
    }

    public static KeyAssetImplWithAction buildRemove(String text) {
        return buildRemove(text, null);
    }

    public static KeyAssetImplWithAction buildRemove(String text, String textUnfocused) {
        return new KeyAssetImplWithAction(text, textUnfocused);
    }

    /**
     * Receives the full current text after each key press, once the keyboard and input line are
     * updated.
     */
    protected abstract void treatNewEntry(String text);
}
