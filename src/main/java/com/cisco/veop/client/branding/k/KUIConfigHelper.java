/*
 * Copies font-group styling from UI settings into the light-branding store, keyed by dotted
 * template paths. configure() walks a fixed list of page mappings. Each mapping pairs a template
 * key with a CTAP font-group key, both joined by buildPath. Helper methods expand frame and focus
 * states into those path segments. Every mapping ends in the two-argument configureGroup, which
 * reads the CTAP group and, only when it exists, writes colour, case and optional background and
 * padding under the template key plus a suffix. configureClock is a separate static path that
 * styles a clock TextView directly from the settings.
 */
package com.cisco.veop.client.branding.k;

import android.widget.TextView;

import com.cisco.sfp.common.AllLowersTransformationMethod;
import com.cisco.sfp.common.res.LightBranding;
import com.cisco.veop.ui.settings.TextCases;
import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.branding.UISettings;
import com.cisco.veop.client.branding.UISettingsWidgets.FontGroup;

public class KUIConfigHelper {
    /**
     * Template-side path segments, joined with dots into light-branding keys such as
     * hub.onFrame.focus.text.
     */
    private static final String TEMPLATE_ON_FRAME = "onFrame";
    private static final String TEMPLATE_OFF_FRAME = "offFrame";
    private static final String TEMPLATE_UNFOCUS = "unfocus";
    private static final String TEMPLATE_FOCUS = "focus";

    private static final String TEMPLATE_OPTIONS = "options";

    private static final String TEMPLATE_TRICKMODE = "trickmode";
    private static final String TEMPLATE_MESSAGE = "message";
    private static final String TEMPLATE_HUB = "hub";
    private static final String TEMPLATE_ACTION_MENU = "actionmenu";
    private static final String TEMPLATE_SEARCH = "search";
    private static final String TEMPLATE_GUIDE = "grid";
    private static final String TEMPLATE_TIMELINE = "timeline";
    private static final String TEMPLATE_FILTER = "filter";
    private static final String TEMPLATE_FULLCONTENT = "fullContent";

    private static final String TEMPLATE_ID_LINE = "line";
    private static final String TEMPLATE_ID_ICON = "icon";
    private static final String TEMPLATE_ID_CHARACTER = "character";
    private static final String TEMPLATE_ID_ICON_UNFOCUS = "characterUnfocus";
    private static final String TEMPLATE_ID_TEXT = "text";
    /**
     * Already contains a dot, so as the last segment it makes a key one level deeper, e.g.
     * trickmode.offFrame.focus.time.text.
     */
    private static final String TEMPLATE_ID_TIME_TEXT = "time.text";
    private static final String TEMPLATE_ID_NUMBER = "number";
    private static final String TEMPLATE_ID_CHANNEL = "channel";
    private static final String TEMPLATE_ID_CATEGORY = "category";
    private static final String TEMPLATE_ID_TIME_LABEL = "timeLabel";
    private static final String TEMPLATE_ID_START_TIME = "startTime";
    private static final String TEMPLATE_ID_END_TIME = "endTime";

    /**
     * CTAP-side segments, joined into the keys passed to uiSettings.getSpecificFontGroup, e.g.
     * search.onFrame.focus.keyboardChar.
     */
    private static final String CTAP_SUGGESTION_ITEM = "suggestionItem";
    private static final String CTAP_INPUT_FIELD = "inputTextField";
    private static final String CTAP_KEYBOARD_CHAR = "keyboardChar";
    private static final String CTAP_FREETEXT = "freeText";
    private static final String CTAP_FULLCONTENT = "fullContent";

    private static final String CTAP_ACTION_MENU = "actionmenu";
    private static final String CTAP_ACTION = "action";
    private static final String CTAP_TRICKMODE = "trickmode";
    private static final String CTAP_ICON_SPEED = "trickmodeIconAndSpeed";
    /**
     * Used only by configureClock, which passes its segments separately instead of as one joined
     * key.
     */
    private static final String CTAP_CLOCK = "clock";
    private static final String CTAP_HUB = "hub";
    private static final String CTAP_TITLE = "title";
    private static final String CTAP_TEXT = "text";
    private static final String CTAP_TIME = "time";
    private static final String CTAP_LEFT_METADATA = "leftMetadata";
    private static final String CTAP_SUMMARY = "summary";
    private static final String CTAP_SEARCH = "search";

