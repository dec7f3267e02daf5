/*
 * Maps ISO 639 language codes between their two-letter and three-letter forms, using a table built
 * lazily from the platform's language list and the i18n library. normalizeLanguage and
 * compareLanguages each call getIsoTable first, because the static table and its row count stay
 * unset until that call.
 */
package com.galvezo.player.language;

import com.neovisionaries.i18n.LanguageAlpha3Code;
import com.neovisionaries.i18n.LocaleCode;
import com.cisco.veop.util.Log2;

import java.util.Locale;

public final class LanguageCodeUtil {

    /**
     * Rows of [two-letter code, alpha-3 B code, alpha-3 T code]; null until getIsoTable first
     * runs.
     */
    private static String[][] isoTable = null;
    /**
     * Row count. It stays 0 until the table is built, so before that the search loops find
     * nothing.
     */
    private static int languageCount = 0;

    public static String[][] getIsoTable() {
        if (isoTable == null)  {
            String[] encodedPiopLanguages = Locale.getISOLanguages();
            languageCount = encodedPiopLanguages.length;
            isoTable = new String[languageCount][3];
            int i=0;
            for (String curLanguage : encodedPiopLanguages) {
                LanguageAlpha3Code langInfo = null;
                try {
                    // An unknown code makes getByCode yield null and the chained calls throw. Any
                    // exception leaves langInfo null.
                    langInfo = LocaleCode.getByCode(curLanguage).getLanguage().getAlpha3();
                } catch (Exception e) {
                }
                // iso 2 letters code
                isoTable[i][0] = curLanguage;
                if (langInfo != null) {
                    isoTable[i][1] = langInfo.getAlpha3B().toString();
                    isoTable[i][2] = langInfo.getAlpha3T().toString();
                }
                else {
                    // Blank strings instead of null keep the later compareToIgnoreCase calls from
                    // throwing.
                    isoTable[i][1] = "";
                    isoTable[i][2] = "";
                }

                i++;
            }
        }
        return isoTable;
    }

    public static String normalizeLanguage(String inLang) {
        String isoLang = inLang;
        getIsoTable();
        if (inLang != null) {
            for (int i = 0; i < languageCount; i++) {
                if (
                        (inLang.compareToIgnoreCase(isoTable[i][0]) == 0) ||
                                (inLang.compareToIgnoreCase(isoTable[i][1]) == 0) ||
                                (inLang.compareToIgnoreCase(isoTable[i][2]) == 0)
                ) {
                    // Any of the three forms yields the T code: "fre" matches row [fr, fre, fra]
                    // and returns "fra". With no match, or with null input, the input comes back
                    // unchanged.
                    isoLang = isoTable[i][2];
                    break;
                }
            }
        }
        return isoLang;
    }

    /**
     * Returns 0 for the same language and -1 otherwise, never a positive value. Both null gives 0;
     * one null gives -1.
     */
    public static int compareLanguages(String code1, String code2) {
        int iRet = 0;
        if ((code1 == null) || (code2 == null)) {
            if ((code1 != null) || (code2 != null)) {
                iRet = -1;
            }
        } else {
            if (code1.compareToIgnoreCase(code2) != 0) {
                getIsoTable();
                int i;
                for (i=0; i < languageCount; i++) {
                    if (
                            (code1.compareToIgnoreCase(isoTable[i][0]) == 0) ||
                                    (code1.compareToIgnoreCase(isoTable[i][1]) == 0) ||
                                    (code1.compareToIgnoreCase(isoTable[i][2]) == 0)
                    ) {
                        break;
                    }
                }

                // code2 must fall in the row where code1 was found, so "fr" against "FRA" gives 0.
                // If code1 is in no row, the result is -1.
                if (i < languageCount) {
                    if (
                            (code2.compareToIgnoreCase(isoTable[i][0]) == 0) ||
                                    (code2.compareToIgnoreCase(isoTable[i][1]) == 0) ||
                                    (code2.compareToIgnoreCase(isoTable[i][2]) == 0)
                    ) {
                        // same encoded language
                    } else {
                        iRet = -1;
                    }
                } else {
                    Log2.debug("IsoCodeLanguageUtil", "WARNING can not find code1 language to compare [code1=" + code1 + "] with [code2=" + code2 + "]");
                    iRet = -1;
                }
            }
        }

        return iRet;
    }

}
