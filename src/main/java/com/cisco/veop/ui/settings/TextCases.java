/*
 * Holds one letter case for a text, which stays null until setTextCase stores a value, so readers
 * must handle null.
 */
package com.cisco.veop.ui.settings;

/**
 * The letter case a text is shown in.
 */
public class TextCases {

    protected LetterCase mTextCaseType = null;

    public TextCases() {
    }

    public LetterCase getTextCase() {
        return mTextCaseType;
    }

    public void setTextCase(LetterCase textCase) {
        mTextCaseType = textCase;
    }

    public enum LetterCase {
        UPPERCASE,
        LOWERCASE,
        REGULAR
    }
}