    private static final String CTAP_TIME_LABEL = "timeLabel";
    private static final String CTAP_TIMELINE_LABEL = "timelineLabel";
    private static final String CTAP_ICONS = "channelIcon";
    private static final String CTAP_MESSAGE = "message";
    private static final String CTAP_GUIDE = "guide";
    private static final String CTAP_FILTER = "filter";
    private static final String CTAP_CHANNEL_NUMBER = "channelNumbers";
    private static final String CTAP_TIMELINE = "timeline";
    private static final String CTAP_TITLE_AND_INFO = "titleAndInfo";
    private static final String CTAP_ON_FRAME = "onFrame";
    private static final String CTAP_OFF_FRAME = "offFrame";
    private static final String CTAP_FOCUS = "focus";
    private static final String CTAP_UNFOCUS = "unfocus";
    private static final String CTAP_LABEL_ITEM = "labelItem";
    private static final String CTAP_SECTION_LABEL = "sectionLabel";
    private static final String CTAP_SORTING_LABEL = "sortingLabel";

    /**
     * Suffixes appended with no dot to a branding key to name each styled property, e.g.
     * hub.offFrame.focus.*#fgColor.
     */
    private static final String COLOR = "#fgColor";
    private static final String CASE = "#case";
    private static final String BG_COLOR = "#bgColor";
    private static final String PIXEL_PADDING_START = "#pixelPaddingStart";
    private static final String PIXEL_PADDING_END = "#pixelPaddingEnd";

    /**
     * Used only to choose segment strings in the six-argument configureGroup.
     */
    private enum FocusState {
        FOCUS, UNFOCUS
    }

    private enum FrameState {
        ON_FRAME, OFF_FRAME
    }

    private static final FrameState ON_FRAME = FrameState.ON_FRAME;
    private static final FrameState OFF_FRAME = FrameState.OFF_FRAME;
    private static final FocusState FOCUS = FocusState.FOCUS;
    private static final FocusState UNFOCUS = FocusState.UNFOCUS;

    /**
     * Branding store obtained once, when the helper is created; every mapping writes into it.
     */
    private LightBranding lightBranding = LightBranding.getInstance();
    /**
     * Source of every font group that configure() reads; each mapping dereferences it, so it must
     * not be null when configure() runs.
     */
    private UISettings uiSettings;

