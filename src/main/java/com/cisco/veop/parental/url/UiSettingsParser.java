/*
 * Reads a streaming JSON UI configuration into a UISettings and hands it to the branding. parse
 * looks for "uiConfigurations" and passes each "STB" or "white" section to parseBranding, which
 * sends every known field to a helper that fills one part of the settings (text and progress-bar
 * colors, menu item, outline, frames, font groups, logo). Most helpers share one token loop: each
 * gets the context that encloses the object it reads, treats field names whose context's parent is
 * that context as direct members, skips deeper tokens, and stops at the END_OBJECT that brings
 * that context back. Font groups and font mappings are read as whole trees instead. Any exception
 * stops the parse and is logged, and the partly filled settings are still returned.
 */
package com.cisco.veop.parental.url;

import android.graphics.Color;
import android.util.Pair;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.model.ImageInfo;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.ui.settings.Gradients.GradientOrientation;
import com.cisco.veop.ui.styles.ProgressBarColors;
import com.cisco.veop.ui.settings.TextCases.LetterCase;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.branding.UISettings;
import com.cisco.veop.client.branding.UISettingsWidgets.FontGroup;
import com.cisco.veop.client.branding.UISettingsWidgets.FramesColors;
import com.cisco.veop.client.branding.UISettingsWidgets.MenuItem;
import com.cisco.veop.client.branding.UISettingsWidgets.OutlineColor;
import com.cisco.veop.client.branding.UISettingsWidgets.TextColors;
import com.cisco.veop.client.branding.k.Kv3Branding;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class UiSettingsParser extends ParserHandler.JsonHandler {

    /**
     * Created on first use by getInstance. The parser stores no per-parse state in fields, because
     * each parse call builds its own settings objects.
     */
    private static UiSettingsParser instance = null;

    /**
     * Synchronized, so two threads calling at once cannot each create an instance; after the first
     * call every caller gets the same object.
     */
    public static synchronized UiSettingsParser getInstance() {
        if (instance == null) {
            instance = new UiSettingsParser();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private UiSettingsParser() {
    }

    /**
     * Reads tokens after the current one until the END_OBJECT that brings the parsing context back
     * to containerContext, so the caller must place the parser inside the object whose enclosing
     * context it passes. Only that object's "uiConfigurations" field is read; other members are
     * stepped over token by token. The settings are returned even when parsing fails partway, but
     * then the exception is only logged and the branding is not updated.
     */
    @Override
    public Object parse(JsonParser jp, JsonStreamContext containerContext) {
        final UISettings settings = new UISettings();
        final UISettings settingsOverrides = new UISettings();
        try {
            JsonToken t = jp.nextToken();
            while (true) {
                // null means the input ended before the object closed; NOT_AVAILABLE comes from a
                // non-blocking parser that has no more data yet. Both are treated as malformed
                // input.
                if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                    throw new JsonParseException("bad JSON", jp.getCurrentLocation());
                }
                // After an END_OBJECT the parser reports the enclosing context, so this equality
                // marks the end of this object and not of a nested one.
                if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(containerContext)) {
                    break;
                }
                // At a FIELD_NAME the parsing context is the object that holds the field, so
                // comparing its parent with containerContext keeps only direct members and ignores
                // fields of the same name in nested objects.
                if (jp.getParsingContext().getParent().equals(containerContext) && t == JsonToken.FIELD_NAME) {
                    if ("uiConfigurations".equals(jp.getCurrentName())) {
                        // Steps onto the value's START_OBJECT; the parent of the new context is
                        // the object holding "uiConfigurations", and parseUiCustomization waits
                        // for the parser to return to it.
                        t = jp.nextToken();
                        parseUiCustomization(jp, jp.getParsingContext().getParent(), settings, settingsOverrides);
                    }
                }
                t = jp.nextToken();
            }

            // switch to the KV3 branding when requested and not already active
            if ("KV3".equals(settings.getBrandingName()) && !(ClientUiCommon.getBranding() instanceof Kv3Branding)) {
                // A new Kv3Branding gets both settings objects inside a task given to TaskRunner
                // instead of directly here; what the true argument means is decided by TaskRunner.
                TaskRunner.run(new TaskRunner.Task() {

                    @Override
                    public void execute() {
                        new Kv3Branding().setUIConfig(settings, settingsOverrides);
                    }
                }, true);
            } else {
                // For any other name, or when Kv3Branding is already active, the current branding
                // gets the settings directly before parse returns.
                ClientUiCommon.getBranding().setUIConfig(settings, settingsOverrides);
            }
        } catch (Exception e) {
            // Unchecked failures are caught here too, such as IllegalArgumentException from
            // Color.parseColor or an enum valueOf, so one bad value ends the parse without
            // propagating.
            Log2.logException(e);
        }
        // Fields the JSON did not set keep whatever defaults UISettings gives them.
        return settings;
    }

    /**
     * Reads the "uiConfigurations" object, and objectContext is the context that encloses it.
     * "STB" and "white" sections both write into the same settings, so when both appear, the later
     * one overwrites any property both set.
     */
    private void parseUiCustomization(JsonParser jp, JsonStreamContext objectContext, UISettings settings,
            UISettings settingsOverrides)
            throws IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(objectContext)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(objectContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                Log2.debug("UI-SETTINGS", "parseUICustomization: Parsing " + fieldName);
                if ("uiSchema".equals(fieldName)) {
                    // The schema string is read and dropped; no setting depends on it.
                    jp.nextTextValue();
                } else if ("STB".equals(fieldName) || "white".equals(fieldName)) {
                    // Steps onto the section's START_OBJECT, so the context parent passed below is
                    // this configuration object.
                    t = jp.nextToken();
                    parseBranding(jp, jp.getParsingContext().getParent(), settings);
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Fills settings from one branding section and passes each known direct field to a helper that
     * reads its value. Unknown fields and their contents are skipped by the loop. When two fields
     * set the same property, the later one in the stream wins.
     */
    private void parseBranding(JsonParser jp, JsonStreamContext brandingContext, UISettings settings)
            throws IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(brandingContext)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(brandingContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                Log2.debug("UI-SETTINGS", "parseBranding: Parsing " + fieldName);
                // "global" recurses with the same settings, so its fields merge with the section's
                // own fields, and for a property both set the later one in the stream wins.
                if ("global".equals(fieldName)) {
                    t = jp.nextToken();
                    parseBranding(jp, jp.getParsingContext().getParent(), settings);
                } else if ("onFrame".equals(fieldName)) {
                    t = jp.nextToken();
                    // "onFrame" fills the on-frame text and progress-bar colors.
                    parseColorSet(jp, jp.getParsingContext().getParent(), settings.onFrameForeground,
                            settings.onFrameProgressBar);
                } else if ("offFrame".equals(fieldName)) {
                    // "offFrame" writes into the onVideo color objects.
                    t = jp.nextToken();
                    parseColorSet(jp, jp.getParsingContext().getParent(), settings.onVideoForeground,
                            settings.onVideoProgressBar);
                } else if ("menuItem".equals(fieldName)) {
                    t = jp.nextToken();
                    parseMenuItem(jp, jp.getParsingContext().getParent(), settings.menuItem);
                } else if ("focusAssetOutline".equals(fieldName)) {
                    t = jp.nextToken();
                    parseOutline(jp, jp.getParsingContext().getParent(), settings.outlineColor);
                } else if ("frames".equals(fieldName)) {
                    t = jp.nextToken();
                    parseFrameColors(jp, jp.getParsingContext().getParent(), settings.framesColors);
                } else if ("screenSpecificFontGroups".equals(fieldName)) {
                    t = jp.nextToken();
                    // parseFonts reads the whole value as a tree and leaves the parser on its
                    // END_OBJECT. The context there is the section object, not brandingContext, so
                    // the loop keeps going.
                    parseFonts(jp, settings.familyOfFontGroups);
                } else if ("logo".equals(fieldName)) {
                    // The token is not checked here; parseLogo returns at once when it is not
                    // START_OBJECT, and this loop then skips the value.
                    jp.nextToken();
                    parseLogo(jp, jp.getParsingContext().getParent(), settings);
                } else if ("videoFilterStyle".equals(fieldName)) {
                    // nextTextValue yields null when the value is not a string;
                    // VideoFilterStyle.fromValue decides how that is handled.
                    settings.setVideoFilterStyle(UISettings.VideoFilterStyle.fromValue(jp.nextTextValue()));
                } else if ("dimmerTransparencyLevel".equals(fieldName)) {
                    jp.nextToken();
                    // getFloatValue throws if the value is not a number, which ends the whole
                    // parse through the catch in parse.
                    settings.setDimmerTransparencyLevel(jp.getFloatValue());
                } else if ("fonts".equals(fieldName)) {
                    jp.nextToken();
                    // The font mapping goes straight to whichever branding is active at this point
                    // of the parse, not into settings, and this happens before parse decides
                    // whether to switch to Kv3Branding.
                    parseFontMapping(jp);
                } else if ("channelLogo".equals(fieldName)) {
                    jp.nextToken();
                    parseInvertLogo(jp, jp.getParsingContext().getParent(), settings);
                } else if ("branding".equals(fieldName)) {
                    // parse compares this name with "KV3" after the whole object is read; a value
                    // that is not a string leaves it null.
                    settings.setBrandingName(jp.nextTextValue());
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads the "channelLogo" object, where only "invertLogoOnFrame" is used.
     * getValueAsBoolean(false) gives true for a true literal, a non-zero integer or the string
     * "true", and false for anything else.
     */
    private void parseInvertLogo(JsonParser jp, JsonStreamContext tokenContext, UISettings settings)
            throws IOException {

        JsonToken t = jp.nextToken();
        while (true) {
            if (t == null || t == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(tokenContext)) {
                break;
            }

            if (jp.getParsingContext().getParent().equals(tokenContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                if ("invertLogoOnFrame".equals(fieldName)) {
                    t = jp.nextToken();
                    settings.setInvertLogoOnFrame(jp.getValueAsBoolean(false));
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Fills one set of foreground colors and its nested "progressBar" colors. The text color
     * setters are skipped when textColors is null. The progress-bar object is still walked, and
     * parseProgressBarColors checks for null itself.
     */
    private void parseColorSet(JsonParser jp, JsonStreamContext colorsContext, TextColors textColors,
            ProgressBarColors progressBarColors)
            throws SettingsParseException, IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(colorsContext)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(colorsContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                Log2.debug("UI-SETTINGS", "parseColorSet: Parsing " + fieldName);
                if ("unfocusColor".equals(fieldName) && textColors != null) {
                    // nextTextValue returns null for a value that is not a string, and parseColor
                    // maps null to 0, so such a value sets a fully transparent color instead of
                    // failing.
                    textColors.setUnfocusedColor(parseColor(jp.nextTextValue()));
                } else if ("focusColor".equals(fieldName) && textColors != null) {
                    textColors.setFocusedColor(parseColor(jp.nextTextValue()));
                } else if ("unselectableColor".equals(fieldName) && textColors != null) {
                    textColors.setUnselectableColor(parseColor(jp.nextTextValue()));
                } else if ("progressBar".equals(fieldName)) {
                    t = jp.nextToken();
                    parseProgressBarColors(jp, jp.getParsingContext().getParent(), progressBarColors);
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads the four progress-bar colors. Each setter is guarded on progressBarColors, so with a
     * null target the object is walked and ignored.
     */
    private void parseProgressBarColors(JsonParser jp, JsonStreamContext pbColorsContext,
            ProgressBarColors progressBarColors)
            throws SettingsParseException, IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(pbColorsContext)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(pbColorsContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                if ("foregroundColor".equals(fieldName) && progressBarColors != null) {
                    progressBarColors.setForeground(parseColor(jp.nextTextValue()));
                } else if ("backgroundBefore".equals(fieldName) && progressBarColors != null) {
                    progressBarColors.setBackgroundBefore(parseColor(jp.nextTextValue()));
                } else if ("backgroundAfter".equals(fieldName) && progressBarColors != null) {
                    progressBarColors.setBackgroundAfter(parseColor(jp.nextTextValue()));
                } else if ("cursor".equals(fieldName) && progressBarColors != null) {
                    progressBarColors.setCursor(parseColor(jp.nextTextValue()));
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads menu-item colors, gradient orientation and letter case. A null menuItem turns off
     * every match, so the object is skipped token by token.
     */
    private void parseMenuItem(JsonParser jp, JsonStreamContext menuItemctx, MenuItem menuItem) throws IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if (t == null || t == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(menuItemctx)) {
                break;
            }
            if (menuItem != null && jp.getParsingContext().getParent().equals(menuItemctx)
                    && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                if ("backgroundColorFrom".equals(fieldName)) {
                    menuItem.setBackgroundFrom(parseColor(jp.nextTextValue()));
                } else if ("backgroundColorTo".equals(fieldName)) {
                    menuItem.setBackgroundTo(parseColor(jp.nextTextValue()));
                } else if ("gradientOrientation".equals(fieldName)) {
                    // Upper-casing with Locale.US makes the name match the enum constant without
                    // depending on the device locale. A name that matches no constant throws
                    // IllegalArgumentException and ends the parse.
                    menuItem.setGradientOriention(GradientOrientation.valueOf(jp.nextTextValue()
                            .toUpperCase(Locale.US)));
                } else if ("foregroundColorFocused".equals(fieldName)) {
                    menuItem.setFocusedForeground(parseColor(jp.nextTextValue()));
                } else if ("foregroundColorUnfocused".equals(fieldName)) {
                    menuItem.setUnfocusedForeground(parseColor(jp.nextTextValue()));
                } else if ("foregroundColorSelected".equals(fieldName)) {
                    menuItem.setSelectedForeground(parseColor(jp.nextTextValue()));
                } else if ("case".equals(fieldName)) {
                    // parseLetterCase throws for anything but its three exact strings, so a bad
                    // case value ends the parse.
                    menuItem.setTextCase(parseLetterCase(jp.nextTextValue()));
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads the focus outline color and width; a null outlineColor makes the whole object be
     * skipped.
     */
    private void parseOutline(JsonParser jp, JsonStreamContext outlineContext, OutlineColor outlineColor)
            throws SettingsParseException, IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(outlineContext)) {
                break;
            }
            if (outlineColor != null && jp.getParsingContext().getParent().equals(outlineContext)
                    && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                if ("color".equals(fieldName)) {
                    outlineColor.setColor(parseColor(jp.nextTextValue()));
                } else if ("width".equals(fieldName)) {
                    // nextIntValue(0) returns the number only for an integer token; a float or
                    // string width becomes 0.
                    outlineColor.setWidth(jp.nextIntValue(0));
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads the frame gradient's two endpoint colors and its vertical and horizontal orientations.
     * Each setter is skipped when framesColors is null.
     */
    private void parseFrameColors(JsonParser jp, JsonStreamContext framesContext, FramesColors framesColors)
            throws SettingsParseException, IOException {
        JsonToken t = jp.nextToken();
        while (true) {
            if (t == null || t == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(framesContext)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(framesContext) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                if ("colorFrom".equals(fieldName) && framesColors != null) {
                    framesColors.setGradientFrom(parseColor(jp.nextTextValue()));
                } else if ("colorTo".equals(fieldName) && framesColors != null) {
                    framesColors.setGradientTo(parseColor(jp.nextTextValue()));
                } else if ("verticalFrameGradient".equals(fieldName) && framesColors != null) {
                    framesColors
                            .setVerticalFrameGradient(GradientOrientation.valueOf(jp.nextTextValue().toUpperCase(
                                    Locale.US)));
                } else if ("horizontalFrameGradient".equals(fieldName) && framesColors != null) {
                    framesColors.setHorizontalFrameGradient(GradientOrientation.valueOf(jp.nextTextValue()
                            .toUpperCase(Locale.US)));
                }
            }
            t = jp.nextToken();
        }
    }

    /**
     * Reads the value object as a tree, which moves the parser to its closing END_OBJECT, then
     * walks that tree starting from an empty path that collectFontGroups extends as it goes
     * deeper.
     */
    private void parseFonts(JsonParser jp, HashMap<String, FontGroup> familyOfFontGroups) throws IOException {
        ObjectNode root = jp.readValueAsTree();
        ArrayList<String> groupPath = new ArrayList<String>();
        collectFontGroups(groupPath, root.fields(), familyOfFontGroups);
    }

    /**
     * Walks the fields of one object. A key among the six style names makes this object a font
     * group; any other key is a path segment, and an object under it is walked recursively with
     * that segment added. Example: {"home":{"title":{"color":"#FFFFFF","case":"uppercase"}}} ends
     * with "home.title" mapped to a group with color 0xFFFFFFFF and UPPERCASE. Styles are not
     * inherited, because each object level builds its own FontGroup.
     */
    private void collectFontGroups(ArrayList<String> groupPath, Iterator<Map.Entry<String, JsonNode>> i,
            HashMap<String, FontGroup> familyOfFontGroups) throws IOException {

        FontGroup fontGroup = null;
        while (i.hasNext()) {
            Map.Entry<String, JsonNode> entry = i.next();
            String key = entry.getKey();
            if (key.equals("color") || key.equals("case") || key.equals("colorBg") || key.equals("pixelPaddingStart")
                    || key.equals("pixelPaddingEnd") || key.equals("colorSelection")) {
                // The group is created at the first style key, so objects that only hold other
                // objects add no entry.
                if (fontGroup == null) {
                    fontGroup = new FontGroup();
                }
            } else {
                groupPath.add(key);
                // A value under a non-style key that is not an object is ignored, but its segment
                // is still pushed and popped so groupPath stays in step.
                if (entry.getValue().isObject()) {
                    collectFontGroups(groupPath, entry.getValue().fields(), familyOfFontGroups);
                }
                // Removing the segment after recursion restores the path for the next sibling key;
                // without it, later siblings would carry earlier keys in their paths.
                groupPath.remove(groupPath.size() - 1);
                continue;
            }

            if (key.equals("color")) {
                fontGroup.setColor(parseColor(entry.getValue().asText()));
            } else if (key.equals("colorBg")) {
                fontGroup.setColorBg(parseColor(entry.getValue().asText()));
            } else if (key.equals("pixelPaddingStart")) {
                // asInt(0) converts number nodes and numeric text and falls back to 0 otherwise.
                fontGroup.setPixelPaddingStart(entry.getValue().asInt(0));
            } else if (key.equals("pixelPaddingEnd")) {
                fontGroup.setPixelPaddingEnd(entry.getValue().asInt(0));
            } else if (key.equals("colorSelection")) {
                fontGroup.setColorSelection(parseColor(entry.getValue().asText()));
            } else if (key.equals("case") && (entry.getValue().asText() != null)) {
                fontGroup.setTextCase(parseLetterCase(entry.getValue().asText()));
            }
        }

        // Joins the path with dots and drops the trailing dot; an existing entry with the same
        // path is replaced.
        if (fontGroup != null) {
            // build path to the group
            StringBuilder pathBuilder = new StringBuilder();
            for (String element : groupPath) {
                pathBuilder.append(element).append(".");
            }
            pathBuilder.setLength(pathBuilder.length() - 1);
            familyOfFontGroups.put(pathBuilder.toString(), fontGroup);
        }

    }

    // accepts "#..." colors and "argb(a,r,g,b)" strings
    private int parseColor(String colorString) throws SettingsParseException {
        // A null string gives 0, fully transparent black, which is what any non-string JSON value
        // read with nextTextValue produces.
        int color = 0;
        if (colorString != null) {
            // Spaces are removed first, so "argb(128, 255, 0, 0)" becomes "argb(128,255,0,0)"
            // before the prefix checks.
            colorString = colorString.replace(" ", "");
            if (colorString.startsWith("#")) {
                // Color.parseColor accepts #RRGGBB and #AARRGGBB and throws
                // IllegalArgumentException for other forms. That exception is unchecked, is not a
                // SettingsParseException, and is caught only in parse.
                color = Color.parseColor(colorString);
            } else if (colorString.startsWith("argb(") && colorString.endsWith(")")) {
                // Strips "argb(" and ")" and splits on commas. For "argb(128,255,0,0)" the parts
                // are 128, 255, 0 and 0, giving Color.argb(128, 255, 0, 0) = 0x80FF0000. A part
                // that is not a number makes Integer.parseInt throw NumberFormatException.
                String[] colorsStr = colorString.substring(5, colorString.length() - 1).split(",");
                if (colorsStr.length == 4) {
                    int alpha = Integer.parseInt(colorsStr[0]);
                    int red = Integer.parseInt(colorsStr[1]);
                    int green = Integer.parseInt(colorsStr[2]);
                    int blue = Integer.parseInt(colorsStr[3]);
                    color = Color.argb(alpha, red, green, blue);
                } else {
                    throw new SettingsParseException(colorString + " is not valid color format");
                }
            } else {
                throw new SettingsParseException(colorString + " is not valid color format");
            }
        }
        return color;
    }

    /**
     * Reads the "fonts" object as a tree. An object value gives "fontUrl" and an optional numeric
     * "sizeRatio"; any other value is taken as the URL text with a null ratio. For example
     * {"Regular":"a.ttf","Bold":{"fontUrl":"b.ttf","sizeRatio":1.1}} maps Regular to (a.ttf, null)
     * and Bold to (b.ttf, 1.1).
     */
    private void parseFontMapping(JsonParser jp) throws IOException {
        ObjectNode tree = jp.readValueAsTree();
        Iterator<Map.Entry<String, JsonNode>> iterator = tree.fields();
        Map<String, Pair<String, Float>> fontMapping = new HashMap<String, Pair<String, Float>>();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = iterator.next();
            JsonNode value = entry.getValue();
            if (value.isObject()) {
                String fontUrl = value.get("fontUrl").asText();
                Float sizeRatio = null;
                JsonNode node = value.get("sizeRatio");
                // A sizeRatio that is not a number, such as a string, is ignored and stays null.
                if (node != null && node.isNumber()) {
                    sizeRatio = node.floatValue();
                }
                Pair<String, Float> mapping = new Pair<String, Float>(fontUrl, sizeRatio);
                fontMapping.put(entry.getKey(), mapping);
            } else {
                fontMapping.put(entry.getKey(), new Pair<String, Float>(value.asText(), null));
            }
        }
        ClientUiCommon.getBranding().setFontMapping(fontMapping);
    }

    /**
     * Fills the logo images and the logo's placement. It expects the parser on the value's first
     * token, and logoCtx is the context that encloses that object. The regular and inverted images
     * share the same mime type and size, but each has its own URI.
     */
    private void parseLogo(JsonParser jp, JsonStreamContext logoCtx, UISettings settings)
            throws SettingsParseException, IOException {
        // A logo value that is not an object is left for the caller's loop to skip.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            return;
        }
        ImageInfo imageRegular = ImageInfo.create();
        imageRegular.setName("regular");
        ImageInfo imageInverted = ImageInfo.create();
        imageInverted.setName("inverted");
        JsonToken t = jp.nextToken();
        while (true) {
            if ((t == null) || (t == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(logoCtx)) {
                break;
            }
            if (jp.getParsingContext().getParent().equals(logoCtx) && t == JsonToken.FIELD_NAME) {
                final String fieldName = jp.getCurrentName();
                Log2.debug("UI-SETTINGS", "parseImages: Parsing " + fieldName);
                if ("url".equals(fieldName)) {
                    // "url" and "uri-regular" both set the regular image, so whichever comes later
                    // in the object wins.
                    imageRegular.setUrl(jp.nextTextValue());
                } else if ("uri-regular".equals(fieldName)) {
                    imageRegular.setUrl(jp.nextTextValue());
                } else if ("uri-inverted".equals(fieldName)) {
                    imageInverted.setUrl(jp.nextTextValue());
                } else if ("mimeType".equals(fieldName)) {
                    final String mimeType = jp.nextTextValue();
                    imageRegular.setMimeType(mimeType);
                    imageInverted.setMimeType(mimeType);
                } else if ("width".equals(fieldName)) {
                    final int width = jp.nextIntValue(0);
                    imageRegular.setWidth(width);
                    imageInverted.setWidth(width);
                } else if ("height".equals(fieldName)) {
                    final int height = jp.nextIntValue(0);
                    imageRegular.setHeight(height);
                    imageInverted.setHeight(height);
                } else if ("imageStatusBarLogoPosition".equals(fieldName)) {
                    // The position name is upper-cased with Locale.US before valueOf; a name that
                    // matches no constant throws IllegalArgumentException.
                    settings.setLogoPosition(UISettings.LogoAlignment.valueOf(jp.nextTextValue().toUpperCase(Locale.US)));
                } else if ("positionX".equals(fieldName)) {
                    settings.setLogoPositionX(jp.nextIntValue(0));
                } else if ("positionY".equals(fieldName)) {
                    settings.setLogoPositionY(jp.nextIntValue(0));
                } else if ("backgroundColor".equals(fieldName)) {
                    settings.setBackgroundColor(parseColor(jp.nextTextValue()));
                } else if ("statusBarHomeButtonStyle".equals(fieldName)) {
                    // The value is read and dropped; no setting receives it.
                    jp.nextTextValue();
                }
            }
            t = jp.nextToken();
        }
        // Each image is added only when getUri() is non-empty at the end, regular before inverted,
        // so one logo object can add zero, one or two entries.
        if (imageRegular.getUri().length() > 0) {
            settings.logos.add(imageRegular);
        }
        if (imageInverted.getUri().length() > 0) {
            settings.logos.add(imageInverted);
        }
    }

    /**
     * Matching is exact and case-sensitive: "uppercase", "lowercase" and "normal" map to
     * UPPERCASE, LOWERCASE and REGULAR. Anything else, including null, throws an IOException
     * wrapping an IllegalArgumentException, which stops the parse.
     */
    private LetterCase parseLetterCase(String letterCase) throws IOException {
        if ("uppercase".equals(letterCase)) {
            return LetterCase.UPPERCASE;
        } else if ("lowercase".equals(letterCase)) {
            return LetterCase.LOWERCASE;
        } else if ("normal".equals(letterCase)) {
            return LetterCase.REGULAR;
        }
        throw new IOException(new IllegalArgumentException("Not a letter case string: " + letterCase));
    }

    /**
     * Extends IOException, so the IOException declared by the parsing helpers covers it, and parse
     * logs it like any other failure. As an inner, non-static class, each instance is tied to an
     * enclosing parser.
     */
    class SettingsParseException extends IOException {

        public SettingsParseException(String message) {
            super(message);
        }

    }
}
