/*
 * Base for widget settings that carry a letter case, which the package-private constructor
 * defaults to UPPERCASE.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

import com.cisco.veop.ui.settings.TextCases;

public class LetterCase extends TextCases {


    /* default */LetterCase() {
        super();
        super.mTextCaseType = TextCases.LetterCase.UPPERCASE;
    }


    public String getLetterCaseValue() {
        // Any other case type, including null, yields an empty string.
        String ret = "";

        if (mTextCaseType == TextCases.LetterCase.UPPERCASE) {
            ret = "uppercase";
        } else if (mTextCaseType == TextCases.LetterCase.LOWERCASE) {
            ret = "lowercase";
        }
        return ret;
    }
    
    
}
