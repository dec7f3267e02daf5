/*
 * Builds this client's branding. On initialize it registers two binder class names as system
 * properties, then copies colours from the UI settings into the shared LightBranding table under
 * path-style keys, and finishes with KUIConfigHelper. fillMapping registers lower-cased screen
 * names with DataKey and fills the screen map with a name, layout, root view id and frame style
 * for each ScreenType, plus a typeface name for each font role. newInstance maps a ScreenType to
 * view, controller and model classes and hands them to AbstractUxController. One
 * KFontLoaderInflaterFactory, built in the constructor, serves font loading, font mapping and
 * branding listeners.
 */
package com.cisco.veop.client.branding.k;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;

import com.cisco.sfp.R;
import com.cisco.sfp.common.res.LightBranding;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.data.screen.ActionContext;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.parental.url.UiSettingsParser;
import com.cisco.veop.util.Log2;
import com.cisco.veop.ui.styles.ProgressBarColors;
import com.cisco.veop.client.ClientFonts;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.FrameParams;
import com.cisco.veop.client.api.FrameStyle;
import com.cisco.veop.client.branding.AbstractBrandingImpl;
import com.cisco.veop.client.branding.IBranding;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.branding.ScreenTypeImpl;
import com.cisco.veop.client.branding.UISettings;
import com.cisco.veop.client.branding.UISettingsWidgets.TextColors;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.controllers.ux.ActionMenuController;
import com.cisco.veop.client.controllers.ux.FilterController;
import com.cisco.veop.client.controllers.ux.FullscreenController;
import com.cisco.veop.client.controllers.ux.MessageController;
import com.cisco.veop.client.controllers.ux.TimelineController;
import com.cisco.veop.client.controllers.ux.TrickmodeController;
import com.cisco.veop.client.models.ux.ActionMenuModel;
import com.cisco.veop.client.models.ux.FilterModel;
import com.cisco.veop.client.models.ux.FullContentModel;
import com.cisco.veop.client.models.ux.FullscreenModel;
import com.cisco.veop.client.models.ux.GuideModel;
import com.cisco.veop.client.models.ux.MainHubModel;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.models.ux.SearchModel;
import com.cisco.veop.client.models.ux.TimeLineModel;
import com.cisco.veop.client.models.ux.TrickmodeModel;
import com.cisco.veop.client.views.actionmenu.ActionMenuContentView;
import com.cisco.veop.client.views.filter.FilterContentView;
import com.cisco.veop.client.views.fullcontent.FullContentContentView;
import com.cisco.veop.client.views.fullscreen.FullscreenContentView;
import com.cisco.veop.client.views.guide.GuideContentView;
import com.cisco.veop.client.views.localSettings.LocalSettingsView;
import com.cisco.veop.client.views.mainhub.MainHubContentView;
import com.cisco.veop.client.views.message.MessageContentView;
import com.cisco.veop.client.views.search.SearchContentView;
import com.cisco.veop.client.views.timeline.TimelineContentView;
import com.cisco.veop.client.views.trickmode.TrickmodeContentView;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class Kv3Branding extends AbstractBrandingImpl {

    /**
     * LightBranding keys are dotted path segments, some written as *, followed by # and an
     * attribute name such as fgColor, bgColor, color1 or color2.
     */
    private final static String focusedTextId = "highlight.*#fgColor";
    private final static String linkFocusedBgToId = "*.*.link.focus#bgColor";
    private final static String linkFocusedBgId = "*.*.*.focus#fgColor";

    private final static String progressBarColorCursor = "progressBar#color1";
    private final static String progressBarColorFg = "progressBar#fgColor";
    private final static String progressBarColorBg = "progressBar#bgColor";
    private final static String progressBarColorBefore = "progressBar#color2";

    private final static String progressBarTimeShiftFocusColorFg = "trickmode.onFrame.header.progressBarTimeShiftFocus#fgColor";
    private final static String progressBarTimeShiftFocusColorBg = "trickmode.onFrame.header.progressBarTimeShiftFocus#bgColor";
    private final static String progressBarTimeShiftFocusColorCursor = "trickmode.onFrame.header.progressBarTimeShiftFocus#color1";

    private final static String progressBarTimeShiftUnfocusColorFg = "trickmode.onFrame.header.progressBarTimeShiftUnfocus#fgColor";
    private final static String progressBarTimeShiftUnfocusColorBg = "trickmode.onFrame.header.progressBarTimeShiftUnfocus#bgColor";
    private final static String progressBarTimeShiftUnfocusColorCursor = "trickmode.onFrame.header.progressBarTimeShiftUnfocus#color1";

    private final static String guideChannelNumber = "grid.onFrame.channel.number.text#fgColor";
    private final static String guideChannelName = "grid.onFrame.channel.channel#fgColor";
    private final static String guideTimeLineLabel = "grid.offFrame.timeLabel.unfocus.category#fgColor";
    private final static String focusedTimeId = "highlight.*.text#fgColor";

    private final static String hubChannelName = "hub.onFrame.focus.channel#fgColor";

    private final static String unselectableTextId = "unselectable.*#fgColor";
    private final static String unfocusedTextId = "unfocus.*#fgColor";
    private final static String textId = "text#fgColor";
    private final static String focusedBorderId = "highlight.border#fgColor";
    /**
     * Unlike its neighbours, this is a lookup key into uiSettings.familyOfFontGroups, not a
     * LightBranding key.
     */
    private final static String hubClockKey = "clock.offFrame.unfocus.text";
    private final static String hubClockId = "hub.clock#fgColor";
    private final static String hubHeaderId = "hub.header#bgColor";
    private final static String hubHeaderBorderId = "hub.header.border#fgColor";
    private final static String hubHeaderUnfocusedTextId = "hub.header.unfocus.text#fgColor";
    private final static String hubHeaderUnfocusedMenuUnfocusTextId = "hub.header.unfocusMenuUnfocus.text#fgColor";
    private final static String hubHeaderFocusedTextId = "hub.header.border.text#fgColor";
    private final static String hubHeaderSelectedTextId = "hub.header.selected.text#fgColor";
    private final static String hubHeaderFocusedIconId = "hub.header.border.icon#fgColor";
    private final static String hubHeaderUnfocusedIconId = "hub.header.menuIconUnfocus#fgColor";
    private final static String hubHeaderUnfocusedMenuFocusIconId = "hub.header.menuIconUnfocusFocusMenu#fgColor";
    private final static String hubHeaderSelectedIconId = "hub.header.menuIconSelected#fgColor";

    /**
     * Color.argb takes alpha first, so the top alpha of 200 out of 255 is a little more
     * transparent than the bottom alpha of 250.
     */
    private final static int COLOR_GRADIENT_TOP = Color.argb(200, 0, 0, 0); // black 80%
    private final static int COLOR_GRADIENT_BOTTOM = Color.argb(250, 0, 0, 0); // black 98%

    /**
     * Frame presets are static, so every instance shares them. fullScreenFrames draws no frame,
     * and dimmerFrames uses the same colour at both ends, so it gives an even tint rather than a
     * gradient.
     */
    private static FrameParams fullScreenFrames = new FrameParams(FrameStyle.NONE, 0, 0);
    private static FrameParams defaultGradient = new FrameParams(FrameStyle.HORIZONTAL, COLOR_GRADIENT_TOP, COLOR_GRADIENT_BOTTOM);
    private static FrameParams hubGradient = new FrameParams(FrameStyle.HORIZONTAL, COLOR_GRADIENT_TOP, COLOR_GRADIENT_BOTTOM, true);
    private static FrameParams dimmerFrames = new FrameParams(FrameStyle.HORIZONTAL, COLOR_GRADIENT_BOTTOM, COLOR_GRADIENT_BOTTOM);

    /**
     * A single static Rect that initializeCustomDimmerFrames overwrites field by field on each
     * call.
     */
    private static Rect customDimmerBounds = new Rect();
    /**
     * Stays null until fillMapping calls initializeCustomDimmerFrames, so any read before that
     * gets null.
     */
    private static FrameParams customDimmerFrames = null;

    /**
     * Built once in the constructor and reused by loadFont, setFontMapping and the listener
     * methods, so fonts, mappings and listeners all live in this one object.
     */
    private final KFontLoaderInflaterFactory mKFontLoaderInflaterFactory;

    /**
     * The factory is created from the application instance but installed on the inflater of
     * MainActivity's shared instance.
     */
    public Kv3Branding() {

        super();

        mKFontLoaderInflaterFactory = new KFontLoaderInflaterFactory(VeopApplication.getSharedInstance());

        try {
            // LayoutInflater.setFactory throws IllegalStateException if that inflater already has
            // a factory. The catch below only logs the error, so the branding is still built and
            // fonts still load through loadFont.
            LayoutInflater inflater = LayoutInflater.from(MainActivity.getSharedInstance());
            inflater.setFactory(mKFontLoaderInflaterFactory);
        } catch (Exception e) {
            Log2.logException(e);
        }
    }

    @Override
    public void initialize(Context ctxt) {
        // Both binder class names are set before any styling work, so they are already in place
        // when setLightBranding and KUIConfigHelper run.
        System.setProperty("com.cisco.sfp.common.k.KBinder", "com.cisco.veop.client.branding.k.KClientBinder");
        System.setProperty("com.cisco.sfp.common.kv2.Kv2Binder", "com.cisco.veop.client.branding.k.Kv2ClientBinder");
        //init styleables
        setLightBranding();
        // The flag is set only after setLightBranding returns, so it stays false if styling
        // throws.
        mIsInitialized = true;
    }

    /**
     * Reads the dimmer rectangle and its two end colours from integer and colour resources. It
     * then builds a horizontal FrameParams with the shared customDimmerBounds, which the CHANNEL
     * and TRICKMODE screens use.
     */
    private void initializeCustomDimmerFrames() {
        Resources resources = VeopApplication.getSharedInstance().getResources();
        customDimmerBounds.left = resources.getInteger(R.integer.custom_dimmer_left);
        customDimmerBounds.top = resources.getInteger(R.integer.custom_dimmer_top);
        customDimmerBounds.right = resources.getInteger(R.integer.custom_dimmer_right);
        customDimmerBounds.bottom = resources.getInteger(R.integer.custom_dimmer_bottom);
        int customDimmerColorTop = resources.getColor(R.color.custom_dimmer_color_top);
        int customDimmerColorBottom = resources.getColor(R.color.custom_dimmer_color_bottom);
        customDimmerFrames = new FrameParams(FrameStyle.HORIZONTAL, customDimmerColorTop, customDimmerColorBottom, false, customDimmerBounds);
    }

    /**
     * Reads the UI config once and pushes its colours into the LightBranding singleton, region by
     * region. KUIConfigHelper runs last, after all the direct keys are set.
     */
    private final void setLightBranding() {
        UISettings uiSettings = getUIConfig(false);
        LightBranding lightBranding = LightBranding.getInstance();

        //focused items
        lightBranding.configure(linkFocusedBgId, uiSettings.menuItem.getBackgroundFrom());
        // Focused link backgrounds take the menu item's gradient: the from colour goes to the
        // generic focus key and the to colour to the link-specific key.
        lightBranding.configure(linkFocusedBgToId, uiSettings.menuItem.getBackgroundTo());
        uiSettings.menuItem.getLetterCaseValue();

        //Media region
        configure(lightBranding, "onFrame", uiSettings.onVideoForeground, uiSettings.onVideoProgressBar);
        // The off-frame region is given the same on-video foreground and progress-bar colours as
        // the on-frame region.
        configure(lightBranding, "offFrame", uiSettings.onVideoForeground, uiSettings.onVideoProgressBar);
        Kv2ClientBinder.setInvertLogoOnFrame(uiSettings.invertLogoOnFrame());

        //HUB region
        lightBranding.configure(hubChannelName, uiSettings.onFrameForeground.getFocusedColor());
        // The hub channel name and the header border both take the on-frame focused colour. Header
        // text and icons take the menu-item colours.
        lightBranding.configure(hubHeaderBorderId, uiSettings.onFrameForeground.getFocusedColor());
        lightBranding.configure(hubHeaderFocusedTextId, uiSettings.menuItem.getFocusedForeground());
        lightBranding.configure(hubHeaderUnfocusedTextId, uiSettings.menuItem.getUnfocusedForeground());
        // When both the header and the menu are unfocused, the text uses the menu item's selected
        // colour, not its unfocused one. The matching icon key below does the same.
        lightBranding.configure(hubHeaderUnfocusedMenuUnfocusTextId, uiSettings.menuItem.getSelectedForeground());
        lightBranding.configure(hubHeaderSelectedTextId, uiSettings.menuItem.getSelectedForeground());
        lightBranding.configure(hubHeaderFocusedIconId, uiSettings.menuItem.getFocusedForeground());
        lightBranding.configure(hubHeaderUnfocusedIconId, uiSettings.menuItem.getUnfocusedForeground());
        lightBranding.configure(hubHeaderUnfocusedMenuFocusIconId, uiSettings.menuItem.getSelectedForeground());
        lightBranding.configure(hubHeaderSelectedIconId, uiSettings.menuItem.getSelectedForeground());
        lightBranding.configure(hubHeaderId, uiSettings.menuItem.getBackgroundFrom());

        //trick mode timeline
        lightBranding.configure(progressBarTimeShiftFocusColorFg, uiSettings.onFrameForeground.getFocusedColor());
        // On the focused timeshift bar, the fill and cursor both use the on-frame focused colour
        // and only the track uses the progress-bar colour. On the unfocused bar, the fill and
        // cursor both use the progress-bar foreground.
        lightBranding.configure(progressBarTimeShiftFocusColorBg, uiSettings.onFrameProgressBar.getBackgroundColor());
        lightBranding.configure(progressBarTimeShiftFocusColorCursor, uiSettings.onFrameForeground.getFocusedColor());

        lightBranding.configure(progressBarTimeShiftUnfocusColorFg, uiSettings.onFrameProgressBar.getForegroundColor());
        lightBranding.configure(progressBarTimeShiftUnfocusColorBg, uiSettings.onFrameProgressBar.getBackgroundColor());
        lightBranding.configure(progressBarTimeShiftUnfocusColorCursor, uiSettings.onFrameProgressBar.getForegroundColor());

        //HUB Clock
        if (uiSettings.familyOfFontGroups.containsKey(hubClockKey)) {
            // When the font group has no clock entry, the hub clock colour is not configured here
            // at all.
            lightBranding.configure(hubClockId, uiSettings.familyOfFontGroups.get(hubClockKey).getColor());
        }

        //GUIDE
        lightBranding.configure(guideChannelNumber, uiSettings.onFrameForeground.getUnfocusedColor());
        // Guide channel number and name use the on-frame unfocused colour, while the time labels
        // use the on-video one.
        lightBranding.configure(guideChannelName, uiSettings.onFrameForeground.getUnfocusedColor());
        lightBranding.configure(guideTimeLineLabel, uiSettings.onVideoForeground.getUnfocusedColor());

        //Timeline
        lightBranding.configure("timeline.staticText#fgColor", Color.argb(1, 0, 0, 0));

        // v3 styling:
        KUIConfigHelper helper = new KUIConfigHelper(uiSettings);
        // The v3 keys are configured after everything above, from the same UISettings instance.
        helper.configure();
    }

    /**
     * For example, buildPath("*", "onFrame", "progressBar#fgColor") returns
     * "*.onFrame.progressBar#fgColor".
     */
    private final String buildPath(String grid, String frame, String name) {
        return grid + "." + frame + "." + name;
    }

    /**
     * Writes one frame region's keys. The progress-bar attributes are set for the plain, highlight
     * and header variants, and the text colours for the focused border, unfocused, unselectable
     * and untagged text.
     */
    private final void configure(LightBranding lightBranding, String frame, TextColors bindings, ProgressBarColors progressBinding) {

        //ProgressBar
        lightBranding.configure(buildPath("*", frame, "progressBar#fgColor"), progressBinding.getForegroundColor());
        // color1 gets the cursor colour and color2 the colour before the cursor.
        lightBranding.configure(buildPath("*", frame, "progressBar#bgColor"), progressBinding.getBackgroundColor());
        lightBranding.configure(buildPath("*", frame, "progressBar#color1"), progressBinding.getCursorColor());
        lightBranding.configure(buildPath("*", frame, "progressBar#color2"), progressBinding.getBeforeColor());

        lightBranding.configure(buildPath("*", frame, "highlight.progressBar#fgColor"), progressBinding.getForegroundColor());
        lightBranding.configure(buildPath("*", frame, "highlight.progressBar#bgColor"), progressBinding.getBackgroundColor());
        lightBranding.configure(buildPath("*", frame, "highlight.progressBar#color1"), progressBinding.getCursorColor());
        lightBranding.configure(buildPath("*", frame, "highlight.progressBar#color2"), progressBinding.getBeforeColor());

        // The header variant sets no color2, so it gets no before-cursor colour from this method.
        lightBranding.configure(buildPath("*", frame, "header.progressBar#fgColor"), progressBinding.getForegroundColor());
        lightBranding.configure(buildPath("*", frame, "header.progressBar#bgColor"), progressBinding.getBackgroundColor());
        lightBranding.configure(buildPath("*", frame, "header.progressBar#color1"), progressBinding.getCursorColor());

        //global defaults
        lightBranding.configure("*.progressBar#fgColor", progressBinding.getForegroundColor());
        // These keys have no frame segment. Because this method runs once per frame with the same
        // binding, the second run writes the same values again.
        lightBranding.configure("*.progressBar#bgColor", progressBinding.getBackgroundColor());

        //Focus
        lightBranding.configure(buildPath("*", frame, focusedBorderId), bindings.getFocusedColor());

        //Unfocused and Unselectable
        lightBranding.configure(buildPath("*", frame, unfocusedTextId), bindings.getUnfocusedColor());
        // Plain text with no state tag uses the unfocused colour.
        lightBranding.configure(buildPath("*", frame, unselectableTextId), bindings.getUnselectableColor());

        //Unassigned text
        lightBranding.configure(buildPath("*", frame, textId), bindings.getUnfocusedColor());

    }

    /**
     * Registers screen names and settings with the data layer, builds the custom dimmer frames,
     * and then fills the screen and font maps. A screen's frame style comes from the static
     * presets or the custom dimmer.
     */
    @Override
    protected void fillMapping(EnumMap<ScreenType, ScreenTypeImpl> screenMapping, EnumMap<ClientFonts.ClientTypeface, String> fontsMapping) {

        // The MESSAGE entry built later in this method reads its name back through
        // ActionContext.getScreenName, so it follows whatever this call sets.
        ActionContext.setScreenName("KError");
        // Locale.US keeps the lower-casing independent of the device locale. For example,
        // "KZapList" always becomes "kzaplist".
        DataKey.registerScreenType("KZapList".toLowerCase(Locale.US), ScreenType2.CHANNEL);
        DataKey.registerScreenType("KTimeline".toLowerCase(Locale.US), ScreenType2.CHANNEL);
        DataKey.registerScreenType("KFullscreenlocked".toLowerCase(Locale.US), ScreenType2.CHANNEL);
        DataKey.registerScreenType("KError".toLowerCase(Locale.US), ScreenType2.ERROR);
        DataKey.registerScreenType("KHub".toLowerCase(Locale.US), ScreenType2.HUB);
        DataKey.registerScreenType("KChannel".toLowerCase(Locale.US), ScreenType2.CHANNEL);
        DataKey.registerScreenType("KFullscreen".toLowerCase(Locale.US), ScreenType2.FULLSCREEN);
        DataKey.registerScreenType("KPinScreen".toLowerCase(Locale.US), ScreenType2.ACTIONMENU);
        DataKey.registerScreenType("KLockedPlayback".toLowerCase(Locale.US), ScreenType2.ACTIONMENU);
        DataKey.registerScreenType("KTrickmode".toLowerCase(Locale.US), ScreenType2.TRICKMODE);
        DataKey.registerScreenType("KFilter".toLowerCase(Locale.US), ScreenType2.FILTER);
        DataKey.registerScreenType("KGrid".toLowerCase(Locale.US), ScreenType2.GUIDE);
        DataKey.registerScreenType("KFullcontent".toLowerCase(Locale.US), ScreenType2.FULLCONTENT);
        DataKey.registerScreenType("KActionMenu".toLowerCase(Locale.US), ScreenType2.ACTIONMENU);
        DataKey.registerScreenType("KChannelPage".toLowerCase(Locale.US), ScreenType2.ACTIONMENU);
        DataKey.registerScreenType("KSearch".toLowerCase(Locale.US), ScreenType2.SEARCH);
        DataKey.registerScreenType("KLocalSettings".toLowerCase(Locale.US), ScreenType2.SETTINGS);
        DataKey.registerScreenType("KPopup".toLowerCase(Locale.US), ScreenType2.ACTIONMENU);
        DataKey.registerSettings("globalUiSettings", UiSettingsParser.getInstance());

        // This must run before the CHANNEL and TRICKMODE entries are built, or they would get a
        // null frame.
        initializeCustomDimmerFrames();

        // Each entry holds the screen name, layout resource, root view id and frame style.
        // FULLSCREEN passes 0 for both the layout and the view id.
        screenMapping.put(ScreenType.HUB, new ScreenTypeImpl("KHub", R.layout.kv3_layout_hub, R.id.hub, hubGradient));
        screenMapping.put(ScreenType.FULLSCREEN, new ScreenTypeImpl("KFullscreen", 0, 0, fullScreenFrames));

        screenMapping.put(ScreenType.CHANNEL, new ScreenTypeImpl("KChannel", R.layout.kv3_layout_timeline, R.id.infolayer_channellist_timeline, customDimmerFrames));
        // GUIDE and SEARCH use kv2 layouts, while the other screens here use kv3 ones.
        screenMapping.put(ScreenType.GUIDE, new ScreenTypeImpl("KGrid", R.layout.kv2_layout_guide, R.id.grid, dimmerFrames));

        screenMapping.put(ScreenType.TRICKMODE, new ScreenTypeImpl("KTrickmode", R.layout.kv3_layout_trickmode, R.id.trickMode, customDimmerFrames));
        screenMapping.put(ScreenType.PINCODEREQUIRED, new ScreenTypeImpl("KLockedPlayback", R.layout.kv3_layout_message, il.co.stingtv.atv.R.id.message, defaultGradient));
        screenMapping.put(ScreenType.PINCODMODIFY, new ScreenTypeImpl("KPinScreen", R.layout.kv3_layout_message, il.co.stingtv.atv.R.id.message, defaultGradient));

        // CHANNELPAGE reuses the action-menu layout and view id under its own name.
        screenMapping.put(ScreenType.ACTIONMENU, new ScreenTypeImpl("KActionMenu", R.layout.kv3_layout_actionmenu, R.id.action_menu, dimmerFrames));
        screenMapping.put(ScreenType.CHANNELPAGE, new ScreenTypeImpl("KChannelPage", R.layout.kv3_layout_actionmenu, R.id.action_menu, dimmerFrames));

        screenMapping.put(ScreenType.FILTER, new ScreenTypeImpl("KFilter", R.layout.kv3_layout_filter, R.id.filterV3, dimmerFrames));
        screenMapping.put(ScreenType.FULLCONTENT, new ScreenTypeImpl("KFullContent", R.layout.kv3_layout_fullcontent, R.id.fc, dimmerFrames));
        screenMapping.put(ScreenType.SEARCH, new ScreenTypeImpl("KSearch", R.layout.kv2_layout_search, R.id.search, defaultGradient));

        //Message
        screenMapping.put(ScreenType.MESSAGE, new ScreenTypeImpl(ActionContext.getScreenName(), R.layout.kv3_layout_message, il.co.stingtv.atv.R.id.message, defaultGradient));

        //LocalSettings
        screenMapping.put(ScreenType.LOCALSETTINGS, new ScreenTypeImpl("KLocalSettings", R.layout.kv2_layout_actionmenu, R.id.action_menu, defaultGradient));

        //Popup
        screenMapping.put(ScreenType.POPUP, new ScreenTypeImpl("KPopup", R.layout.kv3_layout_message, il.co.stingtv.atv.R.id.message, defaultGradient));

        // MEDIUM and REG map to the same regular face.
        fontsMapping.put(ClientFonts.ClientTypeface.MEDIUM, "CiscoSansTTRegular");
        fontsMapping.put(ClientFonts.ClientTypeface.MEDIUM_ITALIC, "CiscoSansTTRegularOblique");
        fontsMapping.put(ClientFonts.ClientTypeface.BOLD, "CiscoSansTTBold");
        fontsMapping.put(ClientFonts.ClientTypeface.BLACK, "CiscoSansTTHeavy");
        fontsMapping.put(ClientFonts.ClientTypeface.BLACK_ITALIC, "CiscoSansTTHeavyOblique");

        fontsMapping.put(ClientFonts.ClientTypeface.ICONS, "KIcons");
        fontsMapping.put(ClientFonts.ClientTypeface.REG, "CiscoSansTTRegular");

    }

    /**
     * Delegates to the shared factory, so fonts resolve against whatever mapping setFontMapping
     * last gave it.
     */
    @Override
    protected Typeface loadFont(String font) {
        return mKFontLoaderInflaterFactory.getFont(font);
    }

    @Override
    public float getDefaultBWValue() {
        // Returns 1.0 only when the video filter style is GRAYSCALE, and 0.0 for any other style.
        return getUIConfig(false).getVideoFilterStyle() == UISettings.VideoFilterStyle.GRAYSCALE ? 1.0f : 0.0f;
    }

    @Override
    public float getDefaultDimmerValue() {
        // Returns 0.0 unless the filter style is DIMMER. In that case it returns the configured
        // transparency level.
        UISettings uiConfig = getUIConfig(false);

        float dimmerValue = 0.0f;

        if (uiConfig.getVideoFilterStyle() == UISettings.VideoFilterStyle.DIMMER) {
            dimmerValue = uiConfig.getDimmerTransparencyLevel();
            // The negated test also catches NaN. For example, a level of 0 or -0.2 becomes 0.5,
            // while 0.3 is kept.
            if (!(dimmerValue > 0.0f)) {
                dimmerValue = 0.5f;
            }
        }

        return dimmerValue;
    }

    @Override
    public void setFontMapping(Map<String, Pair<String, Float>> fontsMapping) {
        // The mapping is stored in the shared factory that loadFont reads from.
        mKFontLoaderInflaterFactory.setFontMapping(fontsMapping);
    }

    @Override
    public void addListener(IBranding.BrandingListener listener) {
        // Listeners are kept by the font factory, so removeListener must be given the same
        // instance that was added.
        mKFontLoaderInflaterFactory.addListener(listener);
    }

    @Override
    public void removeListener(IBranding.BrandingListener listener) {
        mKFontLoaderInflaterFactory.removeListener(listener);
    }

    /**
     * Chooses the view, controller and model classes for the screen type, then lets
     * AbstractUxController.newInstance build them with the context and armObject.
     */
    @Override
    protected AbstractUxController newInstance(ScreenType screenType, Context context, Object armObject) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class viewClass;
        Class ControllerClass;
        Class modelClass = null;
        // modelClass starts as null, so any case that does not set it passes a null model.
        switch (screenType) {
            case HUB:
                viewClass = MainHubContentView.class;
                // HUB, GUIDE, SEARCH, LOCALSETTINGS and FULLCONTENT pass a null controller class.
                ControllerClass = null;
                modelClass = MainHubModel.class;
                break;
            case FULLSCREEN:
                viewClass = FullscreenContentView.class;
                ControllerClass = FullscreenController.class;
                modelClass = FullscreenModel.class;
                break;
            case CHANNEL:
                viewClass = TimelineContentView.class;
                ControllerClass = TimelineController.class;
                modelClass = TimeLineModel.class;
                break;
            case GUIDE:
                viewClass = GuideContentView.class;
                ControllerClass = null;
                modelClass = GuideModel.class;
                break;
            case TRICKMODE:
                viewClass = TrickmodeContentView.class;
                ControllerClass = TrickmodeController.class;
                modelClass = TrickmodeModel.class;
                break;
            case SEARCH:
                viewClass = SearchContentView.class;
                ControllerClass = null;
                modelClass = SearchModel.class;
                break;
            // A channel page shares all three classes with the action menu.
            case CHANNELPAGE:
            case ACTIONMENU:
                viewClass = ActionMenuContentView.class;
                ControllerClass = ActionMenuController.class;
                modelClass = ActionMenuModel.class;
                break;
            case FILTER:
                viewClass = FilterContentView.class;
                ControllerClass = FilterController.class;
                modelClass = FilterModel.class;
                break;
            // The PIN, popup and message screens all reuse the message classes, and differ only in
            // their screen map entries.
            case PINCODEREQUIRED:
            case PINCODMODIFY:
            case POPUP:
            case MESSAGE:
                viewClass = MessageContentView.class;
                ControllerClass = MessageController.class;
                modelClass = MessageModel.class;
                break;
            // LOCALSETTINGS sets no model class, so it keeps the initial null.
            case LOCALSETTINGS:
                viewClass = LocalSettingsView.class;
                ControllerClass = null;
                break;
            case FULLCONTENT:
                viewClass = FullContentContentView.class;
                ControllerClass = null;
                modelClass = FullContentModel.class;
                break;
            default:
                // Any ScreenType without a case here throws, including new enum values added
                // later.
                throw new ClassCastException("Unknown screenType");
        }
        return AbstractUxController.newInstance(screenType, context, armObject, viewClass, ControllerClass, modelClass);
    }
}