    public KUIConfigHelper(UISettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * Order matters where two mappings write the same branding key, such as the two *.text entries
     * in configureTitleAndInfo or the timeline time.text pair. In those cases the later mapping's
     * values are written after the earlier ones.
     */
    public void configure() {

        // HUB page mappings

        configureTitleAndInfo(TEMPLATE_HUB, CTAP_HUB);
        configureLabelItem(TEMPLATE_HUB, CTAP_HUB);
        // Focused on-frame channel labels on the hub take the focused title-and-info group.
        configureGroup(buildPath(TEMPLATE_HUB, TEMPLATE_ON_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_CHANNEL), buildPath(CTAP_HUB, CTAP_ON_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));

        // FILTER page mappings

        configureTitleAndInfo(TEMPLATE_FILTER, CTAP_FILTER);
        configureLabelItem(TEMPLATE_FILTER, CTAP_FILTER);
        // This path has three segments and no focus segment, so the wildcard covers every on-frame
        // filter element. All of them get the unfocused free-text group.
        configureGroup(buildPath(TEMPLATE_FILTER, TEMPLATE_ON_FRAME, "*"), buildPath(CTAP_FILTER, CTAP_ON_FRAME, CTAP_UNFOCUS, CTAP_FREETEXT));

        // FULLCONTENT page mappings

        configureTitleAndInfo(TEMPLATE_FULLCONTENT, CTAP_FULLCONTENT);
        // Gives key fullContent.offFrame.unfocus.* and font group
        // fullContent.offFrame.unfocus.sortingLabel.
        configureGroup(TEMPLATE_FULLCONTENT, OFF_FRAME, UNFOCUS, "*", CTAP_FULLCONTENT, CTAP_SORTING_LABEL);

        // Action menu mappings

        configureTitleAndInfo(TEMPLATE_ACTION_MENU, CTAP_ACTION_MENU);
        configureLabelItem(TEMPLATE_ACTION_MENU, CTAP_ACTION_MENU);
        // These literal element names equal the CTAP_LEFT_METADATA, CTAP_SUMMARY and
        // CTAP_TITLE_AND_INFO values, so the keys come out the same as with the constants.
        configureGroup(TEMPLATE_ACTION_MENU, ON_FRAME, UNFOCUS, TEMPLATE_ID_TEXT, CTAP_ACTION_MENU, "leftMetadata");
        configureGroup(TEMPLATE_ACTION_MENU, ON_FRAME, UNFOCUS, TEMPLATE_ID_LINE, CTAP_ACTION_MENU, "summary");
        configureGroup(TEMPLATE_ACTION_MENU, OFF_FRAME, UNFOCUS, TEMPLATE_ID_TEXT, CTAP_ACTION_MENU, "titleAndInfo");
        configureGroup(TEMPLATE_ACTION_MENU, OFF_FRAME, UNFOCUS, TEMPLATE_ID_ICON, CTAP_ACTION_MENU, "titleAndInfo");
        configureGroup(
                buildPath(TEMPLATE_ACTION_MENU, TEMPLATE_ON_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_CHARACTER),
                buildPath(CTAP_ACTION_MENU, CTAP_ON_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO)
        );

        // Search mappings

        configureGroup(TEMPLATE_SEARCH, ON_FRAME, FOCUS, TEMPLATE_ID_CHARACTER, CTAP_SEARCH, CTAP_KEYBOARD_CHAR);
        configureGroup(TEMPLATE_SEARCH, ON_FRAME, FOCUS, TEMPLATE_ID_TEXT, CTAP_SEARCH, CTAP_SUGGESTION_ITEM);
        configureGroup(TEMPLATE_SEARCH, ON_FRAME, UNFOCUS, TEMPLATE_ID_CHARACTER, CTAP_SEARCH, CTAP_KEYBOARD_CHAR);
        // The unfocused icon character reads the same keyboard-char group as the plain unfocused
        // character, so both get the same colour and case.
        configureGroup(TEMPLATE_SEARCH, ON_FRAME, UNFOCUS, TEMPLATE_ID_ICON_UNFOCUS, CTAP_SEARCH, CTAP_KEYBOARD_CHAR);
        configureGroup(TEMPLATE_SEARCH, ON_FRAME, UNFOCUS, TEMPLATE_ID_TEXT, CTAP_SEARCH, CTAP_SUGGESTION_ITEM);
        configureGroup(TEMPLATE_SEARCH, OFF_FRAME, UNFOCUS, TEMPLATE_ID_TEXT, CTAP_SEARCH, CTAP_INPUT_FIELD);

        // GUIDE page mappings
        configureTitleAndInfo(TEMPLATE_GUIDE, CTAP_GUIDE);
        // TEMPLATE_ID_NUMBER + ".text" yields guide.onFrame.channel.number.text. Here and on the
        // next line, the on-frame channel column uses the unfocused channel-number group.
        configureGroup(buildPath(TEMPLATE_GUIDE, TEMPLATE_ON_FRAME, TEMPLATE_ID_CHANNEL, TEMPLATE_ID_NUMBER + ".text"),buildPath(CTAP_GUIDE, CTAP_ON_FRAME, CTAP_UNFOCUS, CTAP_CHANNEL_NUMBER));
        configureGroup(buildPath(TEMPLATE_GUIDE, TEMPLATE_ON_FRAME, TEMPLATE_ID_CHANNEL, TEMPLATE_ID_CHANNEL), buildPath(CTAP_GUIDE, CTAP_ON_FRAME, CTAP_UNFOCUS, CTAP_CHANNEL_NUMBER));
        configureGroup(TEMPLATE_GUIDE, OFF_FRAME, FOCUS, "*", CTAP_GUIDE, CTAP_SECTION_LABEL);
        configureGroup(TEMPLATE_GUIDE, OFF_FRAME, UNFOCUS, "*", CTAP_GUIDE, CTAP_SECTION_LABEL);
        // Builds guide.offFrame.timeLabel.unfocus.category, where the focus segment follows the
        // element instead of preceding it.
        configureGroup(buildPath(TEMPLATE_GUIDE, TEMPLATE_OFF_FRAME, TEMPLATE_ID_TIME_LABEL, TEMPLATE_UNFOCUS + "." + TEMPLATE_ID_CATEGORY), buildPath(CTAP_GUIDE, CTAP_OFF_FRAME, CTAP_UNFOCUS, CTAP_TIME_LABEL));

        // Trickmode mappings

        configureGroup(TEMPLATE_TRICKMODE, ON_FRAME, FOCUS, "*", TEMPLATE_TRICKMODE, CTAP_ICON_SPEED);
        configureGroup(TEMPLATE_TRICKMODE, ON_FRAME, UNFOCUS, "*", TEMPLATE_TRICKMODE, CTAP_ICON_SPEED);
        configureGroup(buildPath(TEMPLATE_TRICKMODE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_TEXT), buildPath(CTAP_TRICKMODE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        configureGroup(buildPath(TEMPLATE_TRICKMODE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_TIME_TEXT), buildPath(CTAP_TRICKMODE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        // Here the two sides differ in focus state: the unfocused number reads the focused
        // title-and-info group. The focused start and end times below read the unfocused one.
        configureGroup(buildPath(TEMPLATE_TRICKMODE, TEMPLATE_OFF_FRAME, TEMPLATE_UNFOCUS, TEMPLATE_ID_NUMBER), buildPath(CTAP_TRICKMODE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        configureGroup(buildPath(TEMPLATE_TRICKMODE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_START_TIME), buildPath(CTAP_TRICKMODE, CTAP_OFF_FRAME, CTAP_UNFOCUS, CTAP_TITLE_AND_INFO));
        configureGroup(buildPath(TEMPLATE_TRICKMODE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_END_TIME), buildPath(CTAP_TRICKMODE, CTAP_OFF_FRAME, CTAP_UNFOCUS, CTAP_TITLE_AND_INFO));

        // Timeline mappings

        configureTitleAndInfo(TEMPLATE_TIMELINE, CTAP_TIMELINE);
        configureGroup(TEMPLATE_TIMELINE, ON_FRAME, FOCUS, TEMPLATE_ID_ICON, CTAP_TIMELINE, CTAP_ICONS);
        configureGroup(TEMPLATE_TIMELINE, ON_FRAME, UNFOCUS, TEMPLATE_ID_NUMBER, CTAP_TIMELINE, CTAP_CHANNEL_NUMBER);
        configureGroup(TEMPLATE_TIMELINE, ON_FRAME, FOCUS, TEMPLATE_ID_CATEGORY, CTAP_TIMELINE, CTAP_TIMELINE_LABEL);
        configureGroup(TEMPLATE_TIMELINE, ON_FRAME, UNFOCUS, TEMPLATE_ID_CATEGORY, CTAP_TIMELINE, CTAP_TIMELINE_LABEL);

        // The template side is on-frame and unfocused, but the font group is the off-frame focused
        // channel-icon group.
        configureGroup(buildPath(TEMPLATE_TIMELINE, TEMPLATE_ON_FRAME, TEMPLATE_UNFOCUS, TEMPLATE_ID_ICON), buildPath(CTAP_TIMELINE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_ICONS));
        // Only three segments, so this key has no focus segment: timeline.offFrame.icon.
        configureGroup(buildPath(TEMPLATE_TIMELINE, TEMPLATE_OFF_FRAME, TEMPLATE_ID_ICON), buildPath(CTAP_TIMELINE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_ICONS));
        configureGroup(TEMPLATE_TIMELINE, OFF_FRAME, UNFOCUS, TEMPLATE_ID_NUMBER, CTAP_TIMELINE, CTAP_CHANNEL_NUMBER);
        configureGroup(TEMPLATE_TIMELINE, OFF_FRAME, UNFOCUS, TEMPLATE_ID_CHANNEL, CTAP_TIMELINE, CTAP_CHANNEL_NUMBER);
        configureGroup(TEMPLATE_TIMELINE, OFF_FRAME, FOCUS, TEMPLATE_ID_CATEGORY, CTAP_TIMELINE, CTAP_TIMELINE_LABEL);
        configureGroup(buildPath(TEMPLATE_TIMELINE, TEMPLATE_OFF_FRAME, TEMPLATE_UNFOCUS, TEMPLATE_ID_CATEGORY), buildPath(CTAP_TIMELINE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TIMELINE_LABEL));
        configureGroup(TEMPLATE_TIMELINE, OFF_FRAME, FOCUS, TEMPLATE_ID_TEXT, CTAP_TIMELINE, CTAP_TITLE_AND_INFO);
        configureGroup(TEMPLATE_TIMELINE, OFF_FRAME, UNFOCUS, TEMPLATE_ID_TEXT, CTAP_TIMELINE, CTAP_TITLE_AND_INFO);
        configureGroup(buildPath(TEMPLATE_TIMELINE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_TIME_TEXT), buildPath(CTAP_TIMELINE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        // Writes the same branding key as the previous line, with the time group's values written
        // after the title-and-info ones.
        configureGroup(buildPath(TEMPLATE_TIMELINE, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_TIME_TEXT), buildPath(CTAP_TIMELINE, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_TIME));

        // Message mappings
        configureGroup(TEMPLATE_MESSAGE,OFF_FRAME, FOCUS, TEMPLATE_ID_TEXT, CTAP_MESSAGE, CTAP_TITLE);
        configureGroup(TEMPLATE_MESSAGE,OFF_FRAME,UNFOCUS,TEMPLATE_ID_LINE,CTAP_MESSAGE,CTAP_TEXT);
        configureGroup(buildPath(TEMPLATE_MESSAGE,TEMPLATE_OFF_FRAME,TEMPLATE_UNFOCUS,TEMPLATE_ID_TEXT), buildPath(CTAP_MESSAGE,CTAP_OFF_FRAME,CTAP_FOCUS,CTAP_TITLE));
        //Message buttons mappings
        configureGroup(buildPath(TEMPLATE_MESSAGE,TEMPLATE_OFF_FRAME,TEMPLATE_OPTIONS+".unfocus", TEMPLATE_ID_TEXT),(buildPath(CTAP_MESSAGE,CTAP_OFF_FRAME,CTAP_UNFOCUS,CTAP_ACTION)));
        configureGroup(buildPath(TEMPLATE_MESSAGE,TEMPLATE_OFF_FRAME,TEMPLATE_OPTIONS+".focus", TEMPLATE_ID_TEXT),(buildPath(CTAP_MESSAGE,CTAP_OFF_FRAME,CTAP_FOCUS,CTAP_ACTION)));
    }

    /**
     * Maps a template element in the given frame and focus state to the CTAP font group
     * of the other element in the same frame and focus state.
     */
    private void configureGroup(String path, FrameState frameState, FocusState focusState, String elementName, String otherPath, String otherElementName) {
        String templateFrameState, ctapFrameState;

        // Any value other than ON_FRAME, including null, takes the off-frame segments; the focus
        // check below behaves the same way.
        if (frameState == ON_FRAME) {
            templateFrameState = TEMPLATE_ON_FRAME;
            ctapFrameState = CTAP_ON_FRAME;
        } else {
            templateFrameState = TEMPLATE_OFF_FRAME;
            ctapFrameState = CTAP_OFF_FRAME;
        }

        String templateFocusState;
        String ctapFocusState;

        if (focusState == FOCUS) {
            templateFocusState = TEMPLATE_FOCUS;
            ctapFocusState = CTAP_FOCUS;
        } else {
            templateFocusState = TEMPLATE_UNFOCUS;
            ctapFocusState = CTAP_UNFOCUS;
        }

        // Example: (search, ON_FRAME, UNFOCUS, characterUnfocus, search, keyboardChar) gives
        // search.onFrame.unfocus.characterUnfocus and search.onFrame.unfocus.keyboardChar.
        configureGroup(buildPath(path, templateFrameState, templateFocusState, elementName), buildPath(otherPath, ctapFrameState, ctapFocusState, otherElementName));
    }

    /**
     * Applies a page's standard on-frame mappings. Focused text and focused *.text come from
     * title-and-info, then *.text again from time, and every unfocused element comes from
     * unfocused title-and-info.
     */
    private void configureTitleAndInfo(String path, String otherPath) {
        configureGroup(buildPath(path, TEMPLATE_ON_FRAME, TEMPLATE_FOCUS, TEMPLATE_ID_TEXT), buildPath(otherPath, CTAP_ON_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        configureGroup(buildPath(path, TEMPLATE_ON_FRAME, TEMPLATE_FOCUS, "*" + ".text"), buildPath(otherPath, CTAP_ON_FRAME, CTAP_FOCUS, CTAP_TITLE_AND_INFO));
        // Same branding key as the previous line; when a time group exists, its values are written
        // last.
        configureGroup(buildPath(path, TEMPLATE_ON_FRAME, TEMPLATE_FOCUS, "*" + ".text"), buildPath(otherPath, CTAP_ON_FRAME, CTAP_FOCUS, CTAP_TIME));

        configureGroup(buildPath(path, TEMPLATE_ON_FRAME, TEMPLATE_UNFOCUS, "*"), buildPath(otherPath, CTAP_ON_FRAME, CTAP_UNFOCUS, CTAP_TITLE_AND_INFO));
    }

    /**
     * Styles every off-frame element of a page with the label-item group for the matching focus
     * state. These CTAP keys end in focus.labelItem, so when the group has a background colour
     * they take the extra padding step in configureGroup.
     */
    private void configureLabelItem(String path, String otherPath) {
        configureGroup(buildPath(path, TEMPLATE_OFF_FRAME, TEMPLATE_FOCUS, "*"), buildPath(otherPath, CTAP_OFF_FRAME, CTAP_FOCUS, CTAP_LABEL_ITEM));
        configureGroup(buildPath(path, TEMPLATE_OFF_FRAME, TEMPLATE_UNFOCUS, "*"), buildPath(otherPath, CTAP_OFF_FRAME, CTAP_UNFOCUS, CTAP_LABEL_ITEM));
    }

    /**
     * Writes nothing when the CTAP key has no font group. For a found group, colour and case are
     * always written.
     */
    private void configureGroup(String LightBrandingKey, String ctapKey) {
        FontGroup fontGroup = uiSettings.getSpecificFontGroup(ctapKey);
        if( fontGroup != null ) {
            lightBranding.configure(LightBrandingKey +COLOR, fontGroup.getColor());
            lightBranding.configure(LightBrandingKey +CASE, fontGroup.getLetterCaseValue());
            // A background colour of 0 means no background, and then no background or padding
            // values are written.
            if(fontGroup.getColorBg()!=0) {
                lightBranding.configure(LightBrandingKey +BG_COLOR, fontGroup.getColorBg());
                lightBranding.configure(LightBrandingKey +PIXEL_PADDING_START, fontGroup.getPixelPaddingStart());
                lightBranding.configure(LightBrandingKey +PIXEL_PADDING_END, fontGroup.getPixelPaddingEnd());
                // Matches both focus.labelItem and unfocus.labelItem keys. For branding key
                // hub.offFrame.focus.*, the replace gives hub.offFrame.unfocus.*, which also
                // receives the start padding.
                if (ctapKey.endsWith("focus.labelItem")){
                    //to paint padding when item is unfocused
                    String unfocusString=LightBrandingKey.replace("focus","unfocus");
                    lightBranding.configure(unfocusString +PIXEL_PADDING_START, fontGroup.getPixelPaddingStart());
                }
            }
        }
    }
    /**
     * Joins the segments with dots and no escaping. A segment that itself holds dots, such as
     * time.text, simply adds levels to the key.
     */
    private String buildPath(String a, String b, String c) {
        return a + "." + b + "." + c;
    }

    private String buildPath(String a, String b, String c, String d) {
        return a + "." + b + "." + c + "." + d;
    }

    /**
     * Reads the off-frame unfocused clock text group. If it exists, its colour applies. Uppercase
     * is applied through all-caps, lowercase through a transformation method, and any other case
     * leaves the text unchanged. Without a group, the on-video unfocused colour is used instead.
     */
    public static void configureClock(TextView clock) {
        int cdnColor = 0;
        FontGroup fontGroup = ClientUiCommon.getUISettings().getSpecificFontGroup(CTAP_CLOCK, CTAP_OFF_FRAME, CTAP_UNFOCUS, CTAP_TEXT);
        if (fontGroup != null) {
            cdnColor = fontGroup.getColor();
            TextCases.LetterCase letterCase = fontGroup.getTextCase();
            if (letterCase == TextCases.LetterCase.UPPERCASE) {
                clock.setAllCaps(true);
            } else  if (letterCase == TextCases.LetterCase.LOWERCASE) {
                clock.setTransformationMethod(new AllLowersTransformationMethod(clock.getContext()));
            }
        } else {
            cdnColor = ClientUiCommon.getUISettings().onVideoForeground.getUnfocusedColor();
        }

        // A colour of 0 from either source leaves the view's current text colour in place.
        if (cdnColor != 0) {
            clock.setTextColor(cdnColor);
        }
        // The regular typeface is set in every case, whether or not a group was found.
        clock.setTypeface(ClientUiCommon.getBranding().getFont(ClientFonts.ClientTypeface.REG));
    }
}
