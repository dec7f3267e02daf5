/*
 * Checks that a FontGroup reports the letter case set on it as a string, and that two groups
 * compare equal only while their cases match.
 */
package com.cisco.veop.client.branding.UISettingsWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cisco.veop.ui.settings.TextCases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class LetterCaseTest {

    @Test
    public void theLetterCaseSetOnAFontGroupIsTheOneItReportsAndComparesBy() {
        // A new group defaults to uppercase, so two fresh groups are equal until one of them is
        // changed.
        FontGroup upper = new FontGroup();
        FontGroup lower = new FontGroup();
        assertEquals("uppercase", upper.getLetterCaseValue());
        assertEquals(upper, lower);

        lower.setTextCase(TextCases.LetterCase.LOWERCASE);
        assertEquals(TextCases.LetterCase.LOWERCASE, lower.getTextCase());
        assertEquals("lowercase", lower.getLetterCaseValue());
        assertNotEquals(upper, lower);

        // REGULAR reports an empty string, not a case name.
        lower.setTextCase(TextCases.LetterCase.REGULAR);
        assertEquals("", lower.getLetterCaseValue());
    }
}
