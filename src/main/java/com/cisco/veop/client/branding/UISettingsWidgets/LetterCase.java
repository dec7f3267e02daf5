package com.cisco.veop.client.branding.UISettingsWidgets;

import com.cisco.veop.ui.settings.TextCases;

public class LetterCase extends TextCases {


    /* default */LetterCase() {
        super();
        super.mTextCaseType = TextCases.TextCaseType.UPPERCASE;
    }


    public String getLetterCaseValue() {
        String ret = "";

        if (mTextCaseType == TextCases.TextCaseType.UPPERCASE) {
            ret = "uppercase";
        } else if (mTextCaseType == TextCases.TextCaseType.LOWERCASE) {
            ret = "lowercase";
        }
        return ret;
    }
    
    
}
